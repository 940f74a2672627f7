/*
 * Serializable holder for one row of the chat conversation list. For a one-to-one chat it carries
 * the friend entry in gfl; for a group it carries the group id in userid and the member head
 * images in groupHeadImgUrl. In both cases it also holds the shown title, avatar, last message
 * text, state, time, type and unread count, plus pinned and draft flags.
 */
package com.alsanex.bang.activity.chat.bean;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import java.io.Serializable;

public class ChatBean implements Serializable{
	/**
	 * Fixed serialization version, so a saved or passed ChatBean can still be read back as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Friend entry for a one-to-one conversation.
	 */
	private GetFriendList gfl;
	/**
	 * Pinned flag for the conversation.
	 */
	private boolean top;

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	/**
	 * Flag for a conversation that has an unsent draft.
	 */
	private boolean havaDraft;

	public boolean isHavaDraft() {
		return havaDraft;
	}

	public void setHavaDraft(boolean havaDraft) {
		this.havaDraft = havaDraft;
	}

	//这是单聊传进来的实体
	public GetFriendList getGfl() {
		return gfl;
	}

	public void setGfl(GetFriendList gfl) {
		this.gfl = gfl;
	}

	private long userid;//userid=discussGroup_id群聊id
	//这是范湖对象传过来的群聊livgroupuserstab表的userid获取成员头像，id-1带下划线与root相区分，用于排序
	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	//群聊头像组
	public String[] getGroupHeadImgUrl() {
		return groupHeadImgUrl;
	}

	public void setGroupHeadImgUrl(String[] groupHeadImgUrl) {
		this.groupHeadImgUrl = groupHeadImgUrl;
	}

	/**
	 * Head image URLs of the group members, used in place of the single headImgUrl for group
	 * chats.
	 */
	private String[] groupHeadImgUrl;
	private String headImgUrl;//_getFirendChat//里面自带头像，群的话，该头像为组头像
	private String msgTitle;//_群的话，该title是群名称，为组成员昵称
	private String msgMain;//_获取数据表消息
	private int msgState;//_消息状态，比如让对方知道了，
	//也就是这里获取消息的状态，ChatMsg里面的isRead和hasNewMsg可知道
	private long msgTime;//_消息时间
	/**
	 * Count shown as the badge on the row.
	 */
	private int msgCount;//公共的，角标显示_聊天的消息条数
	private int msgType;//_消息类型图片，音频，等，公共
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public String getMsgTitle() {
		return msgTitle;
	}
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	public String getMsgMain() {
		return msgMain;
	}
	public void setMsgMain(String msgMain) {
		this.msgMain = msgMain;
	}
	public int getMsgState() {
		return msgState;
	}
	public void setMsgState(int msgState) {
		this.msgState = msgState;
	}
	public long getMsgTime() {
		return msgTime;
	}
	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}
	public int getMsgCount() {
		return msgCount;
	}
	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
}
