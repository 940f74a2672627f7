/*
 * Shows a list of image URLs full screen in a swipeable pager and lets the user tick up to five of
 * them, then on confirm posts their local file paths on the event bus and closes. The selection
 * lives in selectPics as page indexes written as strings, and positionCache holds the page that
 * the checkbox listener adds to or removes from. The page-change listener keeps the checkbox in
 * step with the current page and unhooks the checkbox listener during a drag. onSaveInstanceState
 * and onCreate carry the current page and the selection across re-creation.
 */
package com.alsanex.bang.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.custom.photoview.viewpager.HackyViewPager;
import com.alsanex.bang.activity.custom.photoview.viewpager.ImageDetailFragment;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：添加了操作界面的，显示大图的ViewPager
 */
public class FullScreenPhotoWithMenuActivity extends FragmentActivity
        implements View.OnClickListener {

    private HackyViewPager mPager;
    private TextView indicator;
    /**
     * Image URLs passed in the "list_pic" extra; the pager pages and the stored indexes both refer
     * to positions in this list.
     */
    private ArrayList<String> listPic;
    /**
     * Page to open first, from the "position" extra or, after re-creation, from the saved state.
     */
    private int picCount;
    private Button btnEnter;
    private CheckBox cbSelected;
    /**
     * 缓存当前选中图片的位置
     */
    private int positionCache = 0;
    private static final String STATE_POSITION = "STATE_POSITION";
    private static final String STATE_SELECTED = "STATE_SELECTED";
    /**
     * Selected page indexes as decimal strings, kept in tap order and capped at five; contains and
     * remove compare by string value, so "3" matches page 3.
     */
    private List<String> selectPics = new ArrayList<String>();
    /**
     * A tick adds positionCache only if it is not already stored and fewer than five are stored.
     * Example: with four stored, a tick makes five and the button reads "确定(5)"; a sixth tick
     * unchecks the box, which calls this listener again with false and removes an index that was
     * never added, so the count stays 5.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                if (!selectPics.contains("" + positionCache)) {
                    if (selectPics.size() >= 0
                            && selectPics.size() < 5) {
                        selectPics.add("" + positionCache);
                        btnEnter.setText("确定(" + selectPics.size() + ")");
                    } else if (selectPics.size() >= 5) {
                        buttonView.setChecked(false);
                        Utils.toastMessage(FullScreenPhotoWithMenuActivity.this, "只能选择5张照片");
                    } else {
                        btnEnter.setText("确定");
                        Utils.toastMessage(FullScreenPhotoWithMenuActivity.this, "未知错误");
                    }
                }
            } else {
                // remove is given a String, so it removes that value rather than a list position.
                selectPics.remove("" + positionCache);
                btnEnter.setText("确定(" + selectPics.size() + ")");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager_with_menu);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        listPic = bundle.getStringArrayList("list_pic");
        picCount = bundle.getInt("position");
        positionCache = picCount;
        findViewById(R.id.relativelayout_back).setOnClickListener(this);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        btnEnter = (Button) findViewById(R.id.enter);
        btnEnter.setOnClickListener(this);
        cbSelected = (CheckBox) findViewById(R.id.selected);

        cbSelected.setOnCheckedChangeListener(onCheckedChangeListener);

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(
                getSupportFragmentManager(), listPic);
        mPager.setAdapter(mAdapter);

        indicator = (TextView) findViewById(R.id.indicator);

        // Starts at page 1 of the count; if the pager later moves to another page, onPageSelected
        // rewrites this text.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
                .getAdapter().getCount());
        indicator.setText(text);

        // Set a ViewPager page change listener to update the current page
        // indicator
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // When the pager comes to rest, the box mirrors whether this page is
                        // stored; the listener fires again but finds nothing to add or remove.
                        if (selectPics.contains("" + mPager.getCurrentItem())) {
                            cbSelected.setChecked(true);
                        } else {
                            cbSelected.setChecked(false);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // Unhooks the listener while the user drags, so setChecked calls that sync
                        // the box to a new page do not change the selection.
                        cbSelected.setOnCheckedChangeListener(null);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                positionCache = position;
                // Zero pixel offset means a page is fully in view, so the listener is hooked up
                // again.
                if (positionOffsetPixels == 0) {
                    cbSelected.setOnCheckedChangeListener(onCheckedChangeListener);
                }
            }

            @Override
            public void onPageSelected(int position) {
                positionCache = position;
                // Shows the box as ticked only if this page's index is stored; position is
                // zero-based, so the indicator shows position + 1.
                if (selectPics.contains("" + positionCache)) {
                    cbSelected.setChecked(true);
                } else {
                    cbSelected.setChecked(false);
                }
                CharSequence text = getString(R.string.viewpager_indicator,
                        position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        // Restored after the listeners are in place; the saved list replaces the empty selection
        // and the button shows its size.
        if (savedInstanceState != null) {
            picCount = savedInstanceState.getInt(STATE_POSITION);
            positionCache = picCount;
            selectPics = savedInstanceState.getStringArrayList(STATE_SELECTED);
            btnEnter.setText("确定(" + selectPics.size() + ")");
        }

        // Moves to the start page, which fires onPageSelected when the page differs from the
        // current one.
        mPager.setCurrentItem(picCount);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
        // Saved as an ArrayList because Bundle stores string lists in that type.
        outState.putStringArrayList(STATE_SELECTED, new ArrayList<String>(selectPics));
    }

    /**
     * Builds one ImageDetailFragment per URL as pages are needed; a null list gives zero pages.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativelayout_back:
                finish();
                break;
            case R.id.enter:
                List<String> list = new ArrayList<String>();
                String path;
                // Each stored index is parsed back to a number and looked up in listPic, so the
                // paths follow the order in which they were ticked.
                for (String selectedItem : selectPics) {
                    path = listPic.get(Integer.parseInt(selectedItem));
                    // 切割字符串
                    list.add(path.substring(path.indexOf("file://") + 7));
                }
                // The paths are posted under Constant.CHAT_PICS_SEND and the screen then closes.
                MsgBean bean = new MsgBean(Constant.CHAT_PICS_SEND, list);
                EventCache.bus.post(bean);
                this.finish();
                break;
            default:
                break;
        }

    }

}
