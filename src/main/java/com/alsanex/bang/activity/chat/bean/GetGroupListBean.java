/*
 * Parcelable wrapper that pairs an int state with a group-list object, so both can travel through
 * a Parcel. The int is written first and the list second, as a Serializable; the Parcel
 * constructor used by CREATOR reads them back in that same order.
 */
package com.alsanex.bang.activity.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;

public class GetGroupListBean implements Parcelable {

	private int state;
	private GetGroupList getGroupList;

	/**
	 * The parameter named getFriendList is stored as the group list.
	 */
	public GetGroupListBean(int state, GetGroupList getFriendList) {
		super();
		this.state = state;
		this.getGroupList = getFriendList;
	}

	public GetGroupListBean(Parcel in) {
		this.state = in.readInt();
		this.getGroupList = (GetGroupList) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(state);
		dest.writeSerializable(getGroupList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<GetGroupListBean> CREATOR = new Creator<GetGroupListBean>() {
		@Override
		public GetGroupListBean createFromParcel(Parcel in) {
			return new GetGroupListBean(in);
		}

		@Override
		public GetGroupListBean[] newArray(int size) {
			return new GetGroupListBean[size];
		}
	};

	public GetGroupList getGetGroupList() {
		return getGroupList;
	}

	public void setGetGroupList(GetGroupList getGroupList) {
		this.getGroupList = getGroupList;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
