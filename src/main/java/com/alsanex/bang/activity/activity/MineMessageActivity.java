/*
 * Shows the signed-in user's message list and opens the screen each message points to. Loading is
 * asynchronous: each request goes out through MineAdapterAsync or ServiceAdapterAsync, and its
 * reply comes back through onEvent, which dispatches on the event code. The fetched list lives in
 * the static Constant.getMessageList. The adapter shows it ten items at a time, and a footer view
 * triggers the next page. Tapping a row copies that message's fields into activity fields, because
 * the later replies in onEvent read those fields when they build the extras for the next screen.
 * Swiping a row offers delete and favourite actions, and a successful action reloads the whole
 * list.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.MySwipeMenuAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.activity.message.MessageDetail8Activity;
import com.alsanex.bang.activity.message.MessageDetailActivity;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessage;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderServeMerchantInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderRate;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderStatusByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetRefundMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.activity.A01_ActInfoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineMessageActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	private static String TOAST_List_NO_MESSAGE = "列表没有消息";
	private static String TOAST_DELET = "删除成功";
	private static String TOAST_NO_DELET = "删除失败";
	private static String TOAST_COLLECT = "收藏成功";
	private static String TOAST_NO_COLLECT = "收藏失败";
	private static String TOAST_CANCLE_COLLECT = "取消收藏";
	private static String TOAST_NO_CANCLE_COLLECT = "取消收藏失败";

	private long messageid;

	private RelativeLayout relativelayout_back;
	private SwipeMenuListView message_listview;

	private SimpleDateFormat df;

	private View viewItem;

	private DisplayMetrics disPlayMetrics;

	/**
	 * Number of messages left after type-3 entries are filtered out; paging and footer removal
	 * both compare against it.
	 */
	private int dataSize = 0;

	/**
	 * Holds only the prefix of Constant.getMessageList that has been paged in so far, and grows by
	 * calls to addGetMessageListItem.
	 */
	private MySwipeMenuAdapter mySwipeMenuAdapter;

	private Button loadMoreButton;
	/**
	 * Footer row holding the load-more button; it is re-added each time the list reply arrives, so
	 * every reload first removes it.
	 */
	private View loadMoreView;

	/**
	 * This field and the order fields after it are overwritten on every row tap and read later by
	 * the onEvent branches that build intents, so they always describe the most recently tapped
	 * message.
	 */
	private long orderid;
	private byte ordersType;
	private long serviceid;
	private byte payonline;
	private long meachantid;
	private byte orderStatu;

	private byte isFavourite;

	private Bundle bundle;

	Map<String, Object> map;

	private long messid;
	private String messageDetail;
	private String time;
	private int messagetype;

	/**
	 * Taken from the "mineRequestandServiceFragment" extra with a default of 3; only 1 and 2 make
	 * the back button post a refresh event.
	 */
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_message);
		LinearLayout  mine_layout_title=(LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setImmerseLayout(findViewById(R.id.main_alltitle)); 
		}else{
			mine_layout_title.setVisibility(View.GONE);
		}
		// A fresh MineServiceState is installed globally here; the merchant-info reply later fills
		// it and passes it to ServiceDetailActivity.
		Constant.ServiceState = new MineServiceState();
		flag = getIntent().getIntExtra("mineRequestandServiceFragment", 3);
		initView();
		// The dialog shown here is removed in the getMessageType branch of onEvent, whichever way
		// the reply turns out.
		Utils.showProgressDialog(MineMessageActivity.this, "正在加载...", true, 0);
		MineAdapterAsync.getMessage(Constant.getMessageType,
				Constant.userid);
	}

	/**
	 * @Title: SwipeMenuCreatorMethod
	 * @Description: 滑动消息
	 * @return: void
	 */
	private void SwipeMenuCreatorMethod() {
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// Builds two buttons per row, and their order fixes the index seen in onMenuItemClick:
			// index 0 is the red 45dp delete button, index 1 is the blue 135dp favourite button,
			// whatever the local variable names say.
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xdf, 0x50,
						0x50)));

				// dp2px keeps the button width physically constant across screen densities.
				openItem.setWidth(dp2px(45));
				// set a icon
				openItem.setIcon(R.drawable.mine_img_system_deleted);
				// add to menu
				menu.addMenuItem(openItem);

				// create "favourite" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0x42,
						0x86, 0xf5)));
				// set item width
				deleteItem.setWidth(dp2px(135));
				// set a icon
				deleteItem.setIcon(R.drawable.mine_img_system_collect);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		message_listview.setMenuCreator(creator);

		// step 2. listener item click event
		message_listview
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						int positions = position;
						 // The position indexes the adapter's own list, which stays aligned with
						 // the rows because only adapter items sit above the footer.
						 GetMessage getMess = mySwipeMenuAdapter.getListGetMessage().get(positions);
						 int i = getMess.getMessagetype();
						 // Type-13 messages accept no swipe action at all; they only show a toast.
						 if(i == 13){
							 Utils.toastMessage(MineMessageActivity.this, "请不要动活动消息"); 
						 }else{
							// The favourite request gets 1 only when the message type is 3,
							// otherwise 0.
							byte messageType = i == 3 ? (byte) 1 : 0;
							byte isFav = getMess.getFavorite();
							long me = getMess.getMessageid();
							switch (index) {
							case 0:
								// The outcome arrives as a Boolean in the deleteMessageType branch
								// of onEvent, which reloads the list on success.
								MineAdapterAsync.deleteMessage(
										Constant.deleteMessageType,
										me);
								break;
							case 1:
								// The current favourite flag picks the toggle direction: 0 adds a
								// favourite, and any other value cancels it. Each reply reloads
								// the list.
								if (isFav == 0) {
									MineAdapterAsync.addFavoriteMessage(
											Constant.addFavoriteMessageType,
											Constant.userid, me, messageType);
								} else {
									MineAdapterAsync.cancelFavoriteMessage(
											Constant.cancelFavoriteMessageType,
											Constant.userid, me);
								}
								break;
							}
						   }
						}
				});

		// set SwipeListener
		message_listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});

	}

	/**
	 * dp 转 px
	 * 
	 * @param dp
	 * @return
	 */
	private int dp2px(int dp) {
		// Converts density-independent pixels to pixels with the current display metrics and
		// truncates to int; for example 45dp at density 2.0 gives 90px, and 45dp at density 1.5
		// gives 67.5, which becomes 67.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/***
	 * getting the views from xml file
	 */
	private void initView() {

		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		// Inflated with a null parent, and only attached as a list footer once the first message
		// list has arrived.
		loadMoreView = getLayoutInflater().inflate(R.layout.loadmore, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		message_listview = (SwipeMenuListView) findViewById(R.id.message_listview);
		relativelayout_back.setOnClickListener(this);

		message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				int positions = position;

				// Assumes the adapter is already set; rows exist only after the getMessageType
				// reply has installed it.
				GetMessage getMessagelist = MineMessageActivity.this.mySwipeMenuAdapter
						.getListGetMessage().get(positions);
				// These copies outlive the click; each asynchronous reply handled in onEvent reads
				// them to fill the extras of the detail screen.
				messid = getMessagelist.getMessageid();
				messagetype = getMessagelist.getMessagetype();
				messageDetail = getMessagelist.getMessagedetail();
				meachantid = getMessagelist.getMerchantid();
				payonline = getMessagelist.getPayonline();
				time = getMessagelist.getTime();
				orderid = getMessagelist.getOrderid();
				ordersType = getMessagelist.getMerchant_type();
				serviceid = getMessagelist.getServiceid();
				// Type-13 messages are never marked read on the server. Every other type sends a
				// read request, and its failure shows only a toast.
				if (MineMessageActivity.this.messagetype != 13) {
					MineAdapterAsync.settingMessageReaded(
							Constant.settingMessageReadedType, messid);
				}
				ImageView messageread = (ImageView) view
						.findViewById(R.id.messageread);
				// The unread marker is hidden right away on the tapped view, without waiting for
				// the server's read confirmation.
				messageread.setVisibility(View.GONE);
				// The message type picks the destination. Types 0, 5, 6, 7 and 8 open a screen
				// directly, while the others first request details and finish in onEvent. Any type
				// not listed here does nothing beyond the read marking.
				switch (messagetype) {
				case 0:
					MineMessageActivity.this.startActivity(new Intent(
							MineMessageActivity.this,
							MineMyRequestActivity.class));
					break;
				case 1:
					// Order type 3 splits by service id: 4 requests a rental order, and any other
					// id requests a transport order. Every other order type requests a generic
					// user order.
					if (ordersType == 3) {
						if (serviceid == 4) {// 帮租赁
							MineAdapterAsync
									.findCarRentalOrderDetailByID(
											Constant.findCarRentalOrderDetailByIDTypeMessage,
											orderid);
						} else {
							// 帮运输
							MineAdapterAsync
									.findTransportOrderDetailByID(
											Constant.findTransportOrderDetailByIDTypeMessage2,
											orderid);
						}
					} else {
						MineAdapterAsync.getUserOrderDetailByID(
								Constant.getUserOrderDetailByIDTypeMessage,
								orderid);
					}

					break;
				case 2:
					// Mirrors type 1, but queries through ServiceAdapterAsync with the current
					// user id; the replies open the publisher-side detail view (myState 1).
					if (ordersType == 3) {
						if (serviceid == 4) {// 帮租赁
							ServiceAdapterAsync.getRentOrderDetailByID(
									Constant.getRentOrderDetailByIDTypeServiceMessage,
									orderid, Constant.userid);
						} else {
							// 帮运输
							ServiceAdapterAsync
									.getTransportOrderDetailByID(
											Constant.getTransportOrderDetailByIDTypeServiceMessage,
											orderid, Constant.userid);
						}
					} else {
						ServiceAdapterAsync.getOrderDetailByID(
								Constant.getOrderDetailByIDTypeMessage, orderid,
								Constant.userid);
					}

					break;
				case 4:
					MineAdapterAsync.getMessageDetails(
							Constant.getMessageDetailsType, messid);
					break;
				case 5:
					// Types 5, 6 and 7 set the same global level value and differ only in nowSpe
					// (1, 2, 3), which is set before MineUpdateActivity starts.
					Constant.WANT_LEVEL_NUM = 4;
					Constant.nowSpe = 1;
					MineMessageActivity.this.startActivity(new Intent(
							MineMessageActivity.this, MineUpdateActivity.class));
					break;
				case 6:
					Constant.WANT_LEVEL_NUM = 4;
					Constant.nowSpe = 2;
					MineMessageActivity.this.startActivity(new Intent(
							MineMessageActivity.this, MineUpdateActivity.class));
					break;
				case 7:
					Constant.WANT_LEVEL_NUM = 4;
					Constant.nowSpe = 3;
					MineMessageActivity.this.startActivity(new Intent(
							MineMessageActivity.this, MineUpdateActivity.class));
					break;
				case 8:

					// Type 8 needs no network call; the tapped message's own fields go straight
					// into MessageDetail8Activity's extras.
					Bundle bundle = new Bundle();
					Intent intent = new Intent(MineMessageActivity.this,
							MessageDetail8Activity.class);
					bundle.putString("messageDetail", messageDetail);
					bundle.putString("detailTime", time);
					bundle.putLong("orderid", orderid);
					bundle.putByte("ordersType", ordersType);
					bundle.putLong("serviceid", serviceid);
					intent.putExtras(bundle);
					MineMessageActivity.this.startActivity(intent);
					break;
				case 9:
					MineAdapterAsync.getRefundMessageDetails(
							Constant.getRefundMessageDetailsType,
							messid);
					break;
				case 10:
					// 由于订单状态发生变化，消息类型为10
					MineAdapterAsync.getOrderStatusByID(
									Constant.getOrderStatusByIDTypeMessage,
									orderid);
					break;

				case 11:
					// 其他用户评价了我,消息类型为11
					MineAdapterAsync.getOrderRate(
					Constant.getOrderRateTypeMessage, orderid);
					break;
				case 13:
					// The order id field is sent as a string to look up the activity details for a
					// type-13 message.
					MineAdapterAsync.getActivityInfoById(Constant.eGetActivityInfoById,
							orderid + "");
					break;

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			// The activity finishes first; the refresh event posted afterwards goes to the
			// fragment flag names, so it reloads after returning.
			finish();
			// With the default flag of 3 no event is posted.
			switch (flag) {
			case 1:
				// 重新加载-需求与服务权限
				MsgBean msb = new MsgBean();
				msb.setMsg("RequestandServiceRefresh");
				EventCache.bus.post(msb);
				break;
			case 2:
				// 重新加载-个人中心权限
				MsgBean ms = new MsgBean();
				ms.setMsg("MineFragmentRefresh");
				EventCache.bus.post(ms);
				break;
			}
			break;

		}
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Replies come through one handler, and the event code matches each one to its request.
		// Most branches treat null data as a server-busy state and toast it.
		if (msb.getEventCode() == Constant.getMessageType) {
			if (msb.getData() != null) {
				Utils.removeProgressDialog();
				Constant.getMessageList = (List) msb.getData();

				if (Constant.getMessageList != null) {

					// Type-3 messages are removed in place, and the index steps back after each
					// removal so the element that moved into that slot is checked too. For
					// example, with types [3,3,1], index 0 is removed twice and then type 1 is
					// kept.
					for (int i = 0; i < Constant.getMessageList.size(); i++) {
						if (Constant.getMessageList.get(i).getMessagetype() == 3) {
							Constant.getMessageList.remove(i);
							i--;
						}
					}
					dataSize = Constant.getMessageList.size();
					// 添加View
					message_listview.addFooterView(loadMoreView);
					initializeAdapter();
					message_listview.setAdapter(mySwipeMenuAdapter);
					message_listview.setOnScrollListener(this);
					// 初始化滑动Listener
					SwipeMenuCreatorMethod();

				} else {
					Utils.toastMessage(MineMessageActivity.this,
							TOAST_List_NO_MESSAGE);
				}
			} else {
				Utils.removeProgressDialog();
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.addFavoriteMessageType) {
			if (msb.getData() != null) {
				Constant.isAddFavoriteMessage = (Boolean) msb.getData();
				if (Constant.isAddFavoriteMessage) {

					Utils.toastMessage(MineMessageActivity.this, TOAST_COLLECT);
					Utils.showProgressDialog(MineMessageActivity.this,
							"正在加载...", true, 0);
					// A successful favourite changes server state, so the footer is dropped and
					// the full list is fetched again rather than patching one row.
					message_listview.removeFooterView(loadMoreView);
					MineAdapterAsync.getMessage(
							Constant.getMessageType, Constant.userid);
				} else {
					Utils.toastMessage(MineMessageActivity.this,
							TOAST_NO_COLLECT);
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.cancelFavoriteMessageType) {
			if (msb.getData() != null) {
				Constant.isCancelFavoriteMessage = (Boolean) msb.getData();
				if (Constant.isCancelFavoriteMessage) {
					Utils.toastMessage(MineMessageActivity.this,
							TOAST_CANCLE_COLLECT);
					Utils.showProgressDialog(MineMessageActivity.this,
							"正在加载...", true, 0);
					message_listview.removeFooterView(loadMoreView);
					MineAdapterAsync.getMessage(
							Constant.getMessageType, Constant.userid);
				} else {
					Utils.toastMessage(MineMessageActivity.this,
							TOAST_NO_CANCLE_COLLECT);
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");

			}
		} else if (msb.getEventCode() == Constant.deleteMessageType) {
			if (msb.getData() != null) {
				Constant.isDeleteMessage = (Boolean) msb.getData();
				if (Constant.isDeleteMessage) {
				Utils.toastMessage(MineMessageActivity.this, TOAST_DELET);
				Utils.showProgressDialog(MineMessageActivity.this,
						"正在加载...", true, 0);
				message_listview.removeFooterView(loadMoreView);
				MineAdapterAsync.getMessage(
						Constant.getMessageType, Constant.userid);
				} else {
					Utils.toastMessage(MineMessageActivity.this, TOAST_NO_DELET);
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");

			}
		} else if (msb.getEventCode() == Constant.settingMessageReadedType) {
			// 消息设置为已读
			boolean bl = msb.getData() != null && (Boolean) msb.getData();
			if (!bl) {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");

			}
		} else if (msb.getEventCode() == Constant.getMessageDetailsType) {
			// 获取消息详情的返回结果
			if (msb.getData() != null && !((List) msb.getData()).isEmpty()) {
				Constant.getMessageDetails = (List) msb
						.getData();
				Intent intent = new Intent(MineMessageActivity.this,
						MessageDetailActivity.class);
				Bundle bl = new Bundle();
				bl.putString("detailTime", time);
				bl.putLong("orderid", orderid);
				bl.putByte("ordersType", ordersType);
				bl.putLong("serviceid", serviceid);
				bl.putSerializable("messageDetails",
						Constant.getMessageDetails.get(0));
				intent.putExtras(bl);
				startActivity(intent);
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		}
		// 用户需求详情
		else if (msb.getEventCode() == Constant.getUserOrderDetailByIDType) {
			if (msb.getData() != null) {
				Constant.mineOrderDetailList = (List) msb
						.getData();
				if (Constant.mineOrderDetailList.size() != 0) {
					bundle = new Bundle();
					bundle.putInt("myState", 0);
					// Unlike the other order branches, this one hard-codes ordersType to 1 and
					// starts the screen for a result with request code 1.
					bundle.putByte("ordersType", (byte) 1);
					bundle.putSerializable("orderDtails",
							Constant.mineOrderDetailList.get(0));
					Intent intent = new Intent(MineMessageActivity.this,
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 1);
				}
			} else {
				Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
			}

		} else if (msb.getEventCode() == Constant.getRefundMessageDetailsType) {
			// The refund screen gets only the first refund record; a null or empty list shows the
			// busy toast.
			if (msb.getData() != null && !((List) msb.getData()).isEmpty()) {
				List<GetRefundMessageDetails> getRefundMessageDetailsList = (List<GetRefundMessageDetails>) msb
						.getData();
				Bundle b = new Bundle();
				Intent intent = new Intent(MineMessageActivity.this,
						HongBaoTuiKuanActivity.class);
				b.putSerializable("refundMessageDetails",
						getRefundMessageDetailsList.get(0));
				intent.putExtras(b);
				startActivity(intent);
			} else {
				Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
			}

		} else if (msb.getEventCode() == Constant.getUserOrderDetailByIDTypeMessage) {

			// 用户对应的服务供需要瞧一瞧的订单
			if (msb.getData() != null) {
				List<OrderDetail> orderDetail = (List<OrderDetail>) msb
						.getData();
				if (orderDetail.size() != 0) {
					Bundle bundle = new Bundle();
					// myState 0 marks the requester-side view. The order id, order type and
					// service id come from the tapped message, not from the reply.
					bundle.putInt("myState", 0);// 需求界面(已接单的详情或者未接单的详情)
					bundle.putLong("orderId", orderid);
					bundle.putByte("ordersType", ordersType);
					bundle.putLong("typeserviceid", serviceid);
					bundle.putSerializable("orderDtails", orderDetail.get(0));
					Intent intent = new Intent(MineMessageActivity.this,
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.findTransportOrderDetailByIDTypeMessage2) {
			// 运输显示需要瞧一瞧
			if (msb.getData() != null) {

				List<FindTransportOrderDetailByID> findTransportOrderDetail = (List<FindTransportOrderDetailByID>) msb
						.getData();
				if (findTransportOrderDetail.size() != 0) {
					Bundle bundle = new Bundle();
					bundle.putInt("myState", 0);// 需求界面(已接单的详情或者未接单的详情)
					bundle.putLong("orderId", orderid);
					bundle.putByte("ordersType", ordersType);
					bundle.putLong("typeserviceid", serviceid);
					bundle.putSerializable("findTransportOrderDetail",
							findTransportOrderDetail.get(0));
					Intent intent = new Intent(MineMessageActivity.this,
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				} else {
					Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
				}
			}

		} else if (msb.getEventCode() == Constant.findCarRentalOrderDetailByIDTypeMessage) {
			// 租赁需要瞧一瞧
			if (msb.getData() != null) {
				List<FindCarRentalOrderDetailByID> findCarRentalOrderDetail = (List<FindCarRentalOrderDetailByID>) msb
						.getData();
				if (findCarRentalOrderDetail.size() != 0) {
					Bundle bundle = new Bundle();
					bundle.putInt("myState", 0);// 需求界面(已接单的详情或者未接单的详情)
					bundle.putLong("orderId", orderid);
					bundle.putByte("ordersType", ordersType);
					bundle.putLong("typeserviceid", serviceid);
					bundle.putSerializable("findCarRentalOrderDetail",
							findCarRentalOrderDetail.get(0));
					Intent intent = new Intent(MineMessageActivity.this,
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				} else {
					Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
				}
			}

		} else if (msb.getEventCode() == Constant.getOrderDetailByIDTypeMessage) {
			// 获取那个发布者的发布的订单
			if (msb.getData() != null) {
				List<com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail> orderDetail = (List<com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail>) msb
						.getData();
				if (orderDetail.size() != 0) {
					Bundle bundle = new Bundle();
					// myState 1 marks the publisher-side view, and the publisher's user id from
					// the first order goes in as "faburen_userid".
					bundle.putInt("myState", 1);
					bundle.putLong("orderId", orderid);
					bundle.putByte("ordersType", ordersType);
					bundle.putLong("typeserviceid", serviceid);
					bundle.putSerializable("orderDtailsService",
							orderDetail.get(0));
					bundle.putLong("faburen_userid",
							orderDetail.get(0).getPublisher_userid());
					Intent intent = new Intent(MineMessageActivity.this,
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				} else {
					Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
				}
			}

		} else if (msb.getEventCode() == Constant.getTransportOrderDetailByIDTypeServiceMessage) {

			// 获取那个发布者的运输订单
			if (msb.getData() != null) {
				List<GetTranportOrderDetailByID> getTranportOrderDetail = (List<GetTranportOrderDetailByID>) msb
						.getData();
				if (getTranportOrderDetail.size() != 0) {
					Bundle bundle = new Bundle();
					bundle.putInt("myState", 1);
					bundle.putLong("orderId", orderid);
					bundle.putByte("ordersType", ordersType);
					bundle.putLong("typeserviceid", serviceid);
					bundle.putSerializable("transportOrderDtailsService",
							getTranportOrderDetail.get(0));
					bundle.putLong("faburen_userid",
							getTranportOrderDetail.get(0).getPublisher_userid());
					Intent intent = new Intent(MineMessageActivity.this,
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				} else {
					Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
				}

			}

		} else if (msb.getEventCode() == Constant.getRentOrderDetailByIDTypeServiceMessage) {

			// 获取那个发布者的租赁订单
			if (msb.getData() != null) {
				List<GetRentOrderDetailByID> getRentOrderDetail = (List<GetRentOrderDetailByID>) msb
						.getData();
				if (getRentOrderDetail.size() != 0) {
					Bundle bundle = new Bundle();
					bundle.putInt("myState", 1);
					bundle.putLong("orderId", orderid);
					bundle.putByte("ordersType", ordersType);
					bundle.putLong("typeserviceid", serviceid);
					bundle.putSerializable("rentOrderDtailsService",
							getRentOrderDetail.get(0));
					bundle.putLong("faburen_userid",
							getRentOrderDetail.get(0).getPublisher_userid());
					Intent intent = new Intent(MineMessageActivity.this,
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				} else {
					Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
				}
			}
			
		} else if(msb.getEventCode() == Constant.eGetActivityInfoById){
			if(msb.getData() != null){
				// The activity info is handed over only through this static field; the intent
				// carries no extras.
				Constant.listActivityInfo = (List) msb.getData();
				Log.e("bird", "eGetActivityInfoById");
				Intent intent = new Intent(MineMessageActivity.this, A01_ActInfoActivity.class);
				startActivity(intent);
			}else{
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}			
		} else if (msb.getEventCode() == Constant.getOrderRateTypeMessage) {
			if (msb.getData() != null) {
				List<GetOrderRate> orderRate = (List<GetOrderRate>) msb
						.getData();
				if (orderRate.size() != 0) {
					Intent rateIntent = new Intent(MineMessageActivity.this,
							LookEvaluateActivity.class);
					Bundle rateBundle = new Bundle();
					rateBundle.putSerializable("rateActivity",
							orderRate.get(0));
					rateIntent.putExtras(rateBundle);
					startActivity(rateIntent);
				}
			} else {
				Utils.toastMessage(getApplicationContext(),
						"服务器繁忙，请稍后再试");
			}

		} else if (msb.getEventCode() == Constant.getOrderStatusByIDTypeMessage) {
			if (msb.getData() != null) {
				List<GetOrderStatusByID> orderStatus = (List<GetOrderStatusByID>) msb
						.getData();
				if (orderStatus.size() != 0) {
					// The user status is kept for the next reply, which copies it into
					// ServiceState as the order status.
					this.orderStatu = orderStatus.get(0).getUser_status();
					// The merchant id and order type sent here come from the tapped message.
					MineAdapterAsync.getMyOrderServeMerchantInfo(
							Constant.getMyOrderServeMerchantInfoTypeMineMessage,
							Constant.userid, orderid, meachantid,
							ordersType);
				}
			} else {
				Utils.toastMessage(getApplicationContext(),
						"服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getMyOrderServeMerchantInfoTypeMineMessage) {
			// 服务
			if (msb.getData() != null) {
				List<GetMyOrderServeMerchantInfo> merchantInfo = (List<GetMyOrderServeMerchantInfo>) msb
						.getData();
				if (merchantInfo.size() != 0) {
				Intent intent = new Intent(MineMessageActivity.this,
						ServiceDetailActivity.class);
				Bundle bundle = new Bundle();
				// Every value in the shared ServiceState is overwritten from the tapped message
				// and the first merchant record before the state is passed as an extra.
				Constant.ServiceState.setOrderStatus(orderStatu);// 订单状态
				Constant.ServiceState.setOrdertype(ordersType);// 订单类型
				Constant.ServiceState.setServiceid(serviceid);
				Constant.ServiceState.setMerchant_phone(merchantInfo.get(0)
						.getMerchant_tel());// 维修商电话
				Constant.ServiceState.setMerchant_userid(merchantInfo.get(0)
						.getUserid());// 维修商用户id
				Constant.ServiceState.setOrderId(orderid);// 订单id
				Constant.ServiceState.setMerchantid(meachantid);// 维修商id
				Constant.ServiceState.setPayonline(payonline);// 判断是否启用在线支付
				Constant.ServiceState.setMerchant_bidprice(merchantInfo.get(0)
						.getMerchant_price());// 维修商接单报价
				Constant.ServiceState.setMerchant_username(merchantInfo.get(0)
						.getMerchant_name());// 维修商姓名
				Constant.ServiceState.setMerchant_rate(merchantInfo.get(0)
						.getMerchant_rate());
				Constant.ServiceState.setMerchant_img(merchantInfo.get(0)
						.getServer_img());

				bundle.putSerializable("mineServiceState",
						Constant.ServiceState);
				bundle.putSerializable("myOrderServiceMerchantInfo",
						merchantInfo.get(0));

				intent.putExtras(bundle);
				startActivity(intent);
				}
			} else {
				Utils.toastMessage(MineMessageActivity.this, "服务器繁忙，请稍后再试");
			}
		}
	}

	/**
	 * Seeds the adapter with at most the first ten filtered messages; for example 4 messages give
	 * indices 0 to 3, and 25 give 0 to 9.
	 */
	private void initializeAdapter() {// 滑动消息
		List<GetMessage> getMessageList = new ArrayList<GetMessage>();
		if (Constant.getMessageList.size() <= 10) {
			for (int i = 0; i <= Constant.getMessageList.size() - 1; i++) {
				getMessageList.add(Constant.getMessageList.get(i));
			}

			mySwipeMenuAdapter = new MySwipeMenuAdapter(getMessageList,
					getApplicationContext());

		} else {
			for (int i = 0; i <= 9; i++) {
				getMessageList.add(Constant.getMessageList.get(i));
			}

			mySwipeMenuAdapter = new MySwipeMenuAdapter(getMessageList,
					getApplicationContext());

		}
	}

	/**
	 * 加载更多的方法
	 */

	private void loadMoreData() {
		try {

			// The adapter count is how many messages are already shown; the next page starts at
			// that index.
			int count = mySwipeMenuAdapter.getCount();
			// Adds up to ten more messages. With dataSize 25 and count 10 it adds indices 10 to
			// 19, and at count 20 only 20 to 24. Any exception, such as an index past the list, is
			// printed and swallowed.
			if (count + 10 <= dataSize) {
				for (int i = count + 1; i <= count + 10; i++) {
					mySwipeMenuAdapter.addGetMessageListItem(Constant.getMessageList
							.get(i - 1));
				}
			} else {
				for (int i = count + 1; i <= dataSize; i++) {
					mySwipeMenuAdapter.addGetMessageListItem(Constant.getMessageList.get(i - 1));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private int visibleItemCount;// 当前屏幕显示的item数量
	private int visibleLastIndex = 0;// 屏幕可见的最后item索引数

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The adapter count is also the footer's position, since the footer directly follows the
		// last data row.
		int itemsLastIndex = mySwipeMenuAdapter.getCount() - 1;// 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1;// 加上底部的loadMoreView项（即按钮）

		// Loads the next page only when scrolling stops with the footer as the last visible row;
		// for example, with 10 items, the rows 3 to 10 being visible make visibleLastIndex 10.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// 如果是自动加载,可以在这里放置异步加载数据的代码
			loadMoreData();
			mySwipeMenuAdapter.notifyDataSetChanged();
			loadMoreButton.setText("加载更多...");
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Position of the last row on screen, including the footer; onScrollStateChanged compares
		// it with the footer position.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		// The total includes the footer row, so dataSize + 1 means every message is already in the
		// adapter; the footer is then removed so no further loads are triggered.
		if (totalItemCount == dataSize + 1) {
			message_listview.removeFooterView(loadMoreView);
		}
	}
}
