/*
 * Holds the emoticon tokens, each a name inside square brackets, as four public static string
 * arrays of 17, 18, 17 and 10 entries; the class only stores them and offers no lookup.
 */
package com.alsanex.bang.activity.activity;

/**
 * 表情
 *
 */
public class Expressions {
    /**
     * A token's group and its position in that group are the only index this class gives it.
     */
    public static String[] expressionImgNames = new String[] {  
    	    "[微笑]", "[可怜]", "[鄙视]", "[再见]", "[无聊]","[邪恶]", "[亲亲]", "[晕]", "[抠鼻]", "[要哭了]",
			"[惊讶]", "[酷]", "[憨笑]", "[色]", "[坏笑]", "[吐舌]", "[偷笑]" };
	
	public static String[] expressionImgNames1 = new String[] {  
	     "[呲牙]", "[衰]", "[愤怒]", "[流口水]", "[小帮]",
		 "[大喊]", "[大哭]", "[委屈]", "[防]", "[闭嘴]", 
		 "[困]", "[你好]", "[疑问]", "[尴尬]", "[睡觉]", "[奋斗]","[砸]","[惊恐]"};
	
	public static String[] expressionImgNames2 = new String[] {  
	     "[呕吐]", "[气球]", "[瓢虫]", "[西瓜]", "[云]",
		 "[爱你]", "[胜利]", "[抱拳]", "[差劲]", "[握拳]", 
		 "[好的]", "[勾引]", "[赞]", "[弱]",
		"[啤酒]", "[闪电]", "[太阳]"};
	
	public static String[] expressionImgNames3 = new String[] {  
	     "[心]", "[心碎]", "[炸弹]", "[晚安]", "[嘴唇]",
		 "[便便]", "[礼物]", "[咖啡]", "[玫瑰]", "[凋谢]"
	   };
	
}
