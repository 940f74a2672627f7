package com.alsanex.bang.activity.demand.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list, one row layout for all rows: a subclass fills each row in convert through
 * the row's ViewHolder. With headCount, that many leading rows come before the data (for example
 * an "add photo" cell) and get a null item.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;
	private final int headCount;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this(context, mDatas, itemLayoutId, 0);
	}

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId, int headCount) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
		this.headCount = headCount;
	}

	@Override
	public int getCount() {
		return mDatas.size() + headCount;
	}

	@Override
	public T getItem(int position) {
		return position < headCount ? null : mDatas.get(position - headCount);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
		convert(viewHolder, getItem(position), position);
		return viewHolder.getConvertView();
	}

	public abstract void convert(ViewHolder helper, T item, int position);
}
