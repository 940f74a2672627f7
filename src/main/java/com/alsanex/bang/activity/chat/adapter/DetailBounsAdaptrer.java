/*
 * List adapter for the users who received a bonus; each row shows name, avatar, amount with a 元
 * suffix, and time. The list is held by reference and can be replaced with setUserlist or extended
 * with adduserlistItem. Neither call refreshes the view, so the caller must call
 * notifyDataSetChanged. The count and userid given to the constructor decide whether a row shows
 * the img_zan marker.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfoUserList;

import java.util.List;

public class DetailBounsAdaptrer extends BaseAdapter {
    private List<GetBonusInfoUserList> userlist;
    private Context context;
    private int count;
    private long userid;

    /**
     * count and userid are fixed here and used only for the img_zan rule in getView.
     */
    public DetailBounsAdaptrer(List<GetBonusInfoUserList> userlist, Context context, int count, long userid) {
        super();
        this.userlist = userlist;
        this.context = context;
        this.count = count;
        this.userid = userid;
    }

    public List<GetBonusInfoUserList> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<GetBonusInfoUserList> userlist) {
        this.userlist = userlist;
    }

    @Override
    public int getCount() {
        return userlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the list entry; code that needs the entry reads it
        // through getUserlist().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse their stored ViewHolder, so the layout is inflated and its views
        // looked up only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bonudetail_activity, null);
            viewHolder = new ViewHolder();
            viewHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.txt_money = (TextView) convertView.findViewById(R.id.txt_money);
            viewHolder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.img_zan = (ImageView) convertView.findViewById(R.id.img_zan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GetBonusInfoUserList bounsinfo = userlist.get(position);
        viewHolder.txt_name.setText(bounsinfo.getUsername());
        getInternetBitmap(bounsinfo.getUserimg(), viewHolder.imageView1);
        // The amount is converted to a double before formatting, so 1.5 shows as "1.5元" and a
        // whole amount 2 shows as "2.0元".
        viewHolder.txt_money.setText(bounsinfo.getBonusmoney().doubleValue()
                + "元");
        viewHolder.txt_time.setText(bounsinfo.getGettime());
        // With count 2, the marker appears only on the row whose user id equals userid. Any other
        // count hides it on every row. Each branch sets visibility so recycled rows do not keep an
        // earlier state.
        if (count == 2) {
            if (userid != bounsinfo.getUserid()) {
                viewHolder.img_zan.setVisibility(View.GONE);
            } else {
                viewHolder.img_zan.setVisibility(View.VISIBLE);
            }
        } else {

            viewHolder.img_zan.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Appends to the same list the adapter reads, so the list must accept additions; rows change
     * only after notifyDataSetChanged.
     */
    public void adduserlistItem(GetBonusInfoUserList getBonusInfoUserlist) {

        userlist.add(getBonusInfoUserlist);
    }

    class ViewHolder {
        TextView txt_name;
        ImageView imageView1;
        TextView txt_money;
        ImageView img_zan;
        TextView txt_time;
    }

    /**
     * Loads the avatar through the shared Instance loader and options.
     */
    private void getInternetBitmap(String url, ImageView iv) {
        Instance.imageLoader.displayImage(url, iv, Instance.options);
    }
}
