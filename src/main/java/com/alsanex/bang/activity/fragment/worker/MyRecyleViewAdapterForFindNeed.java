/*
 * Feeds a RecyclerView with order entries plus one trailing footer row that reports load-more
 * progress. Callers fill the backing list through addAll, addItem or addMoreItem, and set the
 * footer state with changeMoreStatus; each of these redraws the whole list. Binding fills title,
 * publisher, price label, distance and picture for each entry. It also tags the row view with its
 * entry, so the shared click handler can pass that entry to the listener, and wires an audio
 * toggle that runs through a class-wide player and flag. In a grid, the footer is stretched across
 * every column.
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
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:带上拉加载底部FootView的 RecyclerView 适配器
 */
public class MyRecyleViewAdapterForFindNeed extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    /**
     * onBindViewHolder reads this footer state. It starts as LOADING_GONE, so the footer shows no
     * text and no spinner until changeMoreStatus is called.
     */
    private int load_more_status = LOADING_GONE;

    private Context context;

    /**
     * PULLUP_LOAD_MORE and LOADING_MORE bind the footer the same way: both show the spinner and
     * the loading text.
     */
    public final static int PULLUP_LOAD_MORE = 0;
    public final static int LOADING_MORE = 1;
    public final static int LOADING_ALL = 2;
    public final static int LOADING_GONE = 3;
    private List<RetrieveOrders> retrieveOrders;
    private LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * This field is static, so each new adapter replaces the player for every instance, and
     * animStop uses whichever player was created last.
     */
    private static VoicePlayClickListener voicePlayClickListener;
    public static AnimationDrawable animationDrawable;
    /**
     * One flag covers every row. After a tap starts playback on one row, the next tap on any row
     * takes the stop branch.
     */
    public static boolean isPlaying = false;

    @Override
    public int getItemCount() {
        // FootView 始终计入，保证多次调用时数量一致
        return retrieveOrders.size() + 1;
    }

    /**
     * The list starts empty, so getItemCount returns 1 and only the footer shows until data is
     * added.
     */
    public MyRecyleViewAdapterForFindNeed(Context context) {
        this.context = context;
        this.retrieveOrders = new ArrayList<>();
        this.mLayoutInflater = LayoutInflater.from(context);
        voicePlayClickListener = new VoicePlayClickListener(context);
    }

    public int getListSize() {
        return retrieveOrders != null ? retrieveOrders.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes the full row width while entries take one column each; with
                    // a span count of 3, the footer position gets 3.
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // onBindViewHolder set the tag to the row's entry, so the listener receives the order
        // shown in the tapped row. With no listener, the tap does nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用gettag方法获取数据
            mOnItemClickListener.onItemClick(view, (RetrieveOrders) view.getTag());
        }
    }

    public void addAll(List<RetrieveOrders> retrieveOrders) {
        this.retrieveOrders.addAll(retrieveOrders);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and redraws it.
     */
    public void clearList() {
        if (retrieveOrders != null && retrieveOrders.size() > 0) {
            retrieveOrders.clear();
        }
        // This runs even when the list was already empty, so the footer is rebound in either case.
        notifyDataSetChanged();
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, RetrieveOrders RetrieveOrdersItem);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 orders, getItemCount is 4, so position 3
        // gives 3 + 1 == 4 and returns TYPE_FOOTER, while positions 0 to 2 are items.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ItemViewHolder) {

            // Item holders are only bound at positions below the list size, because the final
            // position belongs to the footer, so the position maps straight to the list index.
            final RetrieveOrders retrieveOrdersItem = retrieveOrders.get(position);

            ((ItemViewHolder) viewHolder).txt_workerinfo.setText(Utils.subString(retrieveOrdersItem.getOrder_title()));
            ((ItemViewHolder) viewHolder).txt_sucesscnt.setText(Utils.subString(retrieveOrdersItem.getOrder_publishername()));
            BigDecimal merchant_price = retrieveOrdersItem.getOrder_price();
            double price;
            // A missing price counts as 0 and gets the same label as a zero price.
            if (merchant_price == null)
                price = 0.0;
            else
                price = merchant_price.doubleValue();

            // Exactly 0 and exactly -1 get fixed labels. Any other value is cut to an int, so 12.9
            // shows as ￥12 and -3.5 as ￥-3.
            if (price == 0)
                ((ItemViewHolder) viewHolder).txt_privce.setText("免费");
            else if (price == -1)
                ((ItemViewHolder) viewHolder).txt_privce.setText("面议");
            else {
                int priceInt = (int) price;
                ((ItemViewHolder) viewHolder).txt_privce.setText("￥" + priceInt);
            }

            ((ItemViewHolder) viewHolder).txt_space.setText(retrieveOrdersItem.getDistance());

            setImage(retrieveOrdersItem.getList_img(), ((ItemViewHolder) viewHolder).imgWorkInfo);

            int audio_time = retrieveOrdersItem.getAudio_time();
            // The audio control is hidden when the recorded length is 0 and shown for any other
            // length.
            if (audio_time == 0) {
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.VISIBLE);
            }
            String audio = retrieveOrdersItem.getAudio();

            ((ItemViewHolder) viewHolder).imgRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start path swaps in the animation drawable, starts it, sets the shared
                    // flag and plays the entry's audio against the same image. The stop path halts
                    // playback through animStop and restores the still image.
                    if (!isPlaying) {
                        ((ItemViewHolder) viewHolder).imgVoice.setImageResource(R.drawable.anim_mainlist);
                        animStart(((ItemViewHolder) viewHolder).imgVoice);
                        isPlaying = true;
                        voicePlayClickListener.playVoices(audio, ((ItemViewHolder) viewHolder).imgVoice);
                    } else {
                        animStop(((ItemViewHolder) viewHolder).imgVoice);
                        ((ItemViewHolder) viewHolder).imgVoice.setImageResource(R.drawable.e2);
                        isPlaying = false;
                    }
                }
            });

            // Rows are recycled, so each bind overwrites the tag to keep onClick pointing at the
            // entry now shown.
            viewHolder.itemView.setTag(retrieveOrdersItem);

        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // A value outside the four constants matches no case and leaves the footer as it was
            // last bound.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载...");
                    break;
                case LOADING_MORE:
                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载...");
                    break;
                case LOADING_ALL:
                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("已加载全部数据");
                    break;
                case LOADING_GONE:
                    footViewHolder.foot_view_item_tv.setText("");
                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public static void animStart(ImageView imageView) {
        imageView.setImageResource(R.drawable.anim_mainlist);
        // The cast holds only because the image was just set to the animation drawable; the
        // running drawable is kept in the static field.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public static void animStop(ImageView imageView) {
        imageView.setImageResource(R.drawable.e2);
        // Shows the still image and asks the shared player to stop; the static animationDrawable
        // field is left unchanged.
        voicePlayClickListener.stopPlayVoices(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 0 and 1 are TYPE_ITEM and TYPE_FOOTER. Any other type would yield a null holder, but
        // getItemViewType only returns these two.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            holder = new ItemViewHolder(view);
            view.setOnClickListener(this);
        } else if (viewType == 1) {
            View foot_view = mLayoutInflater.inflate(R.layout.recycler_load_more_layout, viewGroup, false);
            FootViewHolder footViewHolder = new FootViewHolder(foot_view);
            holder = footViewHolder;
        }
        return holder;
    }

    public void addItem(List<RetrieveOrders> newDatas) {
        // New entries end up in front. With stored [A, B] and newDatas [C], newDatas becomes [C,
        // A, B] and the stored list is refilled from it, so the caller's list is changed as well.
        newDatas.addAll(retrieveOrders);//把以前的数据，添加到 newDatas后面
        retrieveOrders.removeAll(retrieveOrders);
        retrieveOrders.addAll(newDatas);  //把新来的数据赋值给retrieveOrders
        notifyDataSetChanged();
    }

    public void addMoreItem(List<RetrieveOrders> newDatas) {
        retrieveOrders.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_privce;
        TextView txt_space;
        TextView txt_sucesscnt;
        TextView txt_workerinfo;
        LinearLayout imgRecord;
        ImageView imgWorkInfo;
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

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar pb_service;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            pb_service = (ProgressBar) view.findViewById(R.id.pb_service);
        }
    }

    private void setImage(String url, ImageView imageView) {
        Instance.imageLoader.displayImage(url, imageView, Instance.chatoptions);
    }

}
