/*
 * Shows a stored message's time and body, and on a tap of the details row, opens
 * ContentServiceDetailActivity for the related order. The body text comes from the serialized
 * GetMessageDetails extra. The lookup is chosen from the numeric ordersType and serviceid extras
 * rather than from the text. Three request and event-code pairs tie onClick to onEvent, and each
 * reply's first list element is bundled with the stored ids under "mybundle".
 */
package com.alsanex.bang.activity.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.List;

public class MessageDetailActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout relativelayout_back;
	private TextView textView3, textViewTime;
	private String times;
	/**
	 * Deserialized from the "messageDetails" extra in onCreate; initView displays its
	 * getMessage_details() as the body text.
	 */
	private GetMessageDetails getMessageDeatils;
	private RelativeLayout relativelayoutdetails;
	private long orderid;
	private byte ordersType;
	private long serviceid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messagedetail_activity);
		LinearLayout mine_layout_title = (LinearLayout) this.findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT > 18) {
			setImmerseLayout(this.findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		Bundle bundle = getIntent().getExtras();
		times = bundle.getString("detailTime");
		orderid = bundle.getLong("orderid");
		ordersType = bundle.getByte("ordersType");
		serviceid = bundle.getLong("serviceid");
		getMessageDeatils = (GetMessageDetails) bundle.getSerializable("messageDetails");
		initView();
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		textView3 = (TextView) findViewById(R.id.textView3);
		textViewTime = (TextView) findViewById(R.id.textViewTime);
		relativelayoutdetails = (RelativeLayout) findViewById(R.id.relativelayoutdetails);
		relativelayoutdetails.setOnClickListener(this);
		relativelayout_back.setOnClickListener(this);
		textViewTime.setText(times);
		String str = getMessageDeatils.getMessage_details();
		textView3.setText(str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.relativelayoutdetails:
			// Example: ordersType 3 with serviceid 4 goes to the car-rental lookup; ordersType 3
			// with serviceid 2 goes to the transport lookup; ordersType 1 goes to the user-order
			// lookup.
			if (ordersType == 3) {

				if (serviceid == 4) {
					MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDTypeMessage22, orderid);
				} else {
					MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDTypeMessage, orderid);
				}
			} else {
				MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDTypeMessageMine, orderid);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(final MsgBean msb) {
		// Each code here matches the constant sent from onClick, so a reply is routed back to the
		// branch that built its request.
		if (msb.getEventCode()==Constant.findTransportOrderDetailByIDTypeMessage) {
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindTransportOrderDetailByID> findTransportOrderDetailByID = (List<FindTransportOrderDetailByID>) (msb.getData());
				// An empty list does nothing, while a null payload shows the network-error toast.
				if (findTransportOrderDetailByID.size() != 0) {
					Bundle bun = new Bundle();
					bun.putSerializable("findTransportOrderDetail", findTransportOrderDetailByID.get(0));
					bun.putInt("myState", 0);
					bun.putLong("orderId", orderid);
					bun.putByte("ordersType", ordersType);
					bun.putLong("typeserviceid", serviceid);
					Intent intent = new Intent(MessageDetailActivity.this, ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bun);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(MessageDetailActivity.this, "网络异常");
			}

		}else if (msb.getEventCode()==Constant.findCarRentalOrderDetailByIDTypeMessage22) {
			// With a null payload nothing happens; only an empty list produces the "server busy"
			// toast.
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindCarRentalOrderDetailByID> findCarRentalOrderDetailBy = (List<FindCarRentalOrderDetailByID>) (msb.getData());
				if (findCarRentalOrderDetailBy.size() != 0) {
					Bundle bun = new Bundle();
					bun.putSerializable("findCarRentalOrderDetail", findCarRentalOrderDetailBy.get(0));
					bun.putInt("myState", 0);
					bun.putLong("orderId", orderid);
					bun.putByte("ordersType", ordersType);
					bun.putLong("typeserviceid", serviceid);
					Intent intent = new Intent(MessageDetailActivity.this, ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bun);
					startActivity(intent);
				} else {
					Utils.toastMessage(MessageDetailActivity.this, "服务器繁忙，请稍后再试");
				}
			}

		} else if (msb.getEventCode()==Constant.getUserOrderDetailByIDTypeMessageMine) {
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<OrderDetail> orderDetail = (List<OrderDetail>) (msb.getData());
				if (orderDetail.size() != 0) {
					Bundle bun = new Bundle();
					bun.putSerializable("orderDtails", orderDetail.get(0));
					bun.putInt("myState", 0);
					bun.putLong("orderId", orderid);
					bun.putByte("ordersType", ordersType);
					bun.putLong("typeserviceid", serviceid);
					Intent intent = new Intent(MessageDetailActivity.this, ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bun);
					startActivityForResult(intent, 1);
				}
			} else {
				// Here a null payload shows the "server busy" text instead of the network-error
				// text used by the transport branch.
				Utils.toastMessage(MessageDetailActivity.this, "服务器繁忙，请稍后再试");
			}
		}
	}

}
