/*
 * Shows friends as an expandable list, grouped and sorted by display name, where each row has a
 * checkbox and checked rows are collected as friend objects. Each constructor stores the friend
 * list, optionally with a single-chat pair of ids or a GetGroupInfo. It then calls sort(), which
 * fills an AssortPinyinList with names, sorts keys and names with LanguageComparator_CN, and
 * builds hafr so friends follow that order. getChildView reads names from assort and avatar and
 * user id from hafr. It presets rows for group members or for the single-chat pair, then restores
 * earlier checks from isSelected. Every checkbox change updates ids and isSelected and posts ids
 * on EventCache.chat as "send_more_person".
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.chat.AssortPinyinList;
import com.alsanex.bang.activity.activity.chat.LanguageComparator_CN;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转发的适配器 这里采用这个单独的adapter是为了 把好友就想作为实体来进行转发
 * 
 */
public class TransmitContactAdapter extends BaseExpandableListAdapter {

	/**
	 * Holds the sorted names that every group and child position refers to; hafr must stay in the
	 * same order.
	 */
	private AssortPinyinList assort = new AssortPinyinList();

	private LanguageComparator_CN cnSort = new LanguageComparator_CN();

	private LayoutInflater inflater;

	private List<GetFriendList> strList;

	/**
	 * Uses the same keys as assort's hash list; the friend at index n of a key's list owns the
	 * name at index n of that key's name list.
	 */
	private HashMap<String, List<GetFriendList>> hafr;

	private ImageView head;
	private RelativeLayout rel_add;

	GetGroupInfo getGroupInfo;

	private List<GetGroupInfoUserList> getGroupInfoUserListList;// 所有的组员
																// 这里有所有的群组的用户
	private long id;// 每个群组的某个用户的id
	private long idInGroup;// 每个群组的某个组中已有的群成员的id

	/**
	 * Checked friends as objects; unchecking uses List.remove(Object), so the match goes through
	 * GetFriendList's equals.
	 */
	private List<GetFriendList> ids;

	/**
	 * Keyed by user id, so a row rebuilt by getChildView can show the check it had before.
	 */
	private Map<Long, Boolean> isSelected;

	private Context context;
	
	private long single_id; // 单聊人员修改的人员的id
    private long mine_id; //自己的id
	/**
	 * 转发的构造函数
	 */
	public TransmitContactAdapter(Context context,
			List<GetFriendList> strList) {
		// Leaves single_id at 0 and getGroupInfo null, so no row is preset as checked or disabled.
		this.context = context;
		inflater = LayoutInflater.from(context);

		this.strList = strList;
		isSelected = new HashMap<Long, Boolean>();
		if (this.strList == null)
			this.strList = new ArrayList<GetFriendList>();
		if (ids == null)
			ids = new ArrayList<GetFriendList>();
		hafr = new HashMap<String, List<GetFriendList>>();
		System.currentTimeMillis();
		sort();
	}

	
	public TransmitContactAdapter(Context context2,
			List<GetFriendList> friendlist, long single_id, long mid) {
		this.context = context2;
		inflater = LayoutInflater.from(context2);

		this.strList = friendlist;
		isSelected = new HashMap<Long, Boolean>();
		// The friend whose id equals single_id or mid is shown checked and disabled in
		// getChildView.
		this.single_id =single_id ;
		this.mine_id=mid;
		if (this.strList == null)
			this.strList = new ArrayList<GetFriendList>();
		if (ids == null)
			ids = new ArrayList<GetFriendList>();
		hafr = new HashMap<String, List<GetFriendList>>();
		System.currentTimeMillis();
		sort();
		
	}

	/**
	 * 这是群聊转发里面取消群聊成员部分的构造函数
	 */
	public TransmitContactAdapter(Context context,
			List<GetFriendList> friendlist, GetGroupInfo getGroupINfo) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		this.strList = friendlist;
		isSelected = new HashMap<Long, Boolean>();
		// Friends whose user id appears in this group's user list are shown checked and disabled.
		getGroupInfo = getGroupINfo;

		if (this.strList == null)
			this.strList = new ArrayList<GetFriendList>();
		if (ids == null)
			ids = new ArrayList<GetFriendList>();
		hafr = new HashMap<String, List<GetFriendList>>();
		System.currentTimeMillis();
		sort();
	}

	private void sort() {
		// A friend with an empty remark and an empty nickname adds no name, so that friend appears
		// in no group.
		if (strList != null && strList.size() > 0) {
			for (GetFriendList str : strList) {
				if (!TextUtils.isEmpty(str.getRemark())) {
					assort.getHashList().add(str.getRemark());
				} else if (!TextUtils.isEmpty(str.getNickname())) {

					assort.getHashList().add(str.getNickname());

				}
			}
		}

		// Keys and per-key name lists are sorted before hafr is built, because hafr copies the
		// final order.
		assort.getHashList().sortKeyComparator(cnSort);

		for (int i = 0, length = assort.getHashList().size(); i < length; i++) {
			Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
		}

		// Each match is removed from this copy, so two friends listed under the same name end up
		// as two different rows instead of one friend twice.
		List<GetFriendList> unmatched = new ArrayList<GetFriendList>(strList);
		for (int i = 0; i < assort.getHashList().size(); i++) {
			List<String> list = assort.getHashList().getValueListIndex(i);
			if (list == null)
				continue;
			List<GetFriendList> grouplist = new ArrayList<GetFriendList>();
			for (String string : list) {
				// Each name is matched back by the name it was listed under (remark, else
				// nickname), and each friend is taken only once.
				for (int j = 0; j < unmatched.size(); j++) {
					GetFriendList m = unmatched.get(j);
					String shown = !TextUtils.isEmpty(m.getRemark()) ? m
							.getRemark() : m.getNickname();
					// string is never null here, because sort() only adds non-empty names.
					if (string.equals(shown)) {
						grouplist.add(m);
						unmatched.remove(j);
						break;
					}
				}
			}
			hafr.put(assort.getHashList().getKeyIndex(i), grouplist);

		}

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return assort.getHashList().getValueIndex(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int group, final int child, boolean arg2,
			View convertView, ViewGroup arg4) {
		View view = null;
		if (null == view) {
			// view starts as null, so convertView is never reused and a fresh row is inflated on
			// each call; the checked state is rebuilt every time from the presets and isSelected.
			view = inflater.inflate(R.layout.adapter_chat, null);
		}
		TextView name = (TextView) view.findViewById(R.id.name);
		head = (ImageView) view.findViewById(R.id.head);
		rb_change = (CheckBox) view.findViewById(R.id.rb_change);

		rel_add = (RelativeLayout) view.findViewById(R.id.rel_add);
		rel_add.setVisibility(View.VISIBLE);
		name.setText(assort.getHashList().getValueIndex(group, child));
		// A friend with an empty avatar_high gets the default head image instead of a network
		// load.
		if (!TextUtils.isEmpty(hafr.get(assort.getHashList().getKeyIndex(group))
				.get(child).getAvatar_high()))
			getInternetBitmap(
					hafr.get(assort.getHashList().getKeyIndex(group)).get(child)
							.getAvatar_high(), head);
		else
			head.setImageResource(R.drawable.chat_default_head);

		View view_other = view.findViewById(R.id.layout_frame);
		view_other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// The row is checked and disabled when its user id equals any user id in the group; the
		// loop stops at the first match.
		if (getGroupInfo != null) {// 表示群聊删除用户群组数据
			getGroupInfoUserListList = getGroupInfo.getUserlist();
			for (GetGroupInfoUserList ggi : getGroupInfoUserListList) {
				idInGroup = ggi.getUserid();
				id = hafr.get(assort.getHashList().getKeyIndex(group)).get(child)
						.getUserid();
				if (id == idInGroup) {
					rb_change.setChecked(true);
					rb_change.setEnabled(false);// 设置为不可点击
					break;
				}
			}
		} else {
			// With single_id at 0 nothing is preset. For example, with mine_id 7 and single_id 42,
			// only the rows for users 7 and 42 are checked and disabled.
			if (single_id != 0) {
				id = hafr.get(assort.getHashList().getKeyIndex(group)).get(child)
						.getUserid();
				if (id == mine_id || id == single_id) {// mine_id表示的自己的id
														// single_id聊天对象的id
					rb_change.setChecked(true);
					rb_change.setEnabled(false);// 设置为不可点击
				}
			}

		}

		// 恢复之前的选中状态
		if (isSelected.get(hafr.get(assort.getHashList().getKeyIndex(group))
				.get(child).getUserid()) != null) {
			if (isSelected.get(hafr.get(assort.getHashList().getKeyIndex(group))
					.get(child).getUserid()) == true) {
				rb_change.setChecked(true);
			}
		}
		// Attached after the preset and restored checks, so those setChecked calls do not add
		// friends to ids or post events.
		rb_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					GetFriendList friendList = hafr.get(
							assort.getHashList().getKeyIndex(group)).get(child);
					// The friend object itself is stored, so the receiver gets full friend data
					// rather than just an id.
					ids.add(friendList);
					isSelected.put(hafr
							.get(assort.getHashList().getKeyIndex(group))
							.get(child).getUserid(), true);

				} else {
					ids.remove(hafr.get(
							assort.getHashList().getKeyIndex(group)).get(child));
					isSelected.put(hafr
							.get(assort.getHashList().getKeyIndex(group))
							.get(child).getUserid(), false);
				}
				// 选中状态改变时回传数据

				MsgBean mb = new MsgBean();
				// Posts the whole ids list on every change, whether a friend was added or removed.
				mb.setMsg("send_more_person");
				mb.setFriendLists(ids);
				EventCache.chat.post(mb);
			}

		});
		return view;
	}

	private CheckBox rb_change;

	@Override
	public int getChildrenCount(int groupPosition) {
		// Row count is the name list size, which equals hafr's list size for that key because each
		// non-empty name came from one friend.
		return assort.getHashList().getValueListIndex(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return assort.getHashList().getValueListIndex(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return assort.getHashList().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
		if (null == view) {
			view = inflater.inflate(R.layout.list_group_item, null);
			view.setClickable(true);
		}

		TextView name = (TextView) view.findViewById(R.id.name);
		// The header shows the first character of the group's first name, so a group must hold at
		// least one name.
		name.setText(assort.getFirstChar(assort.getHashList()
				.getValueIndex(groupPosition, 0)));

		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, and they stay fixed because the data is sorted only once, in the
		// constructor.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public AssortPinyinList getAssort() {
		return assort;
	}

	// 加载网络图片
	private void getInternetBitmap(String picurl, ImageView iv) {
		// Hands loading and display to the shared image loader with the shared options held by
		// Instance.
		Instance.imageLoader.displayImage(picurl, iv, Instance.options);

	}
}
