/*
 * Shows a muted, looping preview of a recorded video, lets the user type a description and uploads
 * the file when the title is tapped. onCreate reads the path, tag and duration from the intent and
 * picks the upload purpose from Constant.state. The surface callback builds the player when the
 * surface appears and releases it when the surface goes away. Tapping the title checks the
 * network, then uploadVideo starts the upload. onEvent receives the result, posts the file details
 * on EventCache.bus and a completion message on EventCache.voice, then closes the screen.
 */
package com.alsanex.bang.activity.demand.mp4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.FileTool;
import com.alsanex.bang.tools.Utils;

import java.io.File;

/**
 * 上传视频界面
 */
public class UploadVideoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout toolbar;
    private ImageView back;
    private TextView title_name;
    private EditText edi_video_des;
    private SurfaceView surface;
    private byte system4android = 2;//从andriod发起的请求
    private String bangbangid;
    /**
     * Upload purpose code, set once in onCreate: 2 when Constant.state is 0, otherwise 3.
     */
    private byte purpose;
    private byte file_type = 2;//文件类型：2是视频
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    Handler handler = new Handler();
    Handler mHandler;
    /**
     * name is the local video path; it is the player's data source, the uploaded file and the
     * local URL in the result message.
     */
    String name, tag;
    /**
     * Video length in seconds; the result message sends it as text, e.g. 12 becomes "12s".
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        Intent i = getIntent();
        // The intent must carry extras. A missing filepath leaves name null, so the preview fails
        // and uploadVideo does nothing.
        Bundle b = i.getExtras();
        name = b.getString("filepath");
        tag = b.getString("tag");
        time = b.getInt("videoTime");
        if (Constant.state == 0) {
            purpose = 2;
        } else {
            purpose = 3;
        }
        //获得工人编号
        bangbangid = Constant.bangbangid;
        init();
        setListenner();
    }

    private void init() {
        toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
        back = (ImageView) findViewById(R.id.back);
        title_name = (TextView) findViewById(R.id.title_name);
        edi_video_des = (EditText) findViewById(R.id.edi_video_des);
        surface = (SurfaceView) findViewById(R.id.surface);
        setImmerseLayout(toolbar);
        surfaceHolder = surface.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {


            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Tying the player to the surface means a surface recreated later, e.g. on
                // returning to the screen, gets a fresh player in surfaceCreated.
                if (player != null) {
                    player.release();
                    player = null;
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDisplay(holder);
                // Volume 0,0 mutes the preview. prepare() is synchronous, so start can follow
                // directly. Any failure, such as a bad path, is only logged and the preview stays
                // blank.
                try {
                    player.setVolume(0, 0);
                    player.setDataSource(name);
                    player.prepare();
                    player.setLooping(true);
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {

            }
        });
        edi_video_des.requestFocus();
        edi_video_des.setCursorVisible(true);

    }

    private void setListenner() {
        back.setOnClickListener(this);
        title_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();//后退功能
                break;
            case R.id.title_name:
                // Codes 2, 3 and 4 are treated as mobile data and need confirmation, and -1 blocks
                // the upload with a toast. Any other code uploads at once.
                int state = Utils.netWorkState(UploadVideoActivity.this);
                if (state == 2 || state == 3 || state == 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UploadVideoActivity.this);
                    builder.setTitle("警告");
                    builder.setMessage("当前处于2g/3g/4g网络，是否上传视频？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            uploadVideo();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    //参数都设置完成了，创建并显示出来
                    builder.setCancelable(false);
                    builder.create().show();
                } else if (state == -1) {
                    Utils.showTextToast(UploadVideoActivity.this, "网络发生异常，请稍后再试");
                } else {
                    uploadVideo();
                }
                break;
        }
    }

    //------------------------------使用Eventbus------------------------------------
    @Override
    public void onEvent(MsgBean msb) {
        // The progress dialog is removed for every event received, before the event code is
        // checked.
        Utils.removeProgressDialog();
        // Constant.UPLOADVIDEO matches the code passed to uploadFile, so only this upload's result
        // is handled. A result with null data leaves the screen open.
        if (msb.getEventCode() == Constant.UPLOADVIDEO) {
            if (msb.getData() != null) {
                String url = msb.getData().toString();
                String size = FileTool.getFileOrFilesSize(name, 3) + "Mb";
                // States 0 and 1 post identical messages. Any other state posts nothing on
                // EventCache.bus, but the voice message and finish below still run.
                if (Constant.state == 0) {
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg(tag);
                    mb.setLocalurl(name);
                    mb.setValue(url);
                    mb.setSize(size);
                    mb.setDes(edi_video_des.getText().toString());
                    mb.setTime(time + "s");
                    EventCache.bus.post(mb);
                } else if (Constant.state == 1) {
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg(tag);
                    mb.setLocalurl(name);
                    mb.setValue(url);
                    mb.setSize(size);
                    mb.setDes(edi_video_des.getText().toString());
                    mb.setTime(time + "s");
                    EventCache.bus.post(mb);
                }
                // A separate "videoOk" message goes to the EventCache.voice bus before the screen
                // closes.
                com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                mb.setMsg("videoOk");
                mb.setValue("ymp");
                EventCache.voice.post(mb);
                finish();
            }
        }
    }

    private void uploadVideo() {
        // With no path, no dialog is shown and nothing is sent. Otherwise the dialog stays until
        // onEvent removes it.
        if (name != null) {
            Utils.showProgressDialog(UploadVideoActivity.this, "正在加载..", true, 0);
            File dir = new File(name);
            // The first argument is the event code that onEvent filters the reply on.
            CommonAdapterAsync.uploadFile(Constant.UPLOADVIDEO, system4android, file_type, purpose,
                    bangbangid, dir);

        }
    }

}
