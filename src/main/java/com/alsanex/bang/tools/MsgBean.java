/*
 * Carries one event between screens as a plain mutable holder: a sender fills only the fields its
 * event needs, sets msg as the key receivers switch on, and posts the object on an EventCache bus.
 * Every field starts as null or zero until a setter runs, and no setter checks or copies its
 * argument, so lists and beans passed in stay shared with the caller.
 */
package com.alsanex.bang.tools;

import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import java.util.List;

/**
 * Message posted on the EventCache buses between screens; receivers dispatch on msg.
 */
public class MsgBean implements Cloneable {
	/**
	 * Event key that receivers read; the senders in Utils use "delete_chat" after a message row is
	 * deleted, "img_voice_over" when speech output ends, and the listening tag or "voice" for
	 * recognized speech.
	 */
	private String msg;
	/**
	 * Payload text of an event; voiceToText puts the recognized speech here, joined from the first
	 * candidate of each word.
	 */
	private String value;
	private String des;
	private String time;
	private String size;
	private String localurl;
	private String userName;
	private String change_nickname;
	private String change_groupnickname;
	private String change_group_mine_nickname;
	private String user_login_bangbangid;
	private String user_login_nickname;
	private String user_login_headimage;
	private String bangbang_id;
	private String qq_nickname;
	private String qq_headimage;
	private String wx_nickname;
	private String wx_headimage;
	private String wb_nickname;
	private String wb_headimage;
	private String rank;
	private String nick_name;
	private String headUrl;
	private String aTob;
	private String showCang;
	/**
	 * These numbers read as 0 when a sender never set them, so a receiver cannot tell an unset
	 * value from a real zero.
	 */
	private int page;
	private int state;
	private int serverordemand;
	private long id;
	private long newUserid;
	/**
	 * Both read 0.0 when unset, which is also a valid coordinate pair, so a zero here does not
	 * prove the sender gave a position.
	 */
	private double latitude;
	private double longitude;
	private float recyleDisY;
	/**
	 * Untyped payload; a receiver must cast it to whatever type its sender stored for that msg.
	 */
	private Object o;
	/**
	 * These references are kept exactly as given, so a clone and its original point at the same
	 * list or bean, and a change made through one is seen through the other.
	 */
	private List<Long> ll;
	private List<String> ls;
	private MessageBean messageBean;
	private List<GetFriendList> friendLists;

	/**
	 * Shallow copy: lists and beans are shared with the original.
	 */
	public Object clone() {
		// Because the class implements Cloneable, Object.clone copies every field without calling
		// a constructor; the caller must cast the result back to MsgBean.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Returns null for an event whose sender never set msg, so a receiver comparing with
	 * "literal".equals(getMsg()) avoids a NullPointerException.
	 */
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getLocalurl() {
		return localurl;
	}

	public void setLocalurl(String localurl) {
		this.localurl = localurl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getChange_nickname() {
		return change_nickname;
	}

	public void setChange_nickname(String change_nickname) {
		this.change_nickname = change_nickname;
	}

	public String getChange_groupnickname() {
		return change_groupnickname;
	}

	public void setChange_groupnickname(String change_groupnickname) {
		this.change_groupnickname = change_groupnickname;
	}

	public String getChange_group_mine_nickname() {
		return change_group_mine_nickname;
	}

	public void setChange_group_mine_nickname(String change_group_mine_nickname) {
		this.change_group_mine_nickname = change_group_mine_nickname;
	}

	public String getUser_login_bangbangid() {
		return user_login_bangbangid;
	}

	public void setUser_login_bangbangid(String user_login_bangbangid) {
		this.user_login_bangbangid = user_login_bangbangid;
	}

	public String getUser_login_nickname() {
		return user_login_nickname;
	}

	public void setUser_login_nickname(String user_login_nickname) {
		this.user_login_nickname = user_login_nickname;
	}

	public String getUser_login_headimage() {
		return user_login_headimage;
	}

	public void setUser_login_headimage(String user_login_headimage) {
		this.user_login_headimage = user_login_headimage;
	}

	public String getBangbang_id() {
		return bangbang_id;
	}

	public void setBangbang_id(String bangbang_id) {
		this.bangbang_id = bangbang_id;
	}

	public String getQq_nickname() {
		return qq_nickname;
	}

	public void setQq_nickname(String qq_nickname) {
		this.qq_nickname = qq_nickname;
	}

	public String getQq_headimage() {
		return qq_headimage;
	}

	public void setQq_headimage(String qq_headimage) {
		this.qq_headimage = qq_headimage;
	}

	public String getWx_nickname() {
		return wx_nickname;
	}

	public void setWx_nickname(String wx_nickname) {
		this.wx_nickname = wx_nickname;
	}

	public String getWx_headimage() {
		return wx_headimage;
	}

	public void setWx_headimage(String wx_headimage) {
		this.wx_headimage = wx_headimage;
	}

	public String getWb_nickname() {
		return wb_nickname;
	}

	public void setWb_nickname(String wb_nickname) {
		this.wb_nickname = wb_nickname;
	}

	public String getWb_headimage() {
		return wb_headimage;
	}

	public void setWb_headimage(String wb_headimage) {
		this.wb_headimage = wb_headimage;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getaTob() {
		return aTob;
	}

	public void setaTob(String aTob) {
		this.aTob = aTob;
	}

	public String getShowCang() {
		return showCang;
	}

	public void setShowCang(String showCang) {
		this.showCang = showCang;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getServerordemand() {
		return serverordemand;
	}

	public void setServerordemand(int serverordemand) {
		this.serverordemand = serverordemand;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getNewUserid() {
		return newUserid;
	}

	public void setNewUserid(long newUserid) {
		this.newUserid = newUserid;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRecyleDisY() {
		return recyleDisY;
	}

	public void setRecyleDisY(float recyleDisY) {
		this.recyleDisY = recyleDisY;
	}

	public Object getO() {
		return o;
	}

	public void setO(Object o) {
		this.o = o;
	}

	/**
	 * Returns the stored list itself, not a copy; edits made by a receiver are seen by the sender
	 * and by every clone.
	 */
	public List<Long> getLl() {
		return ll;
	}

	public void setLl(List<Long> ll) {
		this.ll = ll;
	}

	public List<String> getLs() {
		return ls;
	}

	public void setLs(List<String> ls) {
		this.ls = ls;
	}

	/**
	 * Returns the stored bean itself; a receiver that changes it changes the sender's object too.
	 */
	public MessageBean getMessageBean() {
		return messageBean;
	}

	public void setMessageBean(MessageBean messageBean) {
		this.messageBean = messageBean;
	}

	public List<GetFriendList> getFriendLists() {
		return friendLists;
	}

	public void setFriendLists(List<GetFriendList> friendLists) {
		this.friendLists = friendLists;
	}
}
