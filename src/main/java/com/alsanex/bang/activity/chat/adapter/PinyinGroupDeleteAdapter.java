/*
 * Shows group members as an expandable list, grouped and sorted by display name, where each row
 * has a checkbox and checking rows builds a list of user ids. The constructor puts each member's
 * display name (remark, else nickname) into an AssortPinyinList and sorts its keys and each key's
 * name list with LanguageComparator_CN. It then builds hafr, a key-to-members map whose lists
 * follow that same order. Group headers and row names come from the sorted name lists, while
 * avatars and user ids come from hafr. Each checkbox change updates ids and isSelected and posts
 * the full id list on EventCache.chat as "to_group_id".
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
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
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinyinGroupDeleteAdapter extends BaseExpandableListAdapter {

	/**
	 * Sorted display names live in this object's hash list, and the adapter's group and child
	 * positions index into it, so hafr must be kept in the same order.
	 */
	private AssortPinyinList assort = new AssortPinyinList();

	private LanguageComparator_CN cnSort = new LanguageComparator_CN();

	private LayoutInflater inflater;

	private List<GetGroupInfoUserList> strList;

	/**
	 * Uses the same keys as assort's hash list; the member at index n of a key's list owns the
	 * name at index n of that key's name list.
	 */
	private HashMap<String, List<GetGroupInfoUserList>> hafr;

	private ImageView head;
	private RelativeLayout rel_add;

	GetGroupInfo getGroupInfo;

	private List<GetGroupInfoUserList> getGroupInfoUserListList;// 所有的组员
																// 这里有所有的群组的用户
	private long id;// 每个群组的某个用户的id
	private long idInGroup;// 每个群组的某个组中已有的群成员的id

	private long single_id; // 单聊人员修改的人员的id
    private long mine_id; //自己的id

	/**
	 * Checked user ids, stored as strings in the order they were checked; the whole list is posted
	 * after every change.
	 */
	private List<String> ids;

	/**
	 * Keyed by user id rather than by position, so a row's checked state can be restored when
	 * getChildView inflates the row again.
	 */
	private Map<Long, Boolean> isSelected;

	private Context context;

	/**
	 * 删除群成员 构造函数
	 * 
	 * @param context
	 * @param str
	 */
	public PinyinGroupDeleteAdapter(Context context,
			List<GetGroupInfoUserList> str) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		strList = str;
		isSelected = new HashMap<Long, Boolean>();
		// A null member list is replaced by an empty one, so sort() adds nothing and the adapter
		// reports zero groups.
		if (strList == null)
			strList = new ArrayList<GetGroupInfoUserList>();
		if (ids == null)
			ids = new ArrayList<String>();
		hafr = new HashMap<String, List<GetGroupInfoUserList>>();

		sort();
	}

	/**
	 * Fills assort with display names, sorts them, then rebuilds hafr so members line up
	 * index-for-index with the sorted names.
	 */
	private void sort() {
		for (GetGroupInfoUserList str : strList) {
			if (str.getRemark() == null || str.getRemark().equals("")) {
				assort.getHashList().add(str.getNickname());
			} else {
				assort.getHashList().add(str.getRemark());
			}
		}
		// Both the key sort and the per-key name sorts must finish before hafr is built, because
		// hafr copies the final name order.
		assort.getHashList().sortKeyComparator(cnSort);

		for (int i = 0, length = assort.getHashList().size(); i < length; i++) {
			Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
		}

		// Members are removed from this copy once matched, so duplicate names map to different
		// members. For example, with names "Li" and "Li", the first "Li" takes the first unmatched
		// member showing "Li" and the second takes the next one.
		List<GetGroupInfoUserList> unmatched = new ArrayList<GetGroupInfoUserList>(strList);
		for (int i = 0; i < assort.getHashList().size(); i++) {
			List<String> list = assort.getHashList().getValueListIndex(i);
			if (list == null)
				continue;
			List<GetGroupInfoUserList> grouplist = new ArrayList<GetGroupInfoUserList>();
			for (String string : list) {
				// Names are matched back to members by the same display name used above. The first
				// member that matches and has not been taken yet is taken.
				for (int j = 0; j < unmatched.size(); j++) {
					GetGroupInfoUserList m = unmatched.get(j);
					String shown = (m.getRemark() == null || m.getRemark().equals(""))
							? m.getNickname() : m.getRemark();
					if (shown != null && shown.equals(string)) {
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
	public View getChildView(final int group, final int child,
			boolean arg2, View convertView,
			ViewGroup arg4) {
		View view = null;
		// view starts as null, so convertView is never reused and a fresh row is inflated on each
		// call; the checked state is therefore rebuilt every time from the branches below and
		// isSelected.
		if (null == view) {
			view = inflater.inflate(R.layout.adapter_chat, null);
		}
		TextView name = (TextView) view.findViewById(R.id.name);
		head = (ImageView) view.findViewById(R.id.head);
		rb_change = (CheckBox) view.findViewById(R.id.rb_change);
		
		rel_add=(RelativeLayout) view.findViewById(R.id.rel_add);
		rel_add.setVisibility(View.VISIBLE);
		name.setText(assort.getHashList().getValueIndex(group, child));
		getInternetBitmap(
				hafr.get(assort.getHashList().getKeyIndex(group)).get(child)
						.getAvatar_high(), head);

		View view_other=view.findViewById(R.id.layout_frame);
		view_other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// A row is checked and disabled when its user id equals any user id in getGroupInfo's user
		// list; the loop stops at the first match.
		if (getGroupInfo != null) {//表示群聊删除用户群组数据
			getGroupInfoUserListList = getGroupInfo.getUserlist();
			for (GetGroupInfoUserList ggi : getGroupInfoUserListList) {
				idInGroup = ggi.getUserid();
				id=hafr.get(assort.getHashList().getKeyIndex(group)).get(child).getUserid();
				if (id==idInGroup) {
					rb_change.setChecked(true);
					rb_change.setEnabled(false);// 设置为不可点击
					break;
				}
			}
		}else {//单聊
			// With single_id at 0 nothing is preset. Otherwise, for example with mine_id 7 and
			// single_id 42, the rows for users 7 and 42 are checked and disabled.
			if(single_id!=0){
				 id=hafr.get(assort.getHashList().getKeyIndex(group)).get(child).getUserid();
				 //mine_id表示的自己的id single_id聊天对象的id
				 if(id==mine_id||id==single_id){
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
		// The listener is attached only after the preset and restored checks above, so those
		// setChecked calls neither add ids nor post events.
		rb_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ids.add(hafr.get(assort.getHashList().getKeyIndex(group))
							.get(child).getUserid() + "");
					isSelected.put(
							hafr.get(assort.getHashList().getKeyIndex(group))
									.get(child).getUserid(), true);
				} else {
					// List.remove(Object) removes the first equal string, which is why the id is
					// turned into a string the same way it was on insert.
					ids.remove(hafr.get(assort.getHashList().getKeyIndex(group))
							.get(child).getUserid() + "");// 因为插入的是字符串 所以删除的时候也要是址符串
					isSelected.put(
							hafr.get(assort.getHashList().getKeyIndex(group))
									.get(child).getUserid(), false);
				}

				// The same ids list object is posted each time, so whoever receives it sees the
				// current selection.
				MsgBean mb = new MsgBean();
				mb.setMsg("to_group_id");
				mb.setLs(ids);

				EventCache.chat.post(mb);
			}
		});
		return view;
	}
    private CheckBox rb_change;

	@Override
	public int getChildrenCount(int groupPosition) {
		// Row count is the size of the key's name list, which matches the size of hafr's list for
		// that key whenever every name found a member.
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
		// The header shows the first character of the group's first name, so every group must hold
		// at least one name.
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
		Instance.imageLoader.displayImage(picurl, iv, Instance.options);

	}
}
