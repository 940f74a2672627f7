// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real library: a named place tapped on the map
// (the plain map here names no places).
package com.baidu.mapapi.map;

public class MapPoi {
}
