package com.alsanex.bang.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.detail.FullScreenPhotoActivity;
import com.alsanex.bang.imageload.Instance;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of the pictures of one folder (file names in dirPath); a tap shows them full screen
 * from that picture on.
 */
public class MyPicAdapter extends RecyclerView.Adapter<MyPicAdapter.ViewHolder> {

	private final Context context;
	/**
	 * The caller's list is held as given, not copied. getItemCount and each tap read it as it is
	 * at that moment.
	 */
	private final List<String> mDatas;
	private final String mDirPath;

	public MyPicAdapter(Context context, List<String> mDatas, String dirPath) {
		this.context = context;
		this.mDatas = mDatas;
		this.mDirPath = dirPath;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_pic_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		Instance.imageLoader.displayImage("file://" + mDirPath + "/" + mDatas.get(position), holder.image,
				Instance.optionsdefault);
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is built at tap time from all of mDatas, in the same order as the
				// cells, so the position below indexes the tapped picture.
				ArrayList<String> urls = new ArrayList<String>();
				for (String name : mDatas) {
					urls.add("file://" + mDirPath + "/" + name);
				}
				Intent intent = new Intent(context, FullScreenPhotoActivity.class);
				intent.putStringArrayListExtra("list_pic", urls);
				// This is the position captured when the cell was bound.
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView image;

		ViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.id_item_image);
		}
	}
}
