/*
 * Shows local photos and videos in a RecyclerView, lets the user tick up to five items of a single
 * media type into the shared ChatSendActivity.listphoto, and lets them drag a cell upward to send
 * it. setUIControls must run before any drag callback, since onDragStart, onDragging and onDragEnd
 * use the RecyclerView and overlay views it caches; it also attaches an ItemTouchHelper whose
 * callback wraps this adapter. During a drag the cell's own views are hidden while a floating
 * overlay follows the finger, and a release with the hint text showing passes the item to
 * OnBottomImageListener.onSendImage. Loaded bitmaps are cached on each PHOTO_LOCAL so rebinding
 * and the overlay reuse them. A tap opens a full-screen viewer and a long press reveals a share
 * button.
 */
package com.alsanex.bang.activity.chat.imagedrag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.video.FullVideoWithMenuActivity;
import com.alsanex.bang.activity.detail.FullScreenPhotoWithMenuActivity;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class GalleryAdapter extends
		RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements
		ItemTouchHelperAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Backing list, also walked by ViewHolder.onClick to build the viewer's path list.
	 */
	public ArrayList<PHOTO_LOCAL> localPhotoes;
	Bitmap bitmap1;
	BitmapFactory.Options options = new BitmapFactory.Options();
	private LayoutInflater mInflater;
	private Context mContext;
	private ItemTouchHelper mItemTouchHelper;
	private OnBottomImageListener mOnBottomImageListener;

	private RecyclerView mRecyclerView;
	/**
	 * Overlay that stands in for the dragged cell; it is positioned from the RecyclerView's top,
	 * and its text child is the hint that a release will send.
	 */
	private FrameLayout mLayoutDrag;
	private ImageView mDragImage;
	private View mDragText;

	public void setOnBottomImageListener(
			OnBottomImageListener onBottomImageListener) {
		this.mOnBottomImageListener = onBottomImageListener;
	}

	/**
	 * Must be called before drags begin. The layout must contain img_drag and text_drag children.
	 */
	public void setUIControls(RecyclerView recyclerView,
			FrameLayout layout_drag) {
		mRecyclerView = recyclerView;
		mLayoutDrag = layout_drag;
		mDragImage = (ImageView) mLayoutDrag.findViewById(R.id.img_drag);
		mDragText = mLayoutDrag.findViewById(R.id.text_drag);

		ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(
				this);

		mItemTouchHelper = new ItemTouchHelper(callback);

		// Attach to recyclerview
		mItemTouchHelper.attachToRecyclerView(recyclerView);
	}

	/**
	 * Keeps the caller's own list instance, since filterVideoUrl returns its argument, so the
	 * caller's later changes to it show here after a notify call.
	 */
	public GalleryAdapter(Context context, ArrayList<PHOTO_LOCAL> photoes) {
		super();

		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.localPhotoes = filterVideoUrl(photoes);

	}

	private ArrayList<PHOTO_LOCAL> filterVideoUrl(ArrayList<PHOTO_LOCAL> photoes) {
		return photoes;
	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 1 dp gives (int)(1.5 + 0.5) = 2 px.
	 */
	public int dip2px(float dpVale) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dpVale * scale + 0.5f);
	}

	/**
	 * Copies the cell's size into the overlay and places it at the RecyclerView's top and the
	 * item's left, each offset by 1 dp, then hides the cell's views so only the overlay seems to
	 * move. Returns early if the holder no longer maps to a list position; if the bitmap is not
	 * loaded yet the overlay shows no image.
	 */
	@Override
	public void onDragStart(RecyclerView.ViewHolder viewHolder, float TranslationY) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		PHOTO_LOCAL photo = getItem(holder.getAdapterPosition());
		if (photo == null) {
			return;
		}

		mDragImage.setVisibility(View.VISIBLE);
		mDragImage.setImageBitmap(photo.bitmap);

		FrameLayout.LayoutParams ps = (FrameLayout.LayoutParams) mLayoutDrag
				.getLayoutParams();

		ps.width = holder.layout_container.getWidth();
		ps.height = holder.layout_container.getHeight();
		ps.topMargin = mRecyclerView.getTop() + dip2px(1);
		ps.leftMargin = viewHolder.itemView.getLeft() + dip2px(1);

		mDragText.setVisibility(View.INVISIBLE);
		mLayoutDrag.setVisibility(View.VISIBLE);
		mLayoutDrag.setTranslationY(TranslationY);

		holder.img_content.setVisibility(View.INVISIBLE);
		holder.chk_select.setVisibility(View.INVISIBLE);
		holder.dragvideo.setVisibility(View.INVISIBLE);
		holder.videotime.setVisibility(View.INVISIBLE);
		holder.text_share.setVisibility(View.GONE);
	}

	/**
	 * Selection state shared by all cells: type is the media type the current selection is locked
	 * to, and count == -1 means no type is locked yet.
	 */
	private int type = 0, count = -1;

	/**
	 * Upward drags are negative, so the hint shows only past three quarters of the item height:
	 * for a 200 px item, -151 shows it and -150 hides it.
	 */
	@Override
	public void onDragging(RecyclerView.ViewHolder viewHolder, float TranslationY) {
		mLayoutDrag.setTranslationY(TranslationY);
		if (-TranslationY > viewHolder.itemView.getHeight() * 0.75) {
			mDragText.setVisibility(View.VISIBLE);
		} else {
			mDragText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The send decision rests on the hint visibility that onDragging last set, not on a fresh
	 * distance check.
	 */
	@Override
	public void onDragEnd(final RecyclerView.ViewHolder viewHolder, final float TranslationY) {

		final ViewHolder holder = (ViewHolder) viewHolder;
		PHOTO_LOCAL photo = getItem(holder.getAdapterPosition());

		// Upward release: send if the hint was showing, then animate the overlay back over 50 ms
		// and restore the cell when the animation ends.
		if (TranslationY < 0) {
			if (mDragText.getVisibility() == View.VISIBLE && photo != null
					&& this.mOnBottomImageListener != null) {
				mOnBottomImageListener.onSendImage(photo);
			}

			// -TranslationY is positive here, so the animation offsets the raised overlay back
			// down to the cell's row.
			TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f,
					-TranslationY);
			animation.setDuration(50);
			mLayoutDrag.setAnimation(animation);

			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The item is read again by the current adapter position, because the list may
					// change during the animation.
					holder.img_content.setVisibility(View.VISIBLE);
					holder.chk_select.setVisibility(View.VISIBLE);
					PHOTO_LOCAL photo = getItem(holder.getAdapterPosition());
					if (photo != null) {
						// media type 2 is video
						if (photo.mediaType == 2) {
							holder.dragvideo.setVisibility(View.VISIBLE);
							holder.videotime.setVisibility(View.VISIBLE);
						} else {
							holder.dragvideo.setVisibility(View.GONE);
							holder.videotime.setVisibility(View.GONE);
						}
					}
					mLayoutDrag.setVisibility(View.GONE);
				}
			});

			animation.startNow();

		} else {
			// Downward or zero release: nothing is sent and the cell is restored at once without
			// animation.
			holder.img_content.setVisibility(View.VISIBLE);
			holder.chk_select.setVisibility(View.VISIBLE);
			PHOTO_LOCAL photo1 = getItem(holder.getAdapterPosition());
			if (photo1 != null) {
				if (photo1.mediaType == 2) {
					holder.dragvideo.setVisibility(View.VISIBLE);
					holder.videotime.setVisibility(View.VISIBLE);
				} else {
					holder.dragvideo.setVisibility(View.GONE);
					holder.videotime.setVisibility(View.GONE);
				}
			}
			mLayoutDrag.setVisibility(View.GONE);
			mDragImage.setVisibility(View.GONE);
			mDragText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDismiss() {
		// Redraws every cell from the current list contents.
		notifyDataSetChanged();
	}

	/**
	 * Returns null instead of throwing for out-of-range positions, including
	 * RecyclerView.NO_POSITION (-1) from a holder that has been removed; the drag callbacks rely
	 * on this.
	 */
	public PHOTO_LOCAL getItem(int position) {
		if (position >= 0 && position < localPhotoes.size())
			return localPhotoes.get(position);
		else
			return null;
	}

	@Override
	public int getItemCount() {
		return localPhotoes.size();
	}

	/**
	 * Walks the whole list, so an empty list gives 0.
	 */
	public int getCheckedCount() {
		int checked_count = 0;
		for (PHOTO_LOCAL photo : localPhotoes) {
			if (photo.isChecked)
				checked_count++;
		}
		return checked_count;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		// Child views are looked up once here and cached on the holder so binding does not search
		// the tree again.
		View itemView = mInflater.inflate(R.layout.chat_bottom_drag_cell,
				viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(itemView);
		viewHolder.layout_container = itemView
				.findViewById(R.id.layout_container);
		viewHolder.img_content = (ImageView) viewHolder.layout_container
				.findViewById(R.id.img_content);
		viewHolder.chk_select = (CheckBox) viewHolder.layout_container
				.findViewById(R.id.chk_select);
		viewHolder.dragvideo = (ImageView) viewHolder.layout_container
				.findViewById(R.id.dragvideo);

		viewHolder.videotime = (TextView) viewHolder.layout_container
				.findViewById(R.id.videotime);
		viewHolder.text_share = viewHolder.layout_container
				.findViewById(R.id.text_share);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

		final PHOTO_LOCAL photo = localPhotoes.get(position);// 第几个item

		// media type 1 is image, anything else shows the video overlay
		if (photo.mediaType == 1) {
			viewHolder.dragvideo.setVisibility(View.GONE);
			viewHolder.videotime.setVisibility(View.GONE);
		} else {
			viewHolder.dragvideo.setVisibility(View.VISIBLE);
			viewHolder.videotime.setVisibility(View.VISIBLE);
			viewHolder.videotime.setText(photo.videoTime);
		}
		// 加载图片资源
		ImageLoadingListener listener = new ImageLoadingListener() {
			// The listener is made per bind and captures this photo, caching the decoded bitmap on
			// it; loading start, failure and cancellation all clear the cache.
			@Override
			public void onLoadingCancelled(String url, View action) {
				photo.bitmap = null;
			}

			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
				v.setTag(photo.localPath);
				photo.bitmap = bitmap;
			}

			@Override
			public void onLoadingFailed(String url, View v, FailReason failReason) {
				photo.bitmap = null;
			}

			@Override
			public void onLoadingStarted(String url, View action) {
				photo.bitmap = null;
			}
		};

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.layout_container
				.getLayoutParams();

		// Keeps the container's height and derives width from the aspect ratio in integer math:
		// height 300 with a 1080x1920 item gives 300*1080/1920 = 168. Without known dimensions a
		// 3:4 ratio is used, so 300 gives 225.
		if (photo.width != 0 && photo.height != 0) {
			linearParams.width = linearParams.height * photo.width / photo.height;
		} else {
			linearParams.width = linearParams.height * 3 / 4;
		}
		viewHolder.layout_container.setLayoutParams(linearParams);

		// ViewHolder.onClick matches this tag against localPath to find the tapped item.
		viewHolder.img_content.setTag(photo.localPath);
		// A cached bitmap is shown directly; otherwise the loader fetches it asynchronously and
		// the listener fills the cache.
		if (photo.bitmap != null) {
			viewHolder.img_content.setImageBitmap(photo.bitmap);
		} else {
			imageLoader.displayImage(photo.localPath,
					viewHolder.img_content,
					MyApplication.options_image,
					listener);
		}

		// 初始化选择复选框
		viewHolder.chk_select.setOnCheckedChangeListener(null);
		// The old listener was removed just above so restoring a recycled view's state does not
		// fire the previous item's handler.
		viewHolder.chk_select.setChecked(photo.isChecked);
		viewHolder.chk_select
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// An empty shared selection clears the type lock, so the next item ticked,
						// of either media type, fixes the allowed type.
						if (ChatSendActivity.listphoto.size() == 0) {
							count = -1;
						}
						if (count == -1) {
							type = photo.mediaType;
							count = 0;
						}
						MsgBean msgBean = new MsgBean();
						// Writes the new state into the photo first, then takes this branch only
						// when it is true.
						if (photo.isChecked = isChecked) {
							// Mixed types are refused: with images locked (type 1), ticking a
							// video (type 2) shows a toast and unticks it.
							if (type == photo.mediaType) {
								if (isChecked) {
									if (photo.mediaType == 2) {
										if (ChatSendActivity.listphoto != null && ChatSendActivity.listphoto.size() < 5) {
											photo.isChecked = true;
											ChatSendActivity.listphoto.add(photo);
											msgBean.setMsg("chat_pic_show");
											EventCache.chat.post(msgBean);
										} else {
											// Unticking here fires this listener again with false,
											// which takes the removal branch below; the photo is
											// not in the list so removal changes nothing, but
											// chat_pic_hide is still posted.
											buttonView.setChecked(false);
											photo.isChecked = false;
											Utils.showTextToast(mContext,
													"只可以选择5张照片");
										}
									} else {
										if (ChatSendActivity.listphoto != null && ChatSendActivity.listphoto.size() < 5) {
											photo.isChecked = true;
											ChatSendActivity.listphoto.add(photo);
											msgBean.setMsg("chat_pic_show");
											EventCache.chat.post(msgBean);
										} else {
											buttonView.setChecked(false);
											photo.isChecked = false;
											Utils.showTextToast(mContext,
													"只可以选择5张照片");
										}
									}
								} else {
									ChatSendActivity.listphoto.remove(photo);

									photo.isChecked = false;
									buttonView.setChecked(false);
									msgBean.setMsg("chat_pic_hide");
									EventCache.chat.post(msgBean);
								}
							} else {
								Utils.toastMessage(mContext,
										"不能同时选择照片和视频");
								buttonView.setChecked(false);
								photo.isChecked = false;
							}
						} else {
							// Untick: drops the photo from the shared selection and posts
							// chat_pic_hide through EventCache.chat.
							ChatSendActivity.listphoto.remove(photo);

							photo.isChecked = false;
							buttonView.setChecked(false);
							msgBean.setMsg("chat_pic_hide");
							EventCache.chat.post(msgBean);
						}

					}
				});

		// Hidden on every bind so a recycled cell does not keep the previous item's long-press
		// state.
		viewHolder.text_share.setVisibility(View.GONE);
		viewHolder.text_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.text_share.setVisibility(View.GONE);
				if (mOnBottomImageListener != null) {
					mOnBottomImageListener.onShareImage(photo);
				}

			}
		});
	}

	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		// 获取视频的缩略图
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * Inner class so its click handlers reach the adapter's context and list.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnLongClickListener, View.OnClickListener {

		ImageView img_content;
		ImageView dragvideo;
		CheckBox chk_select;
		TextView videotime;
		View text_share;
		View layout_container;

		public ViewHolder(View view) {
			super(view);

			view.setOnLongClickListener(this);
			view.setOnClickListener(this);
		}

		@Override
		public boolean onLongClick(View v) {
			text_share.setVisibility(View.VISIBLE);
			// Returning true consumes the long press, so no click follows it.
			return true;
		}

		/**
		 * Builds the full path list; if the item matching img_content's tag is a video, the video
		 * player opens instead and the method returns, otherwise that item's index becomes the
		 * viewer's start position.
		 */
		@Override
		public void onClick(View v) {
			text_share.setVisibility(View.GONE);
			Intent ip = new Intent();
			ip.setClass(mContext, FullScreenPhotoWithMenuActivity.class);

			Bundle bd = new Bundle();
			ArrayList<String> list_pic = new ArrayList<String>();
			for (final PHOTO_LOCAL photo_local : localPhotoes) {
				list_pic.add(photo_local.localPath);
				if (photo_local.localPath.equals(img_content.getTag())) {
					if (photo_local.mediaType == 2) {
						String vid = photo_local.localPath;

						if (vid != null && vid.indexOf("file:") >= 0) {
							vid = vid.substring(vid.indexOf("file:")
									+ "file:".length(), vid.length());
						}

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("videourl", vid);
						intent.putExtras(bundle);

						intent.setClass(mContext,
								FullVideoWithMenuActivity.class);
						mContext.startActivity(intent);

						return;
					}
					// With duplicate paths each match rewrites position, but indexOf always gives
					// the first copy's index; with no match no position is set.
					bd.putInt("position", list_pic.indexOf(photo_local.localPath));
				}
			}
			bd.putStringArrayList("list_pic", list_pic);

			ip.putExtras(bd);
			mContext.startActivity(ip);

		}
	}
}
