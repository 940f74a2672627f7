/*
 * Sets the swipe menu of one SwipeMenuListView, held from construction. Each public method builds
 * a SwipeMenuCreator that adds a fixed row of 66 dp icon buttons, then installs it on the list
 * view together with a swipe listener whose callbacks do nothing. All the methods write to the
 * same list view, so whichever method runs last decides the menu. Item widths are turned from dp
 * into pixels with the stored display metrics.
 */
package com.alsanex.bang.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;

public class UtilsCreateSwipeMenu {
	/**
	 * Read only by dp2px to scale the 66 dp item width for the current screen.
	 */
	private DisplayMetrics disPlayMetrics;
	/**
	 * Used to build every SwipeMenuItem inside the creators, so it must stay valid for as long as
	 * the list view can build menus.
	 */
	private Context context;
	/**
	 * The single list view whose creator and listeners each method replaces.
	 */
	private SwipeMenuListView slistview;
	
	
	/**
	 * Only the first three arguments are stored; the creators read them later, when the list view
	 * asks for a menu, not here.
	 */
	public UtilsCreateSwipeMenu(DisplayMetrics disPlayMetrics,Context context,SwipeMenuListView slistview,int groupCount,int childCount){
		this.disPlayMetrics=disPlayMetrics;
		this.context=context;
		this.slistview=slistview;
		
		
	}
	/**
	 * Installs a one-button menu with the oversend icon on a blue background.
	 */
	public void SwipeMenuCreatorMethodForOver(){
		// create menu items; Over
		SwipeMenuCreator creator_Over = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				
				// The item is built inside create, so each menu the list view asks for gets its
				// own new item object.
				SwipeMenuItem overSendItem = new SwipeMenuItem(context);
				overSendItem.setBackground(new ColorDrawable(Color.rgb(0x43,0x85,0xf5)));
				overSendItem.setWidth(dp2px(66));
				overSendItem.setIcon(R.drawable.sw_img_oversend);
				menu.addMenuItem(overSendItem);
				
			}
		};
		// Replaces any creator set earlier by another method of this class.
		slistview.setMenuCreator(creator_Over);
		
		slistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {

			}
		});
		
	}
	
	/**
	 * Installs a one-button menu with the waitpingjia icon and a click listener.
	 */
	public void SwipeMenuCreatorMethodForWait(){
		//待评价
		// create menu items; Wait
		SwipeMenuCreator creator_Wait = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				
				SwipeMenuItem waitPingjiaItem = new SwipeMenuItem(context);
				waitPingjiaItem.setBackground(new ColorDrawable(Color.rgb(0x43,0x85,0xf5)));
				waitPingjiaItem.setWidth(dp2px(66));
				waitPingjiaItem.setIcon(R.drawable.sw_img_waitpingjia);
				menu.addMenuItem(waitPingjiaItem);
			}
		};
		slistview.setMenuCreator(creator_Wait);
		
		slistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {

			}
		});
		
		// set item click
		slistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// Index counts the menu's items from 0 in the order they were added; neither case
				// takes any action.
				switch (index) {
				case 0:
					break;
				case 1:
					break;
				}
			}
		});
		
		
	}
	/**
	 * Installs a two-button menu; the message button gets index 0 and the call button index 1.
	 */
	public void SwipeMenuCreatorMethodForTwo(){
		//两个按钮：短信+电话
		
		SwipeMenuCreator creator_Two = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				
				SwipeMenuItem messageItem = new SwipeMenuItem(context);
				messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,0x85,0xf5)));
				messageItem.setWidth(dp2px(66));
				messageItem.setIcon(R.drawable.sw_img_message);
				menu.addMenuItem(messageItem);
				
				SwipeMenuItem callPhoneItem = new SwipeMenuItem(context);
				callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43,0x85,0xf5)));
				callPhoneItem.setWidth(dp2px(66));
				callPhoneItem.setIcon(R.drawable.sw_img_callphone);
				menu.addMenuItem(callPhoneItem);
			}
		};
		slistview.setMenuCreator(creator_Two);
		
		slistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {

			}
		});
		
		
	}
	
	/**
	 * Installs a three-button menu: delete at index 0, then message at 1 and agree at 2.
	 */
	public void SwipeMenuCreatorMethod(){
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete item"
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						context);
				// Delete uses a red background so it stands out from the blue of the other
				// buttons.
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51,
						0x51)));
				deleteItem.setWidth(dp2px(66));
				deleteItem.setIcon(R.drawable.sw_img_deleted);
				menu.addMenuItem(deleteItem);

				SwipeMenuItem messageItem = new SwipeMenuItem(
						context);
				messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,0x85,0xf5)));
				messageItem.setWidth(dp2px(66));
				messageItem.setIcon(R.drawable.sw_img_message);
				menu.addMenuItem(messageItem);

				SwipeMenuItem agreeItem = new SwipeMenuItem(
						context);
				agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43,0x85,0xf5)));
				agreeItem.setWidth(dp2px(66));
				agreeItem.setIcon(R.drawable.sw_img_agress);
				menu.addMenuItem(agreeItem);
			}
		};
		// set creator
		slistview.setMenuCreator(creator);
		
		// set SwipeListener
		slistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {

			}
		});
	}
	
	
	/**
	 * applyDimension multiplies dp by the display density, and the cast then drops the fraction,
	 * so 66 dp at density 2.0 gives 132 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				disPlayMetrics);
	}
}
