/*
 * Shows a full-screen popup for entering a new price. The constructor inflates the layout, shows
 * the old price as a whole number, and registers this object as both the click listener and the
 * dismiss listener. Confirm checks the input and then posts a MsgBean on the voice bus; the
 * message is the tag plus "changeprice" and the latitude field carries the price. Every dismissal,
 * by cancel or otherwise, posts "jiedanright" on the other bus.
 */
package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

public class ChangePriceDialog extends PopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener{
    private View mMenuView;
    private Context context;
    private TextView btnCancle,btnOK;
    private TextView txtOldMoney;
    private EditText txtPayMoney;
    /**
     * Used only for display, where it is truncated to an int.
     */
    private double oldprice;
    /**
     * Prefixed to the posted message, so a receiver can tell which caller asked for the price
     * change.
     */
    String tag;
    private Window dialogWindow;

    private View dialogView;
    private WindowManager.LayoutParams lp;
    public ChangePriceDialog(Context ctx,double oldprice,String tag){
        super();
        context = ctx;
        this.oldprice = oldprice;
        this.tag = tag;
        init(ctx);

    }
    private void init(Context ctx){
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflater is passed no parent, so the layout's root takes its size from the popup's
        // MATCH_PARENT width and height set below.
        mMenuView = inflater.inflate(R.layout.edit_price, null);
        //设置弹出窗体的View
        this.setContentView(mMenuView);

        //设置弹出窗体的宽


        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.dialogWaitEvaluate);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        // All views are looked up in the inflated view, not the popup, because the popup has no
        // findViewById of its own.
        txtOldMoney = (TextView) mMenuView.findViewById(R.id.txtOldMoney);
        txtPayMoney = (EditText)mMenuView.findViewById(R.id.txtPayMoney);
        btnCancle = (TextView) mMenuView.findViewById(R.id.btnCancle);

        btnOK = (TextView) mMenuView.findViewById(R.id.btnOK);
        //设置按钮监听
        btnCancle.setOnClickListener(this);


        btnOK.setOnClickListener(this);
        // The cast truncates rather than rounds, so an old price of 99.99 is shown as "99".
        txtOldMoney.setText(""+(int)oldprice);
        this.setOnDismissListener(this);





    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; only the two buttons registered above reach this method.
        switch (v.getId()) {
            case R.id.btnCancle:
                dismiss();
                break;
            case R.id.btnOK:
            {
                // Empty input is rejected before parsing. Unparseable input gets the same toast
                // from the catch below.
                if(txtPayMoney.getText().toString().equals("")){
                    Utils.showTextToast(context,"请输入先报价");
                }else {
                    MsgBean mb = new MsgBean();
                    mb.setMsg(tag + "changeprice");
                    double price;
                    try {
                        // Text such as "12.5" parses to 12.5, while "abc" throws
                        // NumberFormatException, which shows the toast and leaves the popup open.
                        price = Double.valueOf(txtPayMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        Utils.showTextToast(context,"请输入先报价");
                        return;
                    }
                    // Inputs such as "0" or "0.00" compare equal to 0 and are rejected.
                    if (price == 0) {
                        Utils.showTextToast(context, "金额不能等于0");
                        return;
                    }
                    // The price travels in the latitude field of the message bean.
                    mb.setLatitude(price);
                    // The popup is not dismissed after posting, so it stays open until cancel or
                    // another dismissal.
                    EventCache.voice.post(mb);
                }
                    break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        MsgBean msgBean = new MsgBean();
        msgBean.setMsg("jiedanright");
        EventCache.bus.post(msgBean);
    }
}
