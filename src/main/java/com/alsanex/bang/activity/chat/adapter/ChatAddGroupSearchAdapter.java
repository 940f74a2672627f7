/*
 * List adapter that shows at most the first three groups of a search result. Each row shows a
 * fixed head image and the group name. The list passed in is kept by reference, and getCount
 * recomputes the cap on every call, so the row count follows the list's current size.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;

import java.util.ArrayList;

public class ChatAddGroupSearchAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GetGroupList> filterGroupData;
    private LayoutInflater inflater;
    private int size;

    public ChatAddGroupSearchAdapter(Context mContext, ArrayList<GetGroupList> data) {
        this.mContext = mContext;
        this.filterGroupData = data;
        inflater = LayoutInflater.from(mContext);
    }

    public void setSizeOfList(){
        // Caps the row count at 3: a list of 5 gives 3, a list of 2 gives 2, and an empty list
        // gives 0.
        this.size = filterGroupData.size();
        if(filterGroupData.size() > 3 ){
        	this.size =3;
        }else {
            this.size =filterGroupData.size();
        }
    }

    @Override
    public int getCount() {
    	// Recomputing here keeps size in step with the list whenever the ListView asks for the
    	// count.
    	setSizeOfList();
        return size;
    }

    @Override
    public Object getItem(int position) {
        return filterGroupData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the ViewHolder stored in their tag, so inflation and findViewById
        // happen only for new rows.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_chat_search_contact, null);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every row loads the same image URL through the shared Instance loader.
        setImage("http://www.100xz.cn/uploads/allimg/150211/1JU15061-11.jpg", viewHolder.head);
        // Both branches set the text, so a recycled row never keeps a previous group's name; a
        // null or empty name shows the fixed label.
        String conversation_headimg = filterGroupData.get(position).getGroupname();
        if(!TextUtils.isEmpty(conversation_headimg)) {
            viewHolder.name.setText(conversation_headimg);
        }else{
        	 viewHolder.name.setText("此群");
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView head;
        TextView name;
    }

    private void setImage(String url, ImageView imageView) {
        Instance.imageLoader.displayImage(url, imageView, Instance.options);
    }

}
