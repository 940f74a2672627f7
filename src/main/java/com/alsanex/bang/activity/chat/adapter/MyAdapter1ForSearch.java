/*
 * Shows friend search results, each row with an avatar, a name line and an optional detail line in
 * which the search word is colored. The state of each GetFriendListBean tells which field matched:
 * 1 for remark, 2 for nickname, 3 for phone, 4 for bangbangid. getView renders that field and
 * highlights the first occurrence of mainword through dospan. getCount caps the list at three rows
 * unless showAll is set.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.bean.GetFriendListBean;
import com.alsanex.bang.imageload.Instance;

import java.util.List;

public class MyAdapter1ForSearch extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext = null;
	List<GetFriendListBean> getFriendListBeans;
	private String mainword;
	/**
	 * Package-visible and left false by the three-argument constructor, so that constructor
	 * produces the capped list.
	 */
	boolean showAll;
	public MyAdapter1ForSearch(Context mContext, List<GetFriendListBean> getFriendListBeans,String mainword) {
		this.mContext = mContext;
		this.getFriendListBeans = getFriendListBeans;
		this.mainword=mainword;
		inflater = LayoutInflater.from(mContext);
	}
	public MyAdapter1ForSearch(Context mContext, List<GetFriendListBean> getFriendListBeans,String mainword,boolean showAll) {
		this.mContext = mContext;
		this.getFriendListBeans = getFriendListBeans;
		this.mainword=mainword;
		this.showAll=showAll;
		inflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// For example, with seven results there are 3 rows when showAll is false and 7 when true;
		// a null or empty list gives 0.
		int i= 0;
		if(getFriendListBeans!=null&&getFriendListBeans.size()>0){
			if (showAll == false) {
				if(getFriendListBeans.size()<=3){
					i= getFriendListBeans.size();
				}else{
					i = 3;
				}
			} else {
				i= getFriendListBeans.size();
			}
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		return getFriendListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_chat_search_contact, null);

			viewHolder.head=(ImageView)convertView.findViewById(R.id.head);
			viewHolder.name=(TextView)convertView.findViewById(R.id.name);
			viewHolder.content=(TextView)convertView.findViewById(R.id.content);
			viewHolder.rr=(RelativeLayout)convertView.findViewById(R.id.rr);
			convertView.setTag(viewHolder);
		}else{
			viewHolder  = (ViewHolder) convertView.getTag();
		}

		setImage(getFriendListBeans.get(position).getGetFriendList().getAvatar_low() ,viewHolder.head);
		// Hidden first because rows are recycled; only the branches that have a detail line show
		// it again, so a reused row does not keep the previous result's detail.
		viewHolder.content.setVisibility(View.GONE);
		
		// State 1: the remark matched, so it becomes the name line, highlighted when it contains
		// mainword.
		if(getFriendListBeans.get(position).getState()==1){
			String value=getFriendListBeans.get(position).getGetFriendList().getRemark();
			if(value.indexOf(mainword)!=-1){
				viewHolder.name.setText(dospan(value));
			}else{
				viewHolder.name.setText(value);
			}
		}else if(getFriendListBeans.get(position).getState()==2){
			String value=getFriendListBeans.get(position).getGetFriendList().getRemark();
			// State 2: with no remark the nickname is the name and carries the highlight. With a
			// remark, the remark is the name and the matched nickname moves to the detail line as
			// "昵称：" plus the nickname.
			if(TextUtils.isEmpty(value)){
				value=getFriendListBeans.get(position).getGetFriendList().getNickname();
				if(value.indexOf(mainword)!=-1){
					viewHolder.name.setText(dospan(value));
				}else{
					viewHolder.name.setText(value);
				}
			}else{
				viewHolder.name.setText(value);
				viewHolder.content.setVisibility(View.VISIBLE);
				value="昵称："+getFriendListBeans.get(position).getGetFriendList().getNickname();
				viewHolder.content.setText(dospan(value));
			}
			
		}else if(getFriendListBeans.get(position).getState()==3){
			// States 3 and 4 show the labelled phone or bangbangid in the detail line only when it
			// contains mainword. The name line shows the remark, or the nickname when the remark
			// is empty.
			String value="手机号："+getFriendListBeans.get(position).getGetFriendList().getPhone();
			if(value.indexOf(mainword)!=-1){
				viewHolder.content.setVisibility(View.VISIBLE);
				viewHolder.content.setText(dospan(value));
			}
			viewHolder.name.setText(TextUtils.isEmpty(getFriendListBeans.get(position).getGetFriendList().getRemark())?getFriendListBeans.get(position).getGetFriendList().getNickname():getFriendListBeans.get(position).getGetFriendList().getRemark());
		}else if(getFriendListBeans.get(position).getState()==4){
			String value="帮帮号："+getFriendListBeans.get(position).getGetFriendList().getBangbangid();
			if(value.indexOf(mainword)!=-1){
				viewHolder.content.setVisibility(View.VISIBLE);
				viewHolder.content.setText(dospan(value));
			}
			viewHolder.name.setText(TextUtils.isEmpty(getFriendListBeans.get(position).getGetFriendList().getRemark())?getFriendListBeans.get(position).getGetFriendList().getNickname():getFriendListBeans.get(position).getGetFriendList().getRemark());
		}
		

		return convertView;
	}
	/**
	 * 词条变色处理
	 * @param value
	 * @return SpannableString
	 */
	private SpannableString dospan(String value){
		SpannableString sp = new SpannableString(value);
		// Colors from the first occurrence of mainword to its end, exclusive on both sides. For
		// example, "昵称：Tom Lee" with mainword "Lee" spans indices 7 to 10; later repeats of the
		// word stay uncolored.
		sp.setSpan(new ForegroundColorSpan(Color.rgb(0x43, 0x95, 0xCE)), value.indexOf(mainword), value.indexOf(mainword)+mainword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		return sp;
	}

	private void setImage(String url,ImageView imageView) {
		// Uses the same Instance.chatoptions display options as the group list avatars.
		Instance.imageLoader.displayImage(url, imageView,Instance.chatoptions);
	}

	static class ViewHolder {
		ImageView head;
		RelativeLayout rr;
		TextView name;
		TextView content;
	}
}
