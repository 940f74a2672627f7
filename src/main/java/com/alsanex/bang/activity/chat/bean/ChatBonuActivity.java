/*
 * Screen for opening a red packet. Tapping the packet area shows a full-screen popup with a cancel
 * icon and an open button. The open button closes the popup and starts ChatBonuDetailActivity.
 * Each tap inflates and shows a new popup, stored in the window field that its buttons dismiss.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Utils;

/**
 * 类描述：微聊拆红包主页面
 */

public class ChatBonuActivity extends BaseActivity {

    private Context mContext = null;
    private RelativeLayout rela_openbonu = null;
    private PopupWindow window;
    private Intent intent;
    private Button btn_open = null;

    private void initView() {
        rela_openbonu = (RelativeLayout) findViewById(R.id.rela_openbonu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_bonu);
        mContext = this;
        initView();
        rela_openbonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast with "123" is shown before the popup on every tap.
                Utils.toastMessage(mContext, "123");
                showPopwindow(R.layout.chat_open_lootbonu);
            }
        });

    }

    private void showPopwindow(int layout) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
        // The popup fills the whole screen and takes focus, so touches and the back key go to it
        // rather than the activity underneath.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        // A background drawable lets the popup be dismissed by back or an outside touch on older
        // Android versions; the alpha of 0x80 makes it see-through, so the activity stays visible
        // underneath.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_styles);
        // Anchored to the packet area's window with Gravity.CENTER and no offset, so the popup is
        // centred on the screen.
        window.showAtLocation((View) findViewById(R.id.rela_openbonu), Gravity.CENTER, 0, 0);
        ImageView cancle = (ImageView) view.findViewById(R.id.cancle);

        // The cancel icon only closes the popup, without navigating anywhere.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        btn_open = (Button) view.findViewById(R.id.btn_open);
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拆开按钮
                window.dismiss();
                //跳转页面
                intent = new Intent(ChatBonuActivity.this, ChatBonuDetailActivity.class);
                // The popup is dismissed before the detail screen starts, so it is not left open
                // behind the new activity.
                startActivity(intent);
            }
        });
    }
}
