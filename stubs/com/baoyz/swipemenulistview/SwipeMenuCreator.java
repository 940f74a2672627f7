// Small working replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview), not the real one:
// fills the menu of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
