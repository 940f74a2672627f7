/*
 * Shows an upgrade-choice screen built from the level pair held in the shared Constant fields,
 * closing at once when either level is not positive. Otherwise initView binds the views and, for
 * known level pairs, fills two option rows and records the target level each row stands for.
 * Tapping a row checks it, enables the submit area and copies that row's level into wantlevel.
 * Submitting writes the choice back to Constant.WANT_LEVEL_NUM and opens MineUpdateActivity. A
 * reply of "mine_submit_ok" equal to "ok" is passed on to this screen's caller before it finishes.
 */
package com.alsanex.bang.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.tools.Constant;

public class MineCheckUpdateActivity extends FragmentActivity {
    private final String TAG = "MineCheckUpdateActivity";

    private ImageView img_back;
    private TextView tv_title2;
    private TextView tv_level1;
    private TextView tv_level11;
    private TextView tv_level2;
    private TextView tv_level21;
    private ImageView img_check1;
    private ImageView img_check2;
    private ImageView img_level;
    private LinearLayout ll_check1;
    private LinearLayout ll_check2;
    private RelativeLayout mRl;

    /**
     * Both are copied from Constant in onCreate; wantlevel is later overwritten by whichever
     * option row is tapped.
     */
    private Integer nowlevel;
    private Integer wantlevel;

    //界面上两个可选的升级等级
    private Integer wantlevel1;
    /**
     * Only the three initView* methods assign these, so for level pairs that match none of them
     * both stay null.
     */
    private Integer wantlevel2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_mine_check_update);

        nowlevel = Constant.NOW_LEVEL_NUM;
        wantlevel = Constant.WANT_LEVEL_NUM;
        if (nowlevel > 0  &&  wantlevel > 0) {
            initView();
        } else {
            Log.d(TAG, "error...initView nothing...");
            finish();
        }

    }

    /**
     * 界面初始化
     */
    private void initView() {

        // Runs first because it binds the TextViews that the initView* methods write to.
        initTitle();

        // Example: nowlevel 2 with wantlevel 5 gives options 3 and 5, while nowlevel 2 with
        // wantlevel 4 or nowlevel 3 with wantlevel 4 gives options 4 and 5. Other wantlevel values
        // leave the layout's own texts and null options. Levels 1, 4, 5, 3001 and -3001 keep the
        // screen open unfilled, and any other level closes it.
        switch (nowlevel) {
            case 2 :
                switch (wantlevel) {
                    case 5:
                        initViewCtoBandA();
                        break;
                    case 4:
                        initViewCtoAandSPE();
                        break;
                }
                break;
            case 3 :
                switch (wantlevel) {
                    case 4:
                        initViewBtoAandSPE();
                        break;
                }
                break;
            case 1:
            case 4:
            case 5:
            case 3001:
            case -3001:
                break;
            default:
                Log.d(TAG, "error...initView nothing...");
                finish();
        }
    }

    /**
     * 【初始化】
     * B级升A级或专家的情况
     */
    private void initViewBtoAandSPE() {
        // Row 1 is labelled expert and maps to 4, and row 2 is labelled A and maps to 5, matching
        // initViewCtoAandSPE.
        wantlevel1 = 4;
        wantlevel2 = 5;
        tv_title2.setText("信誉度已达专家级别, 我要升级");
        tv_level1.setText("成为认证 专家 级用户");
        tv_level11.setText("(提供专家认证材料)");
        tv_level2.setText("成为认证 A 级用户");
        tv_level21.setText("(企业用户认证)");

    }

    /**
     * 【初始化】
     * C级升A级或专家的情况
     */
    private void initViewCtoAandSPE() {
        wantlevel1 = 4;
        wantlevel2 = 5;
        tv_title2.setText("信誉度已达专家级别, 我要升级");
        tv_level1.setText("成为认证 专家 级用户");
        tv_level11.setText("(提供专家认证材料)");
        tv_level2.setText("成为认证 A 级用户");
        tv_level21.setText("(企业用户认证)");

    }

    /**
     * 【初始化】
     * C级升B级或A级的情况
     */
    private void initViewCtoBandA() {
        // Here row 1 is the B option, so it maps to 3, while A stays 5.
        wantlevel1 = 3;
        wantlevel2 = 5;
        tv_title2.setText("B 级以上用户,接单全畅通");
        tv_level1.setText("成为认证 B 级用户");
        tv_level11.setText("(个人实名用户认证)");
        tv_level2.setText("成为认证 A 级用户");
        tv_level21.setText("(企业用户认证)");

    }


    private void initTitle() {
        img_back = (ImageView) findViewById(R.id.back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only levels 2 and 3 get an icon, and every other level keeps whatever the layout shows.
        setLevelImage(nowlevel);


        tv_title2 = (TextView) findViewById(R.id.tvTitle1);
        tv_level1 = (TextView) findViewById(R.id.tv_level1);
        tv_level11 = (TextView) findViewById(R.id.tv_level11);
        tv_level2 = (TextView) findViewById(R.id.tv_level2);
        tv_level21 = (TextView) findViewById(R.id.tv_level21);

        ll_check1 = (LinearLayout) findViewById(R.id.ll_check1);
        ll_check2 = (LinearLayout) findViewById(R.id.ll_check2);

        //选择升级的按钮
        img_check1 = (ImageView) findViewById(R.id.img_check1);
        // The handler uses img_check2 and mRl, which are assigned further down. This works because
        // clicks can only arrive after initTitle has returned.
        ll_check1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_check1.setBackgroundResource(R.drawable.btn_checked);
                img_check2.setBackgroundResource(R.drawable.btn_notcheck);
                //改变按钮样式
                mRl.setBackgroundResource(R.drawable.mine_applyfor_submit1_button);
                mRl.setEnabled(true);
                // With no matching initView* branch this sets wantlevel to null, which the submit
                // handler guards against.
                wantlevel = wantlevel1;
            }
        });

        img_check2 = (ImageView) findViewById(R.id.img_check2);
        ll_check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_check2.setBackgroundResource(R.drawable.btn_checked);
                img_check1.setBackgroundResource(R.drawable.btn_notcheck);
                //改变按钮样式
                mRl.setBackgroundResource(R.drawable.mine_applyfor_submit1_button);
                mRl.setEnabled(true);
                wantlevel = wantlevel2;
            }
        });

        //下一步按钮
        mRl = (RelativeLayout) findViewById(R.id.rl_mine_submit);
        // Stays disabled until one of the two rows is tapped, so a submit always follows a choice.
        mRl.setEnabled(false);
        mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步
                Intent intent = new Intent(MineCheckUpdateActivity.this, MineUpdateActivity.class);
                // A null choice leaves the shared value unchanged, and MineUpdateActivity then
                // sees the original target level.
                if (wantlevel != null) Constant.WANT_LEVEL_NUM = wantlevel;
                // Request code 0 is the only one onActivityResult handles.
                startActivityForResult(intent, 0);
            }
        });
    }

    private void setLevelImage(int level_id) {
        //设置等级图标
        img_level = (ImageView) findViewById(R.id.tool_bar_level_img);
        switch (level_id) {
            case 2:
                img_level.setImageResource(R.drawable.mine_level_c_big);
                break;
            case 3:
                img_level.setImageResource(R.drawable.mine_level_b_big);
                break;
            case 4:
                break;
            case 3001:
                break;
            case 1:
                break;
            case -3001:
                break;
            case 5:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理结果
        if (null != data) {
            // Returns with no data, such as a plain back press, are ignored, so this screen stays
            // open.
            switch (requestCode) {
                case 0 : {
                    //接受到升级提交成功
                    String mine_submit_ok = data.getStringExtra("mine_submit_ok");
                    // Any other value, or a missing extra, leaves this screen open for another
                    // choice.
                    if (null != mine_submit_ok  &&  mine_submit_ok.equals("ok")) {
                        //完结了，整个界面一起finish掉，并通知界面改变
                        Intent it = new Intent();
                        it.putExtra("mine_submit_ok", "ok");
                        setResult(RESULT_OK, it);
                        finish();
                    }
                    break;
                }
            }

        }

    }

    /**
     * Not called in this class. On API 19 and later it makes the status bar translucent and pads
     * the given view down by the bar's height so its content is not drawn beneath the bar.
     */
    public void setImmerseLayout (View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(getBaseContext());
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Looks up the platform dimension named status_bar_height and returns 0 when the resource id
     * is not found.
     */
    private static int getStatusBarHeight (Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
