// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real library: walking routes (none planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
