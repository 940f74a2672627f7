/*
 * Builds the same icon-and-name cells as ImageAdapter for a second list of service types, adding
 * nothing of its own.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;

import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;

import java.util.List;

/**
 * 货运小类的宫格 (Constant.listServiceSmallType3): the same cells as ImageAdapter.
 */
public class ImageAdapter2 extends ImageAdapter {

	public ImageAdapter2(Context context, List<ServiceType> list) {
		super(context, list);
	}
}
