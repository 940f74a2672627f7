/*
 * Lists the mp4 videos in Constant.path as a grid and lets them be removed through a staged edit.
 * mains scans the directory, pairs each video with a cover jpg, creating one from a thumbnail when
 * none exists, adds a "lu" entry, reverses the list so that entry comes first, and keeps a copy as
 * originalListName. Bus events move tapped videos into listWaitDelete; "delete_video_over" commits
 * by deleting their files, while leaving edit mode through toback restores the copy. Closing the
 * screen releases the media players held by VideoAdapter.
 */
package com.alsanex.bang.activity.demand.mp4;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.VideoAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChangeMp4Activity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout toolbar;
	private ImageView back;
	private GridView gridView;
	/**
	 * Each entry is [video path, cover path], or [video path] alone when saving a cover produced
	 * no file; the "lu" entry holds just that marker.
	 */
	private List<List<String>> listName;
	private TextView edit_name, txt_over;
	private List<List<String>> originalListName;// 原始数据的listName
	private List<List<String>> listWaitDelete;// 待删除的视频列表

	String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_mp4);
		// The dialog is removed at the end of init, after the directory scan and adapter setup,
		// which all run here on the calling thread.
		Utils.showProgressDialog(this, "正在加载..", true, 0);
		init();
		setListenner();

	}

	private void init() {
		toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
		back = (ImageView) findViewById(R.id.back);
		gridView = (GridView) findViewById(R.id.id_gridView);
		edit_name = (TextView) findViewById(R.id.edit_name);
		txt_over = (TextView) findViewById(R.id.txt_over);
		setImmerseLayout(toolbar);// 状态栏

		if (getIntent().getExtras() != null) {
			tag = getIntent().getExtras().getString("tag");
		}

		mains();
		VideoAdapter va = new VideoAdapter(ChangeMp4Activity.this, listName, edit_name, txt_over, tag);
		gridView.setAdapter(va);
		Utils.removeProgressDialog();
	}

	private void mains() {
		listName = new ArrayList<List<String>>();
		originalListName = new ArrayList<List<String>>();
		listWaitDelete = new ArrayList<List<String>>();// 待删除的视频列表

		File dir = new File(Constant.path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// 读取所有文件夹信息
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				List<String> listPath = new ArrayList<String>();
				// 获取文件名
				String fileName = f.getName();
				// Names without a dot have no extension and are skipped; the extension check is
				// exact, so a file ending in "MP4" is not listed.
				if (fileName.lastIndexOf(".") < 0) {
					continue;
				}
				// 获取文件后缀
				String prefix = fileName.substring(fileName.lastIndexOf(".") + 1);
				// 获取视频文件的名字
				String video = fileName.substring(0, fileName.lastIndexOf("."));

				if (prefix.equals("mp4")) {
					// 视频地址
					listPath.add(f.getPath());
					// 封面路径
					File fs = new File(Constant.path, video + ".jpg");
					// An existing cover with the same base name is reused; otherwise a 110 by 110
					// thumbnail is taken from the video and saved.
					if (fs.exists()) {
						listPath.add(Constant.path + video + ".jpg");
					} else {
						try {
							// 获取本地视频的缩略图
							Bitmap b = Utils.getVideoThumbnail(Constant.path + fileName, 110, 110,
									MediaStore.Images.Thumbnails.MICRO_KIND);
							// 保存图片
							Utils.saveBitmap(video, b);
							// 保存存储地址
							File fss = new File(Constant.path, video + ".jpg");
							// If saving produced no file, the row keeps only the video path.
							if (fss.exists()) {
								listPath.add(Constant.path + video + ".jpg");
							}
						} catch (RuntimeException e) {
							// A RuntimeException while making the thumbnail leaves an empty cover
							// path, so the row still has two entries.
							listPath.add("");
						}
					}
					listName.add(listPath);
				}
			}
		}
		List<String> listPath = new ArrayList<String>();
		listPath.add("lu");
		listName.add(listPath);

		// Files a.mp4 and b.mp4 listed in that order give [[a], [b], [lu]], which becomes [[lu],
		// [b], [a]].
		Collections.reverse(listName);
		// Copies the row references into the snapshot that toback restores and that
		// delete_video_over replaces.
		originalListName.addAll(listName);
	}

	private void setListenner() {
		back.setOnClickListener(this);
		edit_name.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			toback();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(MsgBean mb) {
		if (mb.getMsg().equals("videoOk")) {
			finish();
		} else if (mb.getMsg().equals("delete_video")) {
			// 待删除列表
			listWaitDelete.add(listName.get(mb.getPage()));
			// 删除列表
			listName.remove(mb.getPage());
			// 等删除的，要等到点击“删除完成”后才实际删除
			List<String> list = new ArrayList<String>();

			// mb.getPage() indexes listName; the row has moved to listWaitDelete, and its files
			// stay on disk until delete_video_over. The grid is rebuilt in mode 2 over the
			// shortened list.
			VideoAdapter va = new VideoAdapter(ChangeMp4Activity.this, listName, edit_name, txt_over, 2, tag);
			gridView.setAdapter(va);
		} else if (mb.getMsg().equals("delete_video_over")) {
			// 列表重置
			originalListName.clear();
			// Commits the edit: the shortened list becomes the new snapshot.
			originalListName.addAll(listName);
			// 默认时的显示
			edit_name.setVisibility(View.VISIBLE);
			txt_over.setVisibility(View.GONE);
			// 真正的进行删除视频
			for (int i = 0; i < listWaitDelete.size(); i++) {
				// Index 0 is the video path and index 1, when present, the cover; any exception is
				// swallowed so the other staged rows are still deleted.
				try {
					// 获得视频路径
					String video_path = listWaitDelete.get(i).get(0);
					// 获得封面路径
					String pic_path = listWaitDelete.get(i).size() > 1 ? listWaitDelete.get(i).get(1) : "";

					File file = new File(video_path);
					if (file.exists()) {
						file.delete();
					}
					file = new File(pic_path);
					if (file.exists()) {
						file.delete();
					}
				} catch (Exception e) {

				}
			}
			// listWaitDelete置空
			listWaitDelete = new ArrayList<List<String>>();
			// 重置adapter参数
			VideoAdapter va = new VideoAdapter(ChangeMp4Activity.this, listName, edit_name, txt_over, 1, tag);
			gridView.setAdapter(va);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases each non-null player in VideoAdapter's static list; the list itself is left as
		// it is.
		if (VideoAdapter.listMediaPlayer != null) {
			for (MediaPlayer mp : VideoAdapter.listMediaPlayer) {
				if (mp != null) {
					mp.release();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to toback, so in edit mode it leaves edit mode instead of closing; false
		// is returned after super has run.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			toback();
		}
		return false;
	}

	private void toback() {
		// A visible edit_name means the screen is not in edit mode, so back closes it; otherwise
		// staged deletions are dropped and the grid goes back to the snapshot.
		if (edit_name.getVisibility() == View.VISIBLE) {
			finish();
		} else {// 默认时的显示
			edit_name.setVisibility(View.VISIBLE);
			txt_over.setVisibility(View.GONE);
			// 待删除的视频列表重置
			listWaitDelete = new ArrayList<List<String>>();
			// 重置adapter参数
			VideoAdapter va = new VideoAdapter(ChangeMp4Activity.this, originalListName, edit_name, txt_over, 1, tag);
			gridView.setAdapter(va);

			// listName becomes a fresh copy, so later removals by index do not change
			// originalListName, which the new adapter shows.
			listName = new ArrayList<List<String>>();
			listName.addAll(originalListName);
		}
	}
}
