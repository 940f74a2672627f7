package com.alsanex.bang.activity.activity.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.alsanex.bang.activity.demand.mp4.RecorderVideoActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a video for the chat. The video and its cover are uploaded to the chat file server
 * (events 1310 and 1311), then the result holds "bangvideourl" and "thumb" (their server paths)
 * and "local" and "thumblocal" (the files).
 */
public class SendVideoRecorderVideoActivity extends RecorderVideoActivity {

	private static final long VIDEO_UPLOAD = 1310L;
	private static final long THUMB_UPLOAD = 1311L;
	private File video, thumb;
	private String videoUrl;

	@Override
	protected File newVideoFile() {
		return new File(UtilsMedia.getAlbumDir(), "bvideo_" + System.currentTimeMillis() + ".mp4");
	}

	@Override
	protected void onRecorded(File video, int seconds) {
		this.video = video;
		Bitmap b = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(),
				MediaStore.Images.Thumbnails.MINI_KIND);
		if (b == null) {
			// no frame could be read: a black cover of the video's shape
			b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.BLACK);
		}
		try {
			thumb = UtilsMedia.createImageFile("bthumb");
			FileOutputStream out = new FileOutputStream(thumb);
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			Utils.showTextToast(this, "视频封面保存失败");
			return;
		}
		Utils.showProgressDialog(this, "正在上传..", false, 0);
		ChatAdapterAsync.chatUploadFile(VIDEO_UPLOAD, video);
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() != VIDEO_UPLOAD && msb.getEventCode() != THUMB_UPLOAD) {
			return;
		}
		if (msb.getData() == null) {
			Utils.removeProgressDialog();
			Utils.showTextToast(this, "视频上传失败，请重试");
		} else if (msb.getEventCode() == VIDEO_UPLOAD) {
			videoUrl = msb.getData().toString();
			ChatAdapterAsync.chatUploadFile(THUMB_UPLOAD, thumb);
		} else {
			Utils.removeProgressDialog();
			Intent data = new Intent();
			data.putExtra("bangvideourl", videoUrl);
			data.putExtra("local", video.getAbsolutePath());
			data.putExtra("thumb", msb.getData().toString());
			data.putExtra("thumblocal", thumb.getAbsolutePath());
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
