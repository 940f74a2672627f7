/*
 * Builds an expandable friend picker whose sections come from AssortPinyinList applied to each
 * friend's display name, used to choose group members or, with type 1, to return one friend. Each
 * constructor stores its mode and calls sort, which fills assort with "name + bangbangid" strings
 * and hafr with the matching friend objects in the same section and child order. Child views read
 * both by the same positions. Checking a row records the user id in ids and isSelected and posts
 * the id list on the chat event bus. Existing group members, or the current user and the chat
 * partner, appear checked and locked.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * 拼音分组用到的Adapter
 * 
 */
public class PinyinGroupAdapter extends BaseExpandableListAdapter {

	// 存储着人名关键字和人名List
	private AssortPinyinList assort = new AssortPinyinList();
	// 拼音的比较
	private LanguageComparator_CN cnSort = new LanguageComparator_CN();

	private LayoutInflater inflater;
	/**
	 * Never null after construction, as a null argument is replaced with an empty list.
	 */
	private List<GetFriendList> strList;
	/**
	 * Checked state keyed by user id, kept across view rebuilds so getChildView can re-check rows.
	 */
	private Map<Long, Boolean> isSelected;
	private Activity context;
	/**
	 * User ids as strings in the order they were checked, posted whole on every checkbox change;
	 * the constructors always create it, since the field is still null when they test it.
	 */
	private List<String> ids;
	/** 为1时隐藏勾选框，点击条目返回帮帮号 */
	private int type = 0;
	/**
	 * Overwritten by each getChildView call; the listeners use captured positions, not these
	 * fields.
	 */
	private ImageView head;
	private CheckBox rb_change;
	private RelativeLayout rel_add;
	/**
	 * Section key to friend objects, in the same order as that section's sorted strings in assort,
	 * so one groupPosition and childPosition address both.
	 */
	private HashMap<String, List<GetFriendList>> hafr;
	private List<GetGroupInfoUserList> getGroupInfoUserListList;
	/**
	 * Scratch values for the membership checks in getChildView.
	 */
	private long id;
	private long idInGroup;
	GetGroupInfo getGroupInfo;
	/**
	 * Set only by the second constructor; when nonzero, the rows for it and mine_id are shown
	 * checked and disabled.
	 */
	private long single_id;
	private long mine_id;

	/**
	 * Type 1 hides the checkboxes and makes a row click return its bangbangid; any other value
	 * keeps the checkboxes.
	 */
	public PinyinGroupAdapter(Context context, List<GetFriendList> strList, int type) {
		this.type = type;
		this.context = (Activity) context;
		inflater = LayoutInflater.from(context);
		this.strList = strList;
		isSelected = new HashMap<Long, Boolean>();

		if (null == strList) {
			this.strList = new ArrayList<GetFriendList>();
		}
		if (null == ids) {
			ids = new ArrayList<String>();
		}
		hafr = new HashMap<String, List<GetFriendList>>();
		// 数据的初始化init
		long currentTimeMillis = System.currentTimeMillis();
		sort();

	}

	public PinyinGroupAdapter(Context context, List<GetFriendList> strList, long single_id,
			long mine_id) {
		this.context = (Activity) context;
		inflater = LayoutInflater.from(context);
		this.strList = strList;
		isSelected = new HashMap<Long, Boolean>();
		this.single_id = single_id;
		this.mine_id = mine_id;
		if (null == strList) {
			this.strList = new ArrayList<GetFriendList>();
		}
		if (null == ids) {
			ids = new ArrayList<String>();
		}
		hafr = new HashMap<String, List<GetFriendList>>();
		// 数据的初始化init
		long currentTimeMillis = System.currentTimeMillis();
		sort();
	}

	/** 标识邀请群成员 */
	public PinyinGroupAdapter(Context context, List<GetFriendList> strList, GetGroupInfo getGroupInfo) {
		this.context = (Activity) context;
		inflater = LayoutInflater.from(context);
		this.strList = strList;
		isSelected = new HashMap<Long, Boolean>();
		this.getGroupInfo = getGroupInfo;
		if (null == strList) {
			this.strList = new ArrayList<GetFriendList>();
		}
		if (null == ids) {
			ids = new ArrayList<String>();
		}
		hafr = new HashMap<String, List<GetFriendList>>();
		// 数据的初始化init
		long currentTimeMillis = System.currentTimeMillis();
		sort();
	}

	/**
	 * Friends with user id 0 are skipped. Each other friend is keyed by remark plus bangbangid, or
	 * nickname plus bangbangid when the remark is null or empty, e.g. remark "Li" with "123456"
	 * gives "Li123456". Section keys and each section's strings are then sorted with cnSort.
	 */
	private void sort() {

		for (GetFriendList str : strList) {
			if (str.getUserid() == 0) {

			} else {
				if (str.getRemark() != null && !str.getRemark().equals("")) {
					String name = str.getRemark();
					if (name == null) {
						name = "";
					}
					assort.getHashList().add(name + str.getBangbangid());
				} else {
					String name = str.getNickname();
					if (name == null) {
						name = "";
					}
					assort.getHashList().add(name + str.getBangbangid());
				}
			}

		}

		assort.getHashList().sortKeyComparator(cnSort);
		for (int i = 0, length = assort.getHashList().size(); i < length; i++) {
			Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
		}

		//添加
		List<String> list;
		// Maps each sorted string back to a friend by scanning strList, trying nickname plus
		// bangbangid first and then remark plus bangbangid; the first friend matching either way
		// is taken.
		for (int j = 0; j < assort.getHashList().size(); j++) {
			list = assort.getHashList().getValueListIndex(j);
			List<GetFriendList> listGfl = null;
			if (list != null) {
				listGfl = new ArrayList<GetFriendList>();
				for (String string : list) {
					for (GetFriendList gfl : strList) {
						// 先按昵称匹配
						if (((gfl.getNickname() == null ? "" : gfl.getNickname()) + gfl
								.getBangbangid()).equals(string)) {
							listGfl.add(gfl);
							break;
						}
						// 再按备注匹配
						if (gfl.getRemark() != null
								&& (gfl.getRemark() + gfl.getBangbangid()).equals(string)) {
							listGfl.add(gfl);
							break;
						}
						
					}
				}
				// A section whose string list is null gets no hafr entry.
				hafr.put(assort.getHashList().getKeyIndex(j),listGfl);
			}
		}

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the display string with its bangbangid suffix, not the friend object.
		return assort.getHashList().getValueIndex(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * A new row is inflated on every call and convertView is ignored, so each row starts unchecked
	 * with no listener attached.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View view = null;
		if (null == view) {
			view = inflater.inflate(R.layout.adapter_chat, null);
		}
		TextView textView = (TextView) view.findViewById(R.id.name);
		head = (ImageView) view.findViewById(R.id.head);
		rb_change = (CheckBox) view.findViewById(R.id.rb_change);
		rel_add = (RelativeLayout) view.findViewById(R.id.rel_add);
		// type为1时隐藏勾选框
		if (type == 1) {
			rel_add.setVisibility(View.INVISIBLE);
		} else {
			rel_add.setVisibility(View.VISIBLE);
		}

		String valueIndex = assort.getHashList().getValueIndex(groupPosition,
				childPosition);
		// The last six characters are taken as the bangbangid appended in sort, e.g. "Li123456"
		// shows "Li" and yields "123456"; a string shorter than six characters makes substring
		// throw.
		textView.setText(valueIndex.substring(0, valueIndex.length() - 6));

		final String bangbangid = valueIndex.substring(valueIndex.length() - 6, valueIndex.length());

		// The avatar comes from the hafr entry at the same positions, which relies on its order
		// matching assort.
		getInternetBitmap(hafr.get(assort.getHashList().getKeyIndex(groupPosition))
				.get(childPosition).getAvatar_high(), head);

		// 点击条目
		View layout_frame = view.findViewById(R.id.layout_frame);
		layout_frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Outside type 1 a row click does nothing; selection goes only through the
				// checkbox.
				if (type == 1) {
					Intent intent = new Intent();
					intent.putExtra("bangbangid", bangbangid);
					context.setResult(Activity.RESULT_OK, intent);
					context.finish();
				}
			}
		});

		// 如果是通过邀请进入，则进行以下判断将群成员设置且设置不可选
		if (getGroupInfo != null) {
			// Locks existing members in invite mode. This check, the next branch and the restore
			// below all run before the listener is attached, so their setChecked calls never add
			// ids.
			getGroupInfoUserListList = getGroupInfo.getUserlist();
			for (GetGroupInfoUserList ggi : getGroupInfoUserListList) {
				idInGroup = ggi.getUserid();
				id = hafr.get(assort.getHashList().getKeyIndex(groupPosition)).get(childPosition)
						.getUserid();
				if (id == idInGroup) {
					rb_change.setChecked(true);
					rb_change.setEnabled(false);
					break;
				}
			}
		} else if (single_id != 0) {
			// 单聊创建群聊时，避免再把自己添加进去
			id = hafr.get(assort.getHashList().getKeyIndex(groupPosition)).get(childPosition)
					.getUserid();
			// Both the current user and the one-to-one partner stay locked, so neither can be
			// picked again.
			if (id == mine_id || id == single_id) {
				rb_change.setChecked(true);
				rb_change.setEnabled(false);
			}
		}

		// 恢复之前勾选状态
		if ((isSelected.get(hafr.get(assort.getHashList().getKeyIndex(groupPosition))
				.get(childPosition).getUserid()) != null)
				&& (isSelected.get(hafr.get(assort.getHashList().getKeyIndex(groupPosition))
						.get(childPosition).getUserid()) == true)) {
			// Restores a check made earlier, looked up in isSelected by user id.
			rb_change.setChecked(true);
		}

		// Checking appends the id string and unchecking removes its first occurrence; every change
		// posts a MsgBean tagged "to_group_id" carrying ids.
		rb_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					ids.add(hafr.get(assort.getHashList().getKeyIndex(groupPosition))
							.get(childPosition).getUserid()
							+ "");
					isSelected.put(hafr.get(assort.getHashList().getKeyIndex(groupPosition))
							.get(childPosition).getUserid(), true);
				} else {
					ids.remove(hafr.get(assort.getHashList().getKeyIndex(groupPosition))
							.get(childPosition).getUserid()
							+ "");
					isSelected.put(hafr.get(assort.getHashList().getKeyIndex(groupPosition))
							.get(childPosition).getUserid(), false);
				}
				MsgBean mb = new MsgBean();
				mb.setMsg("to_group_id");
				mb.setLs(ids);
				EventCache.chat.post(mb);
			}
		});

		return view;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts the section's sorted strings, not its hafr list.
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		View view = null;
		if (null == view) {
			view = inflater.inflate(R.layout.list_group_item, null);
			view.setClickable(true);
		}
		TextView textView = (TextView) view.findViewById(R.id.name);
		// The header is getFirstChar of the section's first string, so every section must hold at
		// least one entry.
		textView.setText(assort.getFirstChar(assort.getHashList().getValueIndex(
				groupPosition, 0)));
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public AssortPinyinList getAssort() {
		return assort;
	}

	/**
	 * Loads avatars with the general display options.
	 */
	private void getInternetBitmap(final String headpath, ImageView iv) {
		Instance.imageLoader.displayImage(headpath, iv,
				com.alsanex.bang.imageload.Instance.options);
	}

}
