/*
 * Confirmation shown after a completed payment. The back row, the confirm button and the hardware
 * back key each finish both this screen and the amount screen stored in
 * Constant.instanceRechangSessce. The confirm button then opens the personal or the group bonus
 * screen when the matching marker extra arrived here. That screen is given the target user, or the
 * group and member count, taken from Constant.
 */
package com.alsanex.bang.activity.money;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.ChatSendGroupBonu;
import com.alsanex.bang.activity.chat.bean.ChatSendPersonalBonu;
import com.alsanex.bang.tools.Constant;

/**
 * 功能描述：充值成功页面
 */
public class RechargeSecessActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout relativelayout_back;
    private Button btn_sure;
    /**
     * Extras from the payment screen; only the two bonus markers are read from it.
     */
    private Bundle bundle;
    private String bonu_chongzhi;
    private String bonu_chongzhi_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rechargesecess_activity);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        if (Build.VERSION.SDK_INT >= 19) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        bundle = getIntent().getExtras();
        if (bundle != null) {
            bonu_chongzhi = bundle.getString("bonu_chongzhi");
            bonu_chongzhi_group = bundle.getString("bonu_chongzhi_group");
        }
        initView();
    }

    private void initView() {
        relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        relativelayout_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_back:
                // Any exception from finishing the stored screen is ignored, for example when none
                // was registered, so this screen still closes.
                try {
                    Constant.instanceRechangSessce.finish();
                } catch (Exception e) {
                }
                finish();
                break;
            case R.id.btn_sure:
                //发送
                try {
                    Constant.instanceRechangSessce.finish();
                } catch (Exception e) {
                }
                finish();
                // The personal marker is tested first, so if both markers are present only the
                // personal bonus screen opens; with neither, the button just closes the screens.
                if ("bonu_chongzhi".equals(bonu_chongzhi)) {
                    Intent intent = new Intent(RechargeSecessActivity.this, ChatSendPersonalBonu.class);
                    Bundle bundle = new Bundle();
                    // The ids come from Constant rather than the extras, so they reflect whatever
                    // was stored there before the recharge flow.
                    bundle.putLong("userid", Constant.TO_BONU_USERID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("bonu_chongzhi_group".equals(bonu_chongzhi_group)) {
                    Intent intent = new Intent(RechargeSecessActivity.this, ChatSendGroupBonu.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("groupid", Constant.TO_BONU_GRPOUPID);
                    bundle.putInt("numbers", Constant.TO_BONU_GRPOUP_NUMBER_COUNT);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats of a held key are skipped so the screens are finished once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            try {
                Constant.instanceRechangSessce.finish();
            } catch (Exception e) {
            }
            finish();
        }
        // Returns false, so the key is reported as not handled here.
        return false;
    }
}
