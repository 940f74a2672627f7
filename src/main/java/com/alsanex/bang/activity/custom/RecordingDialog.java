/*
 * Shows a dialog anchored to the bottom of the screen around a hold-to-record button and a
 * chronometer. A long press starts the timer and changes the tip text. When recording finishes,
 * the dialog resets the timer and dismisses. It then posts a MsgBean on the voice bus carrying tag
 * + "voice_over", the file path and a whole-second duration of at least 1. Last, it shows a
 * progress dialog and uploads the file under code. Cancelling only dismisses.
 */
package com.alsanex.bang.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;

public class RecordingDialog extends Dialog {
    Context context;
    private View dialogView;
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;
    AudioRecordButton2 img_voice;
    Chronometer chronometer;
    /**
     * Passed as the first argument of the upload. It stays 0 with the constructors that do not
     * take it.
     */
    long code;
    TextView txtVoiceTip;

    /**
     * Prefixed to the posted message so receivers can tell recordings from different callers
     * apart.
     */
    private String tag;
    public RecordingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init(context);
    }

    public RecordingDialog(Context context, int theme,String tag,long code) {
        super(context, theme);
        this.context = context;
        this.tag = tag;
        this.code = code;
        init(context);
    }

    protected RecordingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(context);
    }
    private void init(Context c){
        dialogWindow = getWindow();
        dialogView = LayoutInflater.from(context).inflate(R.layout.recording_dialog, null, false);
        dialogWindow.setContentView(dialogView);
        dialogWindow.setWindowAnimations(R.style.shareDialog_animstyle);
        lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = Utils.dpTopx(context,230f); // 高度

        dialogWindow.setAttributes(lp);
        // Found in the dialog after the window received its content view; the finish listener must
        // be attached here before any recording starts.
        img_voice = (AudioRecordButton2)findViewById(R.id.img_voice);
        chronometer= (Chronometer) findViewById(R.id.chronometer);
        img_voice.setAudioRecordFinishListener(new MyAudioRecordFinishListener());
        txtVoiceTip = (TextView)findViewById(R.id.txtVoiceTip);
        txtVoiceTip.setText("按住说话");

    }
    class MyAudioRecordFinishListener implements AudioRecordButton2.AudioRecordFinishListener {
        @Override
        public void onLongclick() {
            // Setting the base to now makes the display start from zero at the moment the press is
            // recognised.
            chronometer.setFormat("%s");
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            img_voice.setSelected(true);
            // The tip changes from "hold to speak" to "release to finish" while the button is
            // held.
            txtVoiceTip.setText("松开完成");
        }

        @Override
        public void onFinish(float second, String filePath) {
            // Resetting the base returns the display to zero for the next recording.
            chronometer.setBase(SystemClock.elapsedRealtime());
            img_voice.setSelected(false);
            RecordingDialog.this.dismiss();
            MsgBean mb = new MsgBean();
            mb.setMsg(tag + "voice_over");
            mb.setValue(filePath);
            // Any duration under one second counts as 1, and longer ones are truncated: 0.4 gives
            // 1 and 2.7 gives 2.
            mb.setPage((int) (((int)second ==0?1:second)));//不足1秒按1秒计
            // Posted before the upload starts, so receivers get the local path and duration right
            // away.
            EventCache.voice.post(mb);

            // 发送语音
            File audioFile = new File(filePath);
            if (audioFile != null) {

                Utils.showProgressDialog(context, "", true, 0);
                // The recording is uploaded under the dialog's code and Constant.bangbangid, after
                // the progress dialog is shown.
                CommonAdapterAsync.uploadFile(code, (byte)2, (byte)3, (byte)2, Constant.bangbangid, audioFile);
            }
        }

        @Override
        public void onCancle() {
            // Only dismisses; no message is posted and no upload starts.
            RecordingDialog.this.dismiss();
        }
    }
}
