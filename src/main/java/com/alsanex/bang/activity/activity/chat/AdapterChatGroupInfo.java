/*
 * Backs a group-info grid in which each group member appears as an avatar cell with a display
 * name, followed by a plus cell and then a minus cell. getView picks one of three layouts by
 * position: indexes below the member count are member cells, the index equal to the count is the
 * plus cell, and any later index is the minus cell. Tapping a member opens a profile screen chosen
 * by whether that member is the current user, a stranger or a friend. The plus and minus cells
 * both open GroupChat, each with its own mode value. The static height helper gives the GridView a
 * fixed height built from its measured rows.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.bean.ChatContactAddFriendDetialActivity;
import com.alsanex.bang.activity.chat.group.GroupChat;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.Constant;

import java.util.List;

/**
 * 聊天建立群组里面的 用户头像及加号操作 adapter
 *
 */
public class AdapterChatGroupInfo extends BaseAdapter {
	private Context context;
	/**
	 * Reused by member clicks; each click overwrites both before starting the activity.
	 */
	private Intent intent;
	private Bundle bundle;
	/**
	 * Group id passed to GroupChat from both the plus and the minus cell.
	 */
	private long groupid;
	GetGroupInfo getGroupInfo;
	List<GetGroupInfoUserList> getGroupInfoUserList;
	LayoutInflater inflater;
	/**
	 * Holder of the cell most recently built or rebound by getView; setVisiableOfMine writes
	 * through it.
	 */
	ViewHolder vHolder;
	/**
	 * When true the minus image and its layout are shown, otherwise both are set to GONE.
	 */
	private boolean is_Master;
	private GridView gv;
	
	
	public AdapterChatGroupInfo(Context context,List<GetGroupInfoUserList> getGroupInfoUserList,long groupid,boolean is_Master,GetGroupInfo getGroupInfo,GridView gv){
		this.context=context;
		this.getGroupInfoUserList=getGroupInfoUserList;
		this.groupid=groupid;
		this.is_Master=is_Master;
		this.getGroupInfo=getGroupInfo;
		this.gv=gv;
		inflater=LayoutInflater.from(context);
	}

	/**
	 * Changes visibility through vHolder, so getView must have run at least once, and it affects
	 * only whichever cell was bound last, which is the minus cell only if that was the last one
	 * drawn.
	 */
	public void setVisiableOfMine(boolean flag){
		if(flag){
			vHolder.img_chat_info_minus.setVisibility(View.VISIBLE);
			vHolder.ll_del.setVisibility(View.VISIBLE);
		}else{
			vHolder.img_chat_info_minus.setVisibility(View.GONE);
			vHolder.ll_del.setVisibility(View.GONE);
		}
	}
	
	@Override
	public int getCount() {
		if(getGroupInfoUserList==null){
			return 2;
		}else{
			if(getGroupInfoUserList.size()>23){
				return 25;
			}else{
				return getGroupInfoUserList.size()+2;//在本身基础上+2 是为了加号和减号
			}
			
		}
	}

	@Override
	public Object getItem(int position) {
		return getGroupInfoUserList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		
		if(getGroupInfoUserList!=null&&position<getGroupInfoUserList.size()){
			// A recycled view is reused only if its holder has an avatar field; plus and minus
			// views leave it null, so they are reinflated as member cells.
			if (convertView == null || ((ViewHolder) convertView.getTag()).head == null) {
				convertView = inflater
						.inflate(R.layout.activity_chatgroup_info_item, parent, false);
				vHolder = new ViewHolder();                            
				vHolder.head=(ImageView) convertView.findViewById(R.id.chatgroup_img); //头像
				vHolder.name=(TextView) convertView.findViewById(R.id.name);   //名字
				vHolder.item_ll=(LinearLayout) convertView.findViewById(R.id.item_ll);  //整体布局
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}
			
			// Loads the high-resolution avatar URL into the cell through the shared image loader.
			getInternetBitmap(getGroupInfoUserList.get(position).getAvatar_high(),
							vHolder.head);

			String groupNikename = getGroupInfoUserList.get(position).getGroup_nickname();//群昵称
			String remakeName = getGroupInfoUserList.get(position).getRemark();//备注名
			String nikeName = getGroupInfoUserList.get(position).getNickname();//昵称
			
			// Name priority is group nickname, then remark, then plain nickname; if all three are
			// empty the TextView keeps whatever text it already had.
			if (!TextUtils.isEmpty(groupNikename)) {
				vHolder.name.setText(groupNikename);
			} else if (!TextUtils.isEmpty(remakeName)) {
				vHolder.name.setText(remakeName);
			} else if (!TextUtils.isEmpty(nikeName)) {
				vHolder.name.setText(nikeName);			
			}
			
			
			vHolder.item_ll.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Chooses the destination: the logged-in user opens the friend info screen by
					// id, friend_flag 0 opens the stranger detail screen with the member object,
					// and 1 opens the friend info screen with it; any other flag does nothing.
					int friend_flag=getGroupInfoUserList.get(position).getFriend_flag();//flag==0为陌生人
					if(Constant.userid==getGroupInfoUserList.get(position).getUserid()){
						intent=new Intent();                                                     //跳转至聊天好友详细信息界面
						bundle=new Bundle();
						bundle.putLong("id", (getGroupInfoUserList.get(position).getUserid()));
						intent.putExtras(bundle);
						intent.setClass(context, ChatFriendInfoActivity.class);
						context.startActivity(intent);
					}else{
						if(friend_flag==0){
							intent=new Intent();                                                       //跳转至陌生人详细信息界面
							bundle=new Bundle();
							bundle.putString("fei","fei");
							bundle.putSerializable("getGroupInfoUserList", getGroupInfoUserList.get(position));
							intent.putExtras(bundle);
							intent.setClass(context, ChatContactAddFriendDetialActivity.class);
							context.startActivity(intent);
							
						}else if(friend_flag==1){
							intent=new Intent();                                                     //跳转至聊天好友详细信息界面
							bundle=new Bundle();
							bundle.putSerializable("getFriendList_getGroupInfoUserList", getGroupInfoUserList.get(position));
							intent.putExtras(bundle);
							intent.setClass(context, ChatFriendInfoActivity.class);
							context.startActivity(intent);
						}					
					}
				}		
			});
			
		}else if(position==(getGroupInfoUserList==null?0:getGroupInfoUserList.size())){
			
			// Same reuse check as for members, keyed on the plus image instead of the avatar.
			if (convertView == null || ((ViewHolder) convertView.getTag()).img_chat_info_plus == null) {
				convertView = inflater                                                                    //拿到加号
						.inflate(R.layout.activity_chatgroup_info_plus, parent, false);
				vHolder = new ViewHolder();
				vHolder.img_chat_info_plus=(ImageView) convertView.findViewById(R.id.img_chat_info_plus);
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}	
			vHolder.img_chat_info_plus.setOnClickListener(new View.OnClickListener(){            //加号事件

				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// Mode value 2 separates the plus action from the minus action's 3; both pass
					// the group id and the group info.
					bundle.putInt("isgroup", 2);
					bundle.putLong("groupchat_groupid", groupid);       //组id
					bundle.putSerializable("match_contact", getGroupInfo);//群信息
					intent.putExtras(bundle);
					intent.setClass(context, GroupChat.class);
					context.startActivity(intent);	
				}
			});
		}else {
			// Every position past the plus cell is built as a minus cell.
			if (convertView == null || ((ViewHolder) convertView.getTag()).img_chat_info_minus == null) {
				convertView = inflater                                                                  //拿到减号
						.inflate(R.layout.activity_chatgroup_info_del, parent, false);
				vHolder = new ViewHolder();
				vHolder.img_chat_info_minus=(ImageView) convertView.findViewById(R.id.img_chat_info_minus);
				vHolder.ll_del=(LinearLayout) convertView.findViewById(R.id.ll_del);
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}	
			// Only the group master sees the minus image and its layout; for other users both are
			// hidden.
			if(is_Master){
				vHolder.img_chat_info_minus.setVisibility(View.VISIBLE);
				vHolder.ll_del.setVisibility(View.VISIBLE);
			}else{
				vHolder.img_chat_info_minus.setVisibility(View.GONE);
				vHolder.ll_del.setVisibility(View.GONE);
			}
			vHolder.img_chat_info_minus.setOnClickListener(new View.OnClickListener(){   //减号事件

				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					bundle.putInt("isgroup", 3);
					bundle.putLong("groupchat_groupid", groupid);
					bundle.putSerializable("match_contact", getGroupInfo);
					intent.putExtras(bundle);
					intent.setClass(context, GroupChat.class);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	
	
	static class ViewHolder {                 //item 控件缓存
		ImageView head; //头像
		TextView name; //名字
		ImageView img_chat_info_plus;//加号
		LinearLayout item_ll;//头像布局
		LinearLayout ll_del;//减号布局
		ImageView img_chat_info_minus;//减号
	}
	
	/**
	 * Passes the shared chat display options so every avatar here is loaded the same way.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		
		 Instance.imageLoader.displayImage(url,iv,
				 Instance.chatoptions);
	}
    /**
     * Sums the measured height of the first cell of each row, assuming 4 columns: 7 cells measure
     * positions 0 and 4, giving two rows. Cells are built with no parent and measured
     * unconstrained, then the sum becomes the grid's fixed height with 10-pixel margins; the
     * layout params must be MarginLayoutParams for the cast to succeed. Calling getView here also
     * replaces the adapter's vHolder. Returns early if no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView){
      ListAdapter 
       listAdapter = listView.getAdapter(); 
       if(listAdapter == null){
          return;
          }
          int totalHeight = 0; 
          int col = 4;
          for(int i=0;i<listAdapter.getCount();i=i+col){ 
          View listItem = listAdapter.getView(i, null, listView); 
         listItem.measure(0, 0); 
         totalHeight += listItem.getMeasuredHeight(); 
         } 
         ViewGroup.LayoutParams params = listView.getLayoutParams(); 
         params.height = totalHeight; 
         ((ViewGroup.MarginLayoutParams) params).setMargins(10,10,10,10);
         listView.setLayoutParams(params);
         } 
    
	
}
