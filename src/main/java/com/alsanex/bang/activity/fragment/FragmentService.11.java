package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The class answers map, list and voice clicks. The map and list queries go out through
 * ServiceAdapterAsync, each tagged with a fixed numeric request id.
 */
@SuppressLint("NewApi") 
public class FragmentService extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener,
		AbsListView.OnScrollListener,IConnectionStatusCallback {
	private Context context;
	private View rootView;
	private ImageView img_FindService;
	private ImageView imgTitleFindService;
	private int countRotate = 1;
	private ImageView img_location;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ImageView marker;
	private RelativeLayout marker_relativelayouts;
	private LinearLayout linearLayout1;
	private int indexDiJiaSelected = 0;
	private int indexZuiDuoSelelected = 0;
	private DisplayMetrics metric;

	/**
	 * Map queries ask for at most 20 points, while list pages hold 10 items (amount below). Don't
	 * confuse the two similar names.
	 */
	private int amont = 20;
	private int amount = 10;
	private RelativeLayout title_shang_relativelayout;
	private byte maptype = 0; // 地图类型
	private RelativeLayout title_xia_relativelayout;
	private int indexSelected;
	private ImageView img_baidumap_zoomjian;
	private ImageView img_baidumap_zoomadd;

	private RelativeLayout title_service_relativelayout2;
	private RelativeLayout changecityrelative;
	private RelativeLayout relativeLayout1;
	private String cityids = "沈阳市";

	private int page = 1;
	/**
	 * -5 is the starting value. refreshListPoint treats it the same as -1 and sends -1L, meaning
	 * no subtype filter.
	 */
	private long typeserviceid = -5;
	private LinearLayout linear_vis;
	private MapView mMapView;
	private int visibleLastIndex = 0;
	private double mLatitude;
	private double mLongitude;
	private MyRecyleViewAdapterForService myRecyleViewAdapterForService;
	private MyRecyleViewAdapterForJiazheng myRecyleViewAdapterForJiazheng;
	private MyRecyleViewAdapterForHuoYun myRecyleViewAdapterForHuoYun;
	private MyRecyleViewAdapterForFindNeed myRecyleViewAdapterForFindNeed;
	private int countTitleRequest;

	/**
	 * The view is measured with UNSPECIFIED so it takes its own wanted size, even when not
	 * attached. It is then laid out at 0,0 so the drawing cache has something to render. Any
	 * failure is swallowed. If the file write fails, the cached bitmap is still returned; if the
	 * cache itself is null, compress throws and null is returned.
	 */
	public Bitmap takePicShot(View view, String picname, Bitmap dibaTu, Bitmap userBitmap) {
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap newBitmap = null;
		try {
			newBitmap = view.getDrawingCache();
			FileOutputStream out = new FileOutputStream(picname);
			newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
		}
		return newBitmap;
	}

	private void initServiceWeiXiuAdapter() {
		myRecyleViewAdapterForService = new MyRecyleViewAdapterForService(context);
		recyclerView.setAdapter(myRecyleViewAdapterForService);
	}

	private void initServiceJiaZhengAdapter() {
		myRecyleViewAdapterForJiazheng = new MyRecyleViewAdapterForJiazheng(context);
		recyclerView.setAdapter(myRecyleViewAdapterForJiazheng);
	}

	private void initServicHuoYunAdapter() {
		myRecyleViewAdapterForHuoYun = new MyRecyleViewAdapterForHuoYun(context);
		recyclerView.setAdapter(myRecyleViewAdapterForHuoYun);
	}

	private void initXuQiuAdapter() {
		myRecyleViewAdapterForFindNeed = new MyRecyleViewAdapterForFindNeed(context);
		recyclerView.setAdapter(myRecyleViewAdapterForFindNeed);
	}

	private void showAllWeight() {
		MsgBean msgBean = new MsgBean();
		msgBean.setMsg("showdowntab");
		msgBean.setShowCang("Yes");
		EventCache.bus.post(msgBean);
		title_shang_relativelayout.setVisibility(View.VISIBLE);
		title_xia_relativelayout.setVisibility(View.VISIBLE);
		title_service_relativelayout2.setVisibility(View.VISIBLE);
		relativeLayout1.setVisibility(View.VISIBLE);
		linear_vis.setVisibility(View.VISIBLE);
		mMapView.setVisibility(View.VISIBLE);
		marker_relativelayouts.setVisibility(View.VISIBLE);
		linearLayout1.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setPadding(0, Utils.dpTopx(getActivity(), 12), 0, 0);
	}

	private void hiddenMapElement() {
		// The map controls are hidden only in title-request state 2; in any other state the call
		// does nothing. showMapElement2 is the unconditional version.
		if (countTitleRequest == 2) {

			changecityrelative.setVisibility(View.GONE);
			marker_relativelayouts.setVisibility(View.GONE);
			marker.setVisibility(View.GONE);
			img_baidumap_zoomadd.setVisibility(View.GONE);
			img_baidumap_zoomjian.setVisibility(View.GONE);
			img_location.setVisibility(View.GONE);
		}
	}

	private void showMapElement() {
		if (countTitleRequest == 2) {

			changecityrelative.setVisibility(View.VISIBLE);
			marker_relativelayouts.setVisibility(View.VISIBLE);
			marker.setVisibility(View.VISIBLE);
			img_baidumap_zoomadd.setVisibility(View.VISIBLE);
			img_baidumap_zoomjian.setVisibility(View.VISIBLE);
			img_location.setVisibility(View.VISIBLE);
		}
	}

	private void showMapElement2() {
		changecityrelative.setVisibility(View.VISIBLE);
		marker_relativelayouts.setVisibility(View.VISIBLE);
		marker.setVisibility(View.VISIBLE);
		img_baidumap_zoomadd.setVisibility(View.VISIBLE);
		img_baidumap_zoomjian.setVisibility(View.VISIBLE);
		img_location.setVisibility(View.VISIBLE);
	}

	/**
	 * This posts event 200001 with the tab index as a string and a snapshot of the title bar.
	 * hiddenShadow posts 200002 to undo it.
	 */
	private void showShadow() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("typeIndex", indexSelected + "");
		map.put("screen", getTitleBarScreen());
		com.alsanex.bang.reqadapter.MsgBean msb = new com.alsanex.bang.reqadapter.MsgBean(200001L, map);
		EventCache.bus.post(msb);
	}

	private Bitmap getTitleBarScreen() {
		View view = rootView.findViewById(R.id.title_service_relativelayout2);
		// The old cache is destroyed first so the snapshot shows the bar's current state, not an
		// earlier render.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		int[] location = new int[2];
		title_service_relativelayout2.getLocationOnScreen(location);
		// As a side effect, the bar's on-screen y (location[1]) is stored for other screens to
		// read.
		Constant.title_shang_relativelayout_Y = location[1];

		return view.getDrawingCache();
	}

	private void hiddenShadow() {
		com.alsanex.bang.reqadapter.MsgBean msb = new com.alsanex.bang.reqadapter.MsgBean(200002L, null);
		EventCache.bus.post(msb);
	}

	/**
	 * 刷新地图点
	 * 
	 * @param typeId
	 */

	private void refreshMapPoint(long typeId) {
		typeserviceid = typeId;
		LatLng latlngLeft = null;
		LatLng latlngRight = null;
		// The query box is built from these two corners of the visible map. Each call passes them
		// as right latitude, left latitude, left longitude, right longitude.
		latlngLeft = LonAndLatBorder.getLeftLatLng(mMapView);
		latlngRight = LonAndLatBorder.getRightLatLng(mMapView, metric);
		if (!img_FindService.isSelected()) {
			// 查询某个订单类型，当前屏幕范围内，amount数量的订单
			ServiceAdapterAsync.getOrdersInMap(1003L, typeId, mLongitude, mLatitude,
					latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude, amont,
					this.cityids, maptype, (byte) (indexSelected + 1));
		} else {
			switch (indexSelected) {
			case 0:
				// 查询维修地图点
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				// Repair and transport take latitude first, housekeeping takes longitude first,
				// and transport also moves amont and cityids. Check each signature before
				// reordering arguments.
				ServiceAdapterAsync.getRepairInMap(1232L, mLatitude, mLongitude,
						latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude,
						this.cityids, amont, typeId, maptype);
				break;
			case 1:
				// 查询家政地图点
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				ServiceAdapterAsync.getHousekeepInMap(1233L, mLongitude, mLatitude,
						latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude,
						this.cityids, amont, typeId, maptype);
				break;
			case 2:
				// 找运输
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				ServiceAdapterAsync.getTransporterInMap(1234L, mLatitude, mLongitude,
						latlngRight.latitude, latlngLeft.latitude, latlngLeft.longitude, latlngRight.longitude, amont,
						typeId, this.cityids, maptype);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 刷新列表点
	 * 
	 * @param typeId
	 */
	private void refreshListPoint(long typeId) {
		typeserviceid = typeId;
		// -5 and -1 both mean "all subtypes" and send -1L. Any other id is passed through as the
		// filter.
		if (typeserviceid == -5 || typeserviceid == -1) {
			// 切换到找服务
			if (img_FindService.isSelected()) {
				// There is no default case: an indexSelected outside 0..2 sends no request and
				// leaves the list as it is.
				switch (indexSelected) {
				// 刷新维修列表
				case 0:
					// Each refresh starts again at page 1 and resets the scroll marker, so later
					// paging counts from the first page.
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 维修
					ServiceAdapterAsync.retrieveRepair(1006L, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype, -1L, amount,
							page);
					// The request is only queued here; clearing or creating the adapter right
					// after still happens before results come back. The adapter is created on the
					// first refresh and reused after that.
					if (myRecyleViewAdapterForService != null) {
						myRecyleViewAdapterForService.clearList();
					} else {
						initServiceWeiXiuAdapter();
					}
					break;
				// 刷新家政列表
				case 1:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 家政
					ServiceAdapterAsync.retrieveHousekeep(1007L, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype, -1L, amount,
							page);
					if (myRecyleViewAdapterForJiazheng != null) {
						myRecyleViewAdapterForJiazheng.clearList();
					} else {
						initServiceJiaZhengAdapter();
					}
					break;
				// 刷新货运列表
				case 2:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 货运
					ServiceAdapterAsync.retrieveTransporter(1065L, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype, -1L, amount,
							page);
					if (myRecyleViewAdapterForHuoYun != null) {
						myRecyleViewAdapterForHuoYun.clearList();
					} else {
						initServicHuoYunAdapter();
					}
					break;
				}
				// 切换到找需求
			} else {
				page = 1;
				visibleLastIndex = 0;
				Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
				// Unlike the service lists, the need list always sends 0 in the price slot, and
				// its id argument comes before maptype.
				ServiceAdapterAsync.retrieveOrders(1008L, (byte) (indexSelected + 1),
						mLatitude, mLongitude, (byte) 0, (byte) indexZuiDuoSelelected, "", cityids, -1L, maptype,
						amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			}
		} else {
			// 切换到找服务
			if (img_FindService.isSelected()) {
				switch (indexSelected) {
				// 刷新维修列表
				case 0:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 维修
					ServiceAdapterAsync.retrieveRepair(1006L, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype,
							typeserviceid, amount, page);
					if (myRecyleViewAdapterForService != null) {
						myRecyleViewAdapterForService.clearList();
					} else {
						initServiceWeiXiuAdapter();
					}
					break;
				// 刷新家政列表
				case 1:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 家政
					ServiceAdapterAsync.retrieveHousekeep(1007L, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype,
							typeserviceid, amount, page);
					if (myRecyleViewAdapterForJiazheng != null) {
						myRecyleViewAdapterForJiazheng.clearList();
					} else {
						initServiceJiaZhengAdapter();
					}
					break;
				// 刷新货运列表
				case 2:
					page = 1;
					Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
					visibleLastIndex = 0;
					// 货运
					ServiceAdapterAsync.retrieveTransporter(1065L, mLatitude, mLongitude,
							(byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, "", cityids, maptype,
							typeserviceid, amount, page);
					if (myRecyleViewAdapterForHuoYun != null) {
						myRecyleViewAdapterForHuoYun.clearList();
					} else {
						initServicHuoYunAdapter();
					}
					break;
				}
				// 切换到找需求
			} else {
				visibleLastIndex = 0;
				Utils.showProgressDialog(getActivity(), "正在加载...", true, 0);
				ServiceAdapterAsync.retrieveOrders(1008L, (byte) (indexSelected + 1),
						mLatitude, mLongitude, (byte) 0, (byte) indexZuiDuoSelelected, "", cityids, typeserviceid,
						maptype, amount, page);
				if (myRecyleViewAdapterForFindNeed != null) {
					myRecyleViewAdapterForFindNeed.clearList();
				} else {
					initXuQiuAdapter();
				}
			}
		}
	}

	/**
	 * 根据某个项目的position获取服务id
	 * 
	 * @param position
	 *            被选中的项目的位置
	 * @param indexSelected
	 *            主项目索引
	 */
	private long getServiceidByItemPosition(int position, int indexSelected) {
		// This returns -1 for a negative position or for an index outside 0..2. A position past
		// the end of the chosen list makes get throw.
		long service_id = -1;
		if (position < 0) {
			return service_id;
		}
		switch (indexSelected) {
		case 0:
			service_id = Constant.serviceSmallType1.get(position).getServiceid();
			break;
		case 1:
			service_id = Constant.serviceSmallType2.get(position).getServiceid();
			break;
		case 2:
			service_id = Constant.listServiceSmallType3.get(position).getServiceid();
			break;
		default:
			break;
		}
		return service_id;
	}

	private void playAnimationClose() {
		imgTitleFindService.setImageResource(R.drawable.chazhaoservice_normal);
		// countRotate tracks the title icon: 1 is closed, 2 is open.
		countRotate = 1;
	}

	private void playAnimationOpen() {
		imgTitleFindService.setImageResource(R.drawable.chazhaoservice_selected);
		countRotate = 2;
	}

	private void takePhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The chosen image comes back to this fragment under request code 110.
		startActivityForResult(intent, 110);
	}

	private AnimationDrawable speakAnimationDrawable;

	MediaPlayer mediaPlayer;

	/**
	 * This expects a newly created, unprepared player, because setDataSource is only accepted
	 * before preparing. speakVoice supplies one on every click. Any setup failure is silently
	 * ignored.
	 */
	public void playVoice(final String audiourl, final ImageView speak) {
		final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		try {
			// 判断是否插上耳机
			if (!audioManager.isWiredHeadsetOn()) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} else {
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
			// Each call raises the music volume by one step and plays the feedback sound.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND);
			mediaPlayer.setDataSource(audiourl);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer arg0) {
					try {
						mediaPlayer.start();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					try {
						if (speak != null) {
							speakAnimationDrawable = (AnimationDrawable) speak.getDrawable();
							speakAnimationDrawable.stop();
							speak.setImageResource(R.drawable.img_voice_play3);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						speakAnimationDrawable.stop();
						speak.setImageResource(R.drawable.img_voice_play3);
					}
				}
			});

		} catch (Exception e) {

		}
	}

	public void stopPlayVoice(ImageView speak) {
		// After release the instance cannot be restarted. The next click in speakVoice builds a
		// new one.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception e) {

			}
		}

	}

	public void speakVoice(int audiotime, final String audiourl, final LinearLayout linearlayoutyuyin,
			TextView txtaudiotime, RelativeLayout relativelayout_speak, final ImageView speak) {
		// A length of 0 hides the voice row and sets no click handler.
		if (audiotime == 0) {
			linearlayoutyuyin.setVisibility(View.GONE);
		} else {
			try {
				linearlayoutyuyin.setVisibility(View.VISIBLE);
				// The length is shown with two apostrophes after it, e.g. 15 -> "15''".
				txtaudiotime.setText(audiotime + "''");
				speak.setImageResource(R.drawable.img_voice_play3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			relativelayout_speak.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (speak != null) {
						try {
							// The previous player is released first so that only one clip plays at
							// a time.
							if (mediaPlayer != null) {
								mediaPlayer.release();
							}
							mediaPlayer = new MediaPlayer();
							speak.setImageResource(R.drawable.speakanimation);
							speakAnimationDrawable = (AnimationDrawable) speak.getDrawable();
							speakAnimationDrawable.start();
							playVoice(audiourl, speak);

						} catch (Exception e) {
							// If the first attempt throws, a new player is made and playback is
							// tried once more, this time without releasing the old one.
							mediaPlayer = new MediaPlayer();
							speak.setImageResource(R.drawable.speakanimation);
							speakAnimationDrawable = (AnimationDrawable) speak.getDrawable();
							speakAnimationDrawable.start();
							playVoice(audiourl, speak);
						}
					}

				}
			});
		}
	}


}
