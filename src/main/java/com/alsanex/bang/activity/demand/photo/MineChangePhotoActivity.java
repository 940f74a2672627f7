/*
 * The picked paths live in the static Constant.mMineSelectedImage, so initSelection only creates
 * the list when it is absent and never empties it. done starts an upload chain in which uploaded
 * holds the URLs returned so far. Its size is also the index of the next file to send, so each
 * successful result starts the next upload until the two counts match. A null uploaded means no
 * chain is running, and the result handler then ignores 3000 events. Constant.state decides which
 * event bus gets the joined URLs.
 */
package com.alsanex.bang.activity.demand.photo;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the pictures of an upgrade application, up to Constant.NeedPhotoNum, kept in
 * Constant.mMineSelectedImage across visits. When done, all of them are uploaded one after the
 * other (event 3000) and their URLs, comma separated and in the same order, go out as
 * "mine_photo".
 */
public class MineChangePhotoActivity extends ChangePhotoActivity {

	private static final long UPLOAD_CODE = 3000L;
	private List<String> uploaded;

	@Override
	protected void initSelection() {
		if (Constant.mMineSelectedImage == null) {
			Constant.mMineSelectedImage = new ArrayList<String>();
		}
	}

	@Override
	protected BaseAdapter createAdapter(List<String> imgs, String dir) {
		return new MineMyAdapter(this, imgs, R.layout.grid_item, dir, 1);
	}

	@Override
	protected void onPhotoTaken(String path) {
		// When the limit is already reached the new photo is not added, but done still runs and
		// uploads the pictures already picked.
		if (Constant.mMineSelectedImage.size() < Constant.NeedPhotoNum) {
			Constant.mMineSelectedImage.add(path);
		}
		done();
	}

	@Override
	protected void done() {
		// With nothing picked there is only a toast, and no chain is started.
		if (Constant.mMineSelectedImage.isEmpty()) {
			Utils.showTextToast(this, "请选择图片");
			return;
		}
		Utils.showProgressDialog(this, "正在加载..", false, 0);
		// A fresh list restarts the chain from the first path; with three paths, files 0, 1 and 2
		// go up one at a time, each after the previous URL comes back.
		uploaded = new ArrayList<String>();
		uploadNext();
	}

	private void uploadNext() {
		// uploaded.size() is the index of the next path; after two URLs have come back, the third
		// path is sent.
		CommonAdapterAsync.uploadImageForAndroid(UPLOAD_CODE,
				new File(Constant.mMineSelectedImage.get(uploaded.size())));
	}

	@Override
	protected void preview() {
		Intent intent = new Intent(this, MineImagePagerActivity.class);
		intent.putExtra("b", previewBundle(Constant.mMineSelectedImage));
		startActivity(intent);
	}

	@Override
	public void onEvent(MsgBean mb) {
		if (Constant.MINE_PHOTO_SHOWO.equals(mb.getMsg())) {
			showDone(true);
		} else if (Constant.MINE_PHOTO_HIDEO.equals(mb.getMsg())) {
			showDone(false);
		} else if (Constant.MINE_PHOTO_OK.equals(mb.getMsg())) {
			// Confirmed in the preview, which uploads and answers itself.
			finish();
		}
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Skips other event codes, as well as results that arrive while no chain runs (before
		// done, or after a failed upload).
		if (msb.getEventCode() != UPLOAD_CODE || uploaded == null) {
			return;
		}
		// A null result ends the whole chain, and uploaded is dropped so late results are ignored;
		// done must run again, and it restarts from the first picture.
		if (msb.getData() == null) {
			uploaded = null;
			Utils.removeProgressDialog();
			Utils.showTextToast(this, "图片上传失败，请重试");
			return;
		}
		uploaded.add(msb.getData().toString());
		// More paths than URLs means pictures are still waiting to be sent.
		if (uploaded.size() < Constant.mMineSelectedImage.size()) {
			uploadNext();
			return;
		}
		Utils.removeProgressDialog();
		MsgBean mb = new MsgBean();
		mb.setMsg(Constant.MINE_PHOTO);
		// URLs a and b become "a,b", in the order they were picked.
		mb.setValue(TextUtils.join(",", uploaded));
		// A state of 1 posts to the type bus; any other value posts to the voice bus.
		if (Constant.state == 1) {
			EventCache.type.post(mb);
		} else {
			EventCache.voice.post(mb);
		}
		finish();
	}
}
