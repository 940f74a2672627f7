/*
 * Shows three service categories, maintain, housekeeping and warehouse, as pages of a ViewPager.
 * Each page is a BillJobFragment that receives its page number, 1 to 3, through its arguments. The
 * three image buttons and the pager are kept in step. A click sets workType, and selectedTab moves
 * the pager to workType minus one. A swipe calls onPageSelected, which adds one to the page index
 * and highlights the matching button. On creation, a pending edit in EditMonitor picks the
 * starting tab and is then cleared.
 */
package com.alsanex.bang.activity.fragment.bill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.detail.EditMonitor;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.mang.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Work type codes run from 1 to 3 and equal the pager index plus one; selectedTab and
 * onPageSelected both rely on that offset.
 */
public class BillTitleActivity extends BaseActivity implements
		View.OnClickListener {
	// 服务类型--维修类
	public static final int WORK_TYPE_MAINTAIN = 1;
	// 服务类型-家政类
	public static final int WORK_TYPE_HOUSEKEEPING = 2;
	// 服务类型-保洁类
	public static final int WORK_TYPE_WAREHOUSE = 3;
	// 发布类型
	private int billType;
	// 工作类型
	private int workType;
	// 标签实例对象
	private ImageView btnMaintain, btnHousekeeping, btnWarehouse;
	/**
	 * Three fragments, built once by initChildrenFragment and handed to the pager adapter.
	 */
	private List children;
	private ViewPager viewPager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_fit_title_fragment);
		billType=0;
		initView();
		// A pending edit selects the tab named by EditMonitor.state. Then bool_edit is set to 2
		// and the object and state are cleared, so the handoff is used only once.
		if(EditMonitor.bool_edit==1){
			selectTabByState(EditMonitor.state);
			EditMonitor.bool_edit=2;
			EditMonitor.object = null;
			EditMonitor.state = 0;
		}
	}


	/**
	 * 初始化ui界面相关实例对象
	 */
	void initView() {
		View layout_left = this.findViewById(R.id.layout_left);
		layout_left.setOnClickListener(this);
		initElement();
		intViewPager();
		setLinstener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The argument is 5*60*1000 = 300000 ms, five minutes.
		CommonAdapterAsync.advertising(5*60*1000L);
	}

	/**
	 * 初始化viewpager
	 */
	private List initChildrenFragment() {
		// Every page gets the same peopleState 0 and differs only by page; the order of the list
		// fixes pager indexes 0, 1 and 2.
		List<Fragment> list = new ArrayList<Fragment>();
		BillJobFragment fragmentMaintain = new BillJobFragment();
		Bundle bundle = new Bundle();
		//用来区分界面是第一个（维修类）
		bundle.putInt("page", 1);
		
		bundle.putInt("peopleState", 0);
		fragmentMaintain.setArguments(bundle);
		list.add(fragmentMaintain);
		
		BillJobFragment fragmentHouseKeeping = new BillJobFragment();
		Bundle bundle1 = new Bundle();
		//用来区分界面是第二个（家政类）
		bundle1.putInt("page",2);
		bundle1.putInt("peopleState", 0);
		fragmentHouseKeeping.setArguments(bundle1);
		list.add(fragmentHouseKeeping);
		
		BillJobFragment fragmentWareHouse = new BillJobFragment();
		Bundle bundle2 = new Bundle();
		//用来区分界面是第三个（保洁类）
		bundle2.putInt("page", 3);
		bundle2.putInt("peopleState", 0);
		fragmentWareHouse.setArguments(bundle2);
		list.add(fragmentWareHouse);
		return list;
	}

	/**
	 * 初始化界面元素实例对象
	 */
	private void initElement() {
		// The list is built only when it is absent or empty, so repeated calls keep the same
		// fragment instances.
		if (children == null || children.isEmpty()) {
			children = initChildrenFragment();

		}
		viewPager = (ViewPager) this.findViewById(R.id.guidePages);
		btnMaintain = (ImageView) findViewById(R.id.btnMaintain);
		btnMaintain.setSelected(true);
		btnHousekeeping = (ImageView) findViewById(R.id.btnHousekeeping);
		btnWarehouse = (ImageView) findViewById(R.id.btnWarehouse);

	}

	/**
	 * 初始化滑动viewpager
	 */
	private void intViewPager() {
		// With three pages, a limit of 2 keeps every page alive from any position, so switching
		// tabs does not destroy a page.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new BillFragmentPageAdapter(
				getSupportFragmentManager(), children));
		viewPager.setCurrentItem(0);
		// The listener only updates the button highlight; it never changes workType.
		viewPager.addOnPageChangeListener(new FragmentOnPageChangeListener());
	}

	/**
	 * 设置监听事件
	 */
	private void setLinstener() {
		btnMaintain.setOnClickListener(this);
		btnHousekeeping.setOnClickListener(this);
		btnWarehouse.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			this.finish();
			break;
		case R.id.btnMaintain:
			workType = WORK_TYPE_MAINTAIN;
			selectedTab();
			break;
		case R.id.btnHousekeeping:
			workType = WORK_TYPE_HOUSEKEEPING;
			selectedTab();
			break;
		case R.id.btnWarehouse:
			workType = WORK_TYPE_WAREHOUSE;
			selectedTab();
			break;
		default:
			break;
		}
	}

	/**
	 * 标签切换事件
	 */
	private void selectedTab() {
		// The starting value of workType, 0, falls to the default branch along with
		// WORK_TYPE_MAINTAIN, so both show page 0.
		switch (workType) {
		case WORK_TYPE_HOUSEKEEPING:
			btnMaintain.setSelected(false);
			btnHousekeeping.setSelected(true);
			btnWarehouse.setSelected(false);
			viewPager.setCurrentItem(1);
			break;
		case WORK_TYPE_WAREHOUSE:
			btnMaintain.setSelected(false);
			btnHousekeeping.setSelected(false);
			btnWarehouse.setSelected(true);
			viewPager.setCurrentItem(2);
			break;
		default:
			btnMaintain.setSelected(true);
			btnHousekeeping.setSelected(false);
			btnWarehouse.setSelected(false);
			viewPager.setCurrentItem(0);
			break;
		}
	}

	public class FragmentOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int page) {
			// Converts the 0-based page to a work type, so page 1 becomes 2, housekeeping.
			// workType itself is left unchanged.
			switch (page + 1) {
			case WORK_TYPE_HOUSEKEEPING:
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(true);
				btnWarehouse.setSelected(false);
				break;
			case WORK_TYPE_WAREHOUSE:
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(true);
				break;
			default:
				btnMaintain.setSelected(true);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(false);
				break;
			}
		}

	}

	/**
	 * Serves the prebuilt fragment list by position; FragmentPagerAdapter calls getItem only for
	 * positions whose fragment the manager does not already hold.
	 */
	class BillFragmentPageAdapter extends FragmentPagerAdapter {
		List<Fragment> list;

		public BillFragmentPageAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}

	}

	/**
	 * Maps an EditMonitor state to a tab; any value other than 1, 2 or 3 leaves the tabs as they
	 * are.
	 */
	private void selectTabByState(int state){
		switch (state){
			case WORK_TYPE_WAREHOUSE:
				workType=WORK_TYPE_WAREHOUSE;
				selectedTab();
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(true);
				break;
			case WORK_TYPE_HOUSEKEEPING:
				workType=WORK_TYPE_HOUSEKEEPING;
				selectedTab();
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(true);
				btnWarehouse.setSelected(false);
				break;
			case WORK_TYPE_MAINTAIN:
				workType=WORK_TYPE_MAINTAIN;
				selectedTab();
				btnMaintain.setSelected(true);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(false);
				break;
		}
	}


}
