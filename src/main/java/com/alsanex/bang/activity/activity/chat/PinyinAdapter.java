package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts of the chat tab, grouped by the pinyin letter of their remark or, without one,
 * their nickname. A row opens the friend's profile.
 */
public class PinyinAdapter extends BaseExpandableListAdapter {

	private AssortPinyinList assort = new AssortPinyinList();
	private LanguageComparator_CN cnSort = new LanguageComparator_CN();
	private Context context;
	private LayoutInflater inflater;
	/** The friends of each letter, in the order of that letter's sorted names. */
	private Map<String, List<GetFriendList>> friendsByKey = new HashMap<String, List<GetFriendList>>();

	public PinyinAdapter(Context context, List<GetFriendList> friends) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		sort(friends != null ? friends : new ArrayList<GetFriendList>());
	}

	/**
	 * Friends with userid 0 are left out. Each sorted name takes the first friend of that name not
	 * yet taken, so two friends with the same name get a row each.
	 */
	private void sort(List<GetFriendList> friends) {
		List<GetFriendList> pool = new ArrayList<GetFriendList>();
		for (GetFriendList friend : friends) {
			if (friend.getUserid() != 0) {
				assort.getHashList().add(displayName(friend));
				pool.add(friend);
			}
		}
		assort.getHashList().sortKeyComparator(cnSort);
		for (int i = 0; i < assort.getHashList().size(); i++) {
			List<String> names = assort.getHashList().getValueListIndex(i);
			Collections.sort(names, cnSort);
			List<GetFriendList> rows = new ArrayList<GetFriendList>();
			for (String name : names) {
				for (GetFriendList friend : pool) {
					if (displayName(friend).equals(name)) {
						rows.add(friend);
						pool.remove(friend);
						break;
					}
				}
			}
			friendsByKey.put(assort.getHashList().getKeyIndex(i), rows);
		}
	}

	private static String displayName(GetFriendList friend) {
		if (!TextUtils.isEmpty(friend.getRemark())) {
			return friend.getRemark();
		}
		return friend.getNickname() != null ? friend.getNickname() : "";
	}

	@Override
	public int getGroupCount() {
		return assort.getHashList().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return assort.getHashList().getValueListIndex(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return assort.getHashList().getKeyIndex(groupPosition);
	}

	@Override
	public GetFriendList getChild(int groupPosition, int childPosition) {
		return friendsByKey.get(assort.getHashList().getKeyIndex(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		View view = inflater.inflate(R.layout.list_group_item, null);
		// Headers only label their letter; a click must not fold the group away.
		view.setClickable(true);
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(assort.getHashList().getKeyIndex(groupPosition));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_pinyin_contact, null);
		ImageView head = (ImageView) view.findViewById(R.id.head);
		TextView name = (TextView) view.findViewById(R.id.name);
		final GetFriendList friend = getChild(groupPosition, childPosition);
		name.setText(displayName(friend));
		Instance.imageLoader.displayImage(friend.getAvatar_high(), head, Instance.chatoptions);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// id 0 makes the profile screen read the friend from "getFriendList".
				Intent intent = new Intent(context, ChatFriendInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("getFriendList", friend);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public AssortPinyinList getAssort() {
		return assort;
	}
}
