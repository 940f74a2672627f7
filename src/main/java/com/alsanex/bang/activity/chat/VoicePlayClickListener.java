/*
 * Click handler for voice message bubbles that plays audio through one shared MediaPlayer and,
 * after a received message ends, goes on to the next unread one. onClick reads the MessageBean and
 * view holder from the clicked view's tag, picks a path by message direction, hides the play icon
 * and calls playVoice. playVoice prepares the player asynchronously on a background thread. When
 * playback completes, the listener either posts to a Handler that re-clicks the next unread view,
 * or releases and recreates the player. A click while audio plays stops it instead.
 */
package com.alsanex.bang.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoicePlayClickListener implements View.OnClickListener {
    /**
     * getaTob() value marking a received message; any other value is treated as sent, whose audio
     * must exist as a local file.
     */
    private final String receivedMsgTag = "A";
    private final String myMsgTag = "B";
    private View viewPlay;
    private View vTemp;
    public MediaPlayer mediaPlayer = null;
    private MessageBean message;
    /**
     * Set in onPrepared; only while true does the completion listener chain to the next unread
     * message.
     */
    boolean unRead = true;
    /**
     * Maps messages to their play-icon views; for received messages with an adapter it is replaced
     * by MessageAdapter.listVoiceIconView and used to find the next view.
     */
    private Map<MessageBean, View> viewListlistPlayIcon = new HashMap<MessageBean, View>();

    /**
     * A default Handler binds to the creating thread's looper, so the simulated click runs there
     * rather than inside the player callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            vTemp.callOnClick();
        }
    };

    private MessageAdapter adapter;
    private Activity activity;
    private AudioManager audioManager;
    private View viewPlayIcon;
    private View viewReadStatus;
    private boolean isnogroup;

    private int repeatCount = 1;

    public VoicePlayClickListener(Activity activity, boolean isnogroup) {
        adapter = null;
        this.activity = activity;
        this.isnogroup = isnogroup;
        audioManager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);
        resetMediaPlay();
        addCompletionListener();
    }

    public VoicePlayClickListener(MessageAdapter adapter, Activity activity, boolean isnogroup) {
        this.adapter = adapter;
        this.activity = activity;
        this.isnogroup = isnogroup;
        audioManager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);
        resetMediaPlay();
        addCompletionListener();
    }

    /**
     * Creates a player only when none exists and attaches its listeners; with a wired headset,
     * audio goes to call mode with the speakerphone off.
     */
    private void resetMediaPlay() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            addCompletionListener();
        }
        if (audioManager.isWiredHeadsetOn()) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    private void addCompletionListener() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                showView(viewPlayIcon, viewReadStatus);
                // continue with the next unread received voice message, if any
                if (message != null
                        && receivedMsgTag.equals(message.getaTob())
                        && viewListlistPlayIcon != null
                        && !viewListlistPlayIcon.isEmpty() && unRead == true) {
                    // The next view comes from the first message that Utils.getVoice returns.
                    // Re-clicking it makes onClick redo the whole setup for that message, and
                    // returning keeps the current player for reuse.
                    vTemp = findNextUnReadView();
                    if (vTemp != null) {
                        handler.obtainMessage().sendToTarget();
                        return;
                    }
                }
                // Otherwise the player is released and replaced at once, so mediaPlayer is
                // non-null for the next click.
                mediaPlayer.release();
                mediaPlayer = null;
                resetMediaPlay();
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("voicePlayClickListener", "@@ mediaPlayer error: "
                        + "what=" + what + ",extra=" + extra);
                // Returning false leaves the error unhandled, so MediaPlayer then calls the
                // completion listener, which restores the icon and resets the player.
                return false;
            }
        });
    }

    public void stopPlayVoice() {
        // Mode and icon are restored even when nothing was playing; exceptions from isPlaying or
        // stop are only logged.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showView(viewPlayIcon, viewReadStatus);
    }

    public void playVoice(final String filePath) {
        // Reset, data source and prepareAsync run off the calling thread; sound starts in
        // onPrepared.
        new Thread() {
            @Override
            public void run() {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(AsyncHttpUtil.rewrite(filePath));
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                            // When getRev0() is 2, unRead becomes true and rev0 is stored as 0 via
                            // Utils.updateVoiceState. Replaying that message then finds 0, sets
                            // unRead false and ends chaining after it.
                            if (2L == message.getRev0()) {
                                unRead = true;
                                message.setRev0(0L);
                                Utils.updateVoiceState(activity, message);
                            } else {
                                unRead = false;
                            }
                        }
                    });
                    mediaPlayer.prepareAsync();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        viewPlay = v;

        // Routing is chosen on each click: earpiece in call mode when Constant.isEarphone is set,
        // otherwise speaker in normal mode.
        if (Constant.isEarphone) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        } else {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        try {
            // A click while anything plays only stops it, even on a different bubble; the clicked
            // message is not started.
            if (mediaPlayer.isPlaying()) {
                stopPlayVoice();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the checks below, since it replaces message and the icon views from this
        // view's tag.
        initDatas(v);

        if (message != null) {
            String voicePath = null;
            // Received messages play from the message body. Sent ones play only from an existing
            // local file; otherwise a toast reports it and nothing plays.
            if (message.getaTob().equals(receivedMsgTag)) {
                voicePath = message.getMsgbody();
            } else {
                File file = new File(message.getLocalUrl());
                if (file.exists() && file.isFile()) {
                    voicePath = message.getLocalUrl();
                } else {
                    Utils.toastMessage(activity, "语音文件已损坏");
                }
            }
            if (voicePath != null) {
                hiddenView(viewPlayIcon, viewReadStatus);
                playVoice(voicePath);
            }
        }
    }

    private void initDatas(View view) {
        // The tag is a map with "message" and "view" entries. A null tag clears message so onClick
        // does nothing; a null message returns without updating the icon views.
        Map<String, Object> data = (Map<String, Object>) view.getTag();
        if (data == null) {
            message = null;
            return;
        }
        message = (MessageBean) data.get("message");
        if (message == null)
            return;
        MessageAdapter.ViewHolder holder = (MessageAdapter.ViewHolder) data
                .get("view");
        viewPlayIcon = holder.iv;
        viewReadStatus = holder.iv_read_status;
        if (receivedMsgTag.equals(message.getaTob()) && adapter != null) {
            viewListlistPlayIcon = MessageAdapter.listVoiceIconView;
        }
    }

    private View findNextUnReadView() {
        View view = null;
        // Returns null when the list is empty or its first message has no view in the map.
        List<MessageBean> unReadMsgList = Utils.getVoice(message, isnogroup);
        if (unReadMsgList != null && !unReadMsgList.isEmpty()
                && viewListlistPlayIcon != null) {
            view = viewListlistPlayIcon.get(unReadMsgList.get(0));
        }
        return view;
    }

    private void showView(View viewPlayIcon, View viewReadStatus) {
        if (viewPlayIcon != null) {
            viewPlayIcon.setVisibility(View.VISIBLE);
        }
        if (viewReadStatus != null) {
            viewReadStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Focus moves to the icon before it is hidden; the read-status marker is hidden as in
     * showView.
     */
    private void hiddenView(View viewPlayIcon, View viewReadStatus) {
        if (viewPlayIcon != null) {
            viewPlayIcon.setFocusable(true);
            viewPlayIcon.requestFocus();
            viewPlayIcon.setVisibility(View.GONE);
        }
        if (viewReadStatus != null) {
            viewReadStatus.setVisibility(View.GONE);
        }
    }
}
