package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.MineCheckUpdateActivity;
import com.alsanex.bang.activity.activity.MineUpdateActivity;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.custom.ChangePriceDialog;
import com.alsanex.bang.activity.fragment.skin.TakePictureCutActivity;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceAdapter;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceHuoYunAdapter;
import com.alsanex.bang.activity.fragment.worker.GridViewServiceJiazhengAdapter;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserLoginActivity;

@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements OnClickListener,
		OnCheckedChangeListener, OnGetGeoCoderResultListener,
		OnScrollListener,IConnectionStatusCallback {
	ServiceConnection mServiceConnection;
	private GridViewServiceAdapter gridserviceWeiXiuAdapter;
	private ImageView imgSearch;
	private ChangePriceDialog cpd;
	private ImageView img_FindService;
	private GridViewServiceHuoYunAdapter gridserviceHuoYunAdapter;
	private GridViewServiceJiazhengAdapter gridserviceJiaZhengAdapter;
	int state;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private int dataSize = 0;
	private ListView lv_adapter_service_request;
	private View loadMoreView;
	private Button loadMoreButton;
	
	
	// 根据当前用户的认证级别决定能否接单
	public void judgmentRank(int serverRank, int state, boolean online,
				long orderid, String name, String value) {
			// Reset first so a login object of neither known type leaves rank at 0 and falls into
			// the registration prompt.
			rank = 0;
		  if (Constant.userLogin instanceof UserLogin) { UserLogin u=(UserLogin)
		  Constant.userLogin; rank=u.getUserrank(); } else if
		  (Constant.userLogin instanceof ThridPartyLogin) { ThridPartyLogin
		  u=(ThridPartyLogin) Constant.userLogin; rank=u.getUserrank(); }
		 
			switch (rank) {
			case 0:
				logon();
				break;
			case 1:
				promotionRank(rank, serverRank);
				break;
			case 2:
				// Rank 2 may take orders of serverRank 1 to 3 directly; 4 and 5 lead to the
				// promotion prompt and every other value is refused.
				if (serverRank == 1 || serverRank == 2 || serverRank == 3) {
					if (state == 1) {
						ServiceAdapterAsync.validateRepiar(1166l, Constant.userid);
					} else if (state == 2) {
						ServiceAdapterAsync.isHouseKeep(1167l, Constant.userid);
					} else if (state == 3) {
						ServiceAdapterAsync.isTransport(1168l, Constant.userid);
					}
				} else if (serverRank == 4 || serverRank == 5) {
					promotionRank(rank, serverRank);
				} else {
					Utils.showTextToast(getActivity(), "该单据不可被接单");
				}
				break;
			// Ranks 3 and 4 skip the serverRank check; a state outside 1 to 3 sends no request.
			case 3:
			case 4:
				if (state == 1) {
					ServiceAdapterAsync.validateRepiar(1166l, Constant.userid);
				} else if (state == 2) {
					ServiceAdapterAsync.isHouseKeep(1167l, Constant.userid);
				} else if (state == 3) {
					ServiceAdapterAsync.isTransport(1168l, Constant.userid);
				}
				break;
			// Rank 5 confirms offline orders directly, while online orders go through change,
			// which parses the quote and allows a new price.
			case 5:
				if (!online) {
					AlertDialog.Builder builder = new Builder(getActivity());
					builder.setMessage("用户" + name + "的报价为" + value + "您确定接单？");
					// The positive slot carries the cancel label and does nothing; acceptance is
					// wired to the negative button, and the same layout is used in logon and
					// promotionRank.
					builder.setPositiveButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});

					builder.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// This path sends a null price, and state is narrowed to a
									// byte.
									ServiceAdapterAsync.acceptOrder(1169l,
											orderid, Constant.userid,
											(byte) state,null);

								}
							});

					builder.create().show();
				} else {
					change(name, value);
				}
				break;
			default:
				break;
			}
		}

		private void logon() {
			AlertDialog.Builder builder = new Builder(getActivity());
			builder.setMessage("只有注册用户可以接单，是否注册?");
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			builder.setNegativeButton("注册",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(getActivity(),
									UserLoginActivity.class));
						}
					});
			builder.create().show();

		}

		/**
		 * The handler reads the field state, not the state argument of judgmentRank, so the route
		 * chosen for rank 2 depends on what the field holds when the button is pressed.
		 */
		private void promotionRank(final int rank, final int serverRank) {
			AlertDialog.Builder builder = new Builder(getActivity());
			builder.setMessage("需要提升认证级别并通过审核后填写服务商信息才可接单");
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(getActivity(), "ssssssssssssss",
									Toast.LENGTH_SHORT).show();
						}
					});

			builder.setNegativeButton("提升认证",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.i("bird", "rank:" + rank + ",serverRank:"
									+ serverRank);
							// Rank 1 asks for level 2 when serverRank is 1 to 3 and for level 3
							// when it is 4 or 5; any other serverRank does nothing. Rank 2 asks
							// for level 4 when a specialty flag is set for the current state,
							// otherwise for level 5.
							if (rank == 1) {
								if (serverRank == 1 || serverRank == 2
										|| serverRank == 3) {
									promotionRankD2C();
								} else if (serverRank == 5) {
									promotionRankD2B();
								} else if (serverRank == 4) {
									promotionRankD2B();

								}
							} else if (rank == 2) {
								if (state == 1 && Constant.HAVE_WEIXIU_SPE) {
									promotionRankC2Z();
								} else if (state == 2
										&& Constant.HAVE_JIAZHENG_SPE) {
									promotionRankC2Z();
								} else if (state == 3
										&& Constant.HAVE_HUOYUN_SPE) {
									promotionRankC2Z();
								} else {
									promotionRankC2A();
								}
							}

						}
					});

			builder.create().show();

		}

		/**
		 * The levels travel through Constant rather than Intent extras, so they must be assigned
		 * before startActivity.
		 */
		private void promotionRankD2C() {
			Constant.NOW_LEVEL_NUM = 1;
			Constant.WANT_LEVEL_NUM = 2;
			Intent intent = new Intent();
			intent.setClass(getActivity(), MineUpdateActivity.class);
			startActivity(intent);
		}

		private void promotionRankD2B() {
			Constant.NOW_LEVEL_NUM = 1;
			Constant.WANT_LEVEL_NUM = 3;
			Intent intent = new Intent(getActivity(),MineUpdateActivity.class);
			startActivity(intent);
		}

		private void promotionRankC2A() {
			Constant.NOW_LEVEL_NUM = 2;
			Constant.WANT_LEVEL_NUM = 5;
			Intent intent = new Intent(getActivity(),MineCheckUpdateActivity.class);
			startActivity(intent);
		}

		private void promotionRankC2Z() {
			Constant.NOW_LEVEL_NUM = 2;
			Constant.WANT_LEVEL_NUM = 4;
			// For a state outside 1 to 3 nowSpe keeps its previous value.
			if (state == 1) {
				Constant.nowSpe = 1;
			} else if (state == 2) {
				Constant.nowSpe = 2;
			} else if (state == 3) {
				Constant.nowSpe = 3;
			}
			Intent intent = new Intent(getActivity(),MineCheckUpdateActivity.class);
			startActivity(intent);
		}

		/**
		 * Double.valueOf throws on a null or non-numeric quote, before any dialog is built; "12.5"
		 * becomes 12.5. The parsed price is kept in a field so both buttons use the same value.
		 */
		private void change(final String name, final String value) {
			String vl = value;
			price = Double.valueOf(vl);
			AlertDialog.Builder builder = new Builder(getActivity());
			builder.setMessage("用户" + name + "的报价为" + value + "元，您确定接单？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Accepts with the field orderId, not the orderid passed to
							// judgmentRank, and with the parsed price.
							ServiceAdapterAsync.acceptOrder(1169l, orderId,
									Constant.userid, (byte) state, price);
						}
					});

			builder.setNegativeButton("改价", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							cpd = new ChangePriceDialog(getActivity(), price,tag);
							cpd.setOutsideTouchable(false); // 如果外部 有touch事件，pop不消失
							cpd.setTouchable(true);
							cpd.setFocusable(true);
							// 设置pop从屏幕的中央出现
							cpd.showAtLocation(getActivity().findViewById(R.id.fragment_service_relative),
									Gravity.CENTER,0, 0);

						}
					});

			builder.create().show();

		}

		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only request 110 is handled; a null data intent is ignored, and any failure while
			// resolving the picked image's path ends in a toast.
			if (requestCode == 110) {
				if (data != null) {
					try {
						Uri uri = data.getData();
						String img_path = Utils.getImageAbsolutePath(
								getActivity(), uri);
						Intent intent = new Intent(getActivity(),
								TakePictureCutActivity.class);
						intent.putExtra("path", img_path);
						startActivity(intent);
					} catch (Exception e) {
						Utils.showTextToast(getActivity(),
								"图片出现错误 ，请重新选择");
					}
				}
			}
		}

		private AlertDialog dlg;
		private long orderId;
		private String tag;
		private int indexSelected;
		double price;
		Intent intent;
		RelativeLayout remove;
		RelativeLayout sure;
		private int rank;
		long userid;

		private void showExitGameAlert(String str) {
			dlg = new AlertDialog.Builder(getActivity()).create();
			// The dialog is shown before its content is set, so the custom layout replaces the one
			// installed by show and the views can then be looked up in the window.
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.popalertdialog);
			sure = (RelativeLayout) window
					.findViewById(R.id.sure_relativelayout);

			remove = (RelativeLayout) window
					.findViewById(R.id.remove_relativelayout);
			TextView tv = (TextView) window.findViewById(R.id.textView1);
			tv.setText(str);

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (imgSearch.isSelected()) {
				if(img_FindService.isSelected()){
					switch (indexSelected) {
					case 0:
						int itemsLastIndex = gridserviceWeiXiuAdapter.getCount() - 1; // 数据集最后一项的索引
						// The footer row adds one index: with 10 adapter items at indexes 0 to 9
						// the footer sits at 10, and the end is reached only when visibleLastIndex
						// is 10 and scrolling has stopped.
						int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							loadMoreButton.setText("加载更多...");
						}
						break;
					case 1:
						itemsLastIndex = gridserviceJiaZhengAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceJiaZhengAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");
						}
						break;
					case 2:
						itemsLastIndex = gridserviceHuoYunAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceHuoYunAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");
						}
						break;
					default:
						break;
					}
					}
					
			}else{
				if(img_FindService.isSelected()){
					switch (indexSelected) {
					case 0:
						int itemsLastIndex = gridserviceWeiXiuAdapter.getCount() - 1; // 数据集最后一项的索引
						int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceWeiXiuAdapter.notifyDataSetChanged();
						}
						break;
					case 1:
						itemsLastIndex = gridserviceJiaZhengAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceJiaZhengAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");

						}
						break;
					case 2:
						itemsLastIndex = gridserviceHuoYunAdapter.getCount() - 1; // 数据集最后一项的索引
						lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
						if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
								&& visibleLastIndex == lastIndex) {
							gridserviceHuoYunAdapter.notifyDataSetChanged();
							loadMoreButton.setText("加载更多...");

						}
						break;
					default:
						break;
					}
			}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			this.visibleItemCount = visibleItemCount;
			// First visible 5 with 8 rows visible gives a last visible index of 12.
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			// totalItemCount includes the footer, so 21 rows with dataSize 20 means every item is
			// present. After removal the total drops to dataSize and the toast does not repeat
			// until dataSize changes.
			if (totalItemCount == dataSize+1) {
				lv_adapter_service_request.removeFooterView(loadMoreView);
				Toast.makeText(getActivity(), "数据全部加载完!", Toast.LENGTH_SHORT)
						.show();

			}

		}
		
		private void bindXMPPService() {
	        Intent mServiceIntent = new Intent(getActivity(), XXMPService.class);
	        mServiceIntent.setAction("com.alsanex.action.LOGIN");
	       
	        // mServiceConnection must be assigned before this call; BIND_AUTO_CREATE starts the
	        // service if it is not running.
	        getActivity().bindService(mServiceIntent, mServiceConnection,
	        		Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
	    }
		
		 @Override
		    public void connectionStatusChanged(int connectedState, String reason) {
		    }
		 private void loginToDoChat(){
			 MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		    	// Each database gets its own try so a failure in one does not skip the other or
		    	// the unread-count event posted below.
		    	try {
					dbHelper.createDataBase();
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					dbHelper.onCreate(db);
					dbHelper.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		        
		        GroupMessageDBHelper gdbHelper = GroupMessageDBHelper.getInstance();
		    	try {
					gdbHelper.createDataBase();
					SQLiteDatabase db1 = gdbHelper.getWritableDatabase();
					gdbHelper.onCreate(db1);
					gdbHelper.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		        
		        MsgBean mb = new MsgBean();
		        mb.setMsg("handle_chat_message");
		        mb.setState(Utils.getTotalUnread(getActivity()));
		        mb.setPage(0);
		        EventCache.bus.post(mb);
		        
		        // The channel id is sent only when it is neither null nor empty.
		        if(!TextUtils.isEmpty(Constant.BaiDuT_channelid))
				CommonAdapterAsync.updateChannelid(97l,Constant.userid,Constant.BaiDuT_channelid);
		        
		        ChatAdapterAsync.getServiceList(101l);//get the list of service person
		 }
		 
		 private void addChatMessageToDB(MessageBean mb){
			 MessageDBHelper dbHelper = MessageDBHelper.getInstance();
		    	SQLiteDatabase db = dbHelper.getWritableDatabase();
		        dbHelper.insertMessage(mb,db);
		 }
		 
		 private Bitmap getViewBitmap(View addViewContent) {  
		        addViewContent.setDrawingCacheEnabled(true);  
		  
		        // UNSPECIFIED lets the view take its natural size, and layout gives it bounds so a
		        // view never attached to a window can still be drawn.
		        addViewContent.measure(  
		                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),  
		                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));  
		  
		        addViewContent.layout(0, 0,  
		                addViewContent.getMeasuredWidth(),  
		                addViewContent.getMeasuredHeight());  
		  
		        addViewContent.buildDrawingCache();  
		        Bitmap cacheBitmap = addViewContent.getDrawingCache();  
		        // The copy is made before destroyDrawingCache releases the cache bitmap.
		        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);  
		  
		        addViewContent.destroyDrawingCache();  
		  
		        return bitmap;  
		    } 
		 
		 
		 public Bitmap createViewBitmap(View v) {  
		        // The view must already be laid out; a width or height of 0 makes createBitmap
		        // throw.
		        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),  
		                Bitmap.Config.ARGB_8888);  
		        Canvas canvas = new Canvas(bitmap);  
		        v.draw(canvas);  
		        return bitmap;  
		    }  
		 
		 /**
		     * 截屏
		     */

		     public Bitmap takeScreenShot(Activity activity, ImageView img) {

		      // View是你需要截图的View

		        View view = activity.getWindow().getDecorView();

		        view.setDrawingCacheEnabled(true);

		        view.buildDrawingCache();

		        Bitmap b1 = view.getDrawingCache();

		        // 获取图片控件的宽和高

		        int width = img.getWidth();

		        int height =img.getHeight();

		        // Crops from the top-left corner of the window to the size of img, so img must
		        // have a nonzero size no larger than the window or createBitmap throws.
		        Bitmap b = Bitmap.createBitmap(b1, 0, 0, width, height);

		        view.destroyDrawingCache();

		        return b;

		         }
		 
	
}
