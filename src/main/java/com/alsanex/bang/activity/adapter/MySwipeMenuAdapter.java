/*
 * Binds a list of GetMessage records to rows of a message list. The message type picks the icon
 * and the title label, and the readed flag decides whether the unread marker shows. The list is
 * held by reference: setListGetMessage swaps it and addGetMessageListItem appends to it, and the
 * caller must notify the adapter before rows refresh. Rows reuse recycled views through a
 * ViewHolder kept as the view's tag.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessage;

import java.util.List;

/**
 * 侧滑删除适配器
 *
 */
public class MySwipeMenuAdapter extends BaseAdapter {

    /**
     * Indexed directly by message type, so types must lie between 0 and 13. Index 3 and index 13
     * hold the two distinct labels, matching the system and bonus icons chosen in getView.
     */
    private String[] messageTypeStrings = { "订单消息", "订单消息", "订单消息", "系统消息", "订单消息",
            "订单消息", "订单消息 ", "订单消息", "订单消息", "订单消息", "订单消息", "订单消息", "订单消息",
            "活动消息" };

    private LayoutInflater inflater;
    private List<GetMessage> listGetMessage;
    private Context context;

    public MySwipeMenuAdapter(List<GetMessage> listGetMessage, Context context) {
        this.listGetMessage = listGetMessage;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<GetMessage> getListGetMessage() {
        return listGetMessage;
    }

    public void setListGetMessage(List<GetMessage> listGetMessage) {
        this.listGetMessage = listGetMessage;
    }

    @Override
    public int getCount() {
        return listGetMessage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the GetMessage; callers that need the record
        // read it through getListGetMessage().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mine_message_itemlistview, null);
            viewHolder.tv_message1 = (TextView) convertView
                    .findViewById(R.id.mine_txt_message1);
            viewHolder.tv_message2 = (TextView) convertView
                    .findViewById(R.id.mine_txt_message222);
            viewHolder.tv_time = (TextView) convertView
                    .findViewById(R.id.mine_txt_time111);
            viewHolder.mine_img_message = (ImageView) convertView
                    .findViewById(R.id.mine_img_message);
            viewHolder.messageread = (ImageView) convertView
                    .findViewById(R.id.messageread);
            viewHolder.mine_message_itemlistview = (RelativeLayout) convertView
                    .findViewById(R.id.mine_message_itemlistview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset first so a recycled row starts with the marker hidden before the readed check
        // decides.
        viewHolder.messageread.setVisibility(View.GONE);
        GetMessage getMessage = listGetMessage.get(position);
        if (getMessage.getMessagetype() == 3) {
            viewHolder.mine_img_message
                    .setImageResource(R.drawable.mine_img_systemmessage);
        } else if (getMessage.getMessagetype() == 13) {
            // Type 13 messages are marked read in the model as soon as they are bound. The readed
            // check below therefore always hides their marker, and the change stays in the list
            // entry.
            getMessage.setReaded((byte) 1);
            viewHolder.mine_img_message
                    .setImageResource(R.drawable.mine_img_bonusmsg);
        } else {
            viewHolder.mine_img_message
                    .setImageResource(R.drawable.mine_img_ordermessage);
        }
        byte idRead = getMessage.getReaded();
        // 0 means unread and shows the marker; any other value hides it.
        if (idRead == 0) {
            viewHolder.messageread.setVisibility(View.VISIBLE);
        } else {
            viewHolder.messageread.setVisibility(View.GONE);
        }

        viewHolder.tv_message1.setText(messageTypeStrings[getMessage
                .getMessagetype()]);
        // String concatenation turns whatever the getters return into text, so a numeric value is
        // not passed to setText(int) as a resource id, and a null shows as the text null.
        viewHolder.tv_message2.setText("" + getMessage.getMessagedetail());
        viewHolder.tv_time.setText("" + getMessage.getTime());
        return convertView;
    }

    /**
     * 添加一条消息到列表
     * 
     * @param getMessage
     *            ：消息的详细信息
     */
    public void addGetMessageListItem(GetMessage getMessage) {
        // Appends to the same list object the adapter reads, so that list must be modifiable, and
        // notifyDataSetChanged is needed before the new row appears.
        listGetMessage.add(getMessage);
    }

    public class ViewHolder {
        public TextView tv_message1; // 上内容
        public TextView tv_message2; // 下内容
        public TextView tv_time; // 时间
        public ImageView mine_img_message;// 消息类型图标
        public ImageView messageread;// 已读未读
        public RelativeLayout mine_message_itemlistview;// 滑动删除里面的区域
    }

}
