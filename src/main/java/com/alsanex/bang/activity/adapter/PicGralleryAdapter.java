/*
 * Binds image file names from one directory into Gallery cells, each a third of the screen wide
 * (360 px on a 1080 px screen) and each with a selection mark. Selection is kept in the static
 * mSelectedImage list of full paths built as dirPath + "/" + name. That list is shared by every
 * instance of the adapter, so a picture chosen once stays chosen when the adapter is rebuilt.
 * Touch handling lets the user drag an image vertically inside its cell, and the mark is hidden
 * while a finger is down.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.tools.Utils;

import java.util.LinkedList;
import java.util.List;

public class PicGralleryAdapter extends CommonAdapter<String> {

    private LayoutInflater inflater;
    /**
     * Entries are full paths; contains and remove compare them by string equality, so one file
     * always maps to one entry.
     */
    public static List<String> mSelectedImage = new LinkedList<String>();// 设置静态集合
    private String mDirPath;
    ImageView imageview;
    int[] temp = { 0, 0, };
    int resourceId;

    public PicGralleryAdapter(Context context, List<String> mDatas,
            int itemLayoutId, String dirPath, int resourceId) { // 构造函数，构造适配器
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.resourceId = resourceId;
        imageview = new ImageView(context);
        inflater = LayoutInflater.from(context);

    }

    /**
     * Shared by all cells; only the most recent ACTION_DOWN position is kept.
     */
    private int lastX;
    private int lastY;

    @Override
    public void convert(ViewHolder helper, final String item, final int position) {
        // The placeholder image and the unselected mark are set first because cells are recycled;
        // the real image and, for chosen paths, the selected mark replace them afterwards.
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);// 读取图片背景
        helper.setImageResource(R.id.id_item_select,
                R.drawable.grallery_pictures_noselected);
        helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);// 读取图片
        final ImageView mImageView = (ImageView) helper
                .getView(R.id.id_item_image);// 读取图片
        final ImageView mSelect = (ImageView) helper
                .getView(R.id.id_item_select);// 读取图片

        mImageView.setOnTouchListener(new View.OnTouchListener() { // 设置监听器
                    @Override
                    public boolean onTouch(View v, MotionEvent event) { // 触点监听器
                        int eventAction = event.getAction(); // 获取触屏动作
                        int x = (int) event.getX();
                        int y = (int) event.getY(); // 将浮点型转为整型
                        switch (eventAction) {
                        case MotionEvent.ACTION_DOWN: // 触屏按下动作
                            lastX = x; // 记录按下时的位置
                            lastY = y;
                            mSelect.setVisibility(View.GONE);
                            break;
                        case MotionEvent.ACTION_UP: // 触屏松开动作
                            mSelect.setVisibility(View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_MOVE: // 触屏移动动作
                            // lastX and lastY are not updated on move, so the offset is measured
                            // from the down point. For example, down at y=100 and a move event at
                            // y=130 shifts the view's top and bottom by 30.
                            int dx = x - lastX;
                            int dy = y - lastY; // 将当前位置与上次位置相减获得位移量
                            v.layout(v.getLeft(), v.getTop() + dy, v.getRight(),
                                    v.getBottom() + dy);
                            v.postInvalidate(); // 重绘图片
                            break;
                        }
                        // Returning true claims every event of the gesture for this listener.
                        return true;
                    }

                });

        // 图片占屏幕的比例
        helper.getConvertView().setLayoutParams(
                new Gallery.LayoutParams(Utils.getScreenMetrics(mContext).x / 3,
                        Gallery.LayoutParams.MATCH_PARENT));// 设置条目宽高
        mImageView.setColorFilter(null);
        // Clicking the mark adds or removes the full path in the shared list and switches the icon
        // to match.
        mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.grallery_pictures_noselected);
                } else {
                    mSelectedImage.add(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.grallery_pictures_selected);
                }
            }

        });

        // Restores the selected icon, after the reset at the top of convert, for paths already in
        // the shared list.
        if (mSelectedImage.contains(mDirPath + "/" + item))// 已选中的图片显示选中标记
            mSelect.setImageResource(R.drawable.grallery_pictures_selected);
    }

}
