/*
 * Hosts one FragmentFitBill in its container. onCreate builds the fragment with a "billType"
 * argument of BILL_TYPE_POST_WORKER, keeps it in fragmentMap keyed by that type, and sets up the
 * title bar with share and favourite icons hidden. Only on a fresh start, with no saved state,
 * does it call sel() to add the fragment. The static mine flag is raised on every creation and is
 * visible to other classes.
 */
package com.alsanex.bang.activity.demand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.activity.fragment.FragmentFitBill;

import java.util.HashMap;
import java.util.Map;

public class MineFragmentActivity extends BaseFragmentActivity {
    public static final int BILL_TYPE_POST_JOB = 0;
    private static final int BILL_TYPE_POST_WORKER = 1;

    private Map<Integer, Fragment> fragmentMap;
    private ImageView back;
    private ImageView share;
    private ImageView shoucang;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Static, so it is shared by the whole process; it is set true in onCreate and nothing here
     * resets it.
     */
    public static boolean mine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProcessingNotificationbar();
        mine=true;
        Fragment fragmentWork= new FragmentFitBill();
        fragmentMap = new HashMap<Integer, Fragment>();
        Bundle b = new Bundle();
        b.putInt("billType", BILL_TYPE_POST_WORKER);
        fragmentWork.setArguments(b);
        fragmentMap.put(BILL_TYPE_POST_WORKER,fragmentWork);

        setContentView(R.layout.activity_test_fragment);
        TextView title_name = (TextView)findViewById(R.id.title_name);
        back = (ImageView)findViewById(R.id.back);
        share = (ImageView)findViewById(R.id.share);
        shoucang = (ImageView)findViewById(R.id.shoucang);
        share.setVisibility(View.GONE);
        shoucang.setVisibility(View.GONE);
        title_name.setText("干活单");

        // After a recreation the FragmentManager restores the fragment that was already added, so
        // adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            sel();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sel() {

        if (manager == null) {
            manager = getSupportFragmentManager();
        }
        // The fragment is added under the tag "1", the bill type as text, into the fragment_hello
        // container.
        manager.beginTransaction().add(R.id.fragment_hello, fragmentMap.get(BILL_TYPE_POST_WORKER), BILL_TYPE_POST_WORKER +"").commit();
    }
}
