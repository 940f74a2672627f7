/*
 * Lists transport entries in a RecyclerView and appends one footer row whose text and spinner
 * reflect load-more state. Data enters through addAll and addMoreItem, which append, or addItem,
 * which prepends; changeMoreStatus sets the footer state, and each of these calls redraws the
 * whole list. Each bound row shows title, price label, distance, a served-count text and an image.
 * It also carries its entry as the view tag, so the adapter-wide click handler can pass that entry
 * to the listener. Audio playback is toggled through a player and flag held in static fields, so
 * all rows share one playing state.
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
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:带上拉加载底部FootView的 RecyclerView 适配器
 */
public class MyRecyleViewAdapterForHuoYun extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    /**
     * The footer state starts as LOADING_GONE, which binds an empty text and a hidden spinner
     * until changeMoreStatus sets another value.
     */
    private int load_more_status = LOADING_GONE;

    private Context context;

    public final static int PULLUP_LOAD_MORE = 0;
    public final static int LOADING_MORE = 1;
    public final static int LOADING_ALL = 2;
    public final static int LOADING_GONE = 3;
    private List<RetrieveTransporter> retrieveTransporter;
    private LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * This is static and reassigned in every constructor, so all instances of this adapter share
     * the most recently created player.
     */
    private static VoicePlayClickListener voicePlayClickListener;
    public static AnimationDrawable animationDrawable;
    /**
     * One flag is shared across rows and instances. Starting audio on row A and then tapping row B
     * stops playback instead of starting B.
     */
    public static boolean isPlaying = false;

    @Override
    public int getItemCount() {
        // FootView 始终计入
        return retrieveTransporter.size() + 1;
    }

    /**
     * The backing list is never null here, so getItemCount is at least 1, the footer alone.
     */
    public MyRecyleViewAdapterForHuoYun(Context context) {
        this.context = context;
        this.retrieveTransporter = new ArrayList<>();
        this.mLayoutInflater = LayoutInflater.from(context);
        voicePlayClickListener = new VoicePlayClickListener(context);
    }

    /**
     * Returns the entry count without the footer; for 5 entries this gives 5 while getItemCount
     * gives 6.
     */
    public int getListSize() {
        return retrieveTransporter != null ? retrieveTransporter.size() : 0;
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
                    // A footer position returns the whole span count, so with 2 columns it fills
                    // both; each entry takes one.
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The view tag holds the entry bound to this row, so the listener gets the transporter
        // behind the tapped view. If no listener is set, the tap does nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (RetrieveTransporter) view.getTag());
        }
    }

    public void addAll(List<RetrieveTransporter> retrieveTransporter) {
        this.retrieveTransporter.addAll(retrieveTransporter);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and redraws it.
     */
    public void clearList() {
        if (retrieveTransporter != null && retrieveTransporter.size() > 0) {
            retrieveTransporter.clear();
        }
        // The adapter is notified whether or not anything was removed, so the footer redraws even
        // on an empty list.
        notifyDataSetChanged();
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, RetrieveTransporter retrieveTransporterItem);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is a footer: for 2 entries, count is 3, position 2 gives 2 + 1
        // == 3 and is TYPE_FOOTER, while 0 and 1 are items.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ItemViewHolder) {

            // Item holders never receive the footer position, so the index is always below the
            // list size.
            final RetrieveTransporter retrieveTransporterItem = retrieveTransporter.get(position);

            ((ItemViewHolder) viewHolder).txt_workerinfo.setText(Utils.subString(retrieveTransporterItem.getMerchant_title()));
            BigDecimal merchant_price = retrieveTransporterItem.getMerchant_price();
            double price;
            // A null price falls back to 0.0 and so takes the zero-price label.
            if (merchant_price == null)
                price = 0.0;
            else
                price = merchant_price.doubleValue();
            // 0 and -1 are compared exactly and get fixed labels. Other prices lose their fraction
            // through the int cast, so 99.99 is shown as ￥99.
            if (price == 0)
                ((ItemViewHolder) viewHolder).txt_privce.setText("免费");
            else if (price == -1)
                ((ItemViewHolder) viewHolder).txt_privce.setText("面议");
            else {
                int priceInt = (int) price;
                ((ItemViewHolder) viewHolder).txt_privce.setText("￥" + priceInt);
            }
            ((ItemViewHolder) viewHolder).txt_space.setText(retrieveTransporterItem.getDistance());
            ((ItemViewHolder) viewHolder).txt_sucesscnt.setText("成功" + retrieveTransporterItem.getMerchant_servetimes() + "单");
            // The shared image loader and its display options draw the entry's list image into the
            // row.
            setImage(retrieveTransporterItem.getList_img(), ((ItemViewHolder) viewHolder).imgWorkInfo);

            int audio_time = retrieveTransporterItem.getAudio_time();
            // A recorded length of 0 hides the audio control; any other length shows it.
            if (audio_time == 0) {
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.VISIBLE);
            }
            String audio = retrieveTransporterItem.getAudio();

            ((ItemViewHolder) viewHolder).imgRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If nothing is playing, the row's image gets the animation, the flag is set
                    // and the entry's audio plays into that image. Otherwise, animStop stops the
                    // player, the still image is restored and the flag is cleared.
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

            // A recycled row gets its tag replaced on each bind, so clicks report the entry now
            // shown rather than an earlier one.
            viewHolder.itemView.setTag(retrieveTransporterItem);

        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // Both loading states show the spinner, LOADING_ALL hides it with the all-loaded text,
            // and LOADING_GONE clears both. Other values change nothing.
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
        // The cast works because the line above just set the animation drawable; the static field
        // keeps a reference to the running animation.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public static void animStop(ImageView imageView) {
        imageView.setImageResource(R.drawable.e2);
        // Shows the still image and stops the shared player. The caller clears isPlaying itself.
        voicePlayClickListener.stopPlayVoices(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is TYPE_ITEM and 1 is TYPE_FOOTER. getItemViewType returns only these, so the
        // null default is never returned in practice.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            holder = new ItemViewHolder(view);
            // All item views send clicks to this adapter's onClick, which reads the row's tag.
            view.setOnClickListener(this);
        } else if (viewType == 1) {
            View foot_view = mLayoutInflater.inflate(R.layout.recycler_load_more_layout, viewGroup, false);
            FootViewHolder footViewHolder = new FootViewHolder(foot_view);
            holder = footViewHolder;
        }
        return holder;
    }

    public void addItem(List<RetrieveTransporter> newDatas) {
        // The caller's list is extended in place with the current entries. With stored [A] and new
        // [B, C], both lists end as [B, C, A], putting the newest entries first.
        newDatas.addAll(retrieveTransporter);//把以前的数据，添加到 newDatas后面
        retrieveTransporter.removeAll(retrieveTransporter);
        retrieveTransporter.addAll(newDatas);  //把新来的数据赋值给retrieveTransporter
        notifyDataSetChanged();
    }

    public void addMoreItem(List<RetrieveTransporter> newDatas) {
        // Appends after the existing entries, so the footer stays last.
        retrieveTransporter.addAll(newDatas);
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
