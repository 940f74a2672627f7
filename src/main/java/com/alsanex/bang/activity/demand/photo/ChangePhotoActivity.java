package com.alsanex.bang.activity.demand.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.media.UtilsMedia;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.demand.bean.ImageFloder;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.activity.message.PictureUtil;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Picks several pictures from the device, one folder at a time (the folder with the most pictures
 * first; the folder list at the bottom switches), or takes one with the camera (the first cell).
 * The picks are in Constant.mSelectedImage. Extras: "photonum" (pictures the caller already
 * holds), "total" (its limit, default 3), and "tag": a String tag gets tag + "photo" on
 * EventCache.bus when done, a long tag (or none: 40) is the event code under which each pick is
 * uploaded with uploadImageForAndroid.
 */
public class ChangePhotoActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_TAKE_PHOTO = 1;
	private static final FilenameFilter IMAGES = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			String name = filename.toLowerCase(Locale.ROOT);
			return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
		}
	};

	protected String tag;
	private long uploadCode = 40;
	protected int photonum;
	protected int total = 3;
	private GridView mGirdView;
	private ListView mListDir;
	private TextView txt_ok, txt_preview, mChooseDir, mImageCount;
	private final List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
	protected File mImgDir;
	private BaseAdapter mAdapter;
	private String mCurrentPhotoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_photo);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			Object t = b.get("tag");
			if (t instanceof String) {
				tag = (String) t;
			} else if (t instanceof Long) {
				uploadCode = (Long) t;
			}
			photonum = b.getInt("photonum");
			total = b.getInt("total", 3);
		}

		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
		setImmerseLayout(toolbar);
		findViewById(R.id.back).setOnClickListener(this);
		txt_ok = (TextView) findViewById(R.id.txt_ok);
		txt_ok.setOnClickListener(this);
		txt_ok.setVisibility(View.GONE);
		txt_preview = (TextView) findViewById(R.id.txt_preview);
		txt_preview.setOnClickListener(this);
		mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
		mChooseDir.setOnClickListener(this);
		mImageCount = (TextView) findViewById(R.id.id_total_count);
		mGirdView = (GridView) findViewById(R.id.id_gridView);
		mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Cell 0 is the camera; the pictures handle their own taps.
				if (position == 0) {
					takePhoto();
				}
			}
		});
		mListDir = (ListView) findViewById(R.id.id_list_dir);
		mListDir.setVisibility(View.GONE);
		mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mListDir.setVisibility(View.GONE);
				showFolder(new File(mImageFloders.get(position).getDir()));
			}
		});

		initSelection();
		getImages();
		mListDir.setAdapter(new CommonAdapter<ImageFloder>(this, mImageFloders, R.layout.list_dir_item) {
			@Override
			public void convert(ViewHolder helper, ImageFloder item, int position) {
				helper.setImageByUrl(R.id.id_dir_item_image, item.getFirstImagePath());
				((TextView) helper.getView(R.id.id_dir_item_name)).setText(item.getName());
				((TextView) helper.getView(R.id.id_dir_item_count)).setText(item.getCount() + "张");
			}
		});
		showFolder(mImgDir);
	}

	/** This picker starts with nothing picked (the views are there by now). */
	protected void initSelection() {
		Constant.mSelectedImage = new ArrayList<String>();
	}

	/** The grid of one folder's pictures, with the camera cell first. */
	protected BaseAdapter createAdapter(List<String> imgs, String dir) {
		return new MyAdapter(this, imgs, R.layout.grid_item, dir, 1, photonum, total);
	}

	/**
	 * Scans MediaStore for jpeg and png pictures, one entry a folder; the folder with the most
	 * pictures is shown first.
	 */
	private void getImages() {
		HashSet<String> dirPaths = new HashSet<String>();
		int mPicsSize = 0;
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			File parentFile = path == null ? null : new File(path).getParentFile();
			if (parentFile == null || !dirPaths.add(parentFile.getAbsolutePath())) {
				continue;
			}
			String[] files = parentFile.list(IMAGES);
			int picSize = files == null ? 0 : files.length;
			if (picSize == 0) {
				continue;
			}
			ImageFloder imageFloder = new ImageFloder();
			imageFloder.setDir(parentFile.getAbsolutePath());
			imageFloder.setFirstImagePath(path);
			imageFloder.setCount(picSize);
			mImageFloders.add(imageFloder);
			if (picSize > mPicsSize) {
				mPicsSize = picSize;
				mImgDir = parentFile;
			}
		}
		cursor.close();
	}

	/** Shows the pictures of dir, newest first; with no folder only the camera cell is there. */
	private void showFolder(File dir) {
		List<String> imgs = new ArrayList<String>();
		if (dir != null) {
			final File folder = dir;
			String[] names = dir.list(IMAGES);
			if (names != null) {
				imgs.addAll(Arrays.asList(names));
			}
			Collections.sort(imgs, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					return Long.valueOf(new File(folder, b).lastModified()).compareTo(new File(folder, a).lastModified());
				}
			});
			mImgDir = dir;
			mChooseDir.setText(dir.getName());
		}
		mImageCount.setText(imgs.size() + "张");
		mAdapter = createAdapter(imgs, dir == null ? "" : dir.getAbsolutePath());
		mGirdView.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preview may have changed the picks.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private void takePhoto() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			File f = UtilsMedia.createImageFile("bimage");
			mCurrentPhotoPath = f.getAbsolutePath();
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
			startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
			PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
			onPhotoTaken(mCurrentPhotoPath);
		}
	}

	/** A picture from the camera counts as one more pick, then the picking is done. */
	protected void onPhotoTaken(String path) {
		if (Constant.mSelectedImage.size() < total - photonum) {
			Constant.mSelectedImage.add(path);
		}
		done();
	}

	protected void done() {
		if (tag != null) {
			MsgBean mb = new MsgBean();
			mb.setMsg(tag + "photo");
			EventCache.bus.post(mb);
		} else {
			for (String path : Constant.mSelectedImage) {
				CommonAdapterAsync.uploadImageForAndroid(uploadCode, new File(path));
			}
		}
		finish();
	}

	/** The picks full screen, where they can be dropped or confirmed. */
	protected void preview() {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("b", previewBundle(Constant.mSelectedImage));
		startActivity(intent);
	}

	protected Bundle previewBundle(List<String> picks) {
		Bundle b = new Bundle();
		b.putString("path", mImgDir == null ? "" : mImgDir.getAbsolutePath());
		b.putStringArrayList("mImgs", new ArrayList<String>(picks));
		b.putString("tag", tag);
		return b;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.txt_ok:
			done();
			break;
		case R.id.txt_preview:
			if (txt_ok.getVisibility() == View.VISIBLE) {
				preview();
			} else {
				Utils.showTextToast(this, "请选择图片");
			}
			break;
		case R.id.id_choose_dir:
			mListDir.setVisibility(mListDir.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/** The done button shows while something is picked. */
	protected void showDone(boolean show) {
		txt_ok.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	protected void hidePreview() {
		txt_preview.setVisibility(View.GONE);
	}

	@Override
	public void onEvent(MsgBean mb) {
		if ("show_o".equals(mb.getMsg())) {
			showDone(true);
		} else if ("hide_o".equals(mb.getMsg())) {
			showDone(false);
		} else if ("photoOk".equals(mb.getMsg())) {
			// Confirmed in the preview, which has answered the caller.
			finish();
		}
	}
}
