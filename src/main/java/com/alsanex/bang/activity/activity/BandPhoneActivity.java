/*
 * Lets the user bind a phone number to the account. A watcher on the number field enables the
 * code-request button once the field holds 11 or more characters. A second watcher, shared by the
 * number, code and password fields, enables the bind button. btnReceive and bangButton send
 * requests through MineAdapterAsync, and onEvent handles each MsgBean result by its event code. A
 * successful code request starts a Timer whose thread posts a message every second to
 * doActionHandler, which counts the shared count field down from 60 on the UI thread.
 */
package com.alsanex.bang.activity.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserDealActivity;
import com.alsanex.bang.user.UserLoginActivity;

import java.util.Timer;
import java.util.TimerTask;

public class BandPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText user_login_inputphone, phone_authcode,
            user_login_inputpassword;
    private Button btn_receive, button1;
    private ImageView user_input_cross;
    private RelativeLayout relativelayout_back;
    private TextView txtxuke;
    /**
     * Both stay null until showLoginAlert runs and are reassigned on each call, so listeners can
     * only be attached after it.
     */
    RelativeLayout remove, sure;// 更新对话框的两个按钮
    private AlertDialog dlg;
    /**
     * Created anew on each successful code request and null before the first one, which is why
     * onDestroy checks it.
     */
    private Timer mTimer;
    /**
     * Seconds left in the resend countdown; doActionHandler lowers it once per tick and sets it
     * back to 60 when it reaches 0.
     */
    private int count = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bandphone_activity);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // From API 19 the title view is passed to setImmerseLayout from BaseActivity; on older
        // versions the title bar is hidden instead.
        if (Build.VERSION.SDK_INT >= 19) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {
        txtxuke = (TextView) findViewById(R.id.txtxuke);
        txtxuke.setOnClickListener(this);
        user_login_inputphone = (EditText) findViewById(R.id.user_login_inputphone);
        user_input_cross = (ImageView) findViewById(R.id.user_input_cross);
        relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
        phone_authcode = (EditText) findViewById(R.id.phone_authcode);
        btn_receive = (Button) findViewById(R.id.btn_receive);
        user_login_inputpassword = (EditText) findViewById(R.id.user_login_inputpassword);
        button1 = (Button) findViewById(R.id.button1);
        button1.setClickable(false);
        btn_receive.setClickable(false);
        relativelayout_back.setOnClickListener(this);
        user_input_cross.setOnClickListener(this);
        user_login_inputphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Reads the whole field rather than the changed range. Empty hides the clear cross
                // and disables the request button, and lengths 1 to 10 show the cross but keep it
                // disabled. More than 10 enables it, so a 10-digit entry stays disabled and typing
                // an 11th digit enables it.
                if (user_login_inputphone.getText().length() == 0) {
                    user_input_cross.setVisibility(View.GONE);
                    btn_receive.setClickable(false);
                    btn_receive.setBackgroundResource(R.drawable.mine_receive_authcode_no);
                } else if (user_login_inputphone.getText().toString().length() > 10) {
                    user_input_cross.setVisibility(View.VISIBLE);
                    btn_receive.setClickable(true);
                    btn_receive.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
                } else {
                    user_input_cross.setVisibility(View.VISIBLE);
                    btn_receive.setClickable(false);
                    btn_receive.setBackgroundResource(R.drawable.mine_receive_authcode_no);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // One instance is shared by all three fields, so an edit to any one of them re-checks
        // every field.
        TextWatcher bindWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i,
                    int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1,
                    int i2) {
                // The bind button needs all three fields non-empty and a password of at least 6
                // characters. This is checked again whenever any of the three fields changes.
                if (user_login_inputphone.getText().toString().length() > 0
                        && phone_authcode.getText().toString().length() > 0
                        && user_login_inputpassword.getText().toString()
                                .length() > 0) {
                    if (user_login_inputpassword.getText().toString().length() > 5) {
                        button1.setClickable(true);
                        button1.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
                    } else {
                        button1.setClickable(false);
                        button1.setBackgroundResource(R.drawable.mine_receive_authcode_no);
                    }
                } else {
                    button1.setClickable(false);
                    button1.setBackgroundResource(R.drawable.mine_receive_authcode_no);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The number field now has two watchers: the first drives the request button and cross,
        // and this one drives the bind button.
        user_login_inputphone.addTextChangedListener(bindWatcher);
        phone_authcode.addTextChangedListener(bindWatcher);
        user_login_inputpassword.addTextChangedListener(bindWatcher);
    }

    /**
     * 收取验证码
     * 
     * @param view
     */
    public void btnReceive(View view) {
        // Sends the current number with event code GetQRCodeType; onEvent handles a MsgBean with
        // that same code and starts the countdown only on a zero result.
        MineAdapterAsync.getQRCode(Constant.GetQRCodeType,
                user_login_inputphone.getText().toString());
    }

    /**
     * 绑定手机号码
     * 
     * @param view
     */
    public void bangButton(View view) {
        // The only field checks are the bind button's clickability rules; onEvent interprets the
        // result under DTOCType.
        MineAdapterAsync.DTOC(Constant.DTOCType, Constant.userid,
                user_login_inputphone.getText().toString(), phone_authcode
                        .getText().toString(), user_login_inputpassword
                        .getText().toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.relativelayout_back:
            finish();
            break;
        case R.id.user_input_cross:
            // Clearing the text fires both watchers, which hide the cross and disable the request
            // and bind buttons.
            user_login_inputphone.setText("");
            break;
        case R.id.txtxuke:
            Intent intent2 = new Intent(this, UserDealActivity.class);
            intent2.putExtra("Deal", "registdeal");
            startActivity(intent2);
            break;
        default:
            break;
        }
    }

    /**
     * Created on the UI thread during construction, so handleMessage runs there; the Timer thread
     * only posts messages and never touches views.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only this what value, the one setTimerTask posts, drives the countdown; other
            // messages are ignored.
            if (msg.what == 74735) {
                // Disabled again on every tick because the number field's watcher can re-enable
                // the button while the countdown runs.
                btn_receive.setClickable(false);
                btn_receive
                        .setBackgroundResource(R.drawable.mine_receive_authcode_no);
                // The text shows count before it is lowered. The first tick shows 60 and leaves
                // 59. The tick that shows 1 drops count to 0, which cancels the timer, restores
                // the button and resets count to 60. That makes 60 ticks, about 59 seconds, since
                // the first tick runs at once.
                btn_receive.setText(count + "秒后重新获取");
                count--;
                if (count == 0) {
                    mTimer.cancel();
                    btn_receive.setClickable(true);
                    btn_receive
                            .setBackgroundResource(R.drawable.mine_receive_authcode_yes);
                    btn_receive.setText("收取验证码");
                    count = 60;
                }
            }
        }
    };

    // 开启定时器
    private void setTimerTask() {
        // Needs mTimer set, which onEvent does just before calling here. The first run is
        // immediate (delay 0), then one every 1000 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 74735;
                doActionHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and removing queued messages drops any tick already
        // posted, so handleMessage cannot touch views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        doActionHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onEvent(MsgBean msb) {
        if (msb.getEventCode() == Constant.GetQRCodeType) {
            // The data must be an Integer: null would throw on unboxing and any other type on the
            // cast.
            int GETQRCODE = (Integer) msb.getData();
            // 0 starts the countdown, 20 means the number is already registered and offers a
            // login, 21 rejects the number format, and any other value gives a generic error.
            if (GETQRCODE == 0) {
                Utils.toastMessage(getApplicationContext(),
                        "成功返回验证码，请注意查收短信");
                mTimer = new Timer();
                setTimerTask();
            } else if (GETQRCODE == 20) {
                Utils.toastMessage(getApplicationContext(), "该手机号已经存在");
                // This call must come before the listener setup below, because it is what assigns
                // remove and sure.
                showLoginAlert("手机号已存在");
                remove.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dlg.dismiss();
                    }
                });
                sure.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Closes this screen and the activity held in Constant.instancePer, sets
                        // BACKTOACTIVITY to 1, runs Utils.startlogout, then opens
                        // UserLoginActivity.
                        dlg.dismiss();
                        finish();
                        Constant.BACKTOACTIVITY = 1;
                        Constant.instancePer.finish();
                        Utils.startlogout(BandPhoneActivity.this);
                        startActivity(new Intent(BandPhoneActivity.this,
                                UserLoginActivity.class));
                    }
                });
            } else if (GETQRCODE == 21) {
                Utils.toastMessage(getApplicationContext(), "请输入正确的11位手机号");
            } else {
                Utils.toastMessage(getApplicationContext(), "其他错误");
            }
        } else if (msb.getEventCode() == Constant.DTOCType) {
            int DTOC = (Integer) msb.getData();
            if (DTOC == 0) {
                Utils.toastMessage(getApplicationContext(), "绑定成功");
                // Constant.userLogin is replaced by a new UserLogin whose only value set here is
                // the bound number.
                UserLogin ul = new UserLogin();
                ul.setMobile(user_login_inputphone.getText().toString());
                Constant.userLogin = ul;
                // Fully qualified because the imported MsgBean is the class onEvent receives; this
                // other class carries the refresh_band text posted on EventCache.bus.
                com.alsanex.bang.tools.MsgBean msg = new com.alsanex.bang.tools.MsgBean();
                msg.setMsg("refresh_band");
                EventCache.bus.post(msg);
                finish();
            } else if (DTOC == 1) {
                Utils.toastMessage(getApplicationContext(), "号段错误");
            } else if (DTOC == 2) {
                Utils.toastMessage(getApplicationContext(), "手机号重复");
            } else if (DTOC == 3) {
                Utils.toastMessage(getApplicationContext(), "验证码错误");
            } else if (DTOC == 4) {
                Utils.toastMessage(getApplicationContext(), "验证码过期");
            } else {
                Utils.toastMessage(getApplicationContext(), "其他错误");
            }
        }
    }

    private void showLoginAlert(String message) {
        // Each call builds a new dialog and overwrites dlg, sure and remove; touching outside does
        // not close it.
        dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        // show() comes before window.setContentView because an AlertDialog installs its own layout
        // when first shown, which would replace a view set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,popalertdialog.xml文件中定义view内容
        window.setContentView(R.layout.popalertdialog);
        final TextView textView3_update = (TextView) window
                .findViewById(R.id.textView3_update);
        final TextView textView2_sure = (TextView) window
                .findViewById(R.id.textView2_sure);
        textView3_update.setText("登录");
        textView2_sure.setText("取消");
        // No listeners are set here; the caller attaches them to sure and remove after this
        // returns.
        sure = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);
        remove = (RelativeLayout) window
                .findViewById(R.id.remove_relativelayout);
        TextView tv = (TextView) window.findViewById(R.id.textView1);
        tv.setText(message);
    }
}
