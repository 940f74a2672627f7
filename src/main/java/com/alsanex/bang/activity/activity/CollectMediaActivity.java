/*
 * Plays a collected media item on a SurfaceView. onCreate reads the avatar, nickname, media and
 * thumbnail URLs, the thumbnail size, the time and the favorite id from the intent extras.
 * initView fills the header and registers a surface callback. The MediaPlayer follows the surface:
 * surfaceCreated builds it, configures it and prepares it asynchronously, looped playback starts
 * once it is prepared, and surfaceDestroyed releases it. A progress dialog covers the load. The
 * share button opens a transfer popup, and onEvent closes the screen after a successful
 * delete-collect result.
 */
package com.alsanex.bang.activity.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.AddPopWindowCollectTransfer;
import com.alsanex.bang.activity.custom.ShareDialog;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.Constant;

import java.io.IOException;

public class CollectMediaActivity extends BaseActivity implements View.OnClickListener {
    private Bitmap blurBitmap;
    private Activity context;
    private ImageView img_touxiang;
    private ShareDialog sd;
    private String touxiang;
    private String nickname;
    private String time;
    private TextView txt_name,txt_time,textView4;
    private ImageView mine_img_search;
    private RelativeLayout relativelayout_back;
    private RelativeLayout relativelayout_share;
    private Bundle bundle;
    private String audiourl;
    private String thumburl;
    private String thumbwidth;
    private String thumbheight;
    private long favoriteid;
    private int playState = 0;

    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    private SurfaceView surfaceView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collectmedia_activity);
        context = this;
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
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
        // The media URL comes from the "mediourl" extra. Thumbnail width and height arrive as
        // strings and are passed unchanged to the share popup.
        audiourl = bundle.getString("mediourl");
        thumbwidth = bundle.getString("thumbwidth");
        thumbheight = bundle.getString("thumbheight");
        thumburl = bundle.getString("thumburl");
        time = bundle.getString("time");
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
        textView4 = (TextView)findViewById(R.id.textView4);
        getInternetBitmap(touxiang, img_touxiang);
        txt_name.setText(nickname);
        textView4.setText(CollectUtils.formatDateTime(time,1));
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        surfaceView.setOnClickListener(this);
        surfaceHolder = surfaceView.getHolder();
        // Fixes the surface buffer at 640 by 480, whatever size the view has on screen.
        surfaceHolder.setFixedSize(640, 480);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The dialog is removed in onPrepared, or when setting the media source fails.
        Utils.showProgressDialog(this,"正在加载..",true,0);
        // The player is tied to the surface's lifetime, not the activity's. Each time the surface
        // is created, a new player is built and prepared. Each time the surface is destroyed, that
        // player is released.
        surfaceHolder.addCallback(new SurfaceHolder.Callback()
        {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {
                if (player != null)
                {
                    player.release();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player is set up as a looping music stream that draws into this surface,
                // before any data source is given to it.
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setLooping(true);
                player.setDisplay(holder);
                try
                {
                    // The URL passes through AsyncHttpUtil.rewrite before it reaches the player.
                    // prepareAsync returns at once; playback and removal of the loading dialog
                    // happen only in onPrepared.
                    player.setDataSource(AsyncHttpUtil.rewrite(audiourl));
                    player.prepareAsync();
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                    {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            Utils.removeProgressDialog();
                            player.start();
                        }
                    });
                }
                catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e)
                {
                    // Any failure while setting the source or starting preparation ends the load
                    // here. A failure toast is shown, and the created player is left unstarted
                    // until the surface is destroyed.
                    e.printStackTrace();
                    Utils.removeProgressDialog();
                    Utils.toastMessage(context, "加载失败");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativelayout_back:
                finish();
                break;
            case R.id.relativelayout_share:
                // The popup receives the favorite id, the media URL, a literal 0, the thumbnail
                // URL, and the thumbnail width and height as strings.
                AddPopWindowCollectTransfer addPopWindow = new AddPopWindowCollectTransfer(favoriteid, context, audiourl, 0, thumburl, thumbwidth, thumbheight);
                addPopWindow.showAsDropDown(mine_img_search);
                addPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.backgroundAlpha(context, 1f);
                    }
                });
                // The alpha of 0.5 is set after the popup is shown. Only the dismiss listener sets
                // it back to 1.
                Utils.backgroundAlpha(context, 0.5f);
                break;
        }
    }

    private void getInternetBitmap(String url,ImageView iv) {
        Instance.imageLoader.displayImage(url, iv, Instance.optionsdefault);
    }
    /**
     * Runs after the base handler and acts only on DELETMYCOLLECT events with non-null data, which
     * must be a Boolean. On true, a tools.MsgBean with "refresh_my_delete_collect" is posted on
     * EventCache.bus and the screen finishes. On false, only a toast is shown.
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
