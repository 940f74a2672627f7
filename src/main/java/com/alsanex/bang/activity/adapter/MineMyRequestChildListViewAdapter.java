/*
 * Binds a list of MerchantInfo entries to rows showing each merchant's name, completed-deal count,
 * five-star rating and, when present, a bid price. getView inflates the row once and keeps its
 * views in a ChildViewHolder tag. On every bind it resets the stars to visible, sets or hides the
 * bid line, and passes the rate and star array to FragmentServiceUtils.showSarts.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.fragment.FragmentServiceUtils;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;

import java.math.BigDecimal;
import java.util.List;

public class MineMyRequestChildListViewAdapter extends BaseAdapter{
	private Context mcontext;
	private List<MerchantInfo> merchantInfo;
	
	public MineMyRequestChildListViewAdapter(List<MerchantInfo> merchantInfo,Context mcontext) {
		this.mcontext = mcontext;
		this.merchantInfo = merchantInfo;
	}
	
	@Override
	public int getCount() {
		return merchantInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the MerchantInfo; callers wanting the
		// entry must index the list they passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ChildViewHolder cViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.mine_myrequest_childitemlistview, null);
			cViewHolder = new ChildViewHolder();
			cViewHolder.img = new ImageView[5];
			cViewHolder.ctxtName = (TextView) convertView.findViewById(R.id.mine_childitemlistview_name);
			cViewHolder.ctxtCount = (TextView) convertView.findViewById(R.id.mine_childitemlistview_count);
			cViewHolder.cSart1 = (ImageView) convertView.findViewById(R.id.mine_childitemlistview_sart1);
			cViewHolder.cSart2 = (ImageView) convertView.findViewById(R.id.mine_childitemlistview_sart2);
			cViewHolder.cSart3 = (ImageView) convertView.findViewById(R.id.mine_childitemlistview_sart3);
			cViewHolder.cSart4 = (ImageView) convertView.findViewById(R.id.mine_childitemlistview_sart4);
			cViewHolder.cSart5 = (ImageView) convertView.findViewById(R.id.mine_childitemlistview_sart5);
			cViewHolder.img[0] = cViewHolder.cSart1;
			cViewHolder.img[1] = cViewHolder.cSart2;
			cViewHolder.img[2] = cViewHolder.cSart3;
			cViewHolder.img[3] = cViewHolder.cSart4;
			cViewHolder.img[4] = cViewHolder.cSart5;
			/*紧急预约/报价*/
			cViewHolder.txt_baojia = (TextView) convertView.findViewById(R.id.txt_baojia);
			convertView.setTag(cViewHolder);
		} else {
			cViewHolder = (ChildViewHolder) convertView.getTag();
		}
		// Stars are reset to visible on every bind so a recycled row starts from a full set before
		// showSarts receives this merchant's rate.
		cViewHolder.img[0].setVisibility(View.VISIBLE);
		cViewHolder.img[1].setVisibility(View.VISIBLE);
		cViewHolder.img[2].setVisibility(View.VISIBLE);
		cViewHolder.img[3].setVisibility(View.VISIBLE);
		cViewHolder.img[4].setVisibility(View.VISIBLE);
		MerchantInfo merchantInfos=merchantInfo.get(postion);
		// A null bid price hides the price line; otherwise toPlainString prints without exponent
		// notation, so a price held as 1E+2 shows as 100.
		if(merchantInfos.getMerchant_bidprice()!=null){
		  cViewHolder.txt_baojia.setVisibility(View.VISIBLE);
		  BigDecimal  big=merchantInfos.getMerchant_bidprice();
		  cViewHolder.txt_baojia.setText("报价:"+"￥"+big.toPlainString());
		}else {
			cViewHolder.txt_baojia.setVisibility(View.GONE);
		}
		FragmentServiceUtils.showSarts(merchantInfos.getMerchant_rate(), cViewHolder.img);
		cViewHolder.ctxtName.setText(merchantInfos.getMerchant_username());
		// The serve count is turned into text by concatenation and followed by a fixed suffix.
		cViewHolder.ctxtCount.setText(merchantInfos.getMerchant_servetimes()+"单成交记录");
		return convertView;
	}
	class ChildViewHolder {
		ImageView cSart1, cSart2, cSart3, cSart4, cSart5;
		TextView ctxtName, ctxtCount;
		ImageView[] img;
		TextView txt_baojia;
	}
}
