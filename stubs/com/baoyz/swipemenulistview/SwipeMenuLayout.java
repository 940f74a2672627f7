// Small working replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview), not the real one:
// one row: the adapter's view, and beside it the row's menu buttons, shown while the row is open.
package com.baoyz.swipemenulistview;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends LinearLayout {
	private final View contentView;
	private final SwipeMenu menu;
	private final LinearLayout menuView;
	private final SwipeMenuListView listView;
	private int position;

	public SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.contentView = contentView;
		this.menu = menu;
		this.listView = listView;
		setOrientation(HORIZONTAL);
		addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(HORIZONTAL);
		// Opening only makes these buttons visible and shrinks the weight-1 content beside them,
		// with no sliding or animation as in the real library; a menu with no items never opens.
		menuView.setVisibility(GONE);
		for (int i = 0; i < menu.getMenuItems().size(); i++) {
			menuView.addView(createItemView(menu.getMenuItem(i), i),
					new LayoutParams(menu.getMenuItem(i).getWidth(), LayoutParams.MATCH_PARENT));
		}
		addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	private View createItemView(SwipeMenuItem item, final int index) {
		LinearLayout itemView = new LinearLayout(getContext());
		itemView.setOrientation(VERTICAL);
		itemView.setGravity(Gravity.CENTER);
		Drawable background = item.getBackground();
		if (background != null) {
			itemView.setBackground(background);
		}
		if (item.getIcon() != 0) {
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(item.getIcon());
			itemView.addView(icon);
		}
		if (item.getTitle() != null) {
			TextView title = new TextView(getContext());
			title.setText(item.getTitle());
			title.setGravity(Gravity.CENTER);
			if (item.getTitleSize() > 0) {
				title.setTextSize(item.getTitleSize());
			}
			title.setTextColor(item.getTitleColor());
			itemView.addView(title);
		}
		itemView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
				listView.menuItemClicked(position, menu, index);
			}
		});
		return itemView;
	}

	public View getContentView() { return contentView; }

	public SwipeMenu getMenu() { return menu; }

	/** The view of the menu button at index, in the order the creator added them. */
	public View getMenuItemView(int index) { return menuView.getChildAt(index); }

	public int getPosition() { return position; }

	void setPosition(int position) { this.position = position; }

	public boolean isOpen() { return menuView.getVisibility() == VISIBLE; }

	public void openMenu() {
		if (!menu.getMenuItems().isEmpty()) {
			menuView.setVisibility(VISIBLE);
		}
	}

	public void closeMenu() {
		menuView.setVisibility(GONE);
	}
}
