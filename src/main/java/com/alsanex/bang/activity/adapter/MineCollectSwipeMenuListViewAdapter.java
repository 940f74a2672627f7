/*
 * Binds a list of saved favorites to list rows, showing one of several content sections per row
 * according to each item's type code. getView inflates the row layout once, caches its child views
 * in a ViewHolder stored as the row's tag, and on reuse takes that holder back so only data
 * binding runs. Each bind sets the saved time, then a switch on the type hides every section but
 * one and fills it from the item, loading remote images through getInternetBitmap. Each branch
 * wraps its lookups in a try, so a bad index or failing getter is printed and the rest of that
 * branch is skipped. The list is held by reference and can be swapped or appended to from outside.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.CollectUtils;
import com.alsanex.bang.activity.custom.RoundImageView;
import com.alsanex.bang.activity.fragment.FragmentServiceUtils;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetFavoriteList;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * ListView adapter whose row count and order come straight from the held list; changes made
 * through setGetFavoriteList or addGetFavoriteListItem are only picked up after the caller calls
 * notifyDataSetChanged.
 */
public class MineCollectSwipeMenuListViewAdapter extends BaseAdapter{
	/**
	 * Held by reference, not copied, so changes the caller makes to the same list are seen on the
	 * next getCount or getView; it must be non-null before the adapter is attached, since getCount
	 * calls size() on it.
	 */
	List<GetFavoriteList> getFavoriteList;
	private Context context;
	/**
	 * Badge drawables indexed directly by the user's rank, so valid ranks are 0 through 5; rank 3,
	 * for example, selects the fourth entry.
	 */
	private int[] renzheng =new int[]{ R.drawable.renzheng_e, R.drawable.renzheng_d, R.drawable.renzheng_c,R.drawable.renzheng_b, R.drawable.renzheng_zhuan,R.drawable.renzheng_a};
	/**
	 * Order status labels indexed by the order's status code; with 18 entries, codes 0 to 17
	 * resolve, the last three to empty text, and any larger code throws inside case 1's try.
	 */
	private String[] order_status=new String[]{"待接单","待选择","已下单","待接单","待服务","待确认","待评价","已完成","编辑单","待支付","未完成","待重发","已取消","审核中","审核未通过","","",""};
	/**
	 * Header labels for message rows indexed by message type; index 3 carries a different label
	 * from its neighbours, and indexes 13 to 17 give empty text.
	 */
	private String [] messageOrder=new String[]{"订单消息","订单消息","订单消息","系统消息","订单消息","订单消息","订单消息","订单消息","订单消息","订单消息","订单消息","订单消息","订单消息","","","","",""};
	private BigDecimal decimalRate;
	/**
	 * Keeps the given list and the context that getView passes to LayoutInflater.
	 */
	public MineCollectSwipeMenuListViewAdapter(List<GetFavoriteList> favoriteList,Context context) {
		this.context=context;
		this.getFavoriteList=favoriteList;
	}
	public List<GetFavoriteList> getGetFavoriteList() {
		return getFavoriteList;
	}

	public void setGetFavoriteList(List<GetFavoriteList> getFavoriteList) {
		this.getFavoriteList = getFavoriteList;
	}

	@Override
	public int getCount() {
		return getFavoriteList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself at that position; an out-of-range position throws as the List
		// does.
		return getFavoriteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids shift whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	/**
	 * Builds or recycles one row, then binds the entry at position into the section that matches
	 * its type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Only a fresh row inflates the layout and runs the findViewById lookups; inflating
			// with a null parent means the layout root's params are not resolved against the list.
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.mineconllect_item_listview, null);
				viewHolder=new ViewHolder();
				// Five-slot array filled below with the star views so they can be handed to
				// FragmentServiceUtils.showSarts as one group.
				viewHolder.imageView=new ImageView[5];
				//初始化控件
				viewHolder.collect_time=(TextView) convertView.findViewById(R.id.collect_time);
				viewHolder.collect_img_touxiang=(RoundImageView) convertView.findViewById(R.id.collect_img_touxiang);
				viewHolder.collect_name=(TextView) convertView.findViewById(R.id.collect_name);
				viewHolder.relativelayout_content_media=(RelativeLayout) convertView.findViewById(R.id.relativelayout_content_media);
				viewHolder.img_media = (ImageView) convertView.findViewById(R.id.img_media);
				viewHolder.txt_xiaoshipin=(TextView) convertView.findViewById(R.id.txt_xiaoshipin);
				viewHolder.img_chatmedia=(ImageView) convertView.findViewById(R.id.img_chatmedia);
				viewHolder.img_livemedia=(ImageView) convertView.findViewById(R.id.img_livemedia);
				viewHolder.relativelayout_content_video=(RelativeLayout) convertView.findViewById(R.id.relativelayout_content_video);
				viewHolder.txt_second=(TextView) convertView.findViewById(R.id.txt_second);
				viewHolder.relativelayout_content_text=(RelativeLayout) convertView.findViewById(R.id.relativelayout_content_text);
				viewHolder.txt_text=(TextView) convertView.findViewById(R.id.txt_text);
				viewHolder.relativelayout_content_picture=(RelativeLayout) convertView.findViewById(R.id.relativelayout_content_picture);
				viewHolder.imageView1=(ImageView) convertView.findViewById(R.id.imageView1);
				viewHolder.relativelayout_content_order=(RelativeLayout) convertView.findViewById(R.id.relativelayout_content_order);
				viewHolder.collect_renzheng=(ImageView) convertView.findViewById(R.id.collect_renzheng);
				viewHolder.txt_order_name=(TextView) convertView.findViewById(R.id.txt_order_name);
				viewHolder.txt_order_number=(TextView) convertView.findViewById(R.id.txt_order_number);
				viewHolder.txt_order_type=(TextView) convertView.findViewById(R.id.txt_order_type);
				viewHolder.txt_order_status=(TextView) convertView.findViewById(R.id.txt_order_status);
				viewHolder.relativelayout_content=(RelativeLayout) convertView.findViewById(R.id.relativelayout_content);
				viewHolder.marker_sarts1=(ImageView) convertView.findViewById(R.id.marker_sarts1);
				viewHolder.marker_sarts2=(ImageView) convertView.findViewById(R.id.marker_sarts2);
				viewHolder.marker_sarts3=(ImageView) convertView.findViewById(R.id.marker_sarts3);
				viewHolder.marker_sarts4=(ImageView) convertView.findViewById(R.id.marker_sarts4);
				viewHolder.marker_sarts5=(ImageView) convertView.findViewById(R.id.marker_sarts5);
				viewHolder.img_collect_reight=(ImageView) convertView.findViewById(R.id.img_collect_reight);
				viewHolder.txt_shangmen=(TextView) convertView.findViewById(R.id.txt_shangmen);
				viewHolder.img_collect_reight2=(ImageView) convertView.findViewById(R.id.img_collect_reight2);
				viewHolder.txt_online=(TextView) convertView.findViewById(R.id.txt_online);
				viewHolder.txt_type1=(TextView) convertView.findViewById(R.id.txt_type1);
				viewHolder.txt_count=(TextView) convertView.findViewById(R.id.txt_count);
				viewHolder.relativelayout_receivecount=(RelativeLayout) convertView.findViewById(R.id.relativelayout_receivecount);
				viewHolder.imageView[0]=viewHolder.marker_sarts1;
				viewHolder.imageView[1]=viewHolder.marker_sarts2;
				viewHolder.imageView[2]=viewHolder.marker_sarts3;
				viewHolder.imageView[3]=viewHolder.marker_sarts4;
				viewHolder.imageView[4]=viewHolder.marker_sarts5;
				// Storing the holder as the tag is what lets the else branch skip every lookup on
				// recycled rows.
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			// The ListView asks only for positions below getCount, so the index is in range for
			// the current list.
			GetFavoriteList favorite=getFavoriteList.get(position);
			favorite.getFavoriteid();
			// The time is set on every row before the switch, so it is refreshed even when the
			// type matches no case.
			viewHolder.collect_time.setText(CollectUtils.formatDateTime(favorite.getTime(),2));
			// The byte type code is widened to int for the switch; codes 1 to 7 each select one
			// section, and any other value leaves every section's visibility and content as the
			// recycled row last had it.
			byte typeTemp = favorite.getType();
			int type=typeTemp;
			switch (type) {
			// Type 1: an order card with badge, title, nickname, number, service name and status
			// label; the merchant and media sections are hidden.
			case 1:
				viewHolder.relativelayout_content_order.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_content.setVisibility(View.GONE);
				viewHolder.relativelayout_content_picture.setVisibility(View.GONE);
				viewHolder.relativelayout_content_text.setVisibility(View.GONE);
				viewHolder.relativelayout_content_video.setVisibility(View.GONE);
				viewHolder.relativelayout_receivecount.setVisibility(View.GONE);
				viewHolder.collect_renzheng.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_content_media.setVisibility(View.GONE);
				try {
					getInternetBitmap(favorite.getUser_image(),viewHolder.collect_img_touxiang);
					Byte userRenzheng=favorite.getUser_rank();
					// A null rank only leaves the previous badge image in place; a rank outside
					// 0..5 fails on lookup, and the catch below skips the title, nickname, number,
					// service and status lines.
					if(userRenzheng!=null){
						viewHolder.collect_renzheng.setImageResource(renzheng[userRenzheng]);
					}
					String order_name=favorite.getOrder_title();
					viewHolder.collect_name.setText(order_name);
					viewHolder.txt_order_name.setText(favorite.getUser_nickname());
					viewHolder.txt_order_number.setText(favorite.getUser_bangbangid());
					viewHolder.txt_order_type.setText(favorite.getOrder_servicename());
					// Status 7, for instance, shows the eighth label of order_status.
					viewHolder.txt_order_status.setText(order_status[favorite.getOrder_status()]);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			// Type 2: a merchant card with badge, title, star rating, service count and service
			// names; the receive-count area shown here is hidden by every other type.
			case 2:
				viewHolder.relativelayout_content_order.setVisibility(View.GONE);
				viewHolder.relativelayout_content.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_content_picture.setVisibility(View.GONE);
				viewHolder.relativelayout_content_text.setVisibility(View.GONE);
				viewHolder.relativelayout_content_video.setVisibility(View.GONE);
				viewHolder.relativelayout_receivecount.setVisibility(View.VISIBLE);
				viewHolder.collect_renzheng.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_content_media.setVisibility(View.GONE);
				try {
					getInternetBitmap(favorite.getUser_image(), viewHolder.collect_img_touxiang);
					if(favorite.getUser_rank()!=null){
						viewHolder.collect_renzheng.setImageResource(renzheng[favorite.getUser_rank()]);
					}
					viewHolder.collect_name.setText(favorite.getMerchant_title());
					// All five stars are made visible again on each bind, so a recycled row starts
					// from a full set before showSarts is given the merchant rate and the star
					// array.
					viewHolder.imageView[0].setVisibility(View.VISIBLE);
					viewHolder.imageView[1].setVisibility(View.VISIBLE);
					viewHolder.imageView[2].setVisibility(View.VISIBLE);
					viewHolder.imageView[3].setVisibility(View.VISIBLE);
					viewHolder.imageView[4].setVisibility(View.VISIBLE);
					this.decimalRate = favorite.getMerchant_rate();
					FragmentServiceUtils.showSarts(favorite.getMerchant_rate(), viewHolder.imageView);
			        viewHolder.txt_count.setText(favorite.getMerchant_servicetimes()+"");
			        // Commas become spaces, so "a,b" is shown as "a b"; a null name shows empty
			        // text.
			        String newStr=favorite.getMerchant_servicename()==null ? "" : favorite.getMerchant_servicename().replace(",", " ");
			        viewHolder.txt_type1.setText(""+newStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Type 3: a message row with a fixed icon and a header taken from messageOrder by
			// message type; no user image or badge is loaded. If that index is out of range, the
			// catch skips the header, icon and detail text alike.
			case 3:
				viewHolder.relativelayout_content_order.setVisibility(View.GONE);
				viewHolder.relativelayout_content.setVisibility(View.GONE);
				viewHolder.relativelayout_content_picture.setVisibility(View.GONE);
				viewHolder.relativelayout_content_text.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_content_video.setVisibility(View.GONE);
				viewHolder.relativelayout_receivecount.setVisibility(View.GONE);
				viewHolder.collect_renzheng.setVisibility(View.GONE);
				viewHolder.relativelayout_content_media.setVisibility(View.GONE);
				try {
					viewHolder.collect_name.setText(messageOrder[favorite.getMessage_type()]);
					viewHolder.collect_img_touxiang.setImageResource(R.drawable.mine_img_ordermessage);
					viewHolder.txt_text.setText(favorite.getMessage_detail());
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			// Type 4: the same text section as type 3, filled instead with the user's avatar,
			// nickname and content.
			case 4:
				viewHolder.relativelayout_content_order.setVisibility(View.GONE);
				viewHolder.relativelayout_content.setVisibility(View.GONE);
				viewHolder.relativelayout_content_picture.setVisibility(View.GONE);
				viewHolder.relativelayout_content_text.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_content_video.setVisibility(View.GONE);
				viewHolder.relativelayout_receivecount.setVisibility(View.GONE);
				viewHolder.collect_renzheng.setVisibility(View.GONE);
				viewHolder.relativelayout_content_media.setVisibility(View.GONE);
				try {
					getInternetBitmap(favorite.getUser_image(), viewHolder.collect_img_touxiang);
					viewHolder.collect_name.setText(favorite.getUser_nickname());
					viewHolder.txt_text.setText(favorite.getContent());
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			// Type 5: the audio section, showing the avatar, nickname and the audio time turned
			// into text by concatenation.
			case 5:
				viewHolder.relativelayout_content_order.setVisibility(View.GONE);
				viewHolder.relativelayout_content.setVisibility(View.GONE);
				viewHolder.relativelayout_content_picture.setVisibility(View.GONE);
				viewHolder.relativelayout_content_text.setVisibility(View.GONE);
				viewHolder.relativelayout_content_video.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_receivecount.setVisibility(View.GONE);
				viewHolder.collect_renzheng.setVisibility(View.GONE);
				viewHolder.relativelayout_content_media.setVisibility(View.GONE);
				try {
					getInternetBitmap(favorite.getUser_image(), viewHolder.collect_img_touxiang);
					viewHolder.collect_name.setText(favorite.getUser_nickname());
					viewHolder.txt_second.setText(favorite.getAudio_time()+"");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			// Type 6: the picture section; the item's content field is treated as an image URL and
			// loaded into imageView1.
			case 6:
				viewHolder.relativelayout_content_order.setVisibility(View.GONE);
				viewHolder.relativelayout_content.setVisibility(View.GONE);
				viewHolder.relativelayout_content_picture.setVisibility(View.VISIBLE);
				viewHolder.relativelayout_content_text.setVisibility(View.GONE);
				viewHolder.relativelayout_content_video.setVisibility(View.GONE);
				viewHolder.relativelayout_receivecount.setVisibility(View.GONE);
				viewHolder.collect_renzheng.setVisibility(View.GONE);
				viewHolder.relativelayout_content_media.setVisibility(View.GONE);
				try {
					getInternetBitmap(favorite.getUser_image(),viewHolder.collect_img_touxiang);
					viewHolder.collect_name.setText(favorite.getUser_nickname());
                    getInternetBitmap(favorite.getContent(), viewHolder.imageView1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			// Type 7: the media section, with a thumbnail from getThumburl and an overlay chosen
			// by the video type.
			case 7:
				viewHolder.relativelayout_content_order.setVisibility(View.GONE);
				viewHolder.relativelayout_content.setVisibility(View.GONE);
				viewHolder.relativelayout_content_picture.setVisibility(View.GONE);
				viewHolder.relativelayout_content_text.setVisibility(View.GONE);
				viewHolder.relativelayout_content_video.setVisibility(View.GONE);
				viewHolder.relativelayout_receivecount.setVisibility(View.GONE);
				viewHolder.collect_renzheng.setVisibility(View.GONE);
				viewHolder.relativelayout_content_media.setVisibility(View.VISIBLE);
				viewHolder.txt_xiaoshipin=(TextView) convertView.findViewById(R.id.txt_xiaoshipin);
				viewHolder.img_chatmedia=(ImageView) convertView.findViewById(R.id.img_chatmedia);
				viewHolder.img_livemedia=(ImageView) convertView.findViewById(R.id.img_livemedia);
				// Declared outside the try so it can be read after it; the catch assigns it too,
				// which Java needs for the variable to be definitely assigned before the checks
				// below.
				byte videoTypeTemp;
				try {
					getInternetBitmap(favorite.getUser_image(), viewHolder.collect_img_touxiang);
					viewHolder.collect_name.setText(favorite.getUser_nickname());
					getInternetBitmap(favorite.getThumburl(), viewHolder.img_media);
				    videoTypeTemp = favorite.getVideo_type();
				} catch (Exception e) {
					// Any failure while loading the avatar, nickname or thumbnail, or reading the
					// video type, falls back to 2, so the chat-media icon is shown.
					videoTypeTemp=2;
					e.printStackTrace();
				}
				// Video type 1 shows only the duration text, 2 only the chat icon, 3 only the live
				// icon; any other value shows the live icon with the default background image.
				if(videoTypeTemp==1 ){
					viewHolder.txt_xiaoshipin.setVisibility(View.VISIBLE);
					viewHolder.txt_xiaoshipin.setText("2:34");
					viewHolder.img_chatmedia.setVisibility(View.GONE);
					viewHolder.img_livemedia.setVisibility(View.GONE);
				}else if (videoTypeTemp==2) {
					viewHolder.txt_xiaoshipin.setVisibility(View.GONE);
					viewHolder.img_chatmedia.setVisibility(View.VISIBLE);
					viewHolder.img_livemedia.setVisibility(View.GONE);
				}else if(videoTypeTemp==3) {
					viewHolder.txt_xiaoshipin.setVisibility(View.GONE);
					viewHolder.img_chatmedia.setVisibility(View.GONE);
					viewHolder.img_livemedia.setVisibility(View.VISIBLE);
				}else{
					viewHolder.txt_xiaoshipin.setVisibility(View.GONE);
					viewHolder.img_chatmedia.setVisibility(View.GONE);
					viewHolder.img_livemedia.setVisibility(View.VISIBLE);
					viewHolder.img_livemedia.setImageResource(R.drawable.defultbackpic);
				}
				break;
			default:
				break;
			}
		// When recycling, the same view passed in is returned, with its holder rebound for this
		// position.
		return convertView;
	}
	
	/**
	 * Appends to the held list itself, so the list given to the constructor or setter must support
	 * add; the new row appears only after notifyDataSetChanged.
	 */
	public void addGetFavoriteListItem(GetFavoriteList getFavoriteList){
		this.getFavoriteList.add(getFavoriteList);
	}
	
	/**
	 * Caches every child view looked up in a row so recycling avoids repeated findViewById calls;
	 * it lives as the row view's tag.
	 */
	class ViewHolder{
		TextView collect_time;
		RoundImageView collect_img_touxiang;
		TextView collect_name;
		RelativeLayout relativelayout_content_media;
		ImageView img_media;
		TextView txt_xiaoshipin;
		ImageView img_chatmedia;
		ImageView img_livemedia;
		RelativeLayout relativelayout_content_video;
		RelativeLayout relativelayout_content_picture;
		RelativeLayout relativelayout_content_text;
		RelativeLayout relativelayout_content_order;
		RelativeLayout relativelayout_content;
		RelativeLayout relativelayout_receivecount;
		TextView txt_second;
		ImageView imageView1;
		TextView txt_text;
		ImageView collect_renzheng;
		TextView txt_order_name;
		TextView txt_order_number;
		TextView txt_order_type;
		TextView txt_order_status;
		ImageView marker_sarts1;
		ImageView marker_sarts2;
		ImageView marker_sarts3;
		ImageView marker_sarts4;
		ImageView marker_sarts5;
		ImageView img_collect_reight;
		TextView txt_shangmen;
		ImageView img_collect_reight2;
		TextView txt_online;
		TextView txt_type1;
		TextView txt_count;
		/**
		 * Holds marker_sarts1 to marker_sarts5 in that order, set once when the row is inflated.
		 */
		ImageView[] imageView;
	}
	/**
	 * Hands the URL and target view to the shared loader in Instance with its shared default
	 * options; every remote image in getView goes through here.
	 */
	private void getInternetBitmap(String imageURL,ImageView iv){
		String imageUri = imageURL;
		Instance.imageLoader.displayImage(imageUri,iv,Instance.optionsdefault);
	}
	class MyThread extends Thread {
		private String url;
		private ImageView imageView;
		public MyThread(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}
        @Override
		public void run() {
			super.run();
			imageView.setImageBitmap(Utils.createVideoThumbnail(url, 240, 240));
		}
	}
}
