/*
 * Second-level chat search screen that filters either friends or groups against the text typed in
 * the edit box, and shows the matches in one list or a no-result label. The "friendorgroup" extra
 * picks the mode. On creation it copies the group list held by ChatSearchActivityOne and asks
 * ChatAdapterAsync for a fresh one, which onEvent swaps in when the CHAT_GET_GROUPLIST2 event
 * arrives; friends come from Constant.getFriendListList. Each text change runs filterData or
 * filterGroupData and wraps the result in a new adapter. Friend hits are ordered by the position
 * of the match through sort, with SearchBean keeping hits and positions paired.
 */
package com.alsanex.bang.activity.activity.chat.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.FriendSearchAdapter;
import com.alsanex.bang.activity.activity.chat.GroupSearchAdapter;
import com.alsanex.bang.activity.activity.chat.ChatSearchActivityOne;
import com.alsanex.bang.activity.activity.chat.SearchContactAdapter;
import com.alsanex.bang.activity.activity.chat.SearchGroupContactAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.GetFriendListBean;
import com.alsanex.bang.activity.chat.bean.GetGroupListBean;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;
import com.alsanex.bang.tools.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//二级搜索
public class ChatSearchActivityMore extends BaseActivity implements View.OnClickListener {
    private Context mContext;

    private ImageView chat_search_back;

    private EditText et_text;
    /**
     * Latest text of et_text, refreshed on every change before filtering.
     */
    private String et_text_string;
    private ImageView img_search;
    ListView MyListView1;
    private InputMethodManager manager;

    List<GetFriendListBean> getFriendListBeans;
    List<GetGroupListBean> getGroupListBeans;

    private LayoutInflater inflater;
    private View contact_headerView;
    private View contact_group_headerView;
    private SearchContactAdapter adapter;
    private SearchGroupContactAdapter adapter_group;

    private ArrayList<GetFriendList> filterDateList;
    /**
     * Source for group filtering; starts as ChatSearchActivityOne's list and is replaced by
     * onEvent, and filterGroupData reads whichever list is current.
     */
    private List<GetGroupList> groupListBeans;
    private ArrayList<GetGroupListBean> filterGroupData;
    /**
     * Source for friend filtering; when it is null, filterData returns an empty list, so every
     * friend search shows the no-result label.
     */
    private List<GetFriendList> getFriendListList;

    private GetFriendList getFriendList;
    private FriendSearchAdapter addFriendSearchAdapter;
    private GroupSearchAdapter addGroupSearchAdapter;
    TextView noresult;
    /**
     * True selects friend search with the friend header; false, which is also the value when no
     * extras arrive, selects group search.
     */
    boolean friendorgroup;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chat_search2);
        // The reply arrives later as an event, so searches made before then run against the copied
        // static list.
        ChatAdapterAsync.getGroupList(Constant.CHAT_GET_GROUPLIST2, Constant.userid);


        mContext = this;
        groupListBeans = ChatSearchActivityOne.groupListBeans;


        init();// 初始化控件
        setListener();// 绑定监听
    }

    private void init() {


        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        chat_search_back = (ImageView) findViewById(R.id.chat_search_back);

        img_search = (ImageView) findViewById(R.id.img_search);
        et_text = (EditText) findViewById(R.id.et_text);

        noresult = (TextView) findViewById(R.id.noresult);


        getFriendListList = Constant.getFriendListList;


        MyListView1 = (ListView) findViewById(R.id.MyListView1);
        // Both stay hidden until the first non-empty search decides which one to show.
        noresult.setVisibility(View.GONE);
        MyListView1.setVisibility(View.GONE);


        inflater = LayoutInflater.from(mContext);
        contact_headerView = inflater
                .inflate(R.layout.activity_search_contact_head, null);
        contact_group_headerView = inflater
                .inflate(R.layout.activity_search_group_head, null);


        // Defaults to "" so the prefill at the end is skipped when there are no extras.
        String mainword = "";
        Bundle b = getIntent().getExtras();
        if (b != null) {
            friendorgroup = b.getBoolean("friendorgroup");
            mainword = b.getString("mainword");
            // The header is added before any adapter is set, and it stays above the results each
            // time the watcher swaps adapters.
            if (friendorgroup) {

                getFriendListBeans = b.getParcelableArrayList("getFriendListBeans");
                MyListView1.addHeaderView(contact_headerView);
            } else {

                getGroupListBeans = b.getParcelableArrayList("getGroupListBeans");
                MyListView1.addHeaderView(contact_group_headerView);
            }
        }


        et_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_text_string = et_text.getText().toString();

                if (et_text_string != null && !et_text_string.equals("")) {
                      {

                        // Fresh empty lists, so no hits from the previous query can leak into this
                        // one.
                        getFriendListBeans = new ArrayList<GetFriendListBean>();
                        filterGroupData = new ArrayList<GetGroupListBean>();

                        // Once an adapter exists, it is replaced by one over the empty list, so
                        // the old rows disappear before the new filter runs.
                        if (addFriendSearchAdapter != null) {

                            addFriendSearchAdapter = new FriendSearchAdapter(mContext, getFriendListBeans, et_text_string, true);
                            MyListView1.setAdapter(addFriendSearchAdapter);


                        }
                        if (addGroupSearchAdapter != null) {
                            addGroupSearchAdapter = new GroupSearchAdapter(mContext, filterGroupData, et_text_string, true);
                            addGroupSearchAdapter.notifyDataSetChanged();
                            MyListView1.setAdapter(addGroupSearchAdapter);

                        }

                        if (friendorgroup) {
                            getFriendListBeans = filterData(et_text_string);

                            // A null or empty result switches to the no-result label instead of an
                            // empty list.
                            if (getFriendListBeans != null && getFriendListBeans.size() > 0) {
                                MyListView1.setVisibility(View.VISIBLE);
                                noresult.setVisibility(View.GONE);
                                addFriendSearchAdapter = new FriendSearchAdapter(mContext, getFriendListBeans, et_text_string, true);
                                MyListView1.setAdapter(addFriendSearchAdapter);
                                addFriendSearchAdapter.notifyDataSetChanged();


                            } else {
                                MyListView1.setVisibility(View.GONE);
                                noresult.setVisibility(View.VISIBLE);

                            }

                        } else {

                            // filterGroupData returns an empty list when no groups are loaded yet,
                            // which also lands in the no-result branch.
                            filterGroupData = filterGroupData(et_text_string);
                            if (filterGroupData != null && filterGroupData.size() > 0) {
                                MyListView1.setVisibility(View.VISIBLE);
                                noresult.setVisibility(View.GONE);


                                addGroupSearchAdapter = new GroupSearchAdapter(mContext, filterGroupData, et_text_string, true);
                                MyListView1.setAdapter(addGroupSearchAdapter);
                                addGroupSearchAdapter.notifyDataSetChanged();

                            } else {
                                MyListView1.setVisibility(View.GONE);
                                noresult.setVisibility(View.VISIBLE);

                            }
                        }

                    }

                } else {
                    // Clearing the box only hides the list; the no-result label keeps whatever
                    // visibility the last search gave it.
                    MyListView1.setVisibility(View.GONE);
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setText fires onTextChanged on the watcher registered above, so a passed keyword is
        // searched at once; doing this before addTextChangedListener would leave the screen blank.
        if (!TextUtils.isEmpty(mainword)) {

            et_text.setText(mainword);
        }


    }


    /**
     * Returns null for empty input, an empty list when there is no friend source, and otherwise
     * remark and nickname hits ordered by the position of the match.
     */
    private List<GetFriendListBean> filterData(String fillStr) {


        List<GetFriendListBean> filterDateList = new ArrayList<GetFriendListBean>();

        if (TextUtils.isEmpty(fillStr)) {
            filterDateList = null;
        } else {
            if (null != getFriendListList) {


                // Remark hits are collected first and nickname hits after them, so a friend
                // matching in both fields appears twice, once with state 1 and once with state 2.
                SearchBean searchBean = new SearchBean();
                searchBean.setMap(new ArrayList<GetFriendListBean>());
                searchBean.setIndexarray(new ArrayList<Integer>());


                // 只搜索备注和昵称
                searchBean = match_remark(fillStr, searchBean);
                searchBean = match_nickname(fillStr, searchBean);


                // Copies the match positions into a plain array, because sort swaps positions and
                // hits together by index.
                int[] a = new int[searchBean.getMap().size()];


                for (int i = 0; i < searchBean.getMap().size(); i++) {


                    a[i] = searchBean.getIndexarray().get(i);
                }


                // Example: for query "om", a remark "Tom" matches at 1 and a nickname "om" at 0;
                // the positions [1,0] become [0,1], so the nickname hit moves first. Because the
                // swap test uses a strict less-than, hits at equal positions keep their order, so
                // remark hits stay ahead.
                searchBean.setMap(sort(a, searchBean.getMap()));


                filterDateList.addAll(searchBean.getMap());

            }
        }

        return filterDateList;
    }


    /**
     * Case-sensitive substring match on each remark; every hit and its position are appended in
     * the same step, which keeps SearchBean's two lists the same length.
     */
    private SearchBean match_remark(String fillStr, SearchBean searchBean) {


        for (int i = 0; i < getFriendListList.size(); i++) {

            GetFriendList getFriendList = getFriendListList.get(i);
            String remark = getFriendList.getRemark();


            if (!TextUtils.isEmpty(remark)) {
                int index = remark.indexOf(fillStr);
                if (index != -1) {

                    GetFriendListBean getFriendListBean = new GetFriendListBean(1, getFriendList);

                    getFriendListBean.setState(1);

                    getFriendListBean.setGetFriendList(getFriendList);


                    searchBean.getMap().add(getFriendListBean);
                    searchBean.getIndexarray().add(index);

                }
            }
        }


        return searchBean;
    }

    /**
     * Same as match_remark but on the nickname, tagging hits with state 2 and appending them after
     * whatever the bean already holds.
     */
    private SearchBean match_nickname(String fillStr, SearchBean searchBean) {


        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String nickname = getFriendList.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                int index = nickname.indexOf(fillStr);
                if (index != -1) {
                    GetFriendListBean getFriendListBean = new GetFriendListBean(2, getFriendList);

                    getFriendListBean.setState(2);

                    getFriendListBean.setGetFriendList(getFriendList);


                    searchBean.getMap().add(getFriendListBean);

                    searchBean.getIndexarray().add(index);

                }
            }
        }
        return searchBean;
    }

    /**
     * Tags bangbangid hits with state 4 and keys them by match position in the given map, so a
     * later friend matching at the same position replaces an earlier one.
     */
    private Map<Integer, GetFriendListBean> match_bangbangid(String fillStr, Map<Integer, GetFriendListBean> map) {


        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String bangbangid = getFriendList.getBangbangid();
            if (!TextUtils.isEmpty(bangbangid)) {
                int index = bangbangid.indexOf(fillStr);
                if (index != -1) {
                    GetFriendListBean getFriendListBean = new GetFriendListBean(4, getFriendList);

                    getFriendListBean.setState(4);

                    getFriendListBean.setGetFriendList(getFriendList);


                    map.put(index, getFriendListBean);

                }
            }
        }

        return map;

    }


    /**
     * Returns null for empty input, an empty list when no groups are loaded, and otherwise groups
     * whose name or members contain the text.
     */
    private ArrayList<GetGroupListBean> filterGroupData(String fillStr) {

        ArrayList<GetGroupListBean> filterGroupDateList = new ArrayList<GetGroupListBean>();
        if (TextUtils.isEmpty(fillStr)) {
            filterGroupDateList = null;
        } else {
            if (groupListBeans != null && groupListBeans.size() > 0) {

                List<GetGroupListBean> list = new ArrayList<GetGroupListBean>();

                for (int i = 0; i < groupListBeans.size(); i++) {
                    List<GetGroupListUserList> userList = groupListBeans.get(i).getUserlist();
                    String groupname = groupListBeans.get(i).getGroupname();

                    // A name hit (state 0) goes straight into the result, and the continue skips
                    // the member check so the group is added once.
                    if (!TextUtils.isEmpty(groupname)) {
                        if (groupname.indexOf(fillStr.toString()) != -1) {

                            GetGroupListBean getGroupListBean = new GetGroupListBean(0, groupListBeans.get(i));
                            getGroupListBean.setState(0);
                            getGroupListBean.setGetGroupList(groupListBeans.get(i));
                            filterGroupDateList.add(getGroupListBean);
                            continue;
                        }
                    }

                    // When a member has a remark, a hit needs a non-empty nickname and the text in
                    // either field; with no remark, only the nickname is checked. Break stops at
                    // the first matching member so each group is added once.
                    for (int j = 0; j < userList.size(); j++) {
                        String remark = userList.get(j).getRemark();
                        String nickname = userList.get(j).getNickname();
                        if (!TextUtils.isEmpty(remark)) {
                            if (!TextUtils.isEmpty(nickname)) {
                                if (nickname.indexOf(fillStr.toString()) != -1 || remark.indexOf(fillStr.toString()) != -1) {

                                    GetGroupListBean getGroupListBean = new GetGroupListBean(1, groupListBeans.get(i));
                                    getGroupListBean.setState(1);

                                    getGroupListBean.setGetGroupList(groupListBeans.get(i));

                                    list.add(getGroupListBean);
                                    break;    //解决重复查找问题
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(nickname)) {
                                if (nickname.indexOf(fillStr.toString()) != -1) {
                                    GetGroupListBean getGroupListBean = new GetGroupListBean(1, groupListBeans.get(i));
                                    getGroupListBean.setState(1);

                                    getGroupListBean.setGetGroupList(groupListBeans.get(i));

                                    list.add(getGroupListBean);
                                    break;    //解决重复查找问题
                                }
                            }
                        }
                    }


                }

                // Member hits are appended after every name hit. Example: groups [A matched by a
                // member, B matched by name] come out as [B, A].
                filterGroupDateList.addAll(list);

            }
        }

        return filterGroupDateList;
    }


    /**
     * img_search gets this listener too, but onClick only acts on the back button; other ids fall
     * to the empty default.
     */
    private void setListener() {
        chat_search_back.setOnClickListener(this);
        img_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_search_back:
                // The keyboard is hidden before finish, while the current focus still belongs to
                // this window.
                hideKeyboard();
                finish();
                break;

            default:

                break;
        }

    }


    @Override
    public void onEvent(MsgBean mb) {
        // Only the source list is replaced; results already on screen change only on the next text
        // change.
        if (mb.getEventCode() == Constant.CHAT_GET_GROUPLIST2) {
            groupListBeans = (List<GetGroupList>) mb.getData();
        }
    }

    private void hideKeyboard() {
        // Skipped when the window's input mode is already SOFT_INPUT_STATE_HIDDEN or nothing has
        // focus, since there is then no window token to hide from.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    // 按匹配位置冒泡排序，结果列表随下标同步交换
    public static  List<GetFriendListBean> sort(int a[], List<GetFriendListBean> map) {


        // Both arguments are changed in place, and the returned list is the one passed in. They
        // must be the same length; with zero or one entry, no swaps happen.
        for (int i = a.length - 1; i > 0; i--) {
            for (int j = 0; j < i; j++) {

                if (a[j + 1] < a[j]) {
                    int k = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = k;


                    GetFriendListBean getFriendListBean = map.get(j);
                    map.set(j, map.get(j + 1));
                    map.set(j + 1, getFriendListBean);


                }
            }
        }

        return map;

    }
    /**
     * Holds two parallel lists: indexarray.get(i) is the match position of map.get(i). Both must
     * be set before the match methods append to them.
     */
    class SearchBean {

        List<GetFriendListBean> map;
        List<Integer> indexarray;

        public List<GetFriendListBean> getMap() {
            return map;
        }

        public void setMap(List<GetFriendListBean> map) {
            this.map = map;
        }

        public List<Integer> getIndexarray() {
            return indexarray;
        }

        public void setIndexarray(List<Integer> indexarray) {
            this.indexarray = indexarray;
        }
    }


}
