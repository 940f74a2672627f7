/*
 * Pages lists into list adapters ten items at a time. For each of four item types, an initialize
 * method builds a new adapter holding the first ten items or fewer. A matching loadMore method
 * then appends the next batch of ten from the same full list, using the adapter's current count as
 * the offset. Calls must follow that order and pass the same full list, because loadMore trusts
 * getCount to be the index of the next item. Two helpers also convert between dp and px with
 * rounding.
 */
package com.alsanex.bang.tools;

import android.content.Context;

import com.alsanex.bang.activity.adapter.ListViewRequestAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceAdatper;
import com.alsanex.bang.activity.adapter.ListViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.adapter.ListViewServiceJiazhengAdapter;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;

import java.util.ArrayList;
import java.util.List;

public class UtilsLoadMore {
	
	//服务－－－维修－－有数据加载更多功能
	public static void loadMoreServiceWeiXiuData(ListViewServiceAdatper serviceWeiXiuAdapter,int dataSize,List<RepairProvider> repairProviderListList){
		// Example: with 10 shown and dataSize 25, 20 <= 25, so indices 10 to 19 are added; on the
		// next call 30 > 25, so indices 20 to 24 are added. If count already equals dataSize,
		// nothing is added. dataSize must not exceed the list's size.
		int listlength = serviceWeiXiuAdapter.getCount();
		if (listlength + 10 <= dataSize) {
			// The loop is 1-based, so get(i - 1) reads the 0-based list index.
			for (int i = listlength + 1; i <= listlength + 10; i++) {
				serviceWeiXiuAdapter
						.addRepairProviderItem(repairProviderListList.get(i - 1));
			}
		}
        else {

			for (int i = listlength + 1; i <= dataSize; i++) {
				serviceWeiXiuAdapter
						.addRepairProviderItem(repairProviderListList.get(i - 1));
			}
		}
	}
	//服务--维修-重新初始化适配器
	public static ListViewServiceAdatper initializeServiceWeiXiuAdapter(final Context context,List<RepairProvider> repairProviderListList,ListViewServiceAdatper serviceWeiXiuAdapter){
		// Copies at most the first ten items into a fresh list, so the adapter does not share the
		// caller's list. An empty input gives an empty adapter.
		List<RepairProvider> repairProviderlist=new ArrayList<RepairProvider>();
		if (repairProviderListList.size() <= 10) {
			for (int i = 0; i < repairProviderListList.size(); i++) {
				repairProviderlist.add(repairProviderListList.get(i));
			}
			serviceWeiXiuAdapter = new ListViewServiceAdatper(
					context, repairProviderlist);
		}
        else {

			for (int i = 0; i < 10; i++) {
				repairProviderlist.add(repairProviderListList.get(i));
			}
			serviceWeiXiuAdapter = new ListViewServiceAdatper(
					context, repairProviderlist);
		}
		// The adapter passed in is not changed; callers must keep the returned adapter, or later
		// loadMore calls work on the old one.
		return serviceWeiXiuAdapter;
	}
	
	
	//服务--家政-有数据加载更多功能
	public static void loadMoreServiceJiaZhengData(ListViewServiceJiazhengAdapter serviceJiaZhengAdapter,int dataSize,List<HousekeepProvider> housekeepProviderListList){
		// Same ten-at-a-time append as the repair version, for HousekeepProvider items.
		int listlength = serviceJiaZhengAdapter.getCount();
		if (listlength + 10 <= dataSize) {
			for (int i = listlength + 1; i <= listlength + 10; i++) {
				serviceJiaZhengAdapter
						.addHousekeepProviderItem(housekeepProviderListList.get(i - 1));
			}
		}
        else {

			for (int i = listlength + 1; i <= dataSize; i++) {
				serviceJiaZhengAdapter
						.addHousekeepProviderItem(housekeepProviderListList.get(i - 1));
			}
		}
	}
	//服务--家政-重新初始化适配器
	public static ListViewServiceJiazhengAdapter initializeServiceJiaZhengAdapter(final Context context,List<HousekeepProvider> housekeepProviderListList,ListViewServiceJiazhengAdapter serviceJiaZhengAdapter){
		// Same first-ten copy as the repair version, building a ListViewServiceJiazhengAdapter.
		List<HousekeepProvider> housekeepProviderlist=new ArrayList<HousekeepProvider>();
		if (housekeepProviderListList.size() <= 10) {
			for (int i = 0; i < housekeepProviderListList.size(); i++) {
				housekeepProviderlist.add(housekeepProviderListList.get(i));
			}
			serviceJiaZhengAdapter = new ListViewServiceJiazhengAdapter(
					context, housekeepProviderlist);
		}
        else {

			for (int i = 0; i < 10; i++) {
				housekeepProviderlist.add(housekeepProviderListList.get(i));
			}
			serviceJiaZhengAdapter = new ListViewServiceJiazhengAdapter(
					context, housekeepProviderlist);
		}
		return serviceJiaZhengAdapter;
	}
	
	
	//帮－―全部数据加载更多功能
	public static void loadMoreRequestAllData(ListViewRequestAdapter requestAdapter,int dataSize,List<RetrieveOrders> retrieveOrdersListList){
		// Same ten-at-a-time append, for RetrieveOrders items through addRetrieveOrdersItem.
		int listlength = requestAdapter.getCount();
		if (listlength + 10 <= dataSize) {
			for (int i = listlength + 1; i <= listlength + 10; i++) {
				requestAdapter
						.addRetrieveOrdersItem(retrieveOrdersListList.get(i - 1));
			}
		}
        else {

			for (int i = listlength + 1; i <= dataSize; i++) {
				requestAdapter
						.addRetrieveOrdersItem(retrieveOrdersListList.get(i - 1));
			}
		}
	}
	//帮--全部-重新初始化适配器
	public static ListViewRequestAdapter initializeRequestAdapter(final Context context,List<RetrieveOrders> retrieveOrdersListList,ListViewRequestAdapter requestAdapter){
		// Same first-ten copy, building a new ListViewRequestAdapter that the caller must keep.
		List<RetrieveOrders> retrieveOrdersList=new ArrayList<RetrieveOrders>();
		if (retrieveOrdersListList.size() <= 10) {
			for (int i = 0; i < retrieveOrdersListList.size(); i++) {
				retrieveOrdersList.add(retrieveOrdersListList.get(i));
			}
			requestAdapter = new ListViewRequestAdapter(
					context, retrieveOrdersList);
		}
        else {

			for (int i = 0; i < 10; i++) {
				retrieveOrdersList.add(retrieveOrdersListList.get(i));
			}
			requestAdapter = new ListViewRequestAdapter(
					context, retrieveOrdersList);
		}
		return requestAdapter;
	}
	
	//服务--货运有数据加载更多功能
		public static void loadMoreServiceHuoYunData(ListViewServiceHuoYunAdapter serviceHuoYunAdapter,int dataSize,List<RetrieveTransporter> transporterlist){
			// Same ten-at-a-time append, for RetrieveTransporter items through addTransporterItem.
			int listlength = serviceHuoYunAdapter.getCount();
			if (listlength + 10 <= dataSize) {
				for (int i = listlength + 1; i <= listlength + 10; i++) {
					serviceHuoYunAdapter
							.addTransporterItem(transporterlist.get(i - 1));
				}
			}
	        else {

				for (int i = listlength + 1; i <= dataSize; i++) {
					serviceHuoYunAdapter
							.addTransporterItem(transporterlist.get(i - 1));
				}
			}
		}
		//服务--货运-重新初始化适配器
		public static ListViewServiceHuoYunAdapter initializeServiceHuoYunAdapter(final Context context,List<RetrieveTransporter> transporterlist,ListViewServiceHuoYunAdapter serviceHuoYunAdapter){
			// Same first-ten copy, building a new ListViewServiceHuoYunAdapter.
			List<RetrieveTransporter> transporterlistlist=new ArrayList<RetrieveTransporter>();
			if (transporterlist.size() <= 10) {
				for (int i = 0; i < transporterlist.size(); i++) {
					transporterlistlist.add(transporterlist.get(i));
				}
				serviceHuoYunAdapter = new ListViewServiceHuoYunAdapter(
						context, transporterlistlist);
			}
	        else {

				for (int i = 0; i < 10; i++) {
					transporterlistlist.add(transporterlist.get(i));
				}
				serviceHuoYunAdapter = new ListViewServiceHuoYunAdapter(
						context, transporterlistlist);
			}
			return serviceHuoYunAdapter;
		}
	
	
	   public static int dip2px(Context context, float dpValue) {
		    final float scale = context.getResources().getDisplayMetrics().density;
		    // Adding 0.5 before the cast rounds to nearest for positive values: 11 dp at density
		    // 1.5 is 16.5 + 0.5 = 17 px.
		    return (int) (dpValue * scale + 0.5f);
		}
		public static int px2dip(Context context, float pxValue) { 
		     final float scale = context.getResources().getDisplayMetrics().density; 
		     // Same rounding in reverse: 100 px at density 3.0 is 33.33 + 0.5, which gives 33 dp.
		     return (int) (pxValue / scale + 0.5f); 
		}
}
