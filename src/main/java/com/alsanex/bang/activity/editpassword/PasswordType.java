package com.alsanex.bang.activity.editpassword;

/*
这个枚举定义了密码或Pin显示/隐藏算法。
*/
public enum PasswordType
{
  NUMBER,

  TEXT,

  TEXTVISIBLE,

  TEXTWEB,
}
