/*
 * Holds one chat message for display and storage. MessageDBHelper.insertMessage writes the fields
 * marked 加到数据库, and also uid, localUrl, thumbUrl, thumblocalUrl, bangbangid, userName, rev2 and
 * rev3. fb, from, getGroupInfo, rev1, type, havaDraft, top and id stay in memory only. Several
 * String setters pass values through Utils.doStrEmpty before storing them. equals and hashCode
 * rest on six fields, and clone gives a shallow copy.
 */
package com.alsanex.bang.activity.chat.db;

import android.util.Log;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.tools.Utils;

import java.io.Serializable;

public class MessageBean
                                                                        implements
                                                                        Serializable,
                                                                        Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * Stored in the uid column and part of equals and hashCode, unlike id.
     */
    private long uid;
    private long userid;// 加到数据库
    private long time;// 加到数据库
    private String aTob;// 加到数据库
    private int msgtype;// 加到数据库
    private String msgbody;// 加到数据库
    private int msgstate;// 加到数据库

    private FriendBean fb;
    private String from;
    
    private String voiceLength;// 加到数据库
    
    private String   localUrl;
    private String   thumbUrl;
    private String   thumblocalUrl;
    /**
     * Only its groupid, name and first five URLs reach the database; when it is null the three
     * group columns are left unbound, so they are NULL.
     */
    private GroupBean groupBean;// 加到数据库
    private GetGroupInfo getGroupInfo;
    
    private long rev0;// 加到数据库
    private String rev1;
    private long bounid;// 加到数据库
    private String headurl;// 加到数据库
    private long width;// 加到数据库
    private long height;// 加到数据库
    /**
     * Public and without accessors; not written by MessageDBHelper.
     */
    public int type;

    private String bangbangid;
    private String userName;
    private boolean havaDraft;
    private boolean top;
    private long id;
    public static final int TYPE_CHECKED = 1;

    public static final int TYPE_NOCHECKED = 0;
    private String rev2;
    
    private String rev3;
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isHavaDraft() {
        return havaDraft;
    }

    public void setHavaDraft(boolean havaDraft) {
        this.havaDraft = havaDraft;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBangbangid() {
        return bangbangid;
    }

    public void setBangbangid(String bangbangid) {
        // Like setRev2, setRev3 and the URL setters, this stores the result of Utils.doStrEmpty
        // rather than the raw argument, unlike setHeadurl, setFrom or setMsgbody.
        this.bangbangid = Utils.doStrEmpty(bangbangid);
    }

    public String getRev2() {
        return rev2;
    }

    public void setRev2(String rev2) {
        this.rev2 = Utils.doStrEmpty(rev2);
    }

    public String getRev3() {
        return rev3;
    }

    public void setRev3(String rev3) {
        this.rev3 = Utils.doStrEmpty(rev3);
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public long getBounid() {
        return bounid;
    }

    public void setBounid(long bounid) {
        this.bounid = bounid;
    }

    public long getRev0() {
        return rev0;
    }

    public void setRev0(long rev0) {
        this.rev0 = rev0;
    }

    public String getRev1() {
        return rev1;
    }

    public void setRev1(String rev1) {
        this.rev1 = rev1;
    }

    public GetGroupInfo getGetGroupInfo() {
        return getGroupInfo;
    }

    public void setGetGroupInfo(GetGroupInfo getGroupInfo) {
        this.getGroupInfo = getGroupInfo;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = Utils.doStrEmpty(thumbUrl);
    }

    public String getThumblocalUrl() {
        return thumblocalUrl;
    }

    public void setThumblocalUrl(String thumblocalUrl) {
        this.thumblocalUrl = Utils.doStrEmpty(thumblocalUrl);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = Utils.doStrEmpty(localUrl);
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public FriendBean getFb() {
        return fb;
    }

    public void setFb(FriendBean fb) {
        this.fb = fb;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getaTob() {
        return aTob;
    }

    public void setaTob(String aTob) {
        this.aTob = aTob;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getMsgbody() {
        return msgbody;
    }

    public void setMsgbody(String msgbody) {
        this.msgbody = msgbody;
    }

    public int getMsgstate() {
        return msgstate;
    }

    public void setMsgstate(int msgstate) {
        this.msgstate = msgstate;
    }

    /**
     * super.clone copies each field as is, so the copy shares its fb, groupBean and getGroupInfo
     * objects with the original; changing a nested bean through one shows in the other.
     */
    public synchronized Object clone() {

        MessageBean obj = null;
        try {
            obj = (MessageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            Log.d("bird", "Clone failed");
        } finally {
            return obj;
        }
    }

    /**
     * Two messages are equal when userid, time, uid, aTob, msgbody and voiceLength all match, with
     * two null Strings counting as equal. msgtype, msgstate, the URLs and all other fields are
     * ignored, so a copy whose msgstate changed still equals the original.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ( ! (o instanceof MessageBean))
            return false;

        MessageBean that = (MessageBean) o;

        if (getUserid() != that.getUserid())
            return false;
        if (getTime() != that.getTime())
            return false;
        if (getUid() != that.getUid())
            return false;
        if (getaTob() != null ? ! getaTob().equals(that.getaTob()) : that.getaTob() != null)
            return false;
        if (getMsgbody() != null ? ! getMsgbody().equals(that.getMsgbody()) : that.getMsgbody() != null)
            return false;
        if (getVoiceLength() != null ? ! getVoiceLength().equals(that.getVoiceLength()) : that.getVoiceLength() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal beans hash alike. Each long is folded to an
        // int by XOR of its high and low halves: userid 5 gives 5, then result becomes 31 * 5 plus
        // the folded time.
        int result = (int) (getUserid() ^ (getUserid() >>> 32));
        result = 31 * result + (int) (getTime() ^ (getTime() >>> 32));
        result = 31 * result + (getaTob() != null ? getaTob().hashCode() : 0);
        result = 31 * result + (getMsgbody() != null ? getMsgbody().hashCode() : 0);
        result = 31 * result + (getVoiceLength() != null ? getVoiceLength().hashCode() : 0);
        result = 31 * result + (int) (getUid() ^ (getUid() >>> 32));
        return result;
    }

    /**
     * Lists each instance field; nested beans print through their own toString.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
               "userid=" + userid +
               ", time=" + time +
               ", aTob='" + aTob + '\'' +
               ", msgtype=" + msgtype +
               ", msgbody='" + msgbody + '\'' +
               ", msgstate=" + msgstate +
               ", fb=" + fb +
               ", from='" + from + '\'' +
               ", voiceLength='" + voiceLength + '\'' +
               ", localUrl='" + localUrl + '\'' +
               ", thumbUrl='" + thumbUrl + '\'' +
               ", thumblocalUrl='" + thumblocalUrl + '\'' +
               ", groupBean=" + groupBean +
               ", getGroupInfo=" + getGroupInfo +
               ", rev0=" + rev0 +
               ", rev1='" + rev1 + '\'' +
               ", bounid=" + bounid +
               ", headurl='" + headurl + '\'' +
               ", width=" + width +
               ", height=" + height +
               ", uid=" + uid +
               ", bangbangid='" + bangbangid + '\'' +
               ", userName='" + userName + '\'' +
               ", havaDraft=" + havaDraft +
               ", top=" + top +
               ", id=" + id +
               ", rev2=" + rev2 +
               ", rev3=" + rev3 +
               '}';
    }
}
