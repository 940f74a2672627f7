/*
 * Shows one collected picture. onCreate reads the avatar URL, nickname, picture URL, time,
 * thumbnail size and favorite id from the intent extras. initView loads both images through the
 * shared image loader and fills the name and the formatted time. The share button opens a transfer
 * popup under the search icon, with the background alpha lowered until the popup is dismissed.
 * onEvent closes the screen after a successful delete-collect result.
 */
package com.alsanex.bang.activity.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.AddPopWindowCollectTransfer;
import com.alsanex.bang.activity.custom.ShareDialog;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.Constant;

public class CollectPictureActivity extends BaseActivity implements View.OnClickListener {
    private Bitmap blurBitmap;
    private Activity context;
    private ImageView img_touxiang;
    private ShareDialog sd;
    private ImageView mine_img_search;
    private RelativeLayout relativelayout_back;
    private RelativeLayout relativelayout_share;
    private String touxiang;
    private String nickname;
    private String time;
    private String thumbwidth;
    private String thumbheight;
    private String url;
    private TextView txt_name,textView4;
    private ImageView img_show;
    Bundle bundle;
    private long favoriteid;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collectpicture_activity);
        context = this;
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // On KitKat and later the title bar is passed to setImmerseLayout; on older releases it is
        // hidden instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        // The extras bundle must be present. A missing string key comes back as null, and a
        // missing favoriteid as 0.
        bundle = getIntent().getExtras();
        touxiang =  bundle.getString("touxiang");
        nickname = bundle.getString("nickname");
        url = bundle.getString("pictureurl");
        time = bundle.getString("time");
        thumbwidth = bundle.getString("thumbwidth");
        thumbheight = bundle.getString("thumbheight");
        favoriteid = bundle.getLong("favoriteid");
        initView();
    }

    private void initView() {
        mine_img_search = (ImageView)findViewById(R.id.mine_img_search);
        relativelayout_back = (RelativeLayout)findViewById(R.id.relativelayout_back);
        relativelayout_share = (RelativeLayout)findViewById(R.id.relativelayout_share);
        relativelayout_share.setOnClickListener(this);
        relativelayout_back.setOnClickListener(this);
        img_touxiang = (ImageView)findViewById(R.id.img_touxiang);
        txt_name = (TextView)findViewById(R.id.txt_name);
        img_show = (ImageView)findViewById(R.id.img_show);
        textView4 = (TextView)findViewById(R.id.textView4);
        getInternetBitmap(touxiang, img_touxiang);
        txt_name.setText(nickname);
        // The full picture uses the same helper and the same default display options as the
        // avatar.
        getInternetBitmap(url, img_show);
        textView4.setText(CollectUtils.formatDateTime(time,1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativelayout_back:
                finish();
                break;
            case R.id.relativelayout_share:
                // The popup gets the favorite id, the picture URL, an empty string, and the
                // thumbnail width and height as strings.
                AddPopWindowCollectTransfer addPopWindow = new AddPopWindowCollectTransfer(favoriteid, context, url, "", thumbwidth, thumbheight);
                addPopWindow.showAsDropDown(mine_img_search);
                addPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.backgroundAlpha(context, 1f);
                    }
                });
                // The alpha of 0.5 is applied after the popup is shown. Only the dismiss listener
                // sets it back to 1.
                Utils.backgroundAlpha(context, 0.5f);
                break;
        }
    }

    private void getInternetBitmap(String url,ImageView iv) {
        Instance.imageLoader.displayImage(url, iv, Instance.optionsdefault);
    }
    /**
     * Runs after the base handler and acts only on DELETMYCOLLECT events with non-null Boolean
     * data. On true, it posts "refresh_my_delete_collect" in a tools.MsgBean on EventCache.bus and
     * finishes. On false, it only shows a toast.
     */
    public void onEvent(MsgBean msb) {
        super.onEvent(msb);
        if (msb.getEventCode()==Constant.DELETMYCOLLECT) {
            //XXX 删除收藏
            if (msb.getData()!=null){
                boolean isSuccess = (boolean) msb.getData();
                if (isSuccess){
                    Utils.toastMessage(this,"删除成功");
                    com.alsanex.bang.tools.MsgBean msg = new com.alsanex.bang.tools.MsgBean();
                    msg.setMsg("refresh_my_delete_collect");
                    EventCache.bus.post(msg);
                    finish();
                }else {
                    Utils.toastMessage(this,"删除失败");
                }
            }
        }
    }
}
