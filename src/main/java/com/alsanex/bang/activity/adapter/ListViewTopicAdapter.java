package com.alsanex.bang.activity.adapter;

// 帮助中心的问题列表 adapter: MineSysSettingsServiceCenter keeps fields of this type but never creates or
// calls one, so it has no members.
public class ListViewTopicAdapter {
}
