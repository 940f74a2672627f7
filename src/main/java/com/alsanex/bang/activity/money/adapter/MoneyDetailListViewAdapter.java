/*
 * Feeds a list view with wallet transaction records, one row per record. getView inflates a row
 * layout once and caches its views in a ViewHolder kept as the row's tag. On every bind it writes
 * the date and time, a signed amount, and a label plus avatar chosen from the record's type code,
 * refund flag and direction. Because rows are recycled, each bind first resets the label and image
 * before the type-specific branches run. addItem appends records and refreshes the list, while
 * addTransactionRecordListItem appends without refreshing.
 */
package com.alsanex.bang.activity.money.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.CollectUtils;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionRecord;
import com.alsanex.bang.tools.Constant;

import java.util.List;

public class MoneyDetailListViewAdapter extends BaseAdapter {
	/**
	 * Held by reference from the caller. It may be null, in which case the list shows no rows, but
	 * the add methods need it non-null.
	 */
	private List<GetTransactionRecord> getTransactionRecordList;
	private Context context;
	/**
	 * Scratch value overwritten for each row in getView; it holds the amount string exactly as the
	 * record gives it.
	 */
	private String decimalMoney;
	/**
	 * Default labels indexed by type code 0 to 6, e.g. code 2 gives 充值 and code 6 gives 顺路捎货收入;
	 * codes outside that range get an empty label.
	 */
	private String moneyType[] = { "默认", "顺路捎货支出", "充值", "提现", "红包", "直播会员", "顺路捎货收入" };

	public MoneyDetailListViewAdapter(
			List<GetTransactionRecord> getTransactionRecordList,
			Context context) {

		this.getTransactionRecordList = getTransactionRecordList;
		this.context = context;
	}

	public List<GetTransactionRecord> getGetTransactionRecordList() {
		return getTransactionRecordList;
	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the caller must refresh
	 * the view afterwards.
	 */
	public void setGetTransactionRecordList(
			List<GetTransactionRecord> getTransactionRecordList) {
		this.getTransactionRecordList = getTransactionRecordList;
	}

	@Override
	public int getCount() {
		return getTransactionRecordList == null ? 0
				: getTransactionRecordList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when there is no view to recycle. A recycled row already
		// carries its ViewHolder as its tag, so the findViewById lookups are skipped.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_moneydetail_activity, null);
			viewHolder = new ViewHolder();
			viewHolder.txtTime = (TextView) convertView
					.findViewById(R.id.txtTime);
			viewHolder.txtTime2 = (TextView) convertView
					.findViewById(R.id.txtTime2);
			viewHolder.userCircleImageViewTouXiang = (ImageView) convertView
					.findViewById(R.id.userCircleImageViewTouXiang);
			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			viewHolder.textView2 = (TextView) convertView
					.findViewById(R.id.textView2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetTransactionRecord transactionRecord = getTransactionRecordList.get(position);
		
		// 时间获取
		String[] times = CollectUtils.formatDateTime(
				transactionRecord.getTime(), 2).split(" ");
		// The formatted time is split on spaces: times[0] goes to the first line and times[1] to
		// the second. The string from formatDateTime with mode 2 therefore needs at least one
		// space, or reading times[1] throws.
		viewHolder.txtTime.setText("" + times[0]);
		viewHolder.txtTime2.setText("" + times[1]);

		// textview1的分类情况为收入或者支出
		decimalMoney = transactionRecord.getMoney();
		byte type = getTransactionRecordList.get(position).getInout(); //0 支出\1收入
		// Only inout 0 is an expense. Unlike the detail screen, the amount string is not
		// reformatted, so money 12.5 with inout 0 shows as "- 12.5", with a space after the sign.
		if (type == 0) {
			viewHolder.textView1.setText("- " + decimalMoney);
		} else {
			viewHolder.textView1.setText("+ " + decimalMoney);
		}
		
		// 根据用户的类型以及refund是否为1判断图片加载
		// 1为退款\0不是
		byte refund = getTransactionRecordList.get(position).getRefund();
		// A type that is not a plain decimal number makes Integer.parseInt throw and aborts the
		// row.
		int code = Integer.parseInt(getTransactionRecordList.get(position).getType());
		// Defaults for codes that no branch below handles, so a recycled row keeps nothing from its earlier use.
		viewHolder.textView2.setText(code >= 0 && code < moneyType.length ? moneyType[code] : "");
		getInternetBitmap("", viewHolder.userCircleImageViewTouXiang);
		// Code 7 wins over the refund flag: its label is the service name plus 活动收入, and it shows
		// the bonus image.
		if(code == 7) {
			Log.e("bird", "code7 = ");
			viewHolder.textView2.setText(transactionRecord.getServicename() + "活动收入");
			getInternetBitmap("", viewHolder.userCircleImageViewTouXiang);
			viewHolder.userCircleImageViewTouXiang.setImageResource(R.drawable.mine_img_bonusmsg);
		}else if(refund==1){ // 1退款
			if(code ==1) {
				viewHolder.textView2.setText(transactionRecord.getServicename() + "订单退款");	
				getInternetBitmap("", viewHolder.userCircleImageViewTouXiang);
				viewHolder.userCircleImageViewTouXiang.setImageResource(R.drawable.logo);
			}else if(code == 2) {
				viewHolder.textView2.setText("充值退款");
				getInternetBitmap(Constant.user_login_headimage, viewHolder.userCircleImageViewTouXiang);
			}else if(code ==3) {
				viewHolder.textView2.setText("提现退款");
				getInternetBitmap("", viewHolder.userCircleImageViewTouXiang);
				viewHolder.userCircleImageViewTouXiang.setImageResource(R.drawable.default_useravatar);
			}else if(code == 4  ) {
				viewHolder.textView2.setText("红包退款");	
				getInternetBitmap("", viewHolder.userCircleImageViewTouXiang);
				viewHolder.userCircleImageViewTouXiang.setImageResource(R.drawable.logo);
			}else if(code == 6  ) {
				viewHolder.textView2.setText(transactionRecord.getServicename() + "订单退款");	
				getInternetBitmap("", viewHolder.userCircleImageViewTouXiang);
				viewHolder.userCircleImageViewTouXiang.setImageResource(R.drawable.logo);
			}
			
		}else if(refund ==0) {
			if(code == 1) {
				if(type ==0) {
					viewHolder.textView2.setText(transactionRecord.getServicename() + "订单支出");
					getInternetBitmap(Constant.user_login_headimage, viewHolder.userCircleImageViewTouXiang);
				}else{
					viewHolder.textView2.setText(transactionRecord.getServicename() + "订单收入");	
					getInternetBitmap(Constant.user_login_headimage, viewHolder.userCircleImageViewTouXiang);					
				}
			}else if(code == 2) {
				viewHolder.textView2.setText("充值");
				getInternetBitmap(Constant.user_login_headimage, viewHolder.userCircleImageViewTouXiang);					
			}else if(code ==3) {
				viewHolder.textView2.setText("提现支出");
				getInternetBitmap(Constant.user_login_headimage, viewHolder.userCircleImageViewTouXiang);					
			}else if(code == 4) {
				if(type ==0) {
					viewHolder.textView2.setText("红包支出");
					getInternetBitmap(Constant.user_login_headimage, viewHolder.userCircleImageViewTouXiang);					
				}else{
					viewHolder.textView2.setText("红包收入");
					getInternetBitmap(transactionRecord.getPayer_img(), viewHolder.userCircleImageViewTouXiang);
				}
			}else if(code == 6) {
				viewHolder.textView2.setText(transactionRecord.getServicename() + "订单收入");
				getInternetBitmap(transactionRecord.getPayer_img(), viewHolder.userCircleImageViewTouXiang);
			}
		}
		
		return convertView;
	}

	/**
	 * Appends without notifyDataSetChanged, so several records can be added before one refresh;
	 * the list must not be null.
	 */
	public void addTransactionRecordListItem(GetTransactionRecord getTransaxtionRecord) {
		getTransactionRecordList.add(getTransaxtionRecord);
	}

	/**
	 * Appends the whole batch in order and refreshes the view once.
	 */
	public void addItem(List< GetTransactionRecord> newData){ //添加的数据
		getTransactionRecordList.addAll(newData);
		notifyDataSetChanged();
	}
	
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}
	
	/**
	 * Holds the five views of one row: two time lines, the amount, the label and the avatar.
	 */
	class ViewHolder {
		TextView txtTime;
		TextView txtTime2;
		TextView textView1;
		TextView textView2;
		ImageView userCircleImageViewTouXiang;
	}
}
