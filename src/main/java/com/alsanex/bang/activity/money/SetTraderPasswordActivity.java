/*
 * Menu for the transaction PIN with two rows. One opens ReInputPasswordActivity to change the PIN,
 * and the other opens PINForgetActivity for a forgotten PIN, each after a short toast. The back
 * row closes the screen; this screen keeps no state of its own.
 */
package com.alsanex.bang.activity.money;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Utils;

/**
 * 功能描述：交易密码PIN码
 */
public class SetTraderPasswordActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout relativeLayout001, relativelayout_back;
    private RelativeLayout relativeLayout002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settraderpassword_activitypin);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // Same title handling as the other money screens: immersive on API 19 and up, hidden
        // below.
        if (Build.VERSION.SDK_INT >= 19) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {
        relativeLayout001 = (RelativeLayout) findViewById(R.id.relativeLayout001);
        relativeLayout002 = (RelativeLayout) findViewById(R.id.relativeLayout002);
        relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
        relativelayout_back.setOnClickListener(this);
        relativeLayout001.setOnClickListener(this);
        relativeLayout002.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_back:
                finish();
                break;

            // Each row starts its screen on top without finishing this one, so returning lands
            // back on this menu.
            case R.id.relativeLayout002:
                Utils.toastMessage(getApplicationContext(), "忘记");
                startActivity(new Intent(SetTraderPasswordActivity.this, PINForgetActivity.class));
                break;
            case R.id.relativeLayout001:
                Utils.toastMessage(getApplicationContext(), "修改");
                startActivity(new Intent(SetTraderPasswordActivity.this, ReInputPasswordActivity.class));
                break;
            default:
                break;
        }
    }
}
