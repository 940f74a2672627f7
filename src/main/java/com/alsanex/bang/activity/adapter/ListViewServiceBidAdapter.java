/*
 * Binds a list of GetBidList records to ListView rows. Each row shows a service-type icon, a
 * status label, a creation time, a title, an address, a user name and a status badge. getView
 * inflates mine_myservice_itemlistview once for each new row and caches its views in a ViewHolder
 * on the row's tag. For each position it picks the icon and the label by using the record's
 * merchant type and status as array indexes. The constructor, the setter and addGetBidListItem all
 * share the list by reference.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidList;
import com.alsanex.bang.tools.Constant;

import java.util.List;

public class ListViewServiceBidAdapter extends BaseAdapter {

    private  Context context;
    /**
     * Status labels are indexed by status code. Codes 2, 5, 6, 8, 9 and 10 have text; every other
     * index from 0 to 10 is empty and leaves just 状态: on the row.
     */
    private String[]strs={"","","待用户选择","","","已完成","已取消","","已取消","未完成","已落选"};
    /**
     * Icons are indexed by merchant type 0 to 3, and types 0 and 1 share the same icon.
     */
    private int[]orderTypeIcon={
            R.drawable.mine_order_weixiu,
            R.drawable.mine_order_weixiu,
            R.drawable.mine_order_jiazheng,
            R.drawable.mine_order_huoyun
    };

    /**
     * Shared by reference with the caller, so outside changes to it show up the next time rows are
     * bound.
     */
    List<GetBidList> getBidList;


    public List<GetBidList> getGetBidList() {
        return getBidList;
    }

    public void setGetBidList(List<GetBidList> getBidList) {
        this.getBidList = getBidList;
    }

    public ListViewServiceBidAdapter(List<GetBidList> getBidList,Context context) {

        this.getBidList = getBidList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return getBidList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the GetBidList record at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int p = position;
        ViewHolder holder;

        if (convertView == null) {
            convertView =LayoutInflater.from(context).inflate(R.layout.mine_myservice_itemlistview,null
                    );
            holder = new ViewHolder();

            //获取图标
            holder.txtState = (TextView) convertView.findViewById(R.id.mine_itemlistview_state);
            holder.txtTime = (TextView) convertView.findViewById(R.id.mine_itemlistview_time);
            holder.txtName = (TextView) convertView.findViewById(R.id.mine_itemlistviewtxtname);
            holder.txtAdd = (TextView) convertView.findViewById(R.id.mine_itemlistviewadd);
            holder.txtFrom = (TextView) convertView.findViewById(R.id.mine_itemlistview_from);
            holder.img = (ImageView) convertView.findViewById(R.id.mine_itemlistviewimg1);
            holder.ping = (ImageView) convertView.findViewById(R.id.mine_itemlistview_daipingjia);
            holder.img_staus = (ImageView) convertView.findViewById(R.id.img_staus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // The merchant type is used directly as the index; type 2, for example, gives
        // mine_order_jiazheng.
        holder.img.setImageResource(orderTypeIcon[getBidList.get(p).getMerchanttype()]);
        long orderStatus=getBidList.get(p).getStatus();
        // Status 6 reads 状态:已取消, while status 3 maps to an empty label and reads only 状态:.
        holder.txtState.setText("状态:"+strs[(int)orderStatus]);
        holder.txtTime.setText(getBidList.get(p).getCreatetime());
        holder.txtName.setText(getBidList.get(p).getTitle());
        // With no address, the row falls back to Constant.MYLOCATIONPOSITION, turned into text by
        // concatenating an empty string.
        if (getBidList.get(p).getAddress() != null ) {
            holder.txtAdd.setText(getBidList.get(p).getAddress());
        } else {
            holder.txtAdd.setText(Constant.MYLOCATIONPOSITION + "");
        }
        holder.txtFrom.setText(getBidList.get(p).getUsername());

        // Made visible first because a recycled row may have had its badge set GONE for an earlier
        // record.
        holder.img_staus.setVisibility(View.VISIBLE);
        // Only statuses 5, 6, 8, 9 and 10 get a badge, with 6 and 8 sharing the cancelled image;
        // every other status hides the badge.
        if (getBidList.get(p).getStatus() == 5) {
            holder.img_staus.setImageResource(R.drawable.minejiedan);
        } else if (getBidList.get(p).getStatus() == 6||getBidList.get(p).getStatus() == 8) {
            holder.img_staus.setImageResource(R.drawable.mineyiquxiao);
        } else if (getBidList.get(p).getStatus() == 9) {
            holder.img_staus.setImageResource(R.drawable.mineweiwancheng);
        } else if(getBidList.get(p).getStatus() == 10){
            holder.img_staus.setImageResource(R.drawable.mineyiluoxuan);
        } else {
            holder.img_staus.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void addGetBidListItem(GetBidList getBid) {
        // Appends to the shared list without notifying the ListView.
        getBidList.add(getBid);
    }

    //创建视图对象
    class ViewHolder {
        TextView txtTime;
        TextView txtAdd;
        TextView txtName;
        TextView txtState;
        TextView txtFrom;
        ImageView img;
        ImageView ping;
        ImageView img_staus;
    }
}
