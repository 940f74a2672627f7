package com.alsanex.bang.activity.fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Serves as the map's info-window adapter: getInfoContents fills a cached layout from the bean
 * registered in hashMap for the tapped marker.
 */
public class FragmentGoogleService extends BaseFragment implements
		GoogleMap.OnCameraChangeListener, View.OnClickListener, GoogleMap.InfoWindowAdapter,
 CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener {

	private EditText edKeyword;
	private ImageView img_FindService ;
	private RelativeLayout marker_relativelayouts;
	private String keyword;

	private int indexSelected;

	/**
	 * A one-character city marker; address display keeps only the text after its first occurrence.
	 * The substring(strIndex + 1) calls rely on this being exactly one character.
	 */
	private String strSpl ="市";
	int strIndex=0;
	byte requestordertype;

	/**
	 * 图片
	 */
	private int[] renzheng = new int[] { R.drawable.renzheng_e,
			R.drawable.renzheng_e, R.drawable.renzheng_d, R.drawable.renzheng_c,
			R.drawable.renzheng_b, R.drawable.renzheng_a,
			R.drawable.renzheng_zhuan };
	/**
	 * merchantId, orderId, requestserviceid and requestordertype are overwritten on each
	 * getInfoContents call, so they hold values from the most recently shown marker.
	 */
	private long merchantId, orderId;
	long requestserviceid;
	private BigDecimal decimalRate, decimalPrice;
	
	/**
	 * Inflated once on first use and reused for every later marker, so each fill must reset any
	 * visibility or image that an earlier marker changed.
	 */
	View infoView;
	View infoView2;
    

	/**
	 * Maps each marker to its bean. The bean type must match the branch getInfoContents takes for
	 * the current img_FindService, keyword and indexSelected state, or the cast throws
	 * ClassCastException.
	 */
	HashMap<Marker, Object> hashMap = new HashMap<Marker, Object>();

	private int indexTextCount = 1;

	/**
	 * Caches the child views of an inflated info layout, stored as the layout's tag so
	 * findViewById runs only on first inflation.
	 */
	class ViewHolder {
		ImageView[] img;
		ImageView imgDengJi;
		ImageView imgStars;
		ImageView imgVideo;
		ImageView img_start1;
		ImageView img_start2;
		ImageView img_start3;
		ImageView img_start4;
		ImageView img_start5;
		ImageView img_touxiang;
		TextView txtAdd;
		TextView txtJiLi;
		TextView txtName;
		TextView txtRMB;
		TextView txt_name;
		TextView txt_space;
	}

	/**
	 * Picks the bean type from three inputs: whether img_FindService is selected, whether the
	 * keyword is empty, and indexSelected (0, 1 or 2). When indexTextCount is 1 in the selected
	 * branch, nothing is filled in.
	 */
	@Override
	public View getInfoContents(Marker marker) {

		// Hides this layout before building the window, on every marker tap.
		marker_relativelayouts.setVisibility(View.GONE);

		// Read on every call, so the branch follows whatever the search box holds at the moment
		// the window is built.
		keyword = edKeyword.getText().toString();
		if (img_FindService.isSelected()) {
			if (keyword.equals("")) {
				// With an empty keyword, indexSelected 0, 1 and 2 expect RepairProviderInMap,
				// HousekeepProviderInMap and GetTransporterInMap beans.
				if (indexSelected == 0 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						// Five slots, one per star; the rating loops below index into this array.
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						// The array aliases the five named star views so the rating loops can
						// address them by position.
						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						// Storing the holder as the tag lets later calls skip inflation and every
						// findViewById lookup.
						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					// Resets all star slots and the video icon, because a previous marker may have
					// left some set to GONE on this reused view.
					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					// A marker missing from hashMap returns null here, and the next line then
					// throws NullPointerException.
					RepairProviderInMap repairProviderInMap = (RepairProviderInMap) hashMap
							.get(marker);

					decimalRate = repairProviderInMap.getMerchant_rate();
					// The rank indexes renzheng, so it must lie in 0..6. Ranks 0 and 1 both show
					// renzheng_e, and a larger rank throws ArrayIndexOutOfBoundsException.
					byte service_rank = (byte) repairProviderInMap
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(repairProviderInMap.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(repairProviderInMap.getMerchant_title()
							+ "");
					v.txt_space.setText(repairProviderInMap.getDistance());
					if (repairProviderInMap.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}

					if (decimalRate != null) {
						// toBigInteger truncates toward zero. For example, 3.7 gives 3, so slots
						// 0-2 get the star image and slots 3-4 are hidden. The rate must be within
						// 0..5: above 5 the first loop overruns the five-slot array, and below 0
						// the second loop starts at a negative index.
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}

					} else {
						// A null rate keeps all five slots visible with the no-rating image
						// instead of hiding any.
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				if (indexSelected == 1 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					HousekeepProviderInMap housekeepProviderInMap = (HousekeepProviderInMap) hashMap
							.get(marker);

					decimalRate = housekeepProviderInMap.getMerchant_rate();
					merchantId = housekeepProviderInMap.getMerchant_id();
					byte service_rank = (byte) housekeepProviderInMap
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(housekeepProviderInMap.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(housekeepProviderInMap
							.getMerchant_title() + "");
					v.txt_space.setText(housekeepProviderInMap.getDistance()
							+ "");
					if (housekeepProviderInMap.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}
					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				if (indexSelected == 2 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					GetTransporterInMap getTransporterInMap = (GetTransporterInMap) hashMap
							.get(marker);

					decimalRate = getTransporterInMap.getMerchant_rate();
					merchantId = getTransporterInMap.getMerchant_id();
					byte service_rank = (byte) getTransporterInMap
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(getTransporterInMap.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(getTransporterInMap.getMerchant_title()
							+ "");
					v.txt_space.setText(getTransporterInMap.getDistance() + "");
					if (getTransporterInMap.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}

					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}

					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}
			} else {
				// With a keyword, the search-result types are expected instead: RepairProvider,
				// HousekeepProvider and RetrieveTransporter for indexSelected 0, 1 and 2.
				if (indexSelected == 0 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;
						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);
					RepairProvider repairProviderInMapSearch = (RepairProvider) hashMap
							.get(marker);
					decimalRate = repairProviderInMapSearch.getMerchant_rate();
					merchantId = repairProviderInMapSearch.getMerchant_id();
					byte service_rank = (byte) repairProviderInMapSearch
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(repairProviderInMapSearch.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(repairProviderInMapSearch
							.getMerchant_title() + "");
					v.txt_space.setText(repairProviderInMapSearch.getDistance());
					if (repairProviderInMapSearch.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}
					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				if (indexSelected == 1 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					HousekeepProvider housekeepProviderInMapSearch = (HousekeepProvider) hashMap
							.get(marker);
					decimalRate = housekeepProviderInMapSearch.getMerchant_rate();
					byte service_rank = (byte) housekeepProviderInMapSearch
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);

					getInternetBitmap(
							housekeepProviderInMapSearch.getServer_img(),
							v.img_touxiang);

					v.txt_name.setText(housekeepProviderInMapSearch
							.getMerchant_title() + "");
					v.txt_space.setText(housekeepProviderInMapSearch.getDistance()
							+ "");
					if (housekeepProviderInMapSearch.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}
					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}
					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}

				if (indexSelected == 2 && indexTextCount != 1) {

					ViewHolder v;
					if (infoView == null) {
						v = new ViewHolder();
						v.img = new ImageView[5];

						infoView = LayoutInflater
								.from(getActivity())
								.inflate(R.layout.marker_dailog_relativelayout,
										null);
						v.img_touxiang = (ImageView) infoView
								.findViewById(R.id.marker_img_touxiang);
						v.txt_name = (TextView) infoView
								.findViewById(R.id.marker_txt_name1);
						v.imgDengJi = (ImageView) infoView
								.findViewById(R.id.marker_img_dengji);
						v.imgVideo = (ImageView) infoView
								.findViewById(R.id.marker_video);
						v.txt_space = (TextView) infoView
								.findViewById(R.id.textView1);
						v.img_start1 = (ImageView) infoView
								.findViewById(R.id.marker_sarts1);
						v.img_start2 = (ImageView) infoView
								.findViewById(R.id.marker_sarts2);
						v.img_start3 = (ImageView) infoView
								.findViewById(R.id.marker_sarts3);
						v.img_start4 = (ImageView) infoView
								.findViewById(R.id.marker_sarts4);
						v.img_start5 = (ImageView) infoView
								.findViewById(R.id.marker_sarts5);

						v.img[0] = v.img_start1;
						v.img[1] = v.img_start2;
						v.img[2] = v.img_start3;
						v.img[3] = v.img_start4;
						v.img[4] = v.img_start5;

						infoView.setTag(v);
					} else {
						v = (ViewHolder) infoView.getTag();
					}

					v.img[0].setVisibility(View.VISIBLE);
					v.img[1].setVisibility(View.VISIBLE);
					v.img[2].setVisibility(View.VISIBLE);
					v.img[3].setVisibility(View.VISIBLE);
					v.img[4].setVisibility(View.VISIBLE);
					v.imgVideo.setVisibility(View.VISIBLE);

					RetrieveTransporter retrieveTransporterInMapSearch = (RetrieveTransporter) hashMap
							.get(marker);

					decimalRate = retrieveTransporterInMapSearch.getMerchant_rate();
					byte service_rank = (byte) retrieveTransporterInMapSearch
							.getServer_rank();
					v.imgDengJi.setImageResource(renzheng[service_rank]);
					getInternetBitmap(
							retrieveTransporterInMapSearch.getServer_img(),
							v.img_touxiang);
					v.txt_name.setText(retrieveTransporterInMapSearch
							.getMerchant_title() + "");
					v.txt_space.setText(retrieveTransporterInMapSearch
							.getDistance() + "");
					if (retrieveTransporterInMapSearch.getVideo() == 0) {
						v.imgVideo.setVisibility(View.GONE);
					} else {
						v.imgVideo.setImageResource(R.drawable.img_findservice_video);
					}

					if (decimalRate != null) {
						int i = decimalRate.toBigInteger().intValue();

						for (int j = 0; j < i; j++) {
							v.img[j].setImageResource(R.drawable.img_findservice_sarts);// 赋值
						}
						for (int q = i; q < 5; q++) {
							v.img[q].setVisibility(View.GONE);
						}

					} else {
						v.img[0]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[1]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[2]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[3]
								.setImageResource(R.drawable.img_sartnopingjia);
						v.img[4]
								.setImageResource(R.drawable.img_sartnopingjia);
					}

				}
			}

		} else {

			// OrdersInMap is expected only when the keyword is empty and indexTextCount is not 1.
			// Every other case expects RetrieveOrders, including an empty keyword with
			// indexTextCount equal to 1.
			if (keyword.equals("") && indexTextCount != 1) {

				ViewHolder v;
				if (infoView2 == null) {
					v = new ViewHolder();
					// This layout is separate from infoView and has its own holder fields
					// (imgStars, txtName, txtRMB, txtAdd, txtJiLi).
					infoView2 = LayoutInflater
							.from(getActivity())
							.inflate(
									R.layout.marker_findrequest_dailog_relativelayout,
									null);
					v.imgStars = (ImageView) infoView2.findViewById(R.id.img_sarts);
					v.txtName = (TextView) infoView2
							.findViewById(R.id.txt_request_content);
					v.txtRMB = (TextView) infoView2.findViewById(R.id.txt_rmb1);
					v.txtAdd = (TextView) infoView2.findViewById(R.id.textView1);
					v.txtJiLi = (TextView) infoView2
							.findViewById(R.id.txt_request_juli1);

					infoView2.setTag(v);
				} else {
					v = (ViewHolder) infoView2.getTag();
				}

				OrdersInMap ordersInMap = (OrdersInMap) hashMap.get(marker);

				requestserviceid = ordersInMap.getServiceid();
				// The cast keeps only the low eight bits of the order type.
				requestordertype = (byte) ordersInMap.getOrdertype();
				String s = ordersInMap.getUser_rank();
				int indexs = s.indexOf(s);
				v.imgStars.setImageResource(renzheng[indexs]);

				String strs = ordersInMap.getOrder_address().toString();
			 
				// keep only the part after the city marker
				if(!strs.equals("")){
					// indexOf returns -1 when the marker is absent, so substring(0) then keeps the
					// whole address. If the marker is present, an address written as A市B shows as
					// B.
					strIndex = strs.indexOf(strSpl);
	 
					strs = strs.substring(strIndex+1);
					}
	
				v.txtAdd.setText(strs);

				orderId = ordersInMap.getOrder_id();

				v.txtName.setText(ordersInMap.getOrder_title().toString());

				decimalPrice = ordersInMap.getOrder_price();
				if (decimalPrice != null) {
         
					// A price of exactly zero shows the 面议 text in place of a number.
					if (decimalPrice.doubleValue() == 0) {
						v.txtRMB.setText("面议");
					} else {
						// doubleValue always prints a decimal point, so a price of 150 displays as
						// "150.0".
						v.txtRMB.setText(decimalPrice.doubleValue() + "");
					}

				} else {
					// A null price clears the field, so a reused view never shows the previous
					// marker's price.
					v.txtRMB.setText("");
				}
				v.txtJiLi.setText(ordersInMap.getDistance().toString());

			} else {
				ViewHolder v;
				if (infoView2 == null) {
					v = new ViewHolder();
					infoView2 = LayoutInflater
							.from(getActivity())
							.inflate(
									R.layout.marker_findrequest_dailog_relativelayout,
									null);
					v.imgStars = (ImageView) infoView2
							.findViewById(R.id.img_sarts);

					v.txtName = (TextView) infoView2
							.findViewById(R.id.txt_request_content);
					v.txtRMB = (TextView) infoView2.findViewById(R.id.txt_rmb1);
					v.txtAdd = (TextView) infoView2.findViewById(R.id.textView1);
					v.txtJiLi = (TextView) infoView2
							.findViewById(R.id.txt_request_juli1);

					infoView2.setTag(v);
				} else {
					v = (ViewHolder) infoView2.getTag();
				}

				RetrieveOrders retrieveOrders = (RetrieveOrders) hashMap
						.get(marker);
				requestserviceid = retrieveOrders.getServiceid();
				requestordertype = (byte) retrieveOrders.getOrdertype();

				// The rank indexes renzheng directly, so it must be within 0..6.
				byte indexs = (byte) retrieveOrders.getUser_rank();
				v.imgStars.setImageResource(renzheng[indexs]);

				String strs = retrieveOrders.getOrder_address().toString();
			 
				// An empty address skips the split and is shown as empty. A null address throws
				// earlier, at toString.
				if(!strs.equals("")){
					strIndex = strs.indexOf(strSpl);
	 
					strs = strs.substring(strIndex+1);
					}
	
				v.txtAdd.setText(strs);
				orderId = retrieveOrders.getOrder_id();
				v.txtName.setText(retrieveOrders.getOrder_title().toString());

				decimalPrice = retrieveOrders.getOrder_price();
				if (decimalPrice != null) {
 
					// As in the branch above, zero shows 面议 and other values print through
					// doubleValue, so 150 displays as "150.0".
					if (decimalPrice.doubleValue() == 0) {
						v.txtRMB.setText("面议");
					} else {
						v.txtRMB.setText(decimalPrice.doubleValue() + "");
					}

				} else {
					v.txtRMB.setText("");
				}

				v.txtJiLi.setText(retrieveOrders.getDistance().toString());
			}

		}

		return infoView;
	}

}
