/*
 * Adapts a list of HousekeepProvider entries into RecyclerView rows, and may add one footer row
 * after them that shows the load-more state. Callers fill the list with addAll, addMoreItem or
 * addItem, empty it with clearList and set the footer state with changeMoreStatus; each of these
 * calls notifyDataSetChanged, so counts and bindings are redone. getItemCount and getItemViewType
 * make the last counted position the footer, onCreateViewHolder inflates a layout for each view
 * type, and onBindViewHolder fills an item with the provider's title, price, distance, order
 * count, image and voice button. Tapping an item hands the provider stored in its view tag to the
 * registered listener.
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
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表末尾带有上拉加载状态的脚布局
 */
public class MyRecyleViewAdapterForJiazheng extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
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

    /**
     * Used by onCreateViewHolder to inflate the item layout.
     */
    private Context context;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Static, so one flag serves every instance of this class. While it is true and the list is
     * empty, getItemCount leaves out the footer. The first count of a non-empty list clears the
     * flag, and every count after that includes one footer row.
     */
    public static  boolean initFlag = true;
    /**
     * Static, so one playing state is shared by every row and every instance; each tap on a voice
     * button flips it.
     */
    public static  boolean isPlaying = false;

    /**
     * Holds the animation most recently started by animStart.
     */
    public static AnimationDrawable animationDrawable;
    /**
     * Static and replaced on each constructor call, so the static animStop and every row use the
     * listener of the most recently built adapter.
     */
    private static VoicePlayClickListener voicePlayClickListener;
    /**
     * Positions 0 to size-1 map to these elements in order; the position after them, when counted,
     * is the footer.
     */
    private List<HousekeepProvider> housekeepProvider;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds one of the four status constants and is read only when the footer is bound.
     */
    private int load_more_status = LOADING_GONE; // 初始化没有新数据就先隐藏

    /**
     * Also writes the context to the shared Constant.context field, replacing whatever an earlier
     * adapter stored there.
     */
    public MyRecyleViewAdapterForJiazheng(Context context) {
        this.context = context;
        Constant.context = context;
        housekeepProvider = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        voicePlayClickListener = new VoicePlayClickListener(context);
    }

    @Override
    public int getItemCount() {

        //add the extra FootView for footer View
        int count;
        // While initFlag is set and the list is empty, the footer is left out. Otherwise, with 10
        // providers, every call returns 11, position 10 being the footer, and initFlag is cleared.
        if(initFlag && housekeepProvider.isEmpty()){
           count = housekeepProvider.size();
        }else {
            initFlag = false;
            count = housekeepProvider.size() + 1;
        }
        return count;
    }


    /**
     * Counts providers only, without the footer: 10 providers give 10 here while getItemCount
     * gives 11.
     */
    public int getListSize() {
        if (housekeepProvider != null) return housekeepProvider.size();
        return 0;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid needs a span lookup; other layout managers get nothing set here.
        if (manager instanceof GridLayoutManager) {
            //handle the FootView layout to fill the row
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each item takes one span and the footer takes the whole row: with a span
                    // count of 2, the footer gets 2 spans and sits alone below the items.
                    return getItemViewType(position) == TYPE_ITEM ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * 接口回调
     *
     */
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, HousekeepProvider data);
    }

    /**
     * Registered on every item view in onCreateViewHolder; the tag it reads is the provider set on
     * that view during binding, so a tap reports the provider last bound to that row. Nothing
     * happens until setOnItemClickListener has supplied a listener.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
           //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(HousekeepProvider) v.getTag());
        }

    }



    public void addAll(List<HousekeepProvider> housekeepProvider) {
        // Appends after the existing entries, keeping their order.
        this.housekeepProvider.addAll(housekeepProvider);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and redraws it.
     */
    public void clearList() {

        if (housekeepProvider != null && housekeepProvider.size() > 0) {
            this.housekeepProvider.clear();
        }
        // Runs even when the list was already empty, so the rows are still redrawn.
        notifyDataSetChanged();
    }

    /**
     * Null until setOnItemClickListener is called, and onClick checks for that.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The last position counted is always the footer. This calls getItemCount, so it also clears
     * initFlag if that is still set and the list is not empty.
     */
    @Override
    public int getItemViewType(int position) {
        // Add the first position offset
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // Only item positions reach this branch, and they run from 0 to size-1, so the
            // position indexes the list directly.
            HousekeepProvider housekeepProviderItem = housekeepProvider.get(position);
            ((ItemViewHolder) viewHolder).txt_workerinfo.setText(Utils.subString(housekeepProviderItem.getMerchant_title()));

            double price = 0;

            // A null price stays 0 and so shows the free label.
            if(housekeepProviderItem.getMerchant_price()!=null){
                price = housekeepProviderItem.getMerchant_price().doubleValue();
            }

            // 0 shows the free label and -1 the negotiable label; any other value is cast to int,
            // dropping the fraction, so 99.9 shows as ￥99.
            if(price==0){
                ((ItemViewHolder) viewHolder).txt_privce.setText("免费");
            }else if(price==-1){
                ((ItemViewHolder) viewHolder).txt_privce.setText("面议");
            }else{
                int iprice = (int) price;
                ((ItemViewHolder) viewHolder).txt_privce.setText("￥"+iprice );
            }
            ((ItemViewHolder) viewHolder).txt_space.setText(housekeepProviderItem.getDistance());
            ((ItemViewHolder) viewHolder).txt_sucesscnt.setText("成功" + housekeepProviderItem.getMerchant_servetimes() + "单");
            setImage( housekeepProviderItem.getList_img(),  ((ItemViewHolder) viewHolder).imgWorkInfo);

            int audioTime = housekeepProviderItem.getAudio_time();
            // A zero audio length hides the voice button; any other length shows it.
            if(audioTime == 0){
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.GONE);
            }else{
                ((ItemViewHolder) viewHolder).imgRecord.setVisibility(View.VISIBLE);
            }

            // Captured at each bind, so a recycled row plays the audio of the provider bound to it
            // last.
            final String audio = housekeepProviderItem.getAudio();
            ((ItemViewHolder) viewHolder).imgRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With isPlaying false the tap starts this row's icon animation and playback;
                    // otherwise it runs animStop on the tapped row's icon and resets the flag.
                    if(isPlaying == false) {
                        ((ItemViewHolder) viewHolder).imgVoice.setImageResource(R.drawable.anim_mainlist);
                        animStart(((ItemViewHolder) viewHolder).imgVoice);
                        isPlaying = true;
                        voicePlayClickListener.playVoices(audio, ((ItemViewHolder) viewHolder).imgVoice);

                    }
                    else {
                        animStop(((ItemViewHolder) viewHolder).imgVoice);
                        ((ItemViewHolder) viewHolder).imgVoice.setImageResource(R.drawable.e2);
                        isPlaying = false;
                    }
                }
            });
           /*
             给ViewItem设置数据
              */
            viewHolder.itemView.setTag(housekeepProviderItem);
        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;

            // Both loading states show the loading text with the progress bar, LOADING_GONE blanks
            // the text and hides the bar, and LOADING_ALL hides the bar and shows the all-loaded
            // text. A value outside these four leaves the footer as it was last bound.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载...");
                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.VISIBLE);
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载...");
                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.VISIBLE);
                    break;
                case LOADING_GONE:
                    footViewHolder.foot_view_item_tv.setText("");
                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.GONE);
                    break;
                case LOADING_ALL:

                    ((FootViewHolder) viewHolder).pb_service.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("已加载全部数据");
                    break;
            }


        }
    }

    //语音播放代码
    public static void animStart(ImageView imgVoice)
    {

        // The drawable is set first so getDrawable returns it; the cast needs anim_mainlist to
        // inflate to an AnimationDrawable.
        imgVoice.setImageResource(R.drawable.anim_mainlist);
        animationDrawable = (AnimationDrawable) imgVoice.getDrawable();
        animationDrawable.start();
    }

    public static void animStop(ImageView imgVoice)
    {
        // Swapping in the static e2 image removes the running animation from the view; the shared
        // listener is then asked to stop playback.
        imgVoice.setImageResource(R.drawable.e2);
        voicePlayClickListener.stopPlayVoices(imgVoice);
    }

    /**
     * The second argument is the view type from getItemViewType, not a position: 0 builds an item
     * holder and 1 a footer holder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder holder = null;

            //普通的ItemView
            if (position == 0) {
                // Inflated with no parent, so the layout root's own layout parameters are not
                // applied, unlike the footer below, which is inflated against viewGroup without
                // being attached.
                View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
                // The adapter itself becomes the item's click listener, so onClick can report the
                // tagged provider.
                holder = new ItemViewHolder(view);
                //将创建的View注册点击事件
                view.setOnClickListener(this);
            } else if (position == 1) {
                //普通footView
                View foot_view = mLayoutInflater.inflate(R.layout.recycler_load_more_layout, viewGroup, false);
                FootViewHolder footViewHolder = new MyRecyleViewAdapterForJiazheng.FootViewHolder(foot_view);
                holder = footViewHolder;
            }

        return holder;
    }

    /**
     * Looks up the item layout's views once per holder so that binding needs no further
     * findViewById calls.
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

            imgRecord = (LinearLayout)view.findViewById(R.id.imgRecord);
            imgWorkInfo = (ImageView)view.findViewById(R.id.imgWorkInfo);

            imgVoice =(ImageView)view.findViewById(R.id.imgvoice_forlist);

        }
    }

    /**
     * Holds the footer's status text and progress bar, both set from load_more_status during
     * binding.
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

    /**
     * 添加数据
     *
     * @param newDatas
     */
    public void addItem(List<HousekeepProvider> newDatas) {
        // Puts the new data in front: with the list [A, B] and newDatas [C], newDatas becomes [C,
        // A, B], the list is emptied, then refilled with [C, A, B]. The caller's list is changed
        // as well.
        newDatas.addAll(housekeepProvider);
        housekeepProvider.removeAll(housekeepProvider);
        housekeepProvider.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void addMoreItem(List<HousekeepProvider> newDatas) {
        // Appends like addAll, then redraws.
        housekeepProvider.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 上拉加载更多状态的改变
     *
     * @param status
     */
    public void changeMoreStatus(int status) {
        // Redraws every row, not just the footer, so the new state shows at once.
        this.load_more_status = status;
        notifyDataSetChanged();
    }

    private void setImage(String url,ImageView imageView)
    {
        // Loads the image at url into the view through the shared loader with its chatoptions
        // display settings.
        Instance.imageLoader.displayImage(url, imageView, Instance.chatoptions);
    }

}
