/*
 * Shows a dialog anchored to the bottom of the screen, holding one cyclic wheel that lists four
 * fixed bank names. Construction first fills the name list. It then inflates the layout into the
 * window and sizes it to full width and 230dp height. Last, it binds the list to the wheel through
 * a string adapter. The scroll listener on the wheel has empty bodies, so scrolling only moves the
 * wheel.
 */
package com.alsanex.bang.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.StringWheelAdapter;
import com.alsanex.bang.activity.demand.time.OnWheelScrollListener;
import com.alsanex.bang.activity.demand.time.WheelView;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class BankChangeTimeDialog extends Dialog {
    private View dialogView;
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;
    int norYear;
    Context context;
    String state;
    /**
     * Bank names in wheel order. They are added in init before the adapter is built, so the
     * adapter is created with all four entries.
     */
    List<String> backStr = new ArrayList<>();
    public static String date;
    private WheelView backView;


    public BankChangeTimeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init(context);
    }

    public BankChangeTimeDialog(Context context, int theme, TextView tv, String state) {
        super(context, theme);
        this.context = context;
        this.state = state;
        init(context);
    }

    protected BankChangeTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(context);
    }

/**
 * The window must get its content view before findViewById can locate the wheel, so the lookup and
 * adapter binding come after the window setup.
 */
private void init(Context c) {

    backStr.add("工商银行");
    backStr.add("中国建设银行");
    backStr.add("中国银行");
    backStr.add("农业银行");
    dialogWindow = getWindow();
    dialogView = LayoutInflater.from(context).inflate(R.layout.bankwheel_date_picker, null, false);
    dialogWindow.setContentView(dialogView);
    dialogWindow.setWindowAnimations(R.style.shareDialog_animstyle);
    lp = dialogWindow.getAttributes();
    // Clearing the dim flag leaves the screen behind the dialog at full brightness.
    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialogWindow.setGravity(Gravity.BOTTOM);
    lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
    lp.height = Utils.dpTopx(context,230f); // 高度

    dialogWindow.setAttributes(lp);


    backView = (WheelView)findViewById(R.id.day);
    getBackName();
}
    /**
     * The wheel is cyclic, so scrolling past the last bank wraps to the first. Four items are
     * visible at once, which matches the four names.
     */
    private void getBackName(){
        StringWheelAdapter backAdapter = new StringWheelAdapter(context,backStr);
        backView.setViewAdapter(backAdapter);
        backView.setCyclic(true);
        backView.addScrollingListener(scrollListener);
        backView.setVisibleItems(4);
    }

OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
    @Override
    public void onScrollingStarted(WheelView wheel) {
    }
    @Override public void onScrollingFinished(WheelView wheel) {

    }
};
}
