/*
 * Shows the service-center screen: a back button, a feedback row and a WebView that loads an FAQ
 * page. onCreate inflates the layout and then calls initView, which binds those three views,
 * attaches listeners and starts the page load. The feedback row is tinted with a pressed color
 * when tapped, just before MineSysSettingsAdvise opens, and onResume restores its normal color
 * when the user comes back. The class also holds five question-and-answer sections: getListItems
 * turns their arrays into list rows, and setImgUpdown expands or collapses a section by its
 * number.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.ListViewTopicAdapter;
import com.alsanex.bang.activity.adapter.MyListViewBlackList;
import com.alsanex.bang.activity.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//服务中心
public class MineSysSettingsServiceCenter extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * Arrow icons for the five sections; setImgUpdown swaps each one between the up and down
     * drawables, chosen by section number 1 to 5.
     */
    private ImageView back, img_mine_sys_service_center_updown1, img_mine_sys_service_center_updown2,
            img_mine_sys_service_center_updown3,
            img_mine_sys_service_center_updown4, img_mine_sys_service_center_updown5;

    /**
     * The feedback row is the only one bound in initView; the numbered ll_mine_sys_service_center1
     * to 5 are the section bodies that setImgUpdown shows or hides.
     */
    private LinearLayout ll_mine_sys_service_center1, ll_mine_sys_service_center_feedback,
            ll_mine_sys_service_center_updown1, ll_mine_sys_service_center2,
            ll_mine_sys_service_center_updown2,
            ll_mine_sys_service_center3, ll_mine_sys_service_center_updown3, ll_mine_sys_service_center4,
            ll_mine_sys_service_center_updown4, ll_mine_sys_service_center5, ll_mine_sys_service_center_updown5;

    /**
     * Per-section list views, row data and adapters, one of each for sections 1 to 5.
     */
    private MyListViewBlackList listView1, listView2, listView3, listView4, listView5;
    private List<Map<String, Object>> listItems1, listItems2, listItems3, listItems4, listItems5;
    private ListViewTopicAdapter listViewTopicAdapter1, listViewTopicAdapter2, listViewTopicAdapter3,
                                 listViewTopicAdapter4, listViewTopicAdapter5;

    private boolean isImgUpdown1, isImgUpdown2, isImgUpdown3, isImgUpdown4, isImgUpdown5;

    private WebView webview;

    /**
     * questions1 and answers1 are parallel arrays: getListItems pairs entry i of each, so an
     * answers array shorter than its questions array throws ArrayIndexOutOfBoundsException, while
     * extra answers are ignored.
     */
    private String[] questions1 = {
            "Q1:水电费交水电费接口上对方还是东方红",
            "Q2:啥地方还是对方公司卡哈萨克达杀手的划分公司电话三个地方"};
    private String[] answers1 = {"啥都看见发生地划分公司电话卡谁都会把黑色带把手",
                                 "水豆腐hi胡噶U盾说GV不舍得花V蜂锁国道V表空间啊后半段擦净后V表数据产生多撒地方"};
    /**
     * Sections 2 to 5 follow the same parallel question and answer layout as section 1.
     */
    private String[] questions2 = {
            "Q1:阿克江地方干啥都经过",
            "Q2:啥地方还是对方公司卡哈萨克达杀手的划分公司电话三个地方"
    };
    private String[] answers2 = {"去哦IE一起形成V型从v", "水豆腐hi胡噶U盾说GV不舍得花V蜂锁国道V表空间啊后半段擦净后V表数据产生多撒地方"};
    private String[] questions3 = {
            "Q1:阿克江地方干啥都经过",
            "Q2:啥地方还是对方公司卡哈萨克达杀手的划分公司电话三个地方"
    };
    private String[] answers3 = {"去哦IE一起形成V型从v", "水豆腐hi胡噶U盾说GV不舍得花V蜂锁国道V表空间啊后半段擦净后V表数据产生多撒地方"};
    private String[] questions4 = {
            "Q1:阿克江地方干啥都经过",
            "Q2:啥地方还是对方公司卡哈萨克达杀手的划分公司电话三个地方"
    };
    private String[] answers4 = {"去哦IE一起形成V型从v", "水豆腐hi胡噶U盾说GV不舍得花V蜂锁国道V表空间啊后半段擦净后V表数据产生多撒地方"};
    private String[] questions5 = {
            "Q1:阿克江地方干啥都经过",
            "Q2:啥地方还是对方公司卡哈萨克达杀手的划分公司电话三个地方"
    };
    private String[] answers5 = {"去哦IE一起形成V型从v", "水豆腐hi胡噶U盾说GV不舍得花V蜂锁国道V表空间啊后半段擦净后V表数据产生多撒地方"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because findViewById looks views up in it
        // and would return null otherwise.
        setContentView(R.layout.activity_mine_sys_settings_service_center);

        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.mine_sys_service_center_back);
        back.setOnClickListener(this);
        ll_mine_sys_service_center_feedback = (LinearLayout) findViewById(R.id.ll_mine_sys_service_center_feedback);
        ll_mine_sys_service_center_feedback.setOnClickListener(this);

        webview = (WebView) findViewById(R.id.webview);
        // JavaScript is switched on before loadUrl so that scripts on the first FAQ page can run.
        webview.getSettings().setJavaScriptEnabled(true);

        // The FAQ address is passed through AsyncHttpUtil.rewrite before loading, the same step
        // that the client below applies to every followed link.
        webview.loadUrl(AsyncHttpUtil.rewrite("http://203.0.113.10:8180/FAQs/"));
        WebSettings wSet = webview.getSettings();
        wSet.setJavaScriptEnabled(true);
        // keep link navigation inside this WebView
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(AsyncHttpUtil.rewrite(url));
                return true;
            }
        });
    }

    /**
     * Builds one map per question, with the keys "question" and "answer", for the section given by
     * num. For example, num 2 yields two maps, the first pairing questions2[0] with answers2[0].
     * Any num outside 1 to 5 falls to default and returns an empty list, never null.
     */
    private List<Map<String, Object>> getListItems(int num) {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        switch (num) {
            case 1:
                for (int i = 0; i < questions1.length; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("question", questions1[i]);
                    map.put("answer", answers1[i]);
                    listItems.add(map);
                }
                break;
            case 2:
                for (int i = 0; i < questions2.length; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("question", questions2[i]);
                    map.put("answer", answers2[i]);
                    listItems.add(map);
                }
                break;
            case 3:
                for (int i = 0; i < questions3.length; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("question", questions3[i]);
                    map.put("answer", answers3[i]);
                    listItems.add(map);
                }
                break;
            case 4:
                for (int i = 0; i < questions4.length; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("question", questions4[i]);
                    map.put("answer", answers4[i]);
                    listItems.add(map);
                }
                break;
            case 5:
                for (int i = 0; i < questions5.length; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("question", questions5[i]);
                    map.put("answer", answers5[i]);
                    listItems.add(map);
                }
                break;
            default:
                break;
        }

        return listItems;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the feedback row's normal color each time the screen comes back into view,
        // undoing the pressed color that onClick applied before MineSysSettingsAdvise opened.
        ll_mine_sys_service_center_feedback.setBackgroundColor(getResources().getColor(R.color.mine_feedback));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_sys_service_center_back:
                finish();
                break;
            case R.id.ll_mine_sys_service_center_feedback:
                // The pressed color is applied before the advice screen starts and stays until
                // onResume resets it.
                ll_mine_sys_service_center_feedback.setBackgroundColor(getResources().getColor(R.color.mine_feedback_click));
                startActivity(new Intent(this, MineSysSettingsAdvise.class));
                break;
            default:
                break;

        }
    }

    /**
     * When isUpdown is true, shows the section body and the up arrow; when false, sets the body to
     * GONE, so it takes no layout space, and shows the down arrow. Any num outside 1 to 5 changes
     * nothing.
     */
    private void setImgUpdown(int num, boolean isUpdown) {
        switch (num) {
            case 1:
                if (isUpdown) {
                    img_mine_sys_service_center_updown1.setImageResource(R.drawable.img_mine_sys_service_center_up);
                    ll_mine_sys_service_center1.setVisibility(View.VISIBLE);
                } else {
                    img_mine_sys_service_center_updown1.setImageResource(R.drawable.img_mine_sys_service_center_down);
                    ll_mine_sys_service_center1.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (isUpdown) {
                    img_mine_sys_service_center_updown2.setImageResource(R.drawable.img_mine_sys_service_center_up);
                    ll_mine_sys_service_center2.setVisibility(View.VISIBLE);
                } else {
                    img_mine_sys_service_center_updown2.setImageResource(R.drawable.img_mine_sys_service_center_down);
                    ll_mine_sys_service_center2.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (isUpdown) {
                    img_mine_sys_service_center_updown3.setImageResource(R.drawable.img_mine_sys_service_center_up);
                    ll_mine_sys_service_center3.setVisibility(View.VISIBLE);
                } else {
                    img_mine_sys_service_center_updown3.setImageResource(R.drawable.img_mine_sys_service_center_down);
                    ll_mine_sys_service_center3.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (isUpdown) {
                    img_mine_sys_service_center_updown4.setImageResource(R.drawable.img_mine_sys_service_center_up);
                    ll_mine_sys_service_center4.setVisibility(View.VISIBLE);
                } else {
                    img_mine_sys_service_center_updown4.setImageResource(R.drawable.img_mine_sys_service_center_down);
                    ll_mine_sys_service_center4.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (isUpdown) {
                    img_mine_sys_service_center_updown5.setImageResource(R.drawable.img_mine_sys_service_center_up);
                    ll_mine_sys_service_center5.setVisibility(View.VISIBLE);
                } else {
                    img_mine_sys_service_center_updown5.setImageResource(R.drawable.img_mine_sys_service_center_down);
                    ll_mine_sys_service_center5.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

}
