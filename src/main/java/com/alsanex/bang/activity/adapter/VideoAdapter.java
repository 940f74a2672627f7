/*
 * Binds a list of video rows for display: an add tile that opens the recorder, and video rows that
 * show a thumbnail over a surface. Each video row gets its own muted, looping MediaPlayer when its
 * surface is created, and that player is released when the surface is destroyed. Tapping a
 * thumbnail prepares and starts that row's player and shows its overlay, first stopping any other
 * row that plays; tapping the surface releases every player and opens the upload screen. The two
 * passed text views switch a delete mode that shrinks and disables every surface and thumbnail and
 * shows the delete icons. Click handlers share playState, playIndex and view, and report delete
 * actions as MsgBean posts on EventCache.voice.
 */
package com.alsanex.bang.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.mp4.RecorderVideoActivity;
import com.alsanex.bang.activity.demand.mp4.UploadVideoActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each listPath row is either ["lu"], which shows the add-video tile, or [video file path,
 * thumbnail path]. Players and overlays are tracked in lists kept by row.
 */
public class VideoAdapter extends BaseAdapter {

	/**
	 * Used to start activities and to convert dp sizes for the delete-mode layouts.
	 */
	private Context context;
	private List<List<String>> listPath;
	LayoutInflater inflater;
	ViewHolder vHolder;
	TextView txt_over, edit_name;
	/**
	 * Players by list index position - 1, with null in rows that have none; replaced by a new
	 * empty list whenever every player is released.
	 */
	public static List<MediaPlayer> listMediaPlayer;
	/**
	 * Delete icons of every bound video row, appended on each bind, so a row rebound twice appears
	 * twice.
	 */
	public static List<ImageView> listImageView;
	public static List<ImageView> listImg_video;
	/**
	 * Overlays of video rows, by the same position - 1 index as the players.
	 */
	private List<RelativeLayout> rl;
	private List<SurfaceView> rs;
	public static List<SurfaceView> listSurfaceView;
	private SurfaceHolder surfaceHolder;
	/**
	 * The player made by the most recent surfaceCreated; each row's own player is read from
	 * listMediaPlayer.
	 */
	private MediaPlayer player;
	// 0 = stopped, 1 = playing
	private int playState = 0, delete = -1;
	/**
	 * The thumbnail hidden by the last play tap; it is shown again whenever playback stops or is
	 * abandoned.
	 */
	private View view;
	/**
	 * Passed on unchanged to both the recorder and the upload activity.
	 */
	private String tag;
	/**
	 * List index (position - 1) of the row that was started last; it stays set after playback
	 * stops.
	 */
	int playIndex;

	/**
	 * A delete value of 2 makes every video row bind apply the delete-mode layout. Both
	 * constructors replace the static lists, so a new adapter drops the views and players gathered
	 * by an earlier one.
	 */
	public VideoAdapter(Context context, List<List<String>> listPath,
			TextView edit_name, TextView txt_over, int delete, String tag) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listPath = listPath;
		this.edit_name = edit_name;
		this.txt_over = txt_over;
		listMediaPlayer = new ArrayList<MediaPlayer>();
		listImageView = new ArrayList<ImageView>();
		listSurfaceView = new ArrayList<SurfaceView>();
		listImg_video = new ArrayList<ImageView>();
		rl = new ArrayList<RelativeLayout>();
		rs = new ArrayList<SurfaceView>();
		this.delete = delete;
		this.tag = tag;
	}

	/**
	 * Leaves delete at -1, so binding never applies delete mode.
	 */
	public VideoAdapter(Context context, List<List<String>> listPath,
			TextView edit_name, TextView txt_over, String tag) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listPath = listPath;
		this.edit_name = edit_name;
		this.txt_over = txt_over;
		listMediaPlayer = new ArrayList<MediaPlayer>();
		listImageView = new ArrayList<ImageView>();
		listSurfaceView = new ArrayList<SurfaceView>();
		listImg_video = new ArrayList<ImageView>();
		rl = new ArrayList<RelativeLayout>();
		rs = new ArrayList<SurfaceView>();
		this.tag = tag;
	}

	@Override
	public int getCount() {
		// Counts the add tile as a row too.
		return listPath.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are addressed by position only, so no item object or id is given.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * One view type a row, so that a recycled row view, whose surface and player live on, only
	 * ever shows its own row.
	 */
	@Override
	public int getViewTypeCount() {
		return getCount();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_item_layout, parent,
					false);
			vHolder = new ViewHolder();
			vHolder.surface = (SurfaceView) convertView
					.findViewById(R.id.surface);
			vHolder.frm_1 = (RelativeLayout) convertView
					.findViewById(R.id.frm_1);
			vHolder.video_name_txt = (TextView) convertView
					.findViewById(R.id.video_name_txt);
			vHolder.img_video_add = (ImageView) convertView
					.findViewById(R.id.img_video_add);
			vHolder.img_video = (ImageView) convertView
					.findViewById(R.id.img_video);
			vHolder.img_delete = (ImageView) convertView
					.findViewById(R.id.img_delete);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		// A first element of "lu" marks the add tile, which has no surface, overlay or thumbnail
		// path.
		if (listPath.get(position).get(0).equals("lu")) {
			vHolder.surface.setVisibility(View.GONE);
			vHolder.frm_1.setVisibility(View.GONE);
			vHolder.img_video_add.setVisibility(View.VISIBLE);
			vHolder.img_video_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Before opening the recorder, hide the playing overlay, show its thumbnail
					// again, release the players and reset the play state, so the next tap starts
					// from stopped.
					if (rl != null && rl.size() > playIndex) {
						if (view != null) {
							view.setVisibility(View.VISIBLE);
						}
						rl.get(playIndex).setVisibility(View.GONE);
						for (MediaPlayer mediaPlayer : listMediaPlayer) {
							if (mediaPlayer != null) {
								mediaPlayer.release();
							}
						}
						listMediaPlayer = new ArrayList<MediaPlayer>();
						playState = 0;
					}
					// The recorder gets only the tag.
					Intent i = new Intent();
					i.setClass(context, RecorderVideoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("tag", tag);
					i.putExtras(bundle);
					context.startActivity(i);
				}
			});

		} else {
			// Gathering every bound row's views lets the edit and finish handlers resize all rows
			// at once.
			listImageView.add(vHolder.img_delete);
			listSurfaceView.add(vHolder.surface);
			listImg_video.add(vHolder.img_video);
			// Set again on every video row bind; the handler reads the shared state, so the last
			// one set acts for all rows.
			edit_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stops the video that plays, if one does.
					if (playState == 1) {
						// Stop only when playing; playIndex then names the row that plays.
						listMediaPlayer.get(playIndex).stop();
					}
					// view is set only once a thumbnail has been tapped, so the overlay is hidden
					// only after some row was played.
					if (view != null) {
						view.setVisibility(View.VISIBLE);
						rl.get(playIndex).setVisibility(View.GONE);
					}

					// Shrinks each surface to 100 x 90 dp and disables it, so a tap on it does not
					// fire its click listener in delete mode.
					for (SurfaceView sfv : listSurfaceView) {
						FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) sfv
								.getLayoutParams();
						linearParams.height = Utils.dpTopx(context, 90);
						linearParams.width = Utils.dpTopx(context, 100);
						sfv.setLayoutParams(linearParams);
						sfv.setEnabled(false);
					}

					for (ImageView iv : listImg_video) {
						FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) iv
								.getLayoutParams();
						linearParams.height = Utils.dpTopx(context, 90);
						linearParams.width = Utils.dpTopx(context, 100);
						iv.setLayoutParams(linearParams);
						iv.setEnabled(false);
					}

					// Delete mode shows every delete icon.
					for (ImageView iv : listImageView) {
						iv.setVisibility(View.VISIBLE);
					}

					edit_name.setVisibility(View.GONE);
					txt_over.setVisibility(View.VISIBLE);

				}
			});

			txt_over.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Leaving delete mode restores the 110 x 100 dp size and re-enables taps.
					for (SurfaceView sfv : listSurfaceView) {
						FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) sfv
								.getLayoutParams();
						linearParams.height = Utils.dpTopx(context, 100);
						linearParams.width = Utils.dpTopx(context, 110);
						sfv.setLayoutParams(linearParams);
						sfv.setEnabled(true);
					}

					for (ImageView iv : listImg_video) {
						FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) iv
								.getLayoutParams();
						linearParams.height = Utils.dpTopx(context, 100);
						linearParams.width = Utils.dpTopx(context, 110);
						iv.setLayoutParams(linearParams);
						iv.setEnabled(true);
					}
					for (ImageView view : listImageView) {
						view.setVisibility(View.GONE);
					}
					// Tells the listener that deleting has finished.
					MsgBean mb = new MsgBean();
					mb.setMsg("delete_video_over");
					EventCache.voice.post(mb);
				}
			});

			vHolder.img_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// page carries the listPath position, counting the add tile, so the receiver
					// can remove that entry.
					MsgBean mb = new MsgBean();
					mb.setMsg("delete_video");
					mb.setPage(position);
					mb.setValue("ymp");
					EventCache.voice.post(mb);
				}
			});

			// The second path element is the thumbnail file, loaded as a file URI.
			Instance.imageLoader.displayImage("file:///"
					+ listPath.get(position).get(1), vHolder.img_video,
					Instance.options);
			vHolder.img_video_add.setVisibility(View.GONE);
			vHolder.surface.setVisibility(View.VISIBLE);
			vHolder.frm_1.setVisibility(View.GONE);

			// Row n's overlay and player are at n-1, whatever order rows are bound or their
			// surfaces created in.
			while (rl.size() < position) {
				rl.add(null);
			}
			rl.set(position - 1, vHolder.frm_1);
			rs.add(vHolder.surface);

			surfaceHolder = vHolder.surface.getHolder();
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			// The surface keeps the callback of its row's last bind only.
			surfaceHolder.removeCallback(vHolder.callback);
			surfaceHolder.addCallback(vHolder.callback = new SurfaceHolder.Callback() {

				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					// One muted, looping player is made per created surface and kept at its row.
					// It is only prepared on first play.
					if (listMediaPlayer != null) {
						// The first path element is the video file; if opening it fails, fd stays
						// null.
						File file = new File(listPath.get(position).get(0));
						FileDescriptor fd = null;
						try {
							FileInputStream is = new FileInputStream(file);
							fd = is.getFD();
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						player = new MediaPlayer();
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						player.setLooping(true);
						player.setDisplay(holder);
						try {
							player.setVolume(0, 0);
							player.setDataSource(fd);
							// Pads with nulls so that set at position - 1 is in range, as for the
							// overlays.
							while (listMediaPlayer.size() < position) {
								listMediaPlayer.add(null);
							}
							listMediaPlayer.set(position - 1, player);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					// Destroying a row's surface releases that row's player, which ends the playing
					// state if it played.
					if (listMediaPlayer != null && listMediaPlayer.size() >= position
							&& listMediaPlayer.get(position - 1) != null) {
						listMediaPlayer.get(position - 1).release();
						listMediaPlayer.set(position - 1, null);
						// Only the playing row's surface resets playState, so other rows going
						// away leave playback running.
						if (playIndex == position - 1) {
							playState = 0;
						}
					}
				}
			});

			vHolder.img_video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hiding the tapped thumbnail uncovers the surface that the player draws on.
					v.setVisibility(View.GONE);
					if (playState == 0) {
						view = v;
						playIndex = position - 1;
						rl.get(playIndex).setVisibility(View.VISIBLE);

						try {
							// A new player is only initialized and one that was stopped needs
							// prepare again, so prepare always comes before start.
							listMediaPlayer.get(position - 1).prepare();
							listMediaPlayer.get(playIndex).start();
							playState = 1;
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// Switching rows: stop the current player, show its thumbnail and hide its
						// overlay, then prepare and start the tapped row; playState stays 1.
						listMediaPlayer.get(playIndex).stop();
						view.setVisibility(View.VISIBLE);
						view = v;
						rl.get(playIndex).setVisibility(View.GONE);
						playIndex = position - 1;
						rl.get(playIndex).setVisibility(View.VISIBLE);

						try {
							listMediaPlayer.get(playIndex).prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						listMediaPlayer.get(playIndex).start();
					}

				}
			});
			vHolder.surface.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Releasing every player stops any playback before the upload screen opens;
					// the list is then renewed, so the released players are not reused.
					for (MediaPlayer mediaPlayer : listMediaPlayer) {
						if (mediaPlayer != null) {
							mediaPlayer.release();
						}
					}
					view.setVisibility(View.VISIBLE);
					rl.get(playIndex).setVisibility(View.GONE);
					listMediaPlayer = new ArrayList<MediaPlayer>();
					playState = 0;
					Intent i = new Intent();
					i.setClass(context, UploadVideoActivity.class);
					Bundle b = new Bundle();
					// The upload screen gets the video file path and the tag.
					b.putString("filepath", listPath.get(position).get(0));
					b.putString("tag", tag);
					i.putExtras(b);
					context.startActivity(i);
				}
			});

			// Applies the same layout as the edit tap, over every row bound so far, so rows bound
			// later also start in delete mode.
			if (delete == 2) {
				for (SurfaceView sfv : listSurfaceView) {
					FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) sfv
							.getLayoutParams();
					linearParams.height = Utils.dpTopx(context, 90);
					linearParams.width = Utils.dpTopx(context, 100);
					sfv.setLayoutParams(linearParams);
					sfv.setEnabled(false);
				}

				for (ImageView iv : listImg_video) {
					FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) iv
							.getLayoutParams();
					linearParams.height = Utils.dpTopx(context, 90);
					linearParams.width = Utils.dpTopx(context, 100);
					iv.setLayoutParams(linearParams);
					iv.setEnabled(false);
				}

				for (ImageView iv : listImageView) {
					iv.setVisibility(View.VISIBLE);
				}

				edit_name.setVisibility(View.GONE);
				txt_over.setVisibility(View.VISIBLE);
			}

		}

		return convertView;
	}

	/**
	 * Holds one row's views and the surface callback it added last, so a rebind can remove that
	 * callback before adding its own.
	 */
	static class ViewHolder {
		private SurfaceView surface;
		private RelativeLayout frm_1;
		private ImageView img_delete, img_video;
		private TextView video_name_txt;
		private ImageView img_video_add;
		private SurfaceHolder.Callback callback;

	}

}
