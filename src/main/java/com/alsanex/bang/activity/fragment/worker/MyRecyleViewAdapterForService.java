/*
 * Adapts a list of RepairProvider entries into RecyclerView rows and always adds one footer row
 * after them that shows the load-more state. The list is filled through addAll, addMoreItem or
 * addItem, emptied through clearList, and the footer state is set through changeMoreStatus; each
 * call ends with notifyDataSetChanged. getItemCount and getItemViewType make the last position the
 * footer, onCreateViewHolder picks a layout by view type, and onBindViewHolder writes the
 * provider's title, price, distance, order count, image and voice button into an item. Item taps
 * reach the registered listener through the adapter's onClick, using the provider stored as the
 * view's tag.
 */
package com.alsanex.bang.activity.fragment.worker;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.new_demand.VoicePlayClickListener;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表末尾带有上拉加载状态的脚布局
 */
public class MyRecyleViewAdapterForService extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * 正在加载
     */
    public static final int PULLUP_LOAD_MORE = 0;
    /**
     * 正在加载
     */
    public static final int LOADING_MORE = 1;
    /**
     * 没有加载更多 隐藏
     */
    public static final int LOADING_GONE = 3;
    /**
     * 加载完成已经没有更多数据了
     */
    public static final int LOADING_ALL = 2;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Static, so every row and every instance share one playing state; each voice-button tap
     * toggles it.
     */
    public static boolean isPlaying = false;
    /**
     * Holds the animation most recently started by animStart.
     */
    public static AnimationDrawable animationDrawable;
    /**
     * Replaced in each constructor call; the static animStop and all rows use the listener of the
     * most recently built adapter.
     */
    private static VoicePlayClickListener voicePlayClickListener;
    private Context context;
    /**
     * Positions 0 to size-1 map to these elements, and position size is the footer.
     */
    private List<RepairProvider> repairProvider;
    private LayoutInflater mLayoutInflater;
    /**
     * One of the four status constants, read only when the footer row is bound.
     */
    private int load_more_status = LOADING_GONE; // 初始化没有新数据就先隐藏

    public MyRecyleViewAdapterForService(Context context) {
        this.context = context;
        // The context also goes into the shared Constant.context field, overwriting any value set
        // earlier.
        Constant.context = context;
        repairProvider = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        voicePlayClickListener = new VoicePlayClickListener(context);
    }

    /**
     * Excludes the footer: 8 providers give 8 here and 9 from getItemCount.
     */
    public int getListSize() {
        if (repairProvider != null) return repairProvider.size();
        return 0;
    }

    @Override
    public int getItemCount() {
        //add the extra FootView for footer View
        // With 8 providers, every call returns 9. Position 8 is then the footer.
        return repairProvider.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid gets a span lookup; other layout managers are left as they are.
        if (manager instanceof GridLayoutManager) {
            //handle the FootView layout to fill the row
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items take one span and the footer the full span count, so with 3 spans the
                    // footer fills its own row; with an empty list, position 0 is the footer.
                    return getItemViewType(position) == TYPE_ITEM ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (RepairProvider) v.getTag());
        }

    }

    public void addAll(List<RepairProvider> RepairProvider) {
        // Appends in order after the current entries.
        repairProvider.addAll(RepairProvider);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and redraws it.
     */
    public void clearList() {
        if (repairProvider != null && repairProvider.size() > 0) {
            repairProvider.clear();
        }
        // Called even if nothing was removed, so the rows are still redrawn.
        notifyDataSetChanged();
    }

    /**
     * Stays null until setOnItemClickListener supplies a listener.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The footer is the last counted position.
     */
    @Override
    public int getItemViewType(int position) {
        // Add the first position offset
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // The footer's position equals the list size and never reaches this branch, so every
            // position here is a valid index.
            RepairProvider repairProviderItem = repairProvider.get(position);
            ((ItemViewHolder) viewHolder).txt_workerinfo.setText(Utils.subString(repairProviderItem.getMerchant_title()));

            double price = 0;

            // A missing price counts as 0, giving the free label.
            if (repairProviderItem.getMerchant_price() != null) {
                price = repairProviderItem.getMerchant_price().doubleValue();
            }

            // 0 shows the free label and -1 the negotiable label; any other price is truncated to
            // an int, so 45.7 shows as ￥45.
            if (price == 0) {
                ((ItemViewHolder) viewHolder).txt_privce.setText("免费");
            } else if (price == -1) {
                ((ItemViewHolder) viewHolder).txt_privce.setText("面议");
            } else {
                int iprice = (int) price;
                ((ItemViewHolder) viewHolder).txt_privce.setText("￥" + iprice);
            }
            ((ItemViewHolder) viewHolder).txt_space.setText(repairProviderItem.getDistance());
            ((ItemViewHolder) viewHolder).txt_sucesscnt.setText("成功" + repairProviderItem.getMerchant_servetimes() + "单");
            setImage(repairProviderItem.getList_img(), ((ItemViewHolder) viewHolder).imgWorkInfo);
            int audioTime = repairProviderItem.getAudio_time();
            // Rows without an audio length hide the voice button.
            if (audioTime == 0) {
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.VISIBLE);
            }

            // Bound again on every bind, so a reused row plays its current provider's audio.
            final String audio = repairProviderItem.getAudio();
            ((ItemViewHolder) viewHolder).imgRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When nothing is playing, this starts the tapped row's animation and audio;
                    // otherwise animStop runs on the tapped row's icon and the shared flag is
                    // cleared.
                    if (!isPlaying) {
                        ((ItemViewHolder) viewHolder).imgVoice.setImageResource(R.drawable.anim_mainlist);
                        MyRecyleViewAdapterForService.animStart(((ItemViewHolder) viewHolder).imgVoice);
                        isPlaying = true;
                        voicePlayClickListener.playVoices(audio, ((ItemViewHolder) viewHolder).imgVoice);

                    } else {
                        MyRecyleViewAdapterForService.animStop(((ItemViewHolder) viewHolder).imgVoice);
                        ((ItemViewHolder) viewHolder).imgVoice.setImageResource(R.drawable.e2);
                        isPlaying = false;
                    }
                }
            });
           /*
             给ViewItem设置数据
              */
            viewHolder.itemView.setTag(repairProviderItem);
        } else if (viewHolder instanceof MyRecyleViewAdapterForService.FootViewHolder) {
            MyRecyleViewAdapterForService.FootViewHolder footViewHolder = (MyRecyleViewAdapterForService.FootViewHolder) viewHolder;

            // PULLUP_LOAD_MORE and LOADING_MORE both show the loading text and progress bar,
            // LOADING_GONE clears the text and hides the bar, and LOADING_ALL hides the bar with
            // the all-loaded text. Other values leave the footer as it was last bound.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载...");
                    footViewHolder.pb_service.setVisibility(View.VISIBLE);
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载...");
                    footViewHolder.pb_service.setVisibility(View.VISIBLE);
                    break;
                case LOADING_GONE:
                    footViewHolder.foot_view_item_tv.setText("");
                    ((MyRecyleViewAdapterForService.FootViewHolder) viewHolder).pb_service.setVisibility(View.GONE);
                    break;
                case LOADING_ALL:

                    ((MyRecyleViewAdapterForService.FootViewHolder) viewHolder).pb_service.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("已加载全部数据");
                    break;
            }
        }
    }

    //语音播放代码
    public static void animStart(ImageView imgVoice) {

        // The image is set before getDrawable so the cast gets the animation; anim_mainlist must
        // inflate to an AnimationDrawable.
        imgVoice.setImageResource(R.drawable.anim_mainlist);
        animationDrawable = (AnimationDrawable) imgVoice.getDrawable();
        animationDrawable.start();
    }

    public static void animStop(ImageView imgVoice) {
        // Replacing the image takes the animation off the view before the shared listener stops
        // playback.
        imgVoice.setImageResource(R.drawable.e2);
        voicePlayClickListener.stopPlayVoices(imgVoice);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder holder = null;

        //普通的ItemView
        if (position == 0) {
            // Inflated without a parent, so the root's layout parameters are not applied; the
            // footer is inflated against viewGroup without attaching.
            View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            holder = new ItemViewHolder(view);
            //将创建的View注册点击事件
            view.setOnClickListener(this);
        } else if (position == 1) {
            //普通footView
            View foot_view = mLayoutInflater.inflate(R.layout.recycler_load_more_layout, viewGroup, false);
            MyRecyleViewAdapterForService.FootViewHolder footViewHolder = new MyRecyleViewAdapterForService.FootViewHolder(foot_view);
            holder = footViewHolder;
        }

        return holder;
    }

    /**
     * 添加数据
     *
     * @param newDatas
     */
    public void addItem(List<RepairProvider> newDatas) {
        // New entries go first: with the list [X, Y] and newDatas [Z], newDatas becomes [Z, X, Y],
        // the list is emptied and then refilled from it. The caller's list is modified too.
        newDatas.addAll(repairProvider);
        repairProvider.removeAll(repairProvider);
        repairProvider.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void addMoreItem(List<RepairProvider> newDatas) {
        // Appends to the end and redraws, like addAll.
        repairProvider.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 上拉加载更多状态的改变
     *
     * @param status
     */
    public void changeMoreStatus(int status) {
        // A full redraw makes the new footer state visible at once.
        this.load_more_status = status;
        notifyDataSetChanged();
    }

    private void setImage(String url, ImageView imageView) {
        // Uses the shared image loader with the chatoptions display settings.
        Instance.imageLoader.displayImage(url, imageView, Instance.chatoptions);
    }

    /**
     *          接口回调
     */

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, RepairProvider data);
    }

    /**
     * Finds the item layout's views once so that binding reuses them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_privce, txt_space, txt_sucesscnt, txt_workerinfo;
        ImageView imgWorkInfo;
        LinearLayout imgRecord;
        ImageView imgVoice;

        public ItemViewHolder(View view) {
            super(view);
            txt_privce = (TextView) view.findViewById(R.id.txt_privce);
            txt_space = (TextView) view.findViewById(R.id.txt_space);
            txt_sucesscnt = (TextView) view.findViewById(R.id.txt_sucesscnt);
            txt_workerinfo = (TextView) view.findViewById(R.id.txt_workerinfo);

            imgRecord = (LinearLayout) view.findViewById(R.id.imgRecord);
            imgWorkInfo = (ImageView) view.findViewById(R.id.imgWorkInfo);

            imgVoice = (ImageView) view.findViewById(R.id.imgvoice_forlist);

        }
    }

    /**
     * Holds the footer's text and progress bar, both set from load_more_status during binding.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar pb_service;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            pb_service = (ProgressBar) view.findViewById(R.id.pb_service);
        }
    }
}
