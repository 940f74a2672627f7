package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 放在滚动布局里的列表：按全部行的高度显示，不自己滚动
public class MyListViewBlackList extends ListView {

	public MyListViewBlackList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
