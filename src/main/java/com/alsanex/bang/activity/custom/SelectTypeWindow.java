/*
 * Shows a popup listing up to three service names. The list shown depends on state: 1 uses repair
 * kinds, 2 uses housekeeping kinds, and any other value uses transport services. All three text
 * views are hidden first, then one is shown per list entry. Clicks on the names go to the caller's
 * listener, and the close button dismisses. The popup is full width and wraps its content height,
 * with a semi-transparent background, and takes focus.
 */
package com.alsanex.bang.activity.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;

import java.util.List;

public class SelectTypeWindow extends PopupWindow {
	private TextView txt_type1,txt_type2,txt_type3;
    private View mMenuView; 
    private ImageView btnClose;
	/**
	 * Only the list selected by state is read; the other two lists are not touched.
	 */
	public SelectTypeWindow(Activity context, View.OnClickListener itemsOnClick, List<GetTransportMerchantService> lr,int state,List<RepairProviderKind> lrpk,List<HousekeepProviderKind> lhpk) {  
        super(context);          
        LayoutInflater inflater = (LayoutInflater) context  
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        mMenuView = inflater.inflate(R.layout.select_type, null);
        txt_type1 = (TextView) mMenuView.findViewById(R.id.txt_type1);
        txt_type2 = (TextView) mMenuView.findViewById(R.id.txt_type2);
        txt_type3 = (TextView) mMenuView.findViewById(R.id.txt_type3);
        btnClose = (ImageView) mMenuView.findViewById(R.id.btnClose);
        // The array order fixes which entry fills which view: entry 0 goes to txt_type1, and so
        // on.
        TextView[] tv ={txt_type1,
        txt_type2,
        txt_type3};
        // Hiding all views first means a short list leaves the rest hidden. With two entries,
        // txt_type3 stays GONE.
        for(TextView t:tv){
            t.setVisibility(View.GONE);
        }
        if(state==1){
            for(int i =0;i<lrpk.size();i++){
                // Entries past the third are ignored, since there are only three views.
                if(i<tv.length){
                    tv[i].setVisibility(View.VISIBLE);
                    tv[i].setText(lrpk.get(i).getServicename());
                }

            }
        }else if(state==2){
            for(int i =0;i<lhpk.size();i++){
                if(i<tv.length){
                    tv[i].setVisibility(View.VISIBLE);
                    tv[i].setText(lhpk.get(i).getServicename());
                }

            }
        }else {
            for(int i =0;i<lr.size();i++){
                if(i<tv.length){
                    tv[i].setVisibility(View.VISIBLE);
                    tv[i].setText(lr.get(i).getServicename());
                }

            }
        }
        // One listener serves all three views; it receives the clicked view, so it can use the
        // view's id to tell the entries apart.
        txt_type1.setOnClickListener(itemsOnClick);
        txt_type2.setOnClickListener(itemsOnClick);
        txt_type3.setOnClickListener(itemsOnClick);

        //设置弹出窗体的View  
        this.setContentView(mMenuView);  
        //设置弹出窗体的宽  
        this.setWidth( WindowManager.LayoutParams.MATCH_PARENT);  
        //设置弹出窗体的高  
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击  
        this.setFocusable(true);  
        //设置弹出窗体动画效果  
        this.setAnimationStyle(R.style.dialogWaitEvaluate);  
        //实例化一个ColorDrawable颜色为半透明  
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        //设置弹出窗体的背景  
        this.setBackgroundDrawable(dw);  
        // Closing needs an explicit button because the popup's content fills its width.
        btnClose.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v) {
				dismiss();
			}
        });
    }  
  
}
