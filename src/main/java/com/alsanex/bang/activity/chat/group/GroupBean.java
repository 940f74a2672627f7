/*
 * Hands out group ids from the list one at a time; the cursor is static, so every instance shares
 * it, and getElement advances it under a class lock and returns 0 when exhausted.
 */
package com.alsanex.bang.activity.chat.group;

import com.alsanex.bang.reqadapter.chat.bean.sub.GetAllMyGroupList;

import java.util.List;

public class GroupBean {
	private static int index = 0;
	List<GetAllMyGroupList> list;

	public GroupBean(List<GetAllMyGroupList> list){
		this.list = list;
	}
	
	
	public long getElement(){
		synchronized (GroupBean.class) {
		long id = 0;
		if(index >= list.size())
			return id;
		
		id = list.get(index).getGroupid();
		
		index++;
		
		return id;
		}
	}
	
	public GetAllMyGroupList getGetAllMyGroupList(){
		if(index >= list.size())
			return null;
		
		return list.get(index);
	}

}
