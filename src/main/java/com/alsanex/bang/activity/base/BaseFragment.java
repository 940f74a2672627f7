/*
 * Base fragment that subscribes each instance to the five event buses held in EventCache from
 * onCreate to onDestroy, and installs a UnCeHandler bound to the host activity. Subclasses
 * override the empty onEvent overloads to react to posted beans, and may call tintStatusBar to
 * colour the status bar.
 */
package com.alsanex.bang.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.MsgBean;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.UnCeHandler;

public class BaseFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each register here has a matching unregister in onDestroy; dropping either side leaves
        // the fragment subscribed after destruction or never subscribed.
        EventCache.bus.register(this);
        EventCache.page.register(this);
        EventCache.type.register(this);
        EventCache.voice.register(this);
        EventCache.chat.register(this);
        // A fresh handler is built and initialised on every onCreate; getActivity() is non-null
        // here because onCreate runs after the fragment is attached.
        UnCeHandler catchExcep = new UnCeHandler();
        catchExcep.init(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCache.bus.unregister(this);
        EventCache.page.unregister(this);
        EventCache.type.unregister(this);
        EventCache.voice.unregister(this);
        EventCache.chat.unregister(this);
    }

    /**
     * Empty hooks, one per event type; the two MsgBean classes come from different packages and so
     * get separate overloads.
     */
    public void onEvent(final MsgBean msb) {
    }

    public void onEvent(final com.alsanex.bang.tools.MsgBean msb) {
    }

    public void onEvent(ErrorMsgBean event) {
    }

    public void onEvent(MessageBean event) {
    }

    /**
     * 对状态栏染色
     */
    public void tintStatusBar() {
        // The window is made translucent first so the colour set below can show behind the status
        // bar.
        setTranslucentStatus(true);
        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.main_title_background);
    }

    /**
     * Changes only FLAG_TRANSLUCENT_STATUS in the current flags and keeps the others;
     * setAttributes is what applies the change to the window.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
