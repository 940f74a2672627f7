/*
 * Shows friend requests, one row per GetRequestFriend, with nickname, optional message, avatar and
 * an accept button whose look follows friend_status. Accepting a row sends the request through
 * ChatAdapterAsync and marks the row accepted in place. It then posts a refresh message on
 * EventCache.page and stores a GetFriendList built from the request in
 * Constant.GFL_CHAT_NEW_FRIEND. setData replaces the list reference, and rows refresh only after
 * the adapter is notified.
 */
package com.alsanex.bang.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetRequestFriend;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.List;

// 新的朋友
public class NewFriendAdapter extends BaseAdapter{
	
	static class ViewHolder{
		ImageView head;
		TextView name;
		TextView agree;
		TextView add_friend_content;
	}
	
	List<GetRequestFriend> list;
	private Context context;
	private Activity activity;
	LayoutInflater inflater; 
	/**
	 * A shared field reassigned on every getView call, so it points at whichever row was bound
	 * last.
	 */
	ViewHolder vHolder;
	
	
	public NewFriendAdapter(Context context,List<GetRequestFriend> list) {
		this.list=list;
		this.context=context;
		// The context must be an Activity; otherwise this cast throws ClassCastException.
		activity=(Activity) context;
		inflater=LayoutInflater.from(context);
	}
	
	public void setData(List<GetRequestFriend> list){
		this.list=list;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		return list!=null&&list.size()>0?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=inflater.inflate(R.layout.add_newfriend_item, parent,false);
			vHolder=new ViewHolder();
			vHolder.head=(ImageView) convertView.findViewById(R.id.head);
			vHolder.name=(TextView) convertView.findViewById(R.id.name);
			vHolder.agree=(TextView) convertView.findViewById(R.id.agree);
			vHolder.add_friend_content=(TextView) convertView.findViewById(R.id.add_friend_content);
			convertView.setTag(vHolder);
		}else{
			vHolder=(ViewHolder) convertView.getTag();
		}
	
		vHolder.name.setText(list.get(position).getNickname());
		// Empty or null content clears the text and hides the line, so a recycled row does not
		// keep another request's message.
		String content =list.get(position).getContent();
		try {
			if(!TextUtils.isEmpty(content)){
				vHolder.add_friend_content.setText(content);
				vHolder.add_friend_content.setVisibility(View.VISIBLE);
			}else{
				vHolder.add_friend_content.setText("");
				vHolder.add_friend_content.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		
		// Rows without a high-resolution avatar URL get the default head image, which also
		// replaces any image left over in a recycled row.
		if(!TextUtils.isEmpty(list.get(position).getAvatar_high())){
			getInternetBitmap(list.get(position).getAvatar_high(), vHolder.head);
		}else{
			vHolder.head.setImageResource(R.drawable.chat_default_head);
		}
		
		// 点击时更新本行的按钮，而不是最后绑定的那一行
		final ViewHolder rowHolder=vHolder;
		vHolder.agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is reattached on every bind and reads list.get(position) when
				// clicked, so it acts on whatever entry sits at that position at that moment.
				ChatAdapterAsync.procRequestFriend(Constant.procRequestFriendType, Constant.userid, list.get(position).getReqid(),0,"");
				rowHolder.agree.setEnabled(false);
				rowHolder.agree.setText("已同意");
				rowHolder.agree.setBackgroundColor(Color.parseColor("#c3c3c9"));
				// Setting the model to status 2 keeps the row shown as accepted when it is rebound
				// after scrolling.
				list.get(position).setFriend_status(2);
				MsgBean msgBean_refresh=new MsgBean();
				msgBean_refresh.setMsg("refresh");
				EventCache.page.post(msgBean_refresh);
				
				GetRequestFriend getRequestFriend=list.get(position);
				GetFriendList getFriendList=new GetFriendList();
				GetFriendList gfl=new GetFriendList();
				gfl.setUserid(getRequestFriend.getUserid());
				gfl.setNickname(getRequestFriend.getNickname());
				gfl.setAvatar_low(getRequestFriend.getAvatar_low());
				gfl.setAvatar_high(getRequestFriend.getAvatar_high());
				List<GetFriendList> getFriendListList=Constant.getFriendListList;
				// Looks for the requester among Constant.getFriendListList. When found, that
				// entry's remark, or its nickname if the remark is empty, becomes the new entry's
				// remark. With several matches the last one wins, and with none the remark stays
				// unset.
				for (int i = 0; i < getFriendListList.size(); i++) {
					if(getRequestFriend.getUserid()==getFriendListList.get(i).getUserid()){
						String remark = getFriendListList.get(i).getRemark();
						String nickname = getFriendListList.get(i).getNickname();
						if(!TextUtils.isEmpty(remark)){
							gfl.setRemark(remark);
						}else if(!TextUtils.isEmpty(nickname)){
							gfl.setRemark(nickname);
						}
					}
				}
				gfl.setBangbangid(getRequestFriend.getBangbangid());
				gfl.setRepair(getRequestFriend.getRepair());
				gfl.setTransport(getRequestFriend.getTransport());
				gfl.setHousekeep(getRequestFriend.getHousekeep());
				gfl.setSex(getRequestFriend.getSex());
				gfl.setPhone(getRequestFriend.getPhone());
				gfl.setBlack_flag(getRequestFriend.getBlack_flag());
				getFriendList=gfl;
				Constant.GFL_CHAT_NEW_FRIEND=getFriendList;
			}
		});
		
		// Status 0 shows an enabled accept button, and 2 or 3 show a disabled grey button with the
		// accepted or rejected label. Any other value leaves the button as the recycled view last
		// had it.
		if(list.get(position).getFriend_status()==0){
			vHolder.agree.setEnabled(true);
			vHolder.agree.setText("接受");
			vHolder.agree.setBackgroundResource(R.drawable.img_newfriend_agree);
		}else if(list.get(position).getFriend_status()==2){
			vHolder.agree.setEnabled(false);
			vHolder.agree.setText("已同意");
			vHolder.agree.setBackgroundColor(Color.parseColor("#c3c3c9"));
		}else if(list.get(position).getFriend_status()==3){
			vHolder.agree.setEnabled(false);
			vHolder.agree.setText("已拒绝");
			vHolder.agree.setBackgroundColor(Color.parseColor("#c3c3c9"));
		}
			
		
		
		return convertView;
	}
	
	private void getInternetBitmap(final String url,final ImageView iv){
		// Loads the URL into the view through the shared image loader and its shared display
		// options.
		Instance.imageLoader.displayImage(url, iv,Instance.options);
	}
	

}
