/*
 * Shows group members as rows with an avatar, a nickname and a checkbox, keeping at most one
 * member selected through a position-to-Boolean map. Tapping a checkbox flips that row, clears
 * every other entry and redraws the list. The selection enables or disables the transfercomplete
 * view and recolors its text. When a member is chosen, a MsgBean carrying that member's id and
 * nickname is posted on EventCache.chat.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMasterTransferAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<GetGroupInfoUserList> userlist;
	private long userIdNew = 0;
	/**
	 * Keyed by row position and filled with false for each user at construction; getView unboxes
	 * the entry for every position it shows, so each shown position needs an entry here.
	 */
	private Map<Integer, Boolean> isSelected;
	private TextView transfercomplete;
	private String nickname;// 成员名称

	public GroupMasterTransferAdapter(Context mContext,
			List<GetGroupInfoUserList> userlist, TextView transfercomplete) {
		this.mContext = mContext;
		this.userlist = userlist;
		inflater = LayoutInflater.from(mContext);
		this.transfercomplete = transfercomplete;
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < userlist.size(); i++) {
			isSelected.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return userlist != null ? userlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return userlist.get(position);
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
			convertView = inflater.inflate(R.layout.adapter_chat_contact, null);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.checkBoxContact = (CheckBox) convertView
					.findViewById(R.id.checkBoxContact);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 获取图像
		getInternetBitmap(userlist.get(position).getAvatar_low(),
				viewHolder.head);
		String nickname = userlist.get(position).getNickname();// 获取用户名
		viewHolder.name.setText(nickname);

		viewHolder.checkBoxContact.setOnClickListener(new View.OnClickListener() {
			private String nickname2;

			@Override
			public void onClick(View v) {
				boolean cur = false;
				// Example: row 2 is checked and the user taps row 5, so cur is true, all entries
				// are cleared and row 5 alone is set, the button is enabled and an event is
				// posted. Tapping row 5 again makes cur false, leaves nothing selected, resets
				// userIdNew to 0, disables the button and posts nothing.
				cur = !isSelected.get(position);

				for (Integer p : isSelected.keySet()) {
					isSelected.put(p, false);
				}

				isSelected.put(position, cur);
				// The redraw makes every visible row re-read its checked state from the map, which
				// unchecks the previously selected box.
				notifyDataSetChanged();
				// 重新绘制页面，改变用户选中状态的颜色
				if (cur == true) {
					userIdNew = userlist.get(position).getUserid(); // 用户id
				} else {
					userIdNew = 0;
				}

				if (cur == true) {
					nickname2 = userlist.get(position).getNickname();// 获取用户名
					transfercomplete.setEnabled(true);
					// Full-opacity text marks the button active, while the alpha-prefixed color
					// below dims it when disabled.
					transfercomplete.setTextColor(Color.parseColor("#ffffff"));
				} else {
					transfercomplete.setEnabled(false);
					transfercomplete.setTextColor(Color.parseColor("#50ffffff"));
				}

				MsgBean mb = new MsgBean();
				mb.setMsg("userIdNew");
				// An event is posted only for a selection; clearing the selection sends nothing on
				// EventCache.chat.
				if (userIdNew != 0) {
					mb.setId(userIdNew);
					mb.setUserName(nickname2);
					EventCache.chat.post(mb);
				}
			}
		});

		// Applied after the listener is set and on every bind, so a recycled checkbox shows this
		// position's state rather than the one it last held.
		viewHolder.checkBoxContact.setChecked(isSelected.get(position));
		return convertView;
	}

	/**
	 * 获取网络图片资源
	 * 
	 * @param url
	 * @param iv
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.options);
	}

	class ViewHolder {
		ImageView head;
		TextView name;
		CheckBox checkBoxContact;
	}

}
