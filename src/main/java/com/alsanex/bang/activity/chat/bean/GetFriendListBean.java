/*
 * Parcelable wrapper that carries an int state together with a friend-list object between Android
 * components. writeToParcel writes the int first and then the list as a Serializable. The Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor when the
 * object is rebuilt. If the write order or the read order changes, the other must change to match.
 */
package com.alsanex.bang.activity.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

public class GetFriendListBean implements Parcelable {

    private int state;
    private GetFriendList getFriendList;

    public GetFriendListBean(int state, GetFriendList getFriendList) {
        super();
        this.state = state;
        this.getFriendList = getFriendList;
    }

    public GetFriendListBean(Parcel in) {
        this.state = in.readInt();
        // Must mirror the order in writeToParcel: first the int, then the serialized object.
        this.getFriendList = (GetFriendList) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeSerializable(getFriendList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetFriendListBean> CREATOR = new Creator<GetFriendListBean>() {
        @Override
        public GetFriendListBean createFromParcel(Parcel in) {
            return new GetFriendListBean(in);
        }

        @Override
        public GetFriendListBean[] newArray(int size) {
            return new GetFriendListBean[size];
        }
    };

    public GetFriendList getGetFriendList() {
        return getFriendList;
    }

    public void setGetFriendList(GetFriendList getFriendList) {
        this.getFriendList = getFriendList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
