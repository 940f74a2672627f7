/*
 * Shows the detail screen for one collected text item. onCreate reads the avatar URL, nickname,
 * text, time and favorite id from the launching intent's extras, then initView binds them to the
 * layout and wires the back and share controls. Sharing opens an AddPopWindowCollectTransfer under
 * the search icon, with the window background alpha lowered while it is open. onEvent reacts to a
 * delete-collect result by toasting, posting a refresh message on EventCache.bus and closing when
 * the delete succeeded.
 */
package com.alsanex.bang.activity.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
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

public class CollectDetailActivity extends BaseActivity implements View.OnClickListener {
    private Bitmap blurBitmap;
    Bundle bundle;
    private Activity context;
    private ImageView img_touxiang;
    private ShareDialog sd;
    private String touxiang;
    private String nickname;
    private String detail;
    private String time;
    private TextView txt_name, textView2, textView4;
    private ImageView mine_img_search;
    private RelativeLayout relativelayout_back;
    private RelativeLayout relativelayout_share;
    private long favoriteid;
    private int indexAnim = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collectdetail_activity);
        context = this;
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // On KitKat and later the title bar is passed to setImmerseLayout; on older releases it is
        // hidden instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        // The extras bundle must be present. A string key missing from it reads as null, and a
        // missing favoriteid reads as 0.
        bundle = getIntent().getExtras();
        touxiang =  bundle.getString("touxiang");
        nickname = bundle.getString("nickname");
        detail = bundle.getString("detail");
        time = bundle.getString("time");
        favoriteid = bundle.getLong("favoriteid");
        initView();
    }

    private void initView() {
        relativelayout_share = (RelativeLayout)findViewById(R.id.relativelayout_share);
        relativelayout_share.setOnClickListener(this);
        mine_img_search = (ImageView)findViewById(R.id.mine_img_search);
        relativelayout_back = (RelativeLayout)findViewById(R.id.relativelayout_back);
        relativelayout_back.setOnClickListener(this);
        relativelayout_share = (RelativeLayout)findViewById(R.id.relativelayout_share);
        relativelayout_share.setOnClickListener(this);
        img_touxiang = (ImageView)findViewById(R.id.img_touxiang);
        txt_name = (TextView)findViewById(R.id.txt_name);
        textView2 = (TextView)findViewById(R.id.textView2);
        textView4 = (TextView)findViewById(R.id.textView4);
        // The avatar goes through the shared image loader with its default options. The raw time
        // string is passed to CollectUtils.formatDateTime before it is shown.
        getInternetBitmap(touxiang, img_touxiang);
        txt_name.setText(nickname);
        textView2.setText(detail);
        textView4.setText(CollectUtils.formatDateTime(time,1));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativelayout_back:
                finish();
                break;
            case R.id.relativelayout_share:
                // The popup is built from the favorite id and the text of this item.
                AddPopWindowCollectTransfer addPopWindow = new AddPopWindowCollectTransfer(favoriteid, context, detail);
                addPopWindow.showAsDropDown(mine_img_search);
                addPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.backgroundAlpha(context, 1f);
                    }
                });
                // The alpha of 0.5 is set only after the popup is shown. Only the dismiss listener
                // registered above sets it back to 1.
                Utils.backgroundAlpha(context, 0.5f);
                break;
        }
    }

    private void getInternetBitmap(String url,ImageView iv) {
        Instance.imageLoader.displayImage(url, iv, Instance.optionsdefault);
    }

    /**
     * Loads the collect_anim set from resources, attaches it to the view, sets its repeat count to
     * 1 and starts it.
     */
    private void startAnimation(ImageView iv){
        AnimationSet  animation=(AnimationSet)AnimationUtils.loadAnimation(this, R.anim.collect_anim);
        iv.setAnimation(animation);
        animation.setRepeatCount(1);
        animation.start();
    }
    /**
     * Same steps as startAnimation, but with the stop_collect_anim set.
     */
    private void stopAnimation(ImageView iv){
        AnimationSet  animation=(AnimationSet)AnimationUtils.loadAnimation(this, R.anim.stop_collect_anim);
        iv.setAnimation(animation);
        animation.setRepeatCount(1);
        animation.start();
    }
    /**
     * Runs after the base handler and acts only on DELETMYCOLLECT events with non-null data. That
     * data must be a Boolean, because it is unboxed directly. On true, a separate tools.MsgBean
     * carrying "refresh_my_delete_collect" is posted on EventCache.bus and the screen finishes. On
     * false, only a toast is shown and the screen stays open.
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
