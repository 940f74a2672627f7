/*
 * Lets the user change a friend's remark from single chat. The current name and friend id come in
 * through the intent extras "name_send" and "id_send", and saving sends the box text through
 * ChatAdapterAsync.renameFriend. The reply arrives in onEvent under the same event code. On
 * success the screen posts refresh events and closes; on failure it shows a toast and stays open.
 */
package com.alsanex.bang.activity.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

/**
 * 单聊界面修改好友昵称界面
 */
public class ChatSendChangeNicknameActivity extends BaseActivity implements View.OnClickListener {

    private String nickName; // 用户昵称
    private EditText editText1_send;// 修改昵称输入框
    private TextView save_send; // 保存
    private TextView txt_back; //返回
    private Long targetid; // 目标ID
    /**
     * Holds the text sent on the last save. onEvent reads it back when the reply arrives, so it is
     * set before the request goes out.
     */
    private String remark; // 备注
    private boolean renameFriendTypeBoolean; // 更改好友昵称接口返回信息
    private ImageView img_deleted; //清除

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_chat_change_nickname);
        initView();
        setListener();
    }

    /**
     * 初始化
     */
    public void initView() {
        editText1_send = (EditText) findViewById(R.id.editText1_send);
        save_send = (TextView) findViewById(R.id.save_send);
        txt_back = (TextView) findViewById(R.id.txt_back);
        Bundle bundle = new Bundle();
        bundle = getIntent().getExtras();
        nickName = bundle.getString("name_send");
        // Bundle.getLong returns 0 when "id_send" is absent, and that 0 would then be sent as the
        // target.
        targetid = bundle.getLong("id_send");
        editText1_send.setText(nickName);
        img_deleted=(ImageView)findViewById(R.id.img_deleted);
    }

    /**
     * 设置点击监听器
     */
    public void setListener() {
        save_send.setOnClickListener(this);
        txt_back.setOnClickListener(this);
        img_deleted.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_deleted:
                // Only clears the box; nothing is saved until save_send is tapped.
                editText1_send.setText("");
                break;
            //返回
            case R.id.txt_back:

                finish();
                break;
            //保存
            case R.id.save_send:
                // The text is sent as it is, including an empty string.
                remark = editText1_send.getText().toString(); // 备注赋值
                /**更改好友昵称接口调用*/
                ChatAdapterAsync.renameFriend(Constant.renameFriendType1, Constant.userid, targetid, remark);
                break;
            default:
                break;
        }

    }

    @Override
    public void onEvent(MsgBean msb) {
        // Only this screen's event code is handled. A reply with null data is ignored, which
        // leaves the screen open with no toast.
        if (msb.getEventCode() == Constant.renameFriendType1) {
            if (msb.getData() != null) {
                renameFriendTypeBoolean = (boolean) msb.getData(); // 更改好友昵称接口返回信息
                /**
                 * 设置更改好友昵称
                 * */
                if (renameFriendTypeBoolean) {
                    /**刷新单聊列表*/
                    com.alsanex.bang.tools.MsgBean msgBean_refresh = new com.alsanex.bang.tools.MsgBean();
                    // Two separate events go out: "refresh" on EventCache.page, and
                    // "refresh_remark_send" carrying the new remark on EventCache.bus.
                    msgBean_refresh.setMsg("refresh");
                    EventCache.page.post(msgBean_refresh);
                    com.alsanex.bang.tools.MsgBean msg = new com.alsanex.bang.tools.MsgBean();
                    msg.setMsg("refresh_remark_send");
                    msg.setChange_nickname(remark);
                    EventCache.bus.post(msg);
                    // finish runs before the toast; the toast uses the application context rather
                    // than this activity.
                    finish();
                    Utils.toastMessage(getApplicationContext(), "保存成功");
                } else {
                    Utils.toastMessage(getApplicationContext(), "保存失败");
                }

            }
        }
    }
}
