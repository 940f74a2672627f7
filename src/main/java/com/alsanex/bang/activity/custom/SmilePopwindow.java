/*
 * Shows a small popup with one image given by resid; tapping it calls the SendSmile callback and
 * dismisses the popup. A Runnable on handler counts one-second ticks from construction and
 * dismisses the popup on the third, so it closes about three seconds after being built even if
 * shown later. setSendSmile must be called before any tap, since the click listener calls
 * sendSmile without a null check.
 */
package com.alsanex.bang.activity.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alsanex.R;

public class SmilePopwindow extends PopupWindow {
    private View conentView;

    private ImageView img_smile;
    Handler handler = new Handler();
    /**
     * Ticks so far: 1 after one second, 2 after two, 3 after three, which dismisses.
     */
    int count = 0;
    SendSmile sendSmile;
    public void setSendSmile(SendSmile sendSmile) {
        this.sendSmile = sendSmile;
    }
    public interface SendSmile {
        void smileclick();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public SmilePopwindow(final Context context, int resid) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.smile_pop_windew_layout, null);

        this.setContentView(conentView);

        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(true);

        this.update();

        this.setAnimationStyle(R.style.AnimationPreview);
        img_smile = (ImageView) conentView.findViewById(R.id.img_smile);
        img_smile.setImageResource(resid);
        img_smile.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sendSmile.smileclick();
                dismiss();
            }
        });
        // The timer starts here in the constructor, not when the popup is shown.
        handler.postDelayed(runnable, 1000);
        RelativeLayout rel_smile = (RelativeLayout) conentView.findViewById(R.id.rel_smile);
        // setElevation needs API 21, hence the TargetApi annotation on the constructor.
        rel_smile.setElevation(0.5f);
    }

    // Dismisses the popup after three one-second ticks
    Runnable runnable = new Runnable() {
        @Override public void run() {
            count++;
            if (count >= 3) {
                dismiss();
                handler.removeCallbacks(runnable);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };
}
