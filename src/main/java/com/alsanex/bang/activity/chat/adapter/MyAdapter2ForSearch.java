/*
 * Supplies rows for a list of group-chat search results, each with a combined group avatar, a
 * title and, for some results, a line of matching member names. getView gets the avatar path from
 * saveHeaderUrl, which builds and stores a combined image the first time a group is drawn, then
 * loads that file through the shared image loader. Titles and member lines color the first
 * occurrence of the search word. The bool flag decides whether the list is capped at three rows.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.bean.GetGroupListBean;
import com.alsanex.bang.activity.chat.combine.CombineGroupHead;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyAdapter2ForSearch extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private ArrayList<GetGroupListBean> filterGroupData;
	/**
	 * Search word colored in titles and member lines; it must not be null, since every match test
	 * passes it to indexOf.
	 */
	private String mainword;
	/**
	 * When false, getCount shows at most three rows; only the four-argument constructor sets it,
	 * so the three-argument form always gives the capped list.
	 */
	boolean bool;
	/**
	 * Scratch state rewritten by every saveHeaderUrl call: the composer and the avatar URLs for
	 * the row being drawn.
	 */
	private CombineGroupHead combineGroupHead;
	private String[] headerUrls;

	public MyAdapter2ForSearch(Context context, ArrayList<GetGroupListBean> filterGroupData,
			String mainword) {
		this.mContext = context;
		this.filterGroupData = filterGroupData;
		this.mainword = mainword;
		inflater = LayoutInflater.from(mContext);
	}

	public MyAdapter2ForSearch(Context context, ArrayList<GetGroupListBean> filterGroupData,
			String mainword, boolean bool) {
		this.mContext = context;
		this.filterGroupData = filterGroupData;
		this.mainword = mainword;
		this.bool = bool;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		// Example: with 7 results, a false flag gives 3 rows and a true flag gives 7; with 2
		// results both give 2.
		return !bool ? (filterGroupData.size() <= 3 ? filterGroupData.size() : 3) : filterGroupData
				.size();
	}

	public Object getItem(int position) {
		return filterGroupData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are reused through the ViewHolder tag, and avatar, title and content visibility are set
	 * on every call, so a recycled row shows none of its old values.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_chat_search_contact, null);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content);
			viewHolder.rr = (RelativeLayout) convertView.findViewById(R.id.rr);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rebuilt from all results on each call, though saveHeaderUrl reads only the entry at
		// position.
		List<GetGroupList> getGroupList = new ArrayList<GetGroupList>();
		for (GetGroupListBean getGroupListBean : filterGroupData) {
			getGroupList.add(getGroupListBean.getGetGroupList());
		}

		// The first time a group is drawn this composes and writes the combined avatar before
		// returning its path, so that work happens inside getView.
		String headerUrl = saveHeaderUrl(position, getGroupList);
		String s = "file:///" + headerUrl;
		getInternetBitmap(s, viewHolder.head);

		// 设置群名
		String groupname = filterGroupData.get(position).getGetGroupList().getGroupname();
		if (!TextUtils.isEmpty(groupname)) {
			// Only the first occurrence is colored: title "Team Alpha" with word "Alpha" gives
			// indexOf 5 and a span over characters 5 to 10.
			if (groupname.indexOf(mainword) != -1) {
				SpannableString sp = new SpannableString(groupname);
				sp.setSpan(new ForegroundColorSpan(Color.rgb(67, 149, 206)),
						groupname.indexOf(mainword), groupname.indexOf(mainword) + mainword.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.name.setText(sp);
			} else {
				viewHolder.name.setText(groupname);
			}
		} else {
			// With no group name, the title is the member nicknames joined by "、" with no trailing
			// separator, e.g. "A、B、C". An empty member list clears the name text.
			List<GetGroupListUserList> userlist = filterGroupData.get(position).getGetGroupList()
					.getUserlist();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < userlist.size(); i++) {
				String nickname = userlist.get(i).getNickname();
				if (i == userlist.size() - 1) {
					buffer.append(nickname);
				} else {
					buffer.append(nickname).append("、");
				}
			}
			String stringNikeName = buffer.toString();
			if (!TextUtils.isEmpty(stringNikeName)) {
				if (stringNikeName.indexOf(mainword) != -1) {
					SpannableString sp = new SpannableString(stringNikeName);
					sp.setSpan(new ForegroundColorSpan(Color.rgb(67, 149, 206)),
							stringNikeName.indexOf(mainword), stringNikeName.indexOf(mainword)
									+ mainword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.name.setText(sp);
				} else {
					viewHolder.name.setText(stringNikeName);
				}
			} else {
				viewHolder.name.setText("");
			}
		}

		// 设置备注或者昵称
		if (filterGroupData.get(position).getState() == 1) {
			// For results with state 1 the line lists members whose remark or nickname contains
			// the word; other results hide it.
			viewHolder.content.setVisibility(View.VISIBLE);
			String s2 = "包含：" + mainword;
			if (s2.indexOf(mainword) != -1) {
				StringBuffer buffer = new StringBuffer();
				List<GetGroupListUserList> userlist = filterGroupData.get(position)
						.getGetGroupList().getUserlist();
				for (int i = 0; i < userlist.size(); i++) {
					// Remark wins over nickname: a member adds its remark if that matches, else
					// its nickname if that matches, else nothing, with no separator; both getters
					// must return non-null.
					if (userlist.get(i).getRemark().indexOf(mainword) != -1) {
						buffer.append(userlist.get(i).getRemark());
					} else if (userlist.get(i).getNickname().indexOf(mainword) != -1) {
						buffer.append(userlist.get(i).getNickname());
					}
				}
				String s3 = "包含：" + buffer;
				SpannableString sp2 = new SpannableString(s3);
				// Example: remark "Ann" and nickname "Anna" with word "Ann" give "包含：AnnAnna",
				// colored from 3 to 6; if nothing matched, start is -1 and the prefix shows alone.
				int start = s3.indexOf(mainword);
				if (start != -1) {
					sp2.setSpan(new ForegroundColorSpan(Color.rgb(67, 149, 206)),
							start, start + mainword.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				viewHolder.content.setText(sp2);
			} else {
				viewHolder.content.setText(s2);
			}
		} else {
			viewHolder.content.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the row's child views on the layout's tag so a reused row skips the findViewById
	 * lookups.
	 */
	static class ViewHolder {
		ImageView head;
		TextView name, content;
		RelativeLayout rr;
	}

	private void setImage(final String headpath, ImageView iv) {
		Instance.imageLoader.displayImage(headpath, iv,
				com.alsanex.bang.imageload.Instance.options);
	}

	/**
	 * 保存群头像的本地路径
	 */
	private String saveHeaderUrl(int i, List<GetGroupList> getGroupList) {
		// At most the first five members' avatar URLs are kept: 7 members give a five-slot array
		// filled from indexes 0 to 4, 3 members give three slots.
		int size = getGroupList.get(i).getUserlist().size();
		if (size >= 5) {
			headerUrls = new String[5];
		} else {
			headerUrls = new String[size];
		}
		for (int j = 0; j < size; j++) {
			// Stops at the sixth member so the five-slot array is never overrun.
			if (j == 5) {
				break;
			}
			headerUrls[j] = getGroupList.get(i).getUserlist().get(j).getAvatar_low();
		}
		// The image is cached per group id as "<id>.jpg" under Constant.path; once that file
		// exists no new image is composed here, so later member changes don't rebuild it.
		File file = new File(Constant.path + filterGroupData.get(i).getGetGroupList().getGroupid()+".jpg");
		if (!file.exists()) {
			combineGroupHead = new CombineGroupHead();
			// The collected URLs are combined into one bitmap, which Utils.saveBitmap stores under
			// the group id.
			Bitmap bitmap = combineGroupHead.ComBitmap(headerUrls, mContext);
			Utils.saveBitmap(filterGroupData.get(i).getGetGroupList().getGroupid() + "", bitmap);
		}
		return Constant.path + filterGroupData.get(i).getGetGroupList().getGroupid()+".jpg";
	}

	/**
	 * Same loader as setImage but with the chat display options.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv,
				com.alsanex.bang.imageload.Instance.chatoptions);
	}

}
