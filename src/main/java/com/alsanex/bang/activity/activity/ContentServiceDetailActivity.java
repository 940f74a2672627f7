/*
 * Shows one order and offers up to two action buttons, chosen from the viewer's role, whether the
 * order is a bid and its state. onCreate turns the bean under one of the detail keys into a
 * JSONObject and picks the state. initView fills the fields and stores each allowed step's code as
 * a button tag. A click asks for confirmation, then run() sends the request under that code and
 * records refreshMsg. The reply handler matches the reply's event code against the button tags
 * and, on success, posts refreshMsg on EventCache.bus and closes the screen.
 */
package com.alsanex.bang.activity.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.fragment.ChangeMoneyPriceActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.MerchantAcceptOrderBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

/**
 * 订单详情 of my demands (myState 0) and of my work (myState 1): the order the "mybundle" extra
 * carries, under one of the detail keys, and the next step its state allows. The customer cancels,
 * republishes, confirms the service done or deletes; the provider accepts or quotes, reports the
 * goods picked up and the service done, withdraws, or drops a bid (MyServiceState 4, bid state in
 * childOrderState). After a step the order lists are told to reload and the screen closes.
 */
public class ContentServiceDetailActivity extends BaseActivity implements View.OnClickListener {

	/** The keys the callers put the order under, one per detail bean. */
	private static final String[] DETAIL_KEYS = { "orderDtails", "findTransportOrderDetail", "findCarRentalOrderDetail",
			"orderDtailsService", "transportOrderDtailsService", "rentOrderDtailsService", "BidOrderDtails",
			"BidRentOrderDtails", "BidTranportOrderDtails" };
	/**
	 * Customer state names, indexed by the order's state when myState is 0 and the order is not a
	 * bid; for example state 4 reads "待重发".
	 */
	private static final String[] USER_STATES = { "待接单", "待选择", "待选择", "服务中", "待重发", "待确认", "待评价", "已完成",
			"已取消", "已删除", "编辑中", "已取货", "待服务商接单" };
	/**
	 * Provider state names when myState is 1; the blank entries are states that get no label here,
	 * so state 3 reads "待服务".
	 */
	private static final String[] SERVICE_STATES = { "", "待接单", "", "待服务", "待评价", "已完成", "已取消" };
	/**
	 * Bid state names, indexed by childOrderState; 2 ("待用户选择") is the only bid state that steps()
	 * lets the provider withdraw from.
	 */
	private static final String[] BID_STATES = { "", "", "待用户选择", "", "", "已完成", "已取消", "", "已取消", "未完成", "已落选" };

	// the steps, each also the event code of its request
	private static final long CANCEL = 1035L, REPUBLISH = 1044L, CANCEL_REPUBLISH = 1043L, FINISH = 1131L,
			CAR_RETURNED = 1093L, CONFIRM = 1040L, DELETE = 1045L, ACCEPT = 1034L, QUOTE = -1L, PICKED_UP = 1094L,
			SERVED = 1116L, WITHDRAW = 1036L, DELETE_BID = 1039L, DELETE_SERVED = 1037L;

	private RelativeLayout relativelayout_back;
	private Button btn_action1, btn_action2, btn_chat, btn_call;
	/**
	 * Starts empty so that text() and the getters return blanks or zeros when the bundle holds
	 * none of the detail keys.
	 */
	private JSONObject order = new JSONObject();
	private int myState;
	private boolean bid;
	/**
	 * An index into USER_STATES, SERVICE_STATES or BID_STATES; which array applies is decided by
	 * bid and myState in stateText().
	 */
	private int state;
	/**
	 * faburen_userid is the chat partner when the provider (myState 1) opens the chat.
	 */
	private long orderId, bidid, faburen_userid;
	/**
	 * Only set for ordersType 3; rental swaps FINISH for CAR_RETURNED, and transport can turn
	 * SERVED into PICKED_UP.
	 */
	private boolean rental, transport;
	/**
	 * Non-null only while a step's request is in flight; it gates both onEvent handlers and names
	 * the message the list screens reload on.
	 */
	private String refreshMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_content_service_detail);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(mine_layout_title);
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		// A missing extra becomes an empty bundle, so every later getInt, getLong and getByte
		// reads 0 instead of failing.
		Bundle bundle = getIntent().getBundleExtra("mybundle");
		if (bundle == null) {
			bundle = new Bundle();
		}
		// Every key is tried; if several are present, the last one in DETAIL_KEYS order wins.
		for (String key : DETAIL_KEYS) {
			if (bundle.getSerializable(key) != null) {
				order = (JSONObject) JSON.toJSON(bundle.getSerializable(key));
			}
		}
		myState = bundle.getInt("myState");
		bid = bundle.getInt("MyServiceState") == 4;
		orderId = bundle.getLong("orderId");
		bidid = bundle.getLong("bidid");
		// An explicit extra takes precedence; otherwise the publisher id comes from the order, and
		// getLongValue reads 0 when that key is absent.
		faburen_userid = bundle.containsKey("faburen_userid") ? bundle.getLong("faburen_userid")
				: order.getLongValue("publisher_userid");
		byte ordersType = bundle.getByte("ordersType");
		// For example, ordersType 3 with typeserviceid 4 is a rental, and ordersType 3 with any
		// other typeserviceid counts as transport.
		rental = ordersType == 3 && bundle.getLong("typeserviceid") == 4L;
		transport = ordersType == 3 && !rental;
		// The state comes from the first source that applies: the bid's childOrderState, the
		// provider's merchant_order_status, the customer's order_status, then the orderState
		// extra.
		if (bid) {
			state = bundle.getInt("childOrderState");
		} else if (myState == 1 && order.containsKey("merchant_order_status")) {
			state = order.getIntValue("merchant_order_status");
		} else if (myState == 0 && order.containsKey("order_status")) {
			state = order.getIntValue("order_status");
		} else {
			state = bundle.getInt("orderState");
		}
		initView();
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		btn_action1 = (Button) findViewById(R.id.btn_action1);
		btn_action2 = (Button) findViewById(R.id.btn_action2);
		btn_chat = (Button) findViewById(R.id.btn_chat);
		btn_call = (Button) findViewById(R.id.btn_call);
		relativelayout_back.setOnClickListener(this);
		btn_action1.setOnClickListener(this);
		btn_action2.setOnClickListener(this);
		btn_chat.setOnClickListener(this);
		btn_call.setOnClickListener(this);

		((TextView) findViewById(R.id.txt_order_title)).setText(text("order_title"));
		((TextView) findViewById(R.id.txt_order_servicename)).setText(text("order_servicename"));
		((TextView) findViewById(R.id.txt_order_state)).setText(stateText());
		((TextView) findViewById(R.id.txt_order_price)).setText(text("order_price") + "元");
		((TextView) findViewById(R.id.txt_order_address)).setText(text("order_address")
				+ text(order.containsKey("housenumber") ? "housenumber" : "order_housenumber"));
		((TextView) findViewById(R.id.txt_order_detail)).setText(text("order_detail"));
		((TextView) findViewById(R.id.txt_order_contactor)).setText(text("contactor") + " " + text("contactor_phone"));
		((TextView) findViewById(R.id.txt_order_time)).setText(text("order_publishtime"));
		TextView txt_order_extra = (TextView) findViewById(R.id.txt_order_extra);
		// Transport orders carry a delivery address and rentals carry a return address; any other
		// order hides the extra line.
		if (order.containsKey("delivery_address")) {
			txt_order_extra.setText("送达：" + text("delivery_address") + text("delivery_housenumber") + " "
					+ text("consignee_name") + " " + text("consignee_phone"));
		} else if (order.containsKey("return_address")) {
			txt_order_extra.setText("用车：" + text("borrow_time") + " - " + text("return_time") + "\n还车：" + text("return_address"));
		} else {
			txt_order_extra.setVisibility(View.GONE);
		}
		// imgurl can list several pictures separated by commas, and only the first is shown; an
		// empty value splits to one empty string, which hides the image.
		final String pic = text("imgurl").split(",")[0];
		ImageView img_order_pic = (ImageView) findViewById(R.id.img_order_pic);
		if (pic.length() == 0) {
			img_order_pic.setVisibility(View.GONE);
		} else {
			Instance.imageLoader.displayImage(pic, img_order_pic, Instance.options);
			img_order_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CollectUtils.FullImage(ContentServiceDetailActivity.this, pic);
				}
			});
		}
		// The customer talks to the provider serving the order, the provider to the customer.
		btn_chat.setVisibility(myState == 1 || order.getLongValue("serverid") > 0 ? View.VISIBLE : View.GONE);
		// The phone button is for the provider only and is hidden when the contact has no number.
		btn_call.setVisibility(myState == 1 && text("contactor_phone").length() > 0 ? View.VISIBLE : View.GONE);
		// A missing second step becomes 0, which showStep hides; for example, customer state 4
		// fills both buttons, while state 7 shows only "删除".
		long[] steps = steps();
		showStep(btn_action1, steps.length > 0 ? steps[0] : 0);
		showStep(btn_action2, steps.length > 1 ? steps[1] : 0);
	}

	/**
	 * Absent or null keys read as "", so the joined field texts never show "null".
	 */
	private String text(String key) {
		return order.get(key) == null ? "" : order.getString(key);
	}

	private String stateText() {
		String[] names = bid ? BID_STATES : myState == 1 ? SERVICE_STATES : USER_STATES;
		return state >= 0 && state < names.length ? names[state] : "";
	}

	/** The steps the order's state allows, the main one first. */
	private long[] steps() {
		// A bid waiting for the customer's choice (state 2) can be withdrawn; every other bid
		// state can only be deleted.
		if (bid) {
			return state == 2 ? new long[] { WITHDRAW } : new long[] { DELETE_BID };
		}
		if (myState == 1) {
			switch (state) {
			case 1:
				return new long[] { ACCEPT, QUOTE };
			case 3:
				// At provider state 3, a transport order whose order_status is 3 is reported as
				// picked up; every other order is reported as served. The provider may also
				// cancel.
				return new long[] { transport && order.getIntValue("order_status") == 3 ? PICKED_UP : SERVED, CANCEL };
			case 5:
			case 6:
				return new long[] { DELETE_SERVED };
			default:
				return new long[0];
			}
		}
		// Customer states: 0, 1, 2 and 12 can be cancelled, 4 republished or cancelled, 3 finished
		// (or the car returned), 5 and 11 confirmed, and 7 and 8 deleted.
		switch (state) {
		case 0:
		case 1:
		case 2:
		case 12:
			return new long[] { CANCEL };
		case 4:
			return new long[] { REPUBLISH, CANCEL_REPUBLISH };
		case 3:
			return new long[] { rental ? CAR_RETURNED : FINISH };
		case 5:
		case 11:
			return new long[] { CONFIRM };
		case 7:
		case 8:
			return new long[] { DELETE };
		default:
			return new long[0];
		}
	}

	/**
	 * The tag keeps the step as a Long; onClick and the reply handler read it back. Step 0 hides
	 * the button.
	 */
	private void showStep(Button button, long step) {
		button.setTag(step);
		button.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
		button.setText(stepName(step));
	}

	/**
	 * CANCEL is the only step whose label depends on the role: "撤单" for the provider, "取消订单" for
	 * the customer.
	 */
	private String stepName(long step) {
		if (step == CANCEL) {
			return myState == 1 ? "撤单" : "取消订单";
		} else if (step == REPUBLISH) {
			return "重新发布";
		} else if (step == CANCEL_REPUBLISH) {
			return "取消订单";
		} else if (step == FINISH || step == CONFIRM) {
			return "确认完成";
		} else if (step == CAR_RETURNED) {
			return "确认还车";
		} else if (step == ACCEPT) {
			return "接单";
		} else if (step == QUOTE) {
			return "修改报价";
		} else if (step == PICKED_UP) {
			return "已取货";
		} else if (step == SERVED) {
			return "服务完成";
		} else if (step == WITHDRAW) {
			return "撤销投单";
		} else if (step == DELETE || step == DELETE_BID || step == DELETE_SERVED) {
			return "删除";
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.btn_chat:
			ContentServiceUtils.showChatActivity(this, myState == 1 ? faburen_userid : order.getLongValue("serverid"));
			break;
		case R.id.btn_call:
			Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text("contactor_phone")));
			// The dial intent starts only when some app can handle a tel: URI.
			if (dial.resolveActivity(getPackageManager()) != null) {
				startActivity(dial);
			}
			break;
		case R.id.btn_action1:
		case R.id.btn_action2:
			final long step = (Long) v.getTag();
			// QUOTE sends no request here; it opens the price screen with the current price
			// truncated to whole yuan (88.5 becomes 88), or 0 when the order has no price.
			if (step == QUOTE) {
				Intent intent = new Intent(this, ChangeMoneyPriceActivity.class);
				intent.putExtra("priceOther", order.getBigDecimal("order_price") == null ? 0 : order.getBigDecimal("order_price").intValue());
				intent.putExtra("orderidp", orderId);
				startActivity(intent);
				break;
			}
			// Every other step is confirmed in a dialog before run() sends it.
			new AlertDialog.Builder(this).setMessage("确定" + stepName(step) + "吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							run(step);
						}
					}).setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}
	}

	/** Sends the step's request; its reply comes back under the step as event code. */
	private void run(long step) {
		// The progress dialog stays up until the reply handler matches the reply and removes it.
		Utils.showProgressDialog(this, "正在加载...", true, 0);
		if (step == CANCEL) {
			MineAdapterAsync.merchantCancelOrder(CANCEL, orderId);
			// A customer's cancel reloads "mineActivity"; a provider's cancel reloads the
			// to-accept list at state 1 and another list at any other state.
			refreshMsg = myState == 0 ? "mineActivity"
					: state == 1 ? "refeashMineMyServiceMerchandCheDanActivity" : "refreshMyServiceNotousuActivity";
		} else if (step == REPUBLISH) {
			MineAdapterAsync.orderRepublic(REPUBLISH, orderId);
			refreshMsg = "mineActivity";
		} else if (step == CANCEL_REPUBLISH) {
			MineAdapterAsync.republicOrderCancel(CANCEL_REPUBLISH, orderId, (byte) 0);
			refreshMsg = "mineActivity";
		} else if (step == FINISH) {
			MineAdapterAsync.orderToFinish(FINISH, orderId);
			refreshMsg = "mineActivity";
		} else if (step == CAR_RETURNED) {
			MineAdapterAsync.toOrderReceivedCar(CAR_RETURNED, orderId);
			refreshMsg = "mineActivity";
		} else if (step == CONFIRM) {
			MineAdapterAsync.orderToRate(CONFIRM, orderId);
			refreshMsg = "mineActivity";
		} else if (step == DELETE) {
			MineAdapterAsync.deleteOrder(DELETE, orderId);
			refreshMsg = "mineActivity";
		} else if (step == ACCEPT) {
			// Accepting passes the order's current price, or null when the order has none.
			MineAdapterAsync.merchantAcceptOrder(ACCEPT, orderId,
					order.getBigDecimal("order_price") == null ? null : order.getBigDecimal("order_price").doubleValue());
			refreshMsg = "refeashMineMyServiceActivity";
		} else if (step == PICKED_UP) {
			MineAdapterAsync.orderReceived(PICKED_UP, orderId);
			refreshMsg = "serviceyiquhuoactivity";
		} else if (step == SERVED) {
			MineAdapterAsync.orderServed(SERVED, orderId, "");
			refreshMsg = "refeashMineMyServiceDaipingjiaActivity";
		} else if (step == WITHDRAW) {
			MineAdapterAsync.merchantCancelBid(WITHDRAW, orderId, bidid);
			refreshMsg = "refeashmineMyServiceToudanChexiaoActivity";
		} else if (step == DELETE_BID) {
			MineAdapterAsync.merchantDeleteBid(DELETE_BID, orderId, bidid);
			refreshMsg = "refeashMineMyServicedelbigActivity";
		} else if (step == DELETE_SERVED) {
			MineAdapterAsync.merchantDeleteOrder(DELETE_SERVED, orderId);
			refreshMsg = "delordermineserviceActivity";
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		// Replies are ignored when no step is pending or when the code matches neither button's
		// tag; for example, a 1034 reply passes while the buttons hold ACCEPT and QUOTE.
		if (refreshMsg == null || msb.getEventCode() != (Long) btn_action1.getTag()
				&& msb.getEventCode() != (Long) btn_action2.getTag()) {
			return;
		}
		Utils.removeProgressDialog();
		Object data = msb.getData();
		// The requests answer with a Boolean or with their reply bean.
		boolean done = data instanceof Boolean ? (Boolean) data
				: data instanceof MerchantAcceptOrderBean && ((MerchantAcceptOrderBean) data).getErrCode() == Constant.SUCCESS;
		// On success the list screen named by refreshMsg reloads, the caller gets RESULT_OK and
		// this screen closes.
		if (done) {
			Utils.toastMessage(getApplicationContext(), "操作成功");
			com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
			mb.setMsg(refreshMsg);
			EventCache.bus.post(mb);
			setResult(RESULT_OK);
			finish();
		} else if (data instanceof MerchantAcceptOrderBean) {
			Utils.toastMessage(this, "操作失败：" + ((MerchantAcceptOrderBean) data).getErrMsg());
		} else {
			Utils.toastMessage(this, data == null ? "服务器繁忙，请稍后再试" : "操作失败");
		}
		// Clearing refreshMsg makes a repeated reply fall through the first check and lets the
		// other handler act again.
		refreshMsg = null;
	}

	@Override
	public void onEvent(com.alsanex.bang.tools.MsgBean mb) {
		// A quote sent from ChangeMoneyPriceActivity took the order.
		if ("refeashMineMyServiceActivity".equals(mb.getMsg()) && refreshMsg == null) {
			// While a request of this screen is pending, the reply handler closes the screen
			// itself, so only the price screen's message arrives here.
			finish();
		}
	}
}
