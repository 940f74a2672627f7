// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real library: describes an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay createOverlay();
}
