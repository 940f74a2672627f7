/*
 * Lets the user pick service categories from a grid built on Constant.sz and shows the picks in up
 * to three slots. init reads the extras: tag; page, where 1 to 3 choose the header; peopleState,
 * where 0 means one slot and anything else three; and preselected ids, either "type" or the
 * "longA" array. It then fills slots for grid items whose service id matches. Slot state is held
 * in two lists: listPosition has the grid index per slot (-1 when empty) and listType the chosen
 * ids. Grid taps fill the first empty slot, the clear views empty one, and order posts the result
 * on EventCache.bus.
 */
package com.alsanex.bang.activity.demand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.CardFitAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private ImageView share;
    private ImageView shoucang;
    private TextView title_name;
    private GridView gridview;
    private String[] strSubTitle = {"台式机 笔记本 ..."};
    private Button order;
    private ImageView img_type;
    private TextView txt_type;
    private ImageView img_type1;
    private ImageView img_type2;
    private ImageView img_type3;
    private FrameLayout frm1;
    private FrameLayout frm2;
    private FrameLayout frm3;
    private ImageView img_type1_cha;
    private ImageView img_type2_cha;
    private ImageView img_type3_cha;
    /**
     * A value of 1, 2 or 3 picks the header icon and text; 3 also makes the slots use drawables
     * from the Constant.listTypeService3 arrays instead of loading getImgurl2 URLs.
     */
    private int page;
    /**
     * The limit quoted in the "at most N" toast: 1 when peopleState is 0, otherwise 3.
     */
    private int valueCount;
    /**
     * Grid index shown in each of the three slots, with -1 for an empty slot; it always holds
     * exactly three entries.
     */
    private List<Integer> listPosition;
    /**
     * Slot image views in slot order, indexed the same way as listPosition.
     */
    private List<ImageView> listImageView;
    private TextView txt_type_text;
    /**
     * 0 allows a single slot; any other value allows three.
     */
    private int peopleState;
    /**
     * Chosen service ids, handed to CardFitAdapter and posted by finishUs; entries are added in
     * the order they are picked and removed by value, so their order need not match slot order.
     */
    private List<Long> listType;
    /**
     * Same list as Constant.sz; grid positions and listPosition values index into it.
     */
    List<ServiceType> lst;
    /**
     * Single preselected service id used when peopleState is 0; -1 means nothing is preselected.
     */
    private long type;
    /**
     * Copied unchanged into the msg field of the posted MsgBean.
     */
    String tag;
    private RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.activity_service_type);
        init();
        setLinstener();
    }

    private void init() {
        MyApplication.getInstance().addActivity(this);
        toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
        back = (ImageView)findViewById(R.id.back);
        share = (ImageView)findViewById(R.id.share);
        shoucang = (ImageView)findViewById(R.id.shoucang);
        title_name = (TextView)findViewById(R.id.title_name);
        gridview = (GridView)findViewById(R.id.gridview);
        img_type = (ImageView)findViewById(R.id.img_type);
        txt_type = (TextView)findViewById(R.id.txt_type);
        img_type1 = (ImageView)findViewById(R.id.img_type1);
        img_type2 = (ImageView)findViewById(R.id.img_type2);
        img_type3 = (ImageView)findViewById(R.id.img_type3);
        frm1 = (FrameLayout)findViewById(R.id.frm1);
        frm2 = (FrameLayout)findViewById(R.id.frm2);
        frm3 = (FrameLayout)findViewById(R.id.frm3);
        img_type1_cha = (ImageView)findViewById(R.id.img_type1_cha);
        img_type2_cha = (ImageView)findViewById(R.id.img_type2_cha);
        img_type3_cha = (ImageView)findViewById(R.id.img_type3_cha);
        txt_type_text = (TextView)findViewById(R.id.txt_type_text);
        order = (Button) findViewById(R.id.order);
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // The launching Intent must carry extras; b is dereferenced here without a null check.
        tag = b.getString("tag");
        lst = Constant.sz;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Utils.dpTopx(this, 73), 0, 0);
        setImmerseLayout(toolbar);

        listType = new ArrayList<Long>();
        listImageView = new ArrayList<ImageView>();
        listImageView.add(img_type1);
        listImageView.add(img_type2);
        listImageView.add(img_type3);

        listPosition = new ArrayList<Integer>();
        // Three -1 entries so every slot starts empty and get(0) to get(2) are always valid.
        listPosition.add(-1);
        listPosition.add(-1);
        listPosition.add(-1);

        title_name.setText("服务类别");
        share.setVisibility(View.GONE);
        shoucang.setVisibility(View.GONE);

        type = b.getLong("type");
        page = b.getInt("page");
        peopleState = b.getInt("peopleState");
        // With one slot, only the single "type" id is preselected, and only when it is not -1; in
        // multi-slot mode the "longA" array is copied in, and a missing array leaves the list
        // empty.
        if(peopleState == 0){
            if(type != -1){
                listType.add(type);
            }
        }else{
            long[] longArray = b.getLongArray("longA");
            if(longArray != null){
                for (int is = 0; is < longArray.length; is++) {
                    listType.add(longArray[is]);
                }
            }
        }

        if(page == 1){
            img_type.setImageResource(R.drawable.img_maintain);
            txt_type.setText(getString(R.string.repair) + "服务类别选择");
        }else if(page == 2){
            img_type.setImageResource(R.drawable.img_housekeeping);
            txt_type.setText(getString(R.string.housekeeping) + "服务类别选择");
        }else if(page == 3){
            img_type.setImageResource(R.drawable.img_warehouse);
            txt_type.setText(getString(R.string.on_the_way_delivery) + "服务类别选择");
        }
        // The adapter is given the whole Constant.sz list and the current listType.
        CardFitAdapter cfa = new CardFitAdapter(this, lst, listType);
        gridview.setAdapter(cfa);


        // Scans lst in order and puts each item whose id equals a preselected id into the first
        // empty slot. For example, with matches at lst indices 2 and 5, slot 0 gets 2 and slot 1
        // gets 5. Once all three slots are full, later matches are not shown.
        if(listType != null && listType.size() > 0){
            for (int is = 0; is < lst.size(); is++) {
                for (int it = 0; it < listType.size(); it++) {
                    if(listType.get(it).equals(lst.get(is).getServiceid())){
                        if(listPosition.get(0) == -1){
                            if(page==3){
                                // For page 3, indices 4 and 5 take listTypeService3_2 at is-4,
                                // that is entry 0 or 1; every other index takes listTypeService3
                                // at is.
                                if(is==4||is==5){
                                    listImageView.get(0).setImageResource(Constant.listTypeService3_2[is-4]);
                                }else{
                                    listImageView.get(0).setImageResource(Constant.listTypeService3[is]);
                                }
                            }else{
                                // Other pages load the item's getImgurl2 image into the slot
                                // through the shared image loader.
                                Instance.imageLoader.displayImage(lst.get(is).getImgurl2(), listImageView.get(0), Instance.options);
                            }
                    listPosition.set(0,is);
                }else if(listPosition.get(1) == -1){
                    if(page==3){
                        if(is==4||is==5){
                            listImageView.get(1).setImageResource(Constant.listTypeService3_2[is-4]);
                        }else{
                            listImageView.get(1).setImageResource(Constant.listTypeService3[is]);
                        }
                    }else{
                        Instance.imageLoader.displayImage(lst.get(is).getImgurl2(), listImageView.get(1), Instance.options);
                    }
                    listPosition.set(1,is);
                }else if(listPosition.get(2) == -1){
                    if(page==3){
                        if(is==4||is==5){
                            listImageView.get(2).setImageResource(Constant.listTypeService3_2[is-4]);
                        }else{
                            listImageView.get(2).setImageResource(Constant.listTypeService3[is]);
                        }
                    }else{
                        Instance.imageLoader.displayImage(lst.get(is).getImgurl2(), listImageView.get(2), Instance.options);
                    }
                    listPosition.set(2,is);
                }
            }
        }
    }
}

// In three-slot mode only the first empty slot after the filled ones is left showing as a
// placeholder. For example, with one preselected id img_type2 is visible but empty and img_type3
// is hidden; with none, only img_type1 remains.
if(peopleState != 0){
    valueCount = 3;
    if(listType == null || listType.size() == 0){
        img_type1_cha.setVisibility(View.GONE);
        img_type2_cha.setVisibility(View.GONE);
        img_type2.setVisibility(View.GONE);
        img_type3_cha.setVisibility(View.GONE);
        img_type3.setVisibility(View.GONE);
    }else {
        if(listType.size() == 1){
            img_type2_cha.setVisibility(View.GONE);
            img_type2.setVisibility(View.VISIBLE);
            img_type3_cha.setVisibility(View.GONE);
            img_type3.setVisibility(View.GONE);
        }else if(listType.size() == 2){
            img_type3_cha.setVisibility(View.GONE);
            img_type3.setVisibility(View.VISIBLE);
        }
    }
}else{
    // Single-slot mode hides the frames of slots two and three and clears the hint text.
    valueCount = 1;
    frm2.setVisibility(View.GONE);
    frm3.setVisibility(View.GONE);
    txt_type_text.setText("");
}
}

/**
 * Clicks on the three clear views, order and back go to onClick; grid taps have their own
 * listener.
 */
private void setLinstener() {
    img_type1_cha.setOnClickListener(this);
    img_type2_cha.setOnClickListener(this);
    img_type3_cha.setOnClickListener(this);
    order.setOnClickListener(this);
    back.setOnClickListener(this);
    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // A tap on an index that is already in any slot shows a toast and returns, so one item
            // cannot fill two slots.
            for (int i = 0; i < listPosition.size(); i++) {
                if(listPosition.get(i) == position){
                    Utils.showTextToast(ServiceTypeActivity.this, "您已选择该服务类别");
                    return;
                }
            }
            // With one slot, a tap fills slot 0 only if it is empty; otherwise it shows the limit
            // toast with valueCount 1.
            if(peopleState == 0){
                if(listPosition.get(0) == -1){
                    // Shades the tapped cell grey to mark it as selected.
                    view.setBackgroundColor(Color.rgb(196, 195, 201));
                    listPosition.set(0, position);
                    img_type1_cha.setVisibility(View.VISIBLE);
                    if(page == 3){
                        // Here page-3 positions above 3 use listTypeService3_2 at position-4, so
                        // position 5 takes entry 1; positions 0 to 3 index listTypeService3.
                        if(position>3){
                            img_type1.setImageResource(Constant.listTypeService3_2[position-4]);
                        }else{
                            img_type1.setImageResource(Constant.listTypeService3[position]);
                        }
                    }else{
                        Instance.imageLoader.displayImage(lst.get(position).getImgurl2(), img_type1, Instance.options);
                    }
                    // The id is appended to listType; the slot itself remembers only the grid
                    // index.
                    listType.add(lst.get(position).getServiceid());
                }else{
                    Utils.showTextToast(ServiceTypeActivity.this, "最多可以添加" + valueCount + "个服务类别");
                }
            }else{
                // Fills the first empty slot from 0 to 2. After filling a slot, the next slot's
                // image is shown as an empty placeholder, with its clear view hidden, if that slot
                // is still free.
                if(listPosition.get(0) == -1){
                    view.setBackgroundColor(Color.rgb(196, 195, 201));
                    listPosition.set(0, position);
                    img_type1_cha.setVisibility(View.VISIBLE);
                    if(page == 3){
                        if(position>3){
                            img_type1.setImageResource(Constant.listTypeService3_2[position-4]);
                        }else{
                            img_type1.setImageResource(Constant.listTypeService3[position]);
                        }
                    }else{
                        Instance.imageLoader.displayImage(lst.get(position).getImgurl2(), img_type1, Instance.options);
                    }
                    listType.add(lst.get(position).getServiceid());
                    if(listPosition.get(1) == -1){
                        img_type2_cha.setVisibility(View.GONE);
                        img_type2.setVisibility(View.VISIBLE);
                    }
                }else if(listPosition.get(1) == -1){
                    view.setBackgroundColor(Color.rgb(196, 195, 201));
                    listPosition.set(1, position);
                    img_type2_cha.setVisibility(View.VISIBLE);
                    if(page == 3){
                        if(position>3){
                            img_type2.setImageResource(Constant.listTypeService3_2[position-4]);
                        }else{
                            img_type2.setImageResource(Constant.listTypeService3[position]);
                        }
                    }else{
                        Instance.imageLoader.displayImage(lst.get(position).getImgurl2(), img_type2, Instance.options);
                    }
                    listType.add(lst.get(position).getServiceid());
                    if(listPosition.get(2) == -1){
                        img_type3_cha.setVisibility(View.GONE);
                        img_type3.setVisibility(View.VISIBLE);
                    }
                }else if(listPosition.get(2) == -1){
                    view.setBackgroundColor(Color.rgb(196, 195, 201));
                    listPosition.set(2, position);
                    img_type3_cha.setVisibility(View.VISIBLE);
                    if(page == 3){
                        if(position>3){
                            img_type3.setImageResource(Constant.listTypeService3_2[position-4]);
                        }else{
                            img_type3.setImageResource(Constant.listTypeService3[position]);
                        }
                    }else{
                        Instance.imageLoader.displayImage(lst.get(position).getImgurl2(), img_type3, Instance.options);
                    }
                    listType.add(lst.get(position).getServiceid());
                }else{
                    // All three slots are taken, so the tap is refused with the limit toast.
                    Utils.showTextToast(ServiceTypeActivity.this, "最多可以添加"+valueCount+"个服务类别");
                }
            }
        }
    });
}

@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.order:
            finishUs();
            break;
        case R.id.img_type1_cha:
            // Clearing a slot blanks its image, hides its clear view, removes the item's id from
            // listType, marks the slot -1, and rebuilds the grid adapter from Constant.sz and the
            // updated listType.
            img_type1.setImageResource(android.R.color.transparent);
            img_type1_cha.setVisibility(View.GONE);
            if(listPosition != null && lst != null && listPosition.get(0) != -1){
                // The argument is an id and not an index: a long cannot narrow to remove(int), so
                // the first element equal to the id is removed.
                listType.remove(lst.get(listPosition.get(0)).getServiceid());
            }
            listPosition.set(0, -1);
            CardFitAdapter cfa = new CardFitAdapter(this, Constant.sz, listType);
            gridview.setAdapter(cfa);
            break;
        case R.id.img_type2_cha:
            img_type2.setImageResource(android.R.color.transparent);
            img_type2_cha.setVisibility(View.GONE);
            if(listPosition != null && lst != null){
                listType.remove(lst.get(listPosition.get(1)).getServiceid());
            }
            listPosition.set(1, -1);
            CardFitAdapter cfa2 = new CardFitAdapter(this, Constant.sz, listType);
            gridview.setAdapter(cfa2);
            break;
        case R.id.img_type3_cha:
            img_type3.setImageResource(android.R.color.transparent);
            img_type3_cha.setVisibility(View.GONE);
            if(listPosition != null && lst != null){
                listType.remove(lst.get(listPosition.get(2)).getServiceid());
            }
            listPosition.set(2, -1);
            CardFitAdapter cfa3 = new CardFitAdapter(this, Constant.sz, listType);
            gridview.setAdapter(cfa3);
            break;
    }
}

/**
 * peopleState 0 and 1 both post the same MsgBean, with msg set to tag, ll to listType and des to
 * page as text (page 2 gives "2"); any other peopleState posts nothing. In every case the activity
 * then calls removeActivity, pairing with the addActivity call in init, and finishes.
 */
private void finishUs() {
    if(peopleState == 0){
        MsgBean mb = new MsgBean();
        mb.setMsg(tag);
        mb.setLl(listType);
        mb.setDes(page+"");
        EventCache.bus.post(mb);
    }else if(peopleState == 1){
        MsgBean mb = new MsgBean();
        mb.setMsg(tag);
        mb.setLl(listType);
        mb.setDes(page+"");
        EventCache.bus.post(mb);
    }
    MyApplication.getInstance().removeActivity(this);
    finish();
}
}
