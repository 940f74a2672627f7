/*
 * Live search over the user's friends and groups. Each edit of the search box filters the friend
 * list from Constant by remark and nickname, and the group list by group name or member nickname
 * and remark, then fills two lists that have their own header and footer views. The group list is
 * not local: onCreate requests it through ChatAdapterAsync, and onEvent stores the reply in the
 * static groupListBeans, so group search finds nothing until that reply arrives. Friend hits are
 * ordered by where the text was found, using sort. More than three hits in either list shows a
 * footer row that opens ChatSearchActivityMore with the current text.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.search.ChatSearchActivityMore;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.bean.GetFriendListBean;
import com.alsanex.bang.activity.chat.bean.GetGroupListBean;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;
import com.alsanex.bang.tools.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */
public class ChatSearchActivityOne extends BaseActivity implements View.OnClickListener {

    private ImageView chat_search_back;// 返回按钮
    private ImageView img_search;// 搜索按钮
    private EditText et_text;// 搜索文本框
    private LinearLayout circle;
    ImageView img_speak; // 说话按钮
    private InputMethodManager manager;

    private ListView listview_contact; // 联系人列表
    private ListView listview_group; // 群列表

    private TextView noresult; // 没结果的字样

    private ArrayList<GetFriendList> filterDateList; // 根据输入内容过滤的联系人数据
    private ArrayList<GetGroupListBean> filterGroupData; // 根据输入内容过滤的群数据
    /**
     * The reference is read once in init, so a later reassignment of Constant.getFriendListList is
     * not seen here. It may be null, in which case filterData returns an empty list.
     */
    private List<GetFriendList> getFriendListList; // 获取联系人列表的总数据

    private View contact_headerView; // 联系人更多的头部视图
    private View contact_footerView; // 联系人更多的脚部视图
    private View contact_group_headerView; // 群更多的头部视图
    private View contact_group_footerView; // 群更多的脚部视图

    private SearchContactAdapter adapter; // 搜索联系人适配器
    private SearchGroupContactAdapter adapter_group; // 搜索群联系人适配器

    LinearLayout contact_listview; // 更多联系人
    LinearLayout group_search_list; // 更多群
    /**
     * Static, so it outlives this activity and is shared by every instance. Only onEvent fills it,
     * after the request sent in onCreate; while it is null, filterGroupData matches nothing.
     */
    public static List<GetGroupList> groupListBeans; // 获取群列表的总数据

    private Context mContext; // 上下文
    private LayoutInflater inflater; // 布局渲染器

    ImageView img_chat_search1_contact; // 搜索联系人的全列表
    ImageView img_chat_search1_group;   // 搜索群的全列表

    private FriendSearchAdapter addFriendSearchAdapter; //联系人搜索适配器
    List<GetFriendListBean> getFriendListBeans; //联系人搜索的结果总数据

    private GroupSearchAdapter addGroupSearchAdapter; //群搜索适配器

    private GetFriendList getFriendList;

    /**
     * Updated on every text change and passed as "mainword" when a footer row opens the full
     * result screen.
     */
    private String et_text_string; //输入的搜索内容

    private LinearLayout two_listview_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chat_search1);
        mContext = ChatSearchActivityOne.this;
        init(); // 初始化
        setListener(); // 设置监听器
        // Asynchronous: the reply comes back through onEvent(MsgBean) under the same event code,
        // and that reply is what fills groupListBeans for group search.
        ChatAdapterAsync.getGroupList(Constant.CHAT_GET_GROUPLIST1, Constant.userid);
    }

    /**
     * Binds the views and builds the header and footer views before attaching the TextWatcher. The
     * footers hold the "more" rows contact_listview and group_search_list, which setListener later
     * makes clickable, so init must run before setListener.
     */
    private void init() {
        //弹出键盘的管理类
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //两个listview的容器
        two_listview_ll = (LinearLayout) findViewById(R.id.two_listview_ll);
        //返回键
        chat_search_back = (ImageView) findViewById(R.id.chat_search_back);
        //搜索按钮
        img_search = (ImageView) findViewById(R.id.img_search);
        //文本框
        et_text = (EditText) findViewById(R.id.et_text);
        //有个球在上面转的哪个提示框
        circle = (LinearLayout) findViewById(R.id.circle);
        //搜索联系人的listview
        listview_contact = (ListView) findViewById(R.id.listview_contact);
        //搜索群的listview
        listview_group = (ListView) findViewById(R.id.listview_group);
        //搜索联系人的全列表
        img_chat_search1_contact = (ImageView) findViewById(R.id.img_chat_search1_contact);
        //搜索群的全列表
        img_chat_search1_group = (ImageView) findViewById(R.id.img_chat_search1_group);
        //语音按钮
        img_speak = (ImageView) findViewById(R.id.img_speak);
        //没有结果的提示
        noresult = (TextView) findViewById(R.id.noresult);
        //渲染器
        inflater = LayoutInflater.from(mContext);
        //加载搜索联系人的顶部视图
        contact_headerView = inflater.inflate(R.layout.activity_search_contact_head, null);
        //加载搜索联系人的脚布视图
        contact_footerView = inflater.inflate(R.layout.activity_search_contact_foot, null);
        //联系人的全列表
        contact_listview = (LinearLayout) contact_footerView.findViewById(R.id.contact_listview);

        //加载搜索群的顶部视图
        contact_group_headerView = inflater.inflate(R.layout.activity_search_group_head, null);
        //加载搜索群的脚布视图
        contact_group_footerView = inflater.inflate(R.layout.activity_search_group_foot, null);
        //群的全列表
        group_search_list = (LinearLayout) contact_group_footerView.findViewById(R.id.group_search_list);

        //添加顶部视图
        listview_contact.addHeaderView(contact_headerView);
        //添加顶部视图
        listview_group.addHeaderView(contact_group_headerView);

        //给listview添加脚布视图
        listview_contact.addFooterView(contact_footerView);
        //给群listview添加脚布视图
        listview_group.addFooterView(contact_group_footerView);


        //获取联系人列表
        getFriendListList = Constant.getFriendListList;

        //添加输入框监听器
        et_text.addTextChangedListener(new TextWatcher() {

            // Runs the whole search on every keystroke. It first resets any previous adapters,
            // then recomputes both result lists. Last, it decides which of the no-result text, the
            // two lists and their "more" footers are visible.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_text_string=et_text.getText().toString();
                // Empty text takes the else branch. So filterData and filterGroupData are only
                // called here with non-empty text, and their null return for empty text never
                // reaches the size() calls below.
                if (et_text_string != null && !et_text_string.equals("") ) {
                    getFriendListBeans = new ArrayList<GetFriendListBean>();
                    filterGroupData = new ArrayList<GetGroupListBean>();
                    // Runs only once an earlier search has set an adapter. It swaps in an adapter
                    // over a fresh empty list, removes the footer and hides the list, so stale
                    // rows from the last query do not stay on screen when this query finds
                    // nothing.
                    if(addFriendSearchAdapter != null){
                        addFriendSearchAdapter = new FriendSearchAdapter(mContext, getFriendListBeans, et_text_string);
                        listview_contact.removeFooterView(contact_footerView);
                        listview_contact.setAdapter(addFriendSearchAdapter);
                        contact_listview.setVisibility(View.GONE);
                        listview_contact.setVisibility(View.GONE);

                    }
                    // Same reset for the group list: an empty adapter, no footer, and the list and
                    // its "more" row hidden.
                    if(addGroupSearchAdapter != null){
                        addGroupSearchAdapter = new GroupSearchAdapter(mContext, filterGroupData, et_text_string);
                        listview_group.removeFooterView(contact_group_footerView);
                        listview_group.setAdapter(addGroupSearchAdapter);
                        addGroupSearchAdapter.notifyDataSetChanged();
                        listview_group.setVisibility(View.GONE);

                        group_search_list.setVisibility(View.GONE);
                    }
                    circle.setVisibility(View.GONE);

                    /** 搜索结果总数据  */
                    getFriendListBeans = filterData(et_text_string);//搜索联系人搜索结果的数据

                    filterGroupData = filterGroupData(et_text_string);//群搜索结果的数据
                    // The no-result text appears only when both friends and groups are empty; for
                    // example, 0 friends and 2 groups hides it.
                    if (getFriendListBeans.size() < 1&&filterGroupData.size()<1) {
                        noresult.setVisibility(View.VISIBLE);
                    } else {
                        noresult.setVisibility(View.GONE);
                    }

                    // Only more than three hits shows the "more" row; exactly three leaves it
                    // hidden. Removing the footer before adding it keeps a single footer even if
                    // one is already attached.
                    if (getFriendListBeans.size() > 3) {
                        contact_listview.setVisibility(View.VISIBLE);
                        //添加脚布视图
                        listview_contact.removeFooterView(contact_footerView);
                        listview_contact.addFooterView(contact_footerView);

                    }
                    if (filterGroupData.size() > 3) {
                        group_search_list.setVisibility(View.VISIBLE);
                        //添加脚布视图
                        listview_group.removeFooterView(contact_group_footerView);
                        listview_group.addFooterView(contact_group_footerView);

                    }

                    // When both result lists are empty this block is skipped, so two_listview_ll
                    // keeps its previous visibility, and only the reset steps above have hidden
                    // the individual lists.
                    if ((getFriendListBeans != null && getFriendListBeans.size() > 0)
                            || (filterGroupData != null && filterGroupData.size() > 0)) {

                        two_listview_ll.setVisibility(View.VISIBLE);

                        if (getFriendListBeans != null && getFriendListBeans.size() > 0) {
                            //设置联系人listview的可见性
                            listview_contact.setVisibility(View.VISIBLE);

                            // A new adapter is built for each query, given both the new result
                            // list and the query text.
                            addFriendSearchAdapter = new FriendSearchAdapter(
                                    mContext, getFriendListBeans, et_text_string);
                            listview_contact.setAdapter(addFriendSearchAdapter);

                            addFriendSearchAdapter.notifyDataSetChanged();
                        } else {
                            listview_contact.setVisibility(View.GONE);
                        }

                        if (filterGroupData != null && filterGroupData.size() > 0) {
                            listview_group.setVisibility(View.VISIBLE);

                            // Group results get a new adapter per query in the same way, with the
                            // query text passed along.
                            addGroupSearchAdapter = new GroupSearchAdapter(mContext, filterGroupData, et_text_string);
                            listview_group.setAdapter(addGroupSearchAdapter);
                            //刷新listview集合
                            addGroupSearchAdapter.notifyDataSetChanged();
                        } else {
                            listview_group.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A cleared box returns to the idle state: the circle prompt is shown, and
                    // both the results and the no-result text are hidden.
                    circle.setVisibility(View.VISIBLE);
                    two_listview_ll.setVisibility(View.GONE);
                    noresult.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /** 返回筛选到的联系人的数据 */
    private List<GetFriendListBean> filterData(String fillStr) {

        List<GetFriendListBean> filterDateList = new ArrayList<GetFriendListBean>(); // 过滤后的联系人数据

        // Empty text gives null rather than an empty list; a null friend list instead gives an
        // empty list.
        if (TextUtils.isEmpty(fillStr)) {
            filterDateList = null;
        } else {
            if (getFriendListList != null) {

                // SearchBean carries two parallel lists that must stay the same length: a matched
                // entry and the position where the text was found in it. Remark matches go in
                // first and nickname matches after, so a friend matching in both fields appears
                // twice, once with state 1 and once with state 2.
                SearchBean searchBean = new SearchBean();
                searchBean.setMap(new ArrayList<GetFriendListBean>());
                searchBean.setIndexarray(new ArrayList<>());

                /** 匹配备注 */
                searchBean = match_remark(fillStr, searchBean);

                /** 匹配昵称 */
                searchBean = match_nickname(fillStr, searchBean);


                // Copied into an int array because sort takes int[]. Its length follows map, which
                // relies on both lists always growing together.
                int[] indexArray = new int[searchBean.getMap().size()];
                for (int i = 0; i < searchBean.getMap().size(); i++) {
                    indexArray[i] = searchBean.getIndexarray().get(i);
                }
                // Orders hits by match position, earliest first. Example: the text "Lee" is found
                // at position 4 in the remark "Tom Lee" and at position 0 in the nickname "Lee",
                // so the nickname hit ends up first.
                searchBean.setMap(sort(indexArray, searchBean.getMap()));


                // Copies the sorted hits into the result; the result stays empty when the friend
                // list was null.
                filterDateList.addAll(searchBean.getMap());

            }

        }
        return filterDateList;
    }
    /**
     * Holds the parallel lists used by filterData: entry i of indexarray is the match position for
     * entry i of map.
     */
    class SearchBean{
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

    /** 匹配备注 */
    private SearchBean match_remark(String fillStr, SearchBean searchBean) {
        // Scans every friend in list order. An entry whose remark contains fillStr is added with
        // state 1, together with the index of the first occurrence. Null or empty remarks are
        // skipped. getFriendListList must be non-null, which filterData checks before calling.
        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String remark = getFriendList.getRemark(); // 联系人备注
            if (!TextUtils.isEmpty(remark)) {
                int index = remark.indexOf(fillStr.toString());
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

    /** 匹配昵称 */
    private SearchBean match_nickname(String fillStr, SearchBean searchBean) {
        // Runs after match_remark and appends to the same SearchBean, so nickname hits (state 2)
        // follow remark hits until sort reorders them. Null or empty nicknames are skipped.
        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String nickname = getFriendList.getNickname(); // 联系人昵称
            if (!TextUtils.isEmpty(nickname)) {
                int index = nickname.indexOf(fillStr.toString());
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

    /** 匹配帮帮ID */
    private Map<Integer, GetFriendListBean> match_bangbangid(String fillStr, Map<Integer, GetFriendListBean> map) {
        for (int i = 0; i < getFriendListList.size(); i++) {
            GetFriendList getFriendList = getFriendListList.get(i);
            String bangbangid = getFriendList.getBangbangid(); // 帮帮ID
            if (!TextUtils.isEmpty(bangbangid)) {
                int index = bangbangid.indexOf(fillStr.toString());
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
     * 筛选群数据
     */
    private ArrayList<GetGroupListBean> filterGroupData(String fillStr) {
        // Same empty-text rule as filterData: null for empty text, and an empty list while no
        // groups have arrived yet.
        ArrayList<GetGroupListBean> filterGroupDateList = new ArrayList<GetGroupListBean>();

        if (TextUtils.isEmpty(fillStr)) {
            filterGroupDateList = null;
        } else {
            if (groupListBeans != null && groupListBeans.size() > 0) {
                List<GetGroupListBean> list = new ArrayList<>();

                // Each group is added at most once. A name match (state 0) goes straight into the
                // result. Otherwise the first member whose fields contain the text adds the group
                // with state 1, and the break stops checking further members. Member matches
                // collect in list and are appended at the end, so all name matches come before all
                // member matches.
                for (int i = 0; i < groupListBeans.size(); i++) {
                    List<GetGroupListUserList> userList = groupListBeans.get(i).getUserlist(); // 群成员

                    String groupname = groupListBeans.get(i).getGroupname();
                    if (!TextUtils.isEmpty(groupname) && groupname.indexOf(fillStr.toString()) != -1) {
                        GetGroupListBean getGroupListBean = new GetGroupListBean(0, groupListBeans.get(i));
                        getGroupListBean.setState(0);
                        getGroupListBean.setGetGroupList(groupListBeans.get(i));
                        filterGroupDateList.add(getGroupListBean);

                    } else {
                        for (int j = 0; j < userList.size(); j++) {
                            String remark = userList.get(j).getRemark(); // 群成员备注
                            String nickname = userList.get(j).getNickname();
                            // With a non-empty remark, a member matches if its nickname is
                            // non-empty and either field contains the text. Without a remark, only
                            // the nickname is tested.
                            if(!TextUtils.isEmpty(remark)){
                                if (!TextUtils.isEmpty(nickname)) {
                                    if (nickname.indexOf(fillStr.toString()) !=-1 || remark.indexOf(fillStr.toString()) != -1) {

                                        GetGroupListBean getGroupListBean = new GetGroupListBean(1, groupListBeans.get(i));
                                        getGroupListBean.setState(1);
                                        getGroupListBean.setGetGroupList(groupListBeans.get(i));
                                        list.add(getGroupListBean);
                                        break;
                                    }
                                }
                            }else{
                                if (!TextUtils.isEmpty(nickname)) {
                                    if ( nickname.indexOf(fillStr.toString()) != -1) {

                                        GetGroupListBean getGroupListBean = new GetGroupListBean(1, groupListBeans.get(i));
                                        getGroupListBean.setState(1);
                                        getGroupListBean.setGetGroupList(groupListBeans.get(i));
                                        list.add(getGroupListBean);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
                // Appends the member-match groups after the name-match groups already in the
                // result.
                filterGroupDateList.addAll(list);

            }
        }
        return filterGroupDateList;
    }

    /**
     * 设置点击事件监听器
     */
    private void setListener() {
        // Every click goes to onClick, which picks the action by view id. contact_listview and
        // group_search_list sit inside the footers built in init, so init must run first or they
        // would be null here.
        chat_search_back.setOnClickListener(this);
        img_search.setOnClickListener(this);

        contact_listview.setOnClickListener(this);
        group_search_list.setOnClickListener(this);

        img_chat_search1_contact.setOnClickListener(this);
        img_chat_search1_group.setOnClickListener(this);

        img_speak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The contacts footer "more" row opens the full result screen in friend mode
            // (friendorgroup true) and carries the current query as mainword.
            case R.id.contact_listview:

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("friendorgroup", true);
                bundle.putString("mainword", et_text_string);
                intent.putExtras(bundle);
                intent.setClass(ChatSearchActivityOne.this, ChatSearchActivityMore.class);
                startActivity(intent);

                break;
            // The groups footer row opens the same screen in group mode (friendorgroup false),
            // also with the current query.
            case R.id.group_search_list:
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("friendorgroup", false);
                bundle1.putString("mainword", et_text_string);
                intent1.putExtras(bundle1);
                intent1.setClass(ChatSearchActivityOne.this, ChatSearchActivityMore.class);
                startActivity(intent1);

                break;
            // Opens the voice dialog. Voice text that reaches this screen is handled by the
            // onEvent that checks for "voice".
            case R.id.img_speak:

                VoiceDialog vd = new VoiceDialog(this, R.style.blur_dialog);
                vd.setCanceledOnTouchOutside(true);
                vd.show();
                break;
            // Hides the keyboard before finishing so it does not stay up over the previous screen.
            case R.id.chat_search_back:
                hideKeyboard();
                finish();
                break;
            // Opens the same full-list screen as the footer rows, but without mainword, so that
            // extra is absent.
            case R.id.img_chat_search1_contact:
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("friendorgroup", true);
                intent2.putExtras(bundle2);
                intent2.setClass(ChatSearchActivityOne.this, ChatSearchActivityMore.class);
                startActivity(intent2);
                break;
            case R.id.img_chat_search1_group:
                Intent intent4 = new Intent();
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("friendorgroup", false);
                intent4.putExtras(bundle3);
                intent4.setClass(ChatSearchActivityOne.this, ChatSearchActivityMore.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(MsgBean mb) {
        // Only the reply to the request from onCreate is used. The data is cast unchecked to
        // List<GetGroupList> and stored in the shared static field, replacing any earlier list.
        // Text typed before the reply arrived found no groups and is not searched again
        // automatically.
        if (mb.getEventCode() == Constant.CHAT_GET_GROUPLIST1) {
            groupListBeans = (List<GetGroupList>) mb.getData();
        }
    }

    @Override
    public void onEvent(com.alsanex.bang.tools.MsgBean event) {
        // append fires the TextWatcher, so voice text reruns the search at once. getMsg must be
        // non-null here or equals throws.
        if (event.getMsg().equals("voice")) {
            et_text.append(event.getValue());
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Skips the call when the window's soft input mode is exactly the hidden state. With no
        // focused view there is no window token to hide from, so nothing is done.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
     * 冒泡排序：按匹配位置升序，同时交换对应的联系人数据
     */
    public static List<GetFriendListBean> sort(int[] index, List<GetFriendListBean> map) {
        // Bubble sort on the match positions, moving each map entry in step with its position so
        // the pairs stay together. The strict < keeps equal positions in their original order, so
        // at equal positions remark hits stay ahead of nickname hits. Both arguments are sorted in
        // place and the same map list is returned; index must not be longer than map.
        for (int i = index.length - 1; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (index[j + 1] < index[j]) {
                    int tmp = index[j];
                    index[j] = index[j + 1];
                    index[j + 1] = tmp;

                    /** map先存一份 然后地址后面的值赋值给前面*/
                    GetFriendListBean getFriendListBean = map.get(j);
                    map.set(j, map.get(j + 1));
                    map.set(j + 1, getFriendListBean);
                }
            }
        }
        return map;
    }
}
