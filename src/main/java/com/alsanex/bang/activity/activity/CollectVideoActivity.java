/*
 * Plays a collected voice clip. onCreate reads the avatar URL, nickname, audio URL, clip length
 * and time from the intent extras, and initView fills the header and connects a toggle button to
 * playback. Checking the toggle calls playVoice, which chooses speaker or headset routing, raises
 * the music volume, and prepares a new MediaPlayer asynchronously; the player starts when ready
 * and releases itself when the clip ends. Unchecking the toggle calls stopPlayVoice. The share
 * button opens a ShareDialog over a blurred screenshot, and onDestroy releases any player still
 * held.
 */
package com.alsanex.bang.activity.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.ShareDialog;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.tools.Utils;

public class CollectVideoActivity extends BaseActivity implements View.OnClickListener {
    private Bitmap blurBitmap;
    private ImageView img_touxiang;
    private ShareDialog sd;
    private String touxiang;
    private String nickname;
    private String time;
    private TextView txt_name,txt_time,textView4;
    private ToggleButton toggleButtonstart;
    private RelativeLayout relativelayout_back;
    private RelativeLayout relativelayout_share;
    private RelativeLayout relativelayout_bg1;
    private Bundle bundle;
    private String audiourl;
    private int audiotime;
    private ProgressBar progressBar1;
    /**
     * Holds the player for the current clip. It is reset to null when a clip completes, fails to
     * start, or the activity is destroyed.
     */
    MediaPlayer mediaPlayer = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collectvideo_activity);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        bundle = getIntent().getExtras();
        touxiang =  bundle.getString("touxiang");
        nickname = bundle.getString("nickname");
        audiourl = bundle.getString("audiourl");
        // getInt returns 0 when "audiotime" is absent, so the length label then shows "0".
        audiotime = bundle.getInt("audiotime");
        time = bundle.getString("time");
        initView();
    }

    private void initView() {
        relativelayout_back = (RelativeLayout)findViewById(R.id.relativelayout_back);
        relativelayout_share = (RelativeLayout)findViewById(R.id.relativelayout_share);
        relativelayout_bg1 = (RelativeLayout)findViewById(R.id.relativelayout_bg1);
        relativelayout_bg1.setOnClickListener(this);
        relativelayout_share.setOnClickListener(this);
        relativelayout_back.setOnClickListener(this);
        img_touxiang = (ImageView)findViewById(R.id.img_touxiang);
        txt_name = (TextView)findViewById(R.id.txt_name);
        txt_time = (TextView)findViewById(R.id.txt_time);
        toggleButtonstart = (ToggleButton)findViewById(R.id.toggleButtonstart);
        textView4 = (TextView)findViewById(R.id.textView4);
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
        getInternetBitmap(touxiang, img_touxiang);
        txt_name.setText(nickname);
        // Concatenating with an empty string turns the int into text. For an audiotime of 12, the
        // label reads "12".
        txt_time.setText(""+audiotime);
        textView4.setText(CollectUtils.formatDateTime(time,1));
        // This listener alone drives play and stop. That includes the programmatic uncheck in
        // playVoice's error path.
        toggleButtonstart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isOpen) {
                if(isOpen){
                    playVoice(audiourl);
                } else {
                    stopPlayVoice();
                }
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
                // The screenshot is passed to Utils.fastblur with 25 as the blur argument. The
                // dialog also receives this activity's intent, and it closes when the user touches
                // outside it.
                blurBitmap =  Utils.fastblur(this,Utils.takeScreenShot(this), 25);
                sd = new ShareDialog(this, blurBitmap,getIntent());
                sd.setCanceledOnTouchOutside(true);
                sd.show();
                break;
        }
    }

    private void getInternetBitmap(String url,ImageView iv) {
        Instance.imageLoader.displayImage(url, iv, Instance.optionsdefault);
    }
    /** 语音播放 */
    public void playVoice(String filePath){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Each call assigns a new MediaPlayer instance to the field.
        mediaPlayer = new MediaPlayer();
        //点击之后根据情况来设置默认的听筒模式和扬声器模式
        if (!audioManager.isWiredHeadsetOn()) {// 没插耳机
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);// 使用扬声器播放
            // Both branches give the player STREAM_MUSIC. Only the audio manager's mode and
            // speakerphone setting differ between them.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {// 插了耳机
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);// 听筒模式
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            // Every play raises the music stream by one step and plays the feedback sound.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            mediaPlayer.setDataSource(AsyncHttpUtil.rewrite(filePath));
            // prepareAsync returns immediately. The clip starts in onPrepared, and on completion
            // the player releases itself and the field is cleared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer arg0) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
        } catch (Exception e) {
            // Any exception releases the player, clears the field and unchecks the toggle. The
            // uncheck fires the listener with false, so stopPlayVoice runs, finds a null player
            // and does nothing.
            mediaPlayer.release();
            mediaPlayer = null;
            toggleButtonstart.setChecked(false);
        }
    }
    public void stopPlayVoice() {
        // Stops and releases the player only when one is held; with no player the call does
        // nothing.
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases any player still referenced and clears the field before the base class tears
        // down.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
