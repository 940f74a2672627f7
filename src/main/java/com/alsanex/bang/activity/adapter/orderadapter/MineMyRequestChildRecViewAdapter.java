/*
 * Binds a list of MerchantInfo entries to RecyclerView rows, each showing the merchant's rate,
 * username and image. onCreateViewHolder inflates the row layout, and MyViewHolder looks up its
 * views once. onBindViewHolder then fills those views from the entry at the bound index and
 * records that index in the holder. Taps on the row's clickable area go to the
 * OnRecyclerViewListener given to setOnRecyclerViewListener, with that recorded index.
 */
package com.alsanex.bang.activity.adapter.orderadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;

import java.util.List;

public class MineMyRequestChildRecViewAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list show up on the next
     * bind or count; getItemCount reads its size, so it must not be null.
     */
    private List<MerchantInfo> merchantInfo;
    private Context mcontext;

    public MineMyRequestChildRecViewAdapter(List<MerchantInfo> merchantInfo, Context mcontext) {
        this.merchantInfo = merchantInfo;
        this.mcontext = mcontext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.minechildrecviewlinearlayout, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // Kept so onClick can report which entry this row shows; binding a recycled holder to
        // another row replaces it.
        myViewHolder.position = i;
        int position=i;
        MerchantInfo minfo = merchantInfo.get(position);
        // Concatenating with "" turns each value into its string form, so setText always gets
        // text; a null object value would display as "null".
        myViewHolder.getTxtcount().setText(minfo.getMerchant_rate() + "");
        myViewHolder.getTxtjiedanCount().setText(minfo.getMerchant_username() + "");
        getInternetBitmap(minfo.getMerchant_img(), myViewHolder.getImg_touxiang());
    }

    /**
     * Hands the path and target view to the shared Instance.imageLoader with the shared
     * Instance.options, so loading and display follow that loader's settings.
     */
    private void getInternetBitmap(String path, ImageView iv) {
        Instance.imageLoader.displayImage(path, iv, Instance.options);
    }

    @Override
    public int getItemCount() {
        return this.merchantInfo.size();
    }

    /**
     * Looks up the row's views once at creation so each bind only sets their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public View view;
        private ImageView img_touxiang;
        private TextView txtcount;
        private TextView txtjiedanCount;

        public ImageView getImg_touxiang() {
            return img_touxiang;
        }

        public TextView getTxtcount() {
            return txtcount;
        }

        public TextView getTxtjiedanCount() {
            return txtjiedanCount;
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            img_touxiang = (ImageView) itemView.findViewById(R.id.img_touxiang);
            txtcount = (TextView) itemView.findViewById(R.id.txtcount);
            txtjiedanCount = (TextView) itemView.findViewById(R.id.txtjiedanCount);

            // Only the relativelayoutclick view gets the listener, so taps elsewhere in the row
            // are not reported.
            view = itemView.findViewById(R.id.relativelayoutclick);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the tap is ignored.
            if(onRecyclerViewListener != null){
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }


    /**
     * Null until setOnRecyclerViewListener is called.
     */
    private OnRecyclerViewListener onRecyclerViewListener ;
    public void setOnRecyclerViewListener( OnRecyclerViewListener onRecyclerViewListener){
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
