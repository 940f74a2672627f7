package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Fragment that fills a BaiduMap with one marker per entry in a list held in Constant; each
 * overlay thread below handles one list.
 */
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements
		View.OnClickListener,CompoundButton.OnCheckedChangeListener,OnGetGeoCoderResultListener, AbsListView.OnScrollListener, IConnectionStatusCallback {
	private Handler mHandler;
	RetrieveOrders ordersInMapSearch;
	private File mapsIcon;
	private String name8,name7,name6, name5,name4,touName8,touName7,touName6, touName5, touName4;
	private ImageView marker, p_servicetype, p_touxiang;
	private View view;
	private BitmapDescriptor mMarker4, mMarker5, mMarker6, mMarker7, mMarker8;
	private BaiduMap mBaiduMap;
	/**
	 * bitmaptou and the name fields are shared by all five threads, and each iteration overwrites
	 * them.
	 */
	Bitmap bitmaptou;
	private ContactService cs;
	/**
	 * Gives RecyclerView items a fixed gap; only left and bottom are set, so top and right offsets
	 * stay at zero.
	 */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		public SpacesItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
				RecyclerView parent, RecyclerView.State state) {
			// With space = 10, every item gets 10 px on its left and 10 px below, and none above
			// or to its right.
			outRect.left = space;
			outRect.bottom = space;
		}

	}
	/**
	 * Draws one marker per RetrieveTransporter in Constant.retrieveTransporterInMapSearchList,
	 * each marker icon built from a rendering of view.
	 */
	class addOverlayTransporterInMapSearchThread extends Thread {

		@Override
		public void run() {
			super.run();
			// Removes every overlay on the map, including markers placed by the other threads, so
			// only this list's markers remain.
			mBaiduMap.clear();
			if (Constant.retrieveTransporterInMapSearchList != null) {
				for (RetrieveTransporter rtInMapSearch : Constant.retrieveTransporterInMapSearchList) {
					try {
						// The merchant image file name comes from getImageURI and is read from
						// /Bang/mapsIcon/ on external storage.
						name8 = cs.getImageURI(rtInMapSearch.getMerchant_img(),mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name8);

						// An empty server_img skips the lookup and uses the bundled default
						// avatar; a null one throws and is handled by the catch below.
						if(rtInMapSearch.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity
											().getResources(),
											R.drawable.default_useravatar);
						}else{
							touName8 = cs.getImageURI(rtInMapSearch.getServer_img(),
									mapsIcon);
							// A "bangbangnull" result from getImageURI also falls back to the
							// default avatar, the same as an empty server_img.
							if(touName8.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName8);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        // Both images must be set before getViewBitmap runs, so the captured
                        // bitmap is taken after they are in place.
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        // mMarker8 is only replaced when every step above succeeds; after an
                        // exception it keeps the previous entry's icon, or stays null for the
                        // first entry.
                        mMarker8=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						// Exceptions are only printed; the loop goes on and the marker below is
						// still added.
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					// This part is outside the try, so a marker is placed for every entry even
					// when its icon could not be built.
					LatLng latLng = new LatLng(
							rtInMapSearch.getMerchant_baidulat(),
							rtInMapSearch.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
					            	.position(latLng).icon(mMarker8)
                                    .zIndex(10);
					Marker marker =(Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					// Marker click handling must read the entry back under this same key, and each
					// thread uses its own key to mark which list the marker came from.
					arg0.putSerializable("GetTransporterInMapSearch",
							rtInMapSearch);
					marker.setExtraInfo(arg0);
				}
				// what = 1 is sent once per run in both branches, including for an empty list,
				// which places no markers.
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				// A null list produces this message and no markers, because the map has already
				// been cleared above.
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}

	/**
	 * Same steps as the search thread, for Constant.getTransporterInMap, using name7, touName7 and
	 * mMarker7.
	 */
	class addOverlayTransporterInMapThread extends Thread {

		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.getTransporterInMap != null) {
				for (GetTransporterInMap gtInMap : Constant.getTransporterInMap) {
					try {
						name7 = cs.getImageURI(gtInMap.getMerchant_img(),mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name7);

						if(gtInMap.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity()
											.getResources(),
											R.drawable.default_useravatar);
						}else{
							touName7 = cs.getImageURI(gtInMap.getServer_img(),
									mapsIcon);
							if(touName7.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName7);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker7=  BitmapDescriptorFactory.fromBitmap(btt);

					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					LatLng latLng = new LatLng(gtInMap.getMerchant_baidulat(),
							gtInMap.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
					           .position(latLng).icon(mMarker7)
                                .zIndex(10);
					Marker marker =(Marker)  mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					// The key has no "Search" suffix, which sets these markers apart from those of
					// the search thread.
					arg0.putSerializable("GetTransporterInMap", gtInMap);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}


	// 保姆在地图搜索的数据展示
	class addOverlayHousekeepInMapSearchThread extends Thread {
		/**
		 * Same steps for Constant.HousekeepProviderInMapSearch, storing the icon in mMarker6 under
		 * the key "HousekeepProviderInMapSearch".
		 */
		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.HousekeepProviderInMapSearch != null) {
				for (HousekeepProvider hkInMapSearch : Constant.HousekeepProviderInMapSearch) {
					try {
						name6 = cs.getImageURI(hkInMapSearch.getMerchant_img(), mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name6);

                        if(hkInMapSearch.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity()
											.getResources(),
											R.drawable.default_useravatar);
						}else{
                            touName6 = cs.getImageURI(hkInMapSearch.getServer_img(),
                                    mapsIcon);
							if(touName6.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName6);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker6=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					LatLng latLng = new LatLng(
							hkInMapSearch.getMerchant_baidulat(),
							hkInMapSearch.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
							  .position(latLng).icon(mMarker6)
                           	  .zIndex(10);
					Marker marker =(Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					arg0.putSerializable("HousekeepProviderInMapSearch",
							hkInMapSearch);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}

	// /////维修车地图展示的数据展示//////////
	class addOverlayRepairInMapSearchThread extends Thread {
		/**
		 * Same steps for Constant.repairProviderMapList, storing the icon in mMarker5 under the
		 * key "RepairProviderInMapSearch".
		 */
		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.repairProviderMapList != null) {
				for (RepairProvider rpInMapSearch : Constant.repairProviderMapList) {
					try {
						name5 = cs.getImageURI(rpInMapSearch.getMerchant_img(), mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name5);

                        if(rpInMapSearch.getServer_img().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity()
											.getResources(),
											R.drawable.default_useravatar);
						}else{
                            touName5 = cs.getImageURI(rpInMapSearch.getServer_img(),
                                    mapsIcon);
							if(touName5.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity()
												.getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName5);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker5=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					LatLng latLng = new LatLng(
							rpInMapSearch.getMerchant_baidulat(),
							rpInMapSearch.getMerchant_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
							 .position(latLng).icon(mMarker5)
                           	 .zIndex(10);
					Marker marker =(Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					arg0.putSerializable("RepairProviderInMapSearch",
							rpInMapSearch);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}

	// /////订单地图展示的数据展示//////////
	class addOverlayOrdersInMapSearchThread extends Thread {
		/**
		 * Same steps for Constant.retrieveOrdersInMapSearch, using the order image and the
		 * publisher image in place of the merchant and server images.
		 */
		@Override
		public void run() {
			super.run();
			mBaiduMap.clear();
			if (Constant.retrieveOrdersInMapSearch != null) {
				// The loop variable hides the field of the same name, so the field
				// ordersInMapSearch is neither read nor changed here.
				for (RetrieveOrders ordersInMapSearch : Constant.retrieveOrdersInMapSearch) {
					try {
						name4 = cs.getImageURI(ordersInMapSearch.getImage_url(),
								mapsIcon);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/Bang/mapsIcon/" + name4);
						if(ordersInMapSearch.getOrder_publisherimg().equals("")){
							bitmaptou= BitmapFactory
									.decodeResource(getActivity().getResources(),
											R.drawable.default_useravatar);
						}else{
							touName4 = cs.getImageURI(ordersInMapSearch.getOrder_publisherimg(),
									mapsIcon);
							if(touName4.equals("bangbangnull")){
								bitmaptou=BitmapFactory
										.decodeResource(getActivity().getResources(),
												R.drawable.default_useravatar);

							}else{
								File filetou = new File(Environment
										.getExternalStorageDirectory()
										+ "/Bang/mapsIcon/" + touName4);
								bitmaptou=BitmapFactory
										.decodeStream(new FileInputStream(filetou));
							}
						}
					    Bitmap bitmap = BitmapFactory
                                .decodeStream(new FileInputStream(file));
                        p_servicetype.setImageBitmap(bitmap);
                        p_touxiang.setImageBitmap(bitmaptou);
                        Bitmap btt = getViewBitmap(view);
                        mMarker4=  BitmapDescriptorFactory.fromBitmap(btt);
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (Exception e) {
						e.printStackTrace();
					}

					// Orders are placed at their own order coordinates, not at merchant
					// coordinates.
					LatLng latLng = new LatLng(
							ordersInMapSearch.getOrder_baidulat(),
							ordersInMapSearch.getOrder_baidulon());
					// 构建MarkerOption，用与显示一个marker
					OverlayOptions options = new MarkerOptions()
							 .position(latLng).icon(mMarker4)
                                .zIndex(10);
					Marker marker = (Marker) mBaiduMap.addOverlay(options);
					Bundle arg0 = new Bundle();
					arg0.putSerializable("OrdersInMapSearch",
							ordersInMapSearch);
					marker.setExtraInfo(arg0);
				}
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);

			}
		}
	}
}
