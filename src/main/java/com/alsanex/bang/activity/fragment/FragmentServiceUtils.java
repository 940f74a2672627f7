/*
 * Helpers for a service screen's popup, covering four jobs: opening a chat with a user, sending a
 * user who is not logged in to the login screen, binding the views of an inflated tips layout, and
 * showing a rating as five star images. The two navigation helpers both close the given popup
 * window once they have started the next activity. The rating helpers round the value half-up to a
 * whole number and compare the result with the original. That comparison decides between whole
 * stars only or a trailing half star, and between an integer string or the exact decimal.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.fragment.fragmentserviceentity.TipsViewHolder;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserLoginActivity;

import java.math.BigDecimal;

public class FragmentServiceUtils {
	/**
	 * Picks the chat mode by looking up userid in the cached friend list, which must already be
	 * loaded into Constant.getFriendListList.
	 */
	public static void chatAtFragmentServiceActivity(Context context,long userid,PopupWindow window) {
		if (Constant.getFriendListList!=null) {
            for (GetFriendList gfl : Constant.getFriendListList) {  
                // A friend match opens a normal chat, passing the whole friend object as a
                // serializable extra.
                if (gfl.getUserid()==userid) {  
                	Intent i=new Intent();
        			i.setClass(context, ChatSendActivity.class);
        			Bundle bundle=new Bundle();
        			bundle.putSerializable("getFriendListChat", gfl);
        			i.putExtras(bundle);
        			context.startActivity(i);
        			// The popup is closed only after the chat activity has been started, and the
        			// return stops the temporary-chat path below from also running.
        			window.dismiss();
        			return;
                }  
            }  
            
            // No friend matched, so the chat opens in temporary mode, keyed only by the user id.
            Intent i=new Intent();
			i.setClass(context, ChatSendActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("temporary", Constant.TEMPORARYCHATCODE);
			bundle.putLong("userid", userid);
			i.putExtras(bundle);
			context.startActivity(i);
			window.dismiss();
			return;
		}
		// Reached only when the friend list has not been loaded, so no chat is opened and the
		// popup stays open.
		Utils.toastMessage(context, "服务器繁忙，请稍后再试");
	}
	
	public static void noLoginAtFragmentService(Context context,PopupWindow window) {
		Utils.toastMessage(context, "您需要登陆后才能操作");
		// The local session is cleared before the login screen opens.
		Utils.startlogout(context);
		context.startActivity(new Intent(context, UserLoginActivity.class));
		window.dismiss();
	}
	
	
	/**
	 * The tv argument is replaced by a new holder, so whatever the caller passes in is not read.
	 */
	public static TipsViewHolder showTipsLayout(Context context,TipsViewHolder tv,View tipserviceview) {
		tv=new TipsViewHolder();
		// Five slots, filled below with the star images in order, so showSarts can index them 0 to
		// 4.
		tv.img=new ImageView[5];
		LayoutInflater lt=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        View contentViewq=lt.inflate(R.layout.toastmessagebaidu, null);
		tv.img_userhead=(ImageView)contentViewq.findViewById(R.id.img_userhead);
		tv.img_qiye=(ImageView)contentViewq.findViewById(R.id.img_qiye);
		tv.txt_username=(TextView)contentViewq.findViewById(R.id.txt_username);
		tv.txt_juli=(TextView)contentViewq.findViewById(R.id.txt_juli);
		tv.img_renzheng=(ImageView)contentViewq.findViewById(R.id.img_renzheng);
		tv.txt_titail=(TextView)contentViewq.findViewById(R.id.txt_titail);
		tv.txt_servicetype=(TextView)contentViewq.findViewById(R.id.txt_servicetype);
		tv.img_video=(ImageView)contentViewq.findViewById(R.id.img_video);
		tv.img_message=(ImageView)contentViewq.findViewById(R.id.img_message);
		tv.img_shoucang=(ImageView)contentViewq.findViewById(R.id.img_shoucang);
		tv.img_addfriend=(ImageView)contentViewq.findViewById(R.id.img_addfriend);
		tv.img_xiadan=(ImageView)contentViewq.findViewById(R.id.img_xiadan);
		tv.relativeall=(RelativeLayout)contentViewq.findViewById(R.id.relativeall);
		tv.linearlayoutyuyin=(LinearLayout)contentViewq.findViewById(R.id.linearlayoutyuyin);
		tv.img_start1=(ImageView)contentViewq.findViewById(R.id.img_start1);
		tv.img_start2=(ImageView)contentViewq.findViewById(R.id.img_start2);
		tv.img_start3=(ImageView)contentViewq.findViewById(R.id.img_start3);
		tv.img_start4=(ImageView)contentViewq.findViewById(R.id.img_start4);
		tv.img_start5=(ImageView)contentViewq.findViewById(R.id.img_start5);
		
		tv.img[0]=tv.img_start1;
		tv.img[1]=tv.img_start2;
		tv.img[2]=tv.img_start3;
		tv.img[3]=tv.img_start4;
		tv.img[4]=tv.img_start5;
		tv.relativelayoutbollom=(LinearLayout)contentViewq.findViewById(R.id.relativelayoutbollom);
		tv.imgskin=(ImageView)contentViewq.findViewById(R.id.imgskin);
		tv.img_background=(ImageView)contentViewq.findViewById(R.id.img_background);
		tv.relativelayout_speak=(RelativeLayout)contentViewq.findViewById(R.id.relativelayout_speak);
		// The inflated root is tagged with its holder, and only the holder is returned to the
		// caller.
		contentViewq.setTag(tv);
		return tv;
	};
	
	/**
	 * Expects img to hold five stars. A null rating shows all five as empty.
	 */
	public static void showSarts(BigDecimal bd,ImageView img[]) {
		if (bd!=null) {
	    	// Rounds half-up to whole stars, so 3.2 becomes 3 and 3.5 becomes 4.
	    	BigDecimal decimal=bd.setScale(0, BigDecimal.ROUND_HALF_UP);
	    	// The value was rounded down or was already whole, so only full stars are drawn. For
	    	// 3.2 that gives three full stars and two empty ones.
	    	if (decimal.compareTo(bd)==-1||decimal.compareTo(bd)==0) {
	    		int i=decimal.intValue();
				for(int j=0;j<i;j++){
		    		img[j].setImageResource(R.drawable.pingjia_right);
		    	}
				for(int j=i;j<5;j++){
		    		img[j].setImageResource(R.drawable.pingjia_no);
		    	}
			}else if(decimal.compareTo(bd)==1){
				// The value was rounded up, so the last star of the rounded count is drawn as a
				// half. For 3.5, i is 4, giving three full stars, one half star and one empty
				// star.
				int i=decimal.intValue();
				for(int j=0;j<i;j++){
		    		img[j].setImageResource(R.drawable.pingjia_right);
		    		if ((j+1)==i) {
		    			img[j].setImageResource(R.drawable.pingjia_ban);
					}
		    	}
				
				for(int j=i;j<5;j++){
		    		img[j].setImageResource(R.drawable.pingjia_no);
		    	}
			}
		}else {
			img[0].setImageResource(R.drawable.pingjia_no);
		   	img[1].setImageResource(R.drawable.pingjia_no);
		   	img[2].setImageResource(R.drawable.pingjia_no);
		   	img[3].setImageResource(R.drawable.pingjia_no);
		   	img[4].setImageResource(R.drawable.pingjia_no);
		}
	}
	
	/**
	 * Returns the rating as text, or "0" for null.
	 */
	public static String returnSartCount(BigDecimal bd) {
		String bdsring="1";
		if (bd!=null) {
	    	BigDecimal decimal=bd.setScale(0, BigDecimal.ROUND_HALF_UP);
	    	// For a value rounded down or already whole, the integer is returned, so 3.2 gives "3"
	    	// and 4.0 gives "4".
	    	if (decimal.compareTo(bd)==-1||decimal.compareTo(bd)==0) {
	    		bdsring=decimal.intValue()+"";
			}else if(decimal.compareTo(bd)==1){
				// For a value rounded up, the exact decimal is returned, so 3.5 gives "3.5".
				bdsring=bd.doubleValue()+"";
			}
		}else {
			bdsring="0";
		}
		return bdsring;
	}
	
}
