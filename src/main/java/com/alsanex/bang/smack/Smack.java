/*
 * Declares what a chat session implementation offers: login with a numeric account and logout,
 * authentication and presence checks, user search and roster changes, and sending a MessageBean
 * with extra notification data.
 */
package com.alsanex.bang.smack;

import com.alsanex.bang.activity.chat.bean.SendNotifyBean;
import com.alsanex.bang.activity.chat.db.MessageBean;

import java.util.List;

public interface Smack {

	public abstract boolean login(long account, String password);

	public abstract boolean logout();

	public abstract boolean isAuthenticated();

	public abstract void sendServerPing();

	public abstract List<MessageBean> searchUsers(String user);

	public abstract void addRosterItem(String user, String alias, String group);

	public abstract String getNameForJID(String jid);

	public abstract void setStatusFromConfig();

	public abstract void sendMessage(MessageBean message,boolean isMut,SendNotifyBean sendNotifyBean);

}
