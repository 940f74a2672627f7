package com.alsanex.bang.activity.demand.photo;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.TakePictureCutActivity;
import com.alsanex.bang.activity.message.PictureUtil;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Picks one picture for the avatar (a tap, or the camera) and hands it to TakePictureCutActivity,
 * which cuts and uploads it. The picture is handed on as a copy in Constant.TPHOTOFILE, which the
 * cutting screen deletes when it is done.
 */
public class ChangePhotoActivity2 extends ChangePhotoActivity {

	@Override
	protected void initSelection() {
		hidePreview();
	}

	@Override
	protected BaseAdapter createAdapter(List<String> imgs, String dir) {
		return new MyAdapter2(this, imgs, R.layout.grid_item, dir, 1, 0);
	}

	@Override
	protected void onPhotoTaken(String path) {
		Constant.TPHOTOFILE = new File(path);
		cut(path);
	}

	private void cut(String path) {
		Intent intent = new Intent(this, TakePictureCutActivity.class);
		intent.putExtra("path", path);
		startActivity(intent);
		finish();
	}

	@Override
	public void onEvent(MsgBean mb) {
		if ("show_o2".equals(mb.getMsg())) {
			File picked = new File(Constant.TakePhotoImagePath);
			String name = "T_bangbang_" + System.currentTimeMillis() + ".jpg";
			try {
				Utils.copyFile(picked.getAbsolutePath(), PictureUtil.getAlbumDir().getAbsolutePath(), name);
				Constant.TPHOTOFILE = new File(PictureUtil.getAlbumDir(), name);
				cut(Constant.TPHOTOFILE.getAbsolutePath());
			} catch (IOException e) {
				Utils.showTextToast(this, "图片出现错误 ，请重新选择");
			}
		}
	}
}
