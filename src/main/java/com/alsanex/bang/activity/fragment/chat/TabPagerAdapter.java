/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.alsanex.bang.activity.fragment.chat;

public class TabPagerAdapter {
}
