/*
 * Feeds an ExpandableListView from two parallel lists: gData holds one group item per row, and
 * cData holds, at the same index, the child items for that group. Group rows show four text fields
 * and a toggle button that shows or hides a ListView embedded in the group layout. Child rows show
 * a name and a count. Both row kinds reuse recycled views through holder objects stored as the
 * view's tag, so every bind must rewrite each field it uses.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.R;
import com.alsanex.bang.model.MineMyRequestChildItem;
import com.alsanex.bang.model.MineMyRequestGroupItem;

import java.util.List;

public class MineMyRequestExpandAdapter extends BaseExpandableListAdapter {

    private Context mcontext = null;
    private List<MineMyRequestGroupItem> gData = null;
    /**
     * cData must have at least as many entries as gData, because getChildrenCount(i) and
     * getChild(i, j) read cData.get(i); a group without a matching inner list throws
     * IndexOutOfBoundsException.
     */
    private List<List<MineMyRequestChildItem>> cData = null;

    public MineMyRequestExpandAdapter(List<MineMyRequestGroupItem> gData,
            List<List<MineMyRequestChildItem>> cData, Context context) {
        this.mcontext = context;
        this.gData = gData;
        this.cData = cData;
    }

    @Override
    public int getGroupCount() {

        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return cData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return gData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return cData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Ids are plain positions, so group 2 gets id 2 and child 0 of every group gets id 0;
        // child ids repeat from one group to the next.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder gViewHolder;
        // Subviews are looked up only when the list has no view to recycle; the holder stored as
        // the tag lets later binds skip findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(mcontext).inflate(
                    R.layout.mine_myrequest_itemlistview, null);
            gViewHolder = new GroupViewHolder();
            gViewHolder.gtxtState = (TextView) convertView
                    .findViewById(R.id.mine_itemlistview_state);
            gViewHolder.gtxtTime = (TextView) convertView
                    .findViewById(R.id.mine_itemlistview_time);
            gViewHolder.gtxtName = (TextView) convertView
                    .findViewById(R.id.mine_itemlistviewtxtname);
            gViewHolder.gtxtAdd = (TextView) convertView
                    .findViewById(R.id.mine_itemlistviewadd);
            gViewHolder.gbtnSee = (ToggleButton) convertView
                    .findViewById(R.id.mine_itemlistviewbtn);
            gViewHolder.gimgPingJia = (ImageView) convertView
                    .findViewById(R.id.mine_itemlistview_daipingjia);
            gViewHolder.childlistview = (ListView) convertView
                    .findViewById(R.id.childlistview);
            convertView.setTag(gViewHolder);
        } else {
            gViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Reads gData directly; getGroup returns the same object for this position.
        MineMyRequestGroupItem mmgItem = gData.get(groupPosition);
        gViewHolder.gtxtState.setText(mmgItem.getState());
        gViewHolder.gtxtTime.setText(mmgItem.getTime());
        gViewHolder.gtxtName.setText(mmgItem.getName());
        gViewHolder.gtxtAdd.setText(mmgItem.getAdd());
        // The listener captures this copy, so each toggle acts on the child list inside its own
        // row view.
        final GroupViewHolder holder = gViewHolder;
        // The old listener is removed before setChecked(false), so resetting a recycled toggle
        // does not run the previous row's listener. Together with hiding the child list, this
        // makes every rebind, including scrolling back to a row, show the group collapsed.
        gViewHolder.gbtnSee.setOnCheckedChangeListener(null);
        gViewHolder.gbtnSee.setChecked(false);
        gViewHolder.childlistview.setVisibility(View.GONE);
        // Checked shows the embedded ListView and unchecked hides it; only visibility changes
        // here, and no data is put into that list.
        gViewHolder.gbtnSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    holder.childlistview.setVisibility(View.VISIBLE);
                } else {
                    holder.childlistview.setVisibility(View.GONE);
                }
            }

        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder cViewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mcontext).inflate(
                    R.layout.mine_myrequest_childitemlistview, null);
            cViewHolder = new ChildViewHolder();
            cViewHolder.ctxtName = (TextView) convertView
                    .findViewById(R.id.mine_childitemlistview_name);
            cViewHolder.ctxtCount = (TextView) convertView
                    .findViewById(R.id.mine_childitemlistview_count);
            convertView.setTag(cViewHolder);
        } else {
            cViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Goes through getChild, so this reads cData.get(groupPosition).get(childPosition).
        MineMyRequestChildItem mmcitem = (MineMyRequestChildItem) getChild(
                groupPosition, childPosition);
        cViewHolder.ctxtName.setText(mmcitem.getName());
        cViewHolder.ctxtCount.setText(mmcitem.getCount());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * Holds the views looked up once per inflated group row; only the fields assigned in
     * getGroupView are set, and the others stay null.
     */
    class GroupViewHolder {
        private TextView gtxtState;
        private TextView gtxtTime;
        private TextView gtxtName;
        private TextView gtxtAdd;
        private ToggleButton gbtnSee;
        private ImageView gimgIcon;
        private ImageView gimgPingJia;
        private ImageView cSart1;
        private ImageView cSart2;
        private ImageView cSart3;
        private ImageView cSart4;
        private ImageView cSart5;
        private TextView ctxtName;
        private TextView ctxtCount;
        private ListView childlistview;
    }

    /**
     * Holds the views looked up once per inflated child row; only ctxtName and ctxtCount are
     * assigned.
     */
    class ChildViewHolder {
        private ImageView cSart1;
        private ImageView cSart2;
        private ImageView cSart3;
        private ImageView cSart4;
        private ImageView cSart5;
        private TextView ctxtName;
        private TextView ctxtCount;
    }

}
