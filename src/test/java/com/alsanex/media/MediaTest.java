/*
 * Robolectric tests that drive the media screens reached from a repair form (photo picker and
 * preview, voice recorder, video picker grid, a listing's video player and its share sheet) and
 * check what each hands back. Each step builds the next screen from the intent the previous one
 * started, so screens are tested as a real chain. The device files must be written before the form
 * or picker is built. Static state carries between steps: Constant.mSelectedImage,
 * Constant.NeedPhotoNum, Constant.path and VideoAdapter.listMediaPlayer. Event messages reach
 * onEvent only once this test is registered with EventCache.voice, so registration comes before
 * the action that posts them.
 */
package com.alsanex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alsanex.AppTest;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.VideoAdapter;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.activity.demand.photo.ImagePagerActivity;
import com.alsanex.bang.activity.demand.photo.MineChangePhotoActivity;
import com.alsanex.bang.activity.demand.photo.MineImagePagerActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The shared media screens: pictures, voice, video and the share sheet. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest extends AppTest {

	/** Three pictures in two folders on the device's storage. */
	private static void threePicturesInTwoFolders() throws Exception {
		// Two pictures share one folder and one sits alone, so the folder list has two rows with
		// different counts.
		String[][] pictures = { { "DCIM/Camera", "a.jpg" }, { "DCIM/Camera", "b.jpg" }, { "Pictures", "c.jpg" } };
		for (String[] p : pictures) {
			// Each bitmap is 40 wide; the preview test waits for exactly that width to know the
			// real picture has been decoded.
			Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bmp.eraseColor(Color.BLUE);
			devicePicture(p[0], p[1], bmp);
		}
	}

	private static DemandBillActivity repairForm() {
		// The page and type extras select the repair form; every test that starts from the form
		// builds it through here.
		Intent i = new Intent().putExtra("page", 1).putExtra("type", 11L);
		return Robolectric.buildActivity(DemandBillActivity.class, i).setup().get();
	}

	private static ChangePhotoActivity openPicker(DemandBillActivity form) {
		form.findViewById(R.id.imgPhoto).performClick();
		// The click only starts an intent; the picker is then built from that same intent, so it
		// sees the extras the form put in.
		Intent pick = shadowOf(form).getNextStartedActivity();
		return Robolectric.buildActivity(ChangePhotoActivity.class, pick).setup().get();
	}

	private static void pickTwo(ChangePhotoActivity picker) {
		GridView grid = (GridView) picker.findViewById(R.id.id_gridView);
		// Position 0 is skipped and positions 1 and 2 are clicked, which selects two of the
		// folder's pictures.
		for (int i = 1; i <= 2; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
		}
	}

	private static ImagePagerActivity preview(ChangePhotoActivity picker) {
		picker.findViewById(R.id.txt_preview).performClick();
		// visible() attaches the window so the pager and its image view get laid out and can take
		// touch events.
		return Robolectric.buildActivity(ImagePagerActivity.class,
				shadowOf(picker).getNextStartedActivity()).setup().visible().get();
	}

	private static void tap(View v, long time) {
		v.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The up comes 50 ms after the down at the same point, so the view reads it as a tap and
		// not a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void twoPicturesPickedComeBackToTheForm() throws Exception {
		threePicturesInTwoFolders();
		DemandBillActivity form = repairForm();
		ChangePhotoActivity picker = openPicker(form);

		ListView folders = (ListView) picker.findViewById(R.id.id_list_dir);
		// One row per folder: DCIM/Camera and Pictures.
		assertEquals(2, folders.getAdapter().getCount());
		View row = folders.getAdapter().getView(1, null, folders);
		assertEquals("Pictures", ((TextView) row.findViewById(R.id.id_dir_item_name)).getText().toString());
		assertEquals("1张", ((TextView) row.findViewById(R.id.id_dir_item_count)).getText().toString());
		// The picker opens on the Camera folder, the one holding two pictures, while the Pictures
		// row counts only c.jpg.
		assertEquals("Camera", ((TextView) picker.findViewById(R.id.id_choose_dir)).getText().toString());

		// Three grid entries for a two-picture folder: position 0 plus the two pictures that
		// pickTwo clicks.
		assertEquals(3, ((GridView) picker.findViewById(R.id.id_gridView)).getAdapter().getCount());
		pickTwo(picker);
		assertEquals(View.VISIBLE, picker.findViewById(R.id.txt_ok).getVisibility());

		ImagePagerActivity pager = preview(picker);
		ImageView photo = (ImageView) pager.findViewById(R.id.image);
		// The image loads asynchronously, so reading the matrix before the 40-wide bitmap arrives
		// would give the placeholder's scale.
		waitFor(() -> photo.getDrawable().getIntrinsicWidth() == 40);
		float before = scale(photo);
		long t = SystemClock.uptimeMillis();
		tap(photo, t);
		// A second tap 150 ms after the first makes a double tap, which the assertion expects to
		// double the horizontal scale.
		tap(photo, t + 150);
		assertEquals(2 * before, scale(photo), 0.01);

		pager.findViewById(R.id.lin_weei).performClick();
		// Running the main looper lets the picker finish and the form apply the result before its
		// slots are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(picker.isFinishing());
		// Two pictures fill slots 1 and 2, so slot 3 stays hidden and its add button shows.
		assertEquals(View.VISIBLE, form.findViewById(R.id.frm_img2).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.frm_img3).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.img_add3).getVisibility());
	}

	@Test
	public void thePreviewDropsThePictureItShows() throws Exception {
		threePicturesInTwoFolders();
		ChangePhotoActivity picker = openPicker(repairForm());
		pickTwo(picker);
		// A copy, because the toggle below changes Constant.mSelectedImage itself and the
		// assertion needs the picks as they were.
		List<String> picks = new ArrayList<>(Constant.mSelectedImage);
		ImagePagerActivity pager = preview(picker);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		pages.setCurrentItem(1);
		pager.findViewById(R.id.share).performClick();
		// Page 1 showed the second pick, so dropping it leaves only the first.
		assertEquals(picks.subList(0, 1), Constant.mSelectedImage);
		// Back on the first page, which is still picked, the toggle drops it too.
		pages.setCurrentItem(0);
		pager.findViewById(R.id.share).performClick();
		assertTrue(Constant.mSelectedImage.isEmpty());
	}

	/** The pictures of an upgrade application confirmed in its preview: all their uploaded addresses come back at once. */
	@Test
	public void theUpgradePreviewHandsBackEveryUploadedPicture() throws Exception {
		threePicturesInTwoFolders();
		// A static field, so the value stays set for any later test in the same process.
		Constant.NeedPhotoNum = 3;
		MineChangePhotoActivity picker = Robolectric.buildActivity(MineChangePhotoActivity.class).setup().get();
		pickTwo(picker);
		picker.findViewById(R.id.txt_preview).performClick();
		MineImagePagerActivity pager = Robolectric.buildActivity(MineImagePagerActivity.class,
				shadowOf(picker).getNextStartedActivity()).setup().visible().get();
		// Registered before the confirm so the MINE_PHOTO message lands in uploaded.
		EventCache.voice.register(this);
		pager.findViewById(R.id.lin_weei).performClick();
		waitFor(pager::isFinishing);
		// settleRequests lets the upload calls started by the confirm finish before the
		// handed-back list is read.
		settleRequests();
		// The application form keeps the last list it is handed.
		assertEquals(2, uploaded.get(uploaded.size() - 1).split(",").length);
		// A single message carries both addresses, comma-separated, instead of one message per
		// picture.
		assertEquals(1, uploaded.size());
	}

	private static float scale(ImageView v) {
		float[] values = new float[9];
		v.getImageMatrix().getValues(values);
		// Index MSCALE_X of the 3x3 matrix is the horizontal scale; with no rotation it is the
		// zoom factor of the picture.
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void pickingNothingAndGoingBackLeavesTheForm() throws Exception {
		threePicturesInTwoFolders();
		DemandBillActivity form = repairForm();
		String before = photoSlots(form);
		ChangePhotoActivity picker = openPicker(form);
		picker.findViewById(R.id.back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(picker.isFinishing());
		assertEquals(before, photoSlots(form));
	}

	private static String photoSlots(DemandBillActivity form) {
		// The picture row, the three slots and their three add buttons.
		int[] ids = { R.id.lin_pic, R.id.frm_img1, R.id.frm_img2, R.id.frm_img3, R.id.img_add1, R.id.img_add2, R.id.img_add3 };
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			// Visibility constants are ints (VISIBLE 0, INVISIBLE 4, GONE 8), so an untouched form
			// might read "0 8 8 8 0 8 8 ".
			sb.append(form.findViewById(id).getVisibility()).append(' ');
		}
		return sb.toString();
	}

	/** What the upgrade preview hands back. */
	private final List<String> uploaded = new ArrayList<>();

	/** The microphone: Robolectric's MediaRecorder writes nothing, so the clip gets its bytes when it ends. */
	public void onEvent(MsgBean mb) throws Exception {
		// The upgrade preview's message carries the uploaded addresses as its value.
		if (Constant.MINE_PHOTO.equals(mb.getMsg())) {
			uploaded.add(mb.getValue());
		} else if (mb.getMsg().endsWith("voice_over")) {
			try (FileOutputStream out = new FileOutputStream(mb.getValue())) {
				out.write(new byte[] { '#', '!', 'A', 'M', 'R', '\n' });
			}
		}
	}

	@Test
	public void aRecordedVoiceNoteComesBackWithItsLength() throws Exception {
		DemandBillActivity form = repairForm();
		EventCache.voice.register(this);
		// The voice button opens a dialog whose own record button is then held down.
		form.findViewById(R.id.img_voice).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View button = ShadowDialog.getLatestDialog().findViewById(R.id.img_voice);
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// One second of scheduled main-looper time lets the recording start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The button counts the length on its own thread, in real time.
		long end = System.currentTimeMillis() + 2800;
		// The wait uses wall time because the length is counted on a separate thread, which looper
		// time does not advance.
		waitFor(() -> System.currentTimeMillis() > end);
		// The up's event time is 3.6 s after the down, yet the label expects 2, which shows the
		// length comes from the roughly 2.8 s of real time counted, not from event times.
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + 3600, MotionEvent.ACTION_UP, 5, 5, 0));
		TextView length = (TextView) form.findViewById(R.id.text_voice_time);
		waitFor(() -> length.getText().toString().endsWith("''"));
		assertEquals("2''", length.getText().toString());
		assertEquals(View.VISIBLE, form.findViewById(R.id.rel_voice_play).getVisibility());
	}

	/** Two recorded videos: a tap on a picture plays that video in its cell, also after the screen has been left. */
	@Test
	public void aRecordedVideoPlaysAgainWhenTheScreenComesBack() throws Exception {
		// Empty files are enough: the grid lists names from Constant.path, and the media info
		// provider below supplies the duration.
		new File(Constant.path).mkdirs();
		for (String name : new String[] { "a.mp4", "a.jpg", "b.mp4", "b.jpg" }) {
			new FileOutputStream(Constant.path + name).close();
		}
		// Each source reports a 1000 ms duration and no preparation delay, so prepare completes at
		// once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// As on a device, a released player throws.
		System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
		try {
			DemandBillActivity form = repairForm();
			form.findViewById(R.id.imgMp4).performClick();
			ChangeMp4Activity picker = Robolectric.buildActivity(ChangeMp4Activity.class,
					shadowOf(form).getNextStartedActivity()).setup().visible().get();
			GridView grid = (GridView) picker.findViewById(R.id.id_gridView);
			List<SurfaceHolder.Callback> surfaces = new ArrayList<>();
			for (int i = 1; i <= 2; i++) {
				// Children 1 and 2 are the two video cells; child 0 is the record tile with no
				// surface.
				surfaces.addAll(shadowOf((SurfaceView) grid.getChildAt(i).findViewById(R.id.surface)).getFakeSurfaceHolder().getCallbacks());
			}
			// Creating the surfaces by hand stands in for the window doing it, which is when the
			// cells make their players.
			surfaces.forEach(c -> c.surfaceCreated(null));
			// The first video plays before the screen is left.
			grid.getChildAt(1).findViewById(R.id.img_video).performClick();
			// Leaving the screen destroys the surfaces; coming back creates them again.
			surfaces.forEach(c -> c.surfaceDestroyed(null));
			surfaces.forEach(c -> c.surfaceCreated(null));
			grid.getChildAt(2).findViewById(R.id.img_video).performClick();
			// Index 1 of the adapter's static player list is the one expected to play the second
			// cell's video.
			assertTrue(VideoAdapter.listMediaPlayer.get(1).isPlaying());
		} finally {
			// Cleared in finally so later tests go back to the default invalid-state handling even
			// when this one fails.
			System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
		}
	}

	/** Twenty recorded videos, more than a screen shows: scrolled down, left, come back to and scrolled up, a tap on a picture plays that row's video in its own cell. */
	@Test
	public void aVideoPlaysInItsOwnCellAfterTheGridScrolls() throws Exception {
		// Twenty letters give twenty videos, more cells than one screen of the grid shows.
		GridView grid = (GridView) videoPicker("abcdefghijklmnopqrst").findViewById(R.id.id_gridView);
		// The cells' surfaces and the player made for each.
		Map<SurfaceView, MediaPlayer> players = new HashMap<>();
		showSurfaces(grid, players);
		// A negative dy moves the finger up, which scrolls the grid down to rows not yet shown.
		drag(grid, -150);
		showSurfaces(grid, players);
		// Leaving the screen destroys the surfaces; coming back makes those of the cells shown.
		for (SurfaceView surface : players.keySet()) {
			shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(c -> c.surfaceDestroyed(null));
		}
		// The destroyed surfaces' players are no longer the ones in use, so the map is emptied and
		// refilled by the next showSurfaces.
		players.clear();
		showSurfaces(grid, players);
		drag(grid, 150);
		showSurfaces(grid, players);
		// Starts at 1 at the top so the record tile at position 0 is never clicked; a child's
		// index is its position minus the first visible position.
		for (int p = Math.max(1, grid.getFirstVisiblePosition()); p <= grid.getLastVisiblePosition(); p++) {
			View row = grid.getChildAt(p - grid.getFirstVisiblePosition());
			row.findViewById(R.id.img_video).performClick();
			assertEquals("row " + p, View.VISIBLE, row.findViewById(R.id.frm_1).getVisibility());
			// The player looked up is the one made for that row's own surface, so a video playing
			// in another cell fails the row.
			assertTrue("row " + p, players.get(row.findViewById(R.id.surface)).isPlaying());
		}
	}

	/** A video played, then the record tile: the cells' players are released as the recorder opens. */
	@Test
	public void theRecordTileReleasesTheVideoPlayers() throws Exception {
		GridView grid = (GridView) videoPicker("ab").findViewById(R.id.id_gridView);
		Map<SurfaceView, MediaPlayer> players = new HashMap<>();
		showSurfaces(grid, players);
		grid.getChildAt(1).findViewById(R.id.img_video).performClick();
		// Child 0's add tile opens the recorder while the first video is playing.
		grid.getChildAt(0).findViewById(R.id.img_video_add).performClick();
		// One player per video cell was created, and both must have reached END, the state after
		// release.
		assertEquals(2, players.size());
		for (MediaPlayer player : players.values()) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	/** The video picker of a repair form, over a recorded video (with its picture) for each letter given, and no other. */
	private static ChangeMp4Activity videoPicker(String names) throws Exception {
		new File(Constant.path).mkdirs();
		// Files left by earlier tests are removed, so the grid shows only the letters given plus
		// the record tile.
		for (File f : new File(Constant.path).listFiles()) {
			f.delete();
		}
		for (char c : names.toCharArray()) {
			new FileOutputStream(Constant.path + c + ".mp4").close();
			new FileOutputStream(Constant.path + c + ".jpg").close();
		}
		// Every source reports a 1000 ms duration with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		DemandBillActivity form = repairForm();
		form.findViewById(R.id.imgMp4).performClick();
		return Robolectric.buildActivity(ChangeMp4Activity.class, shadowOf(form).getNextStartedActivity()).setup().visible().get();
	}

	/** As on a device, a cell that shows gets a surface if it has none; the grid's recycling leaves a cell its surface. */
	private static void showSurfaces(GridView grid, Map<SurfaceView, MediaPlayer> players) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			SurfaceView surface = (SurfaceView) grid.getChildAt(i).findViewById(R.id.surface);
			// Hidden surfaces and surfaces already mapped are skipped, so a recycled cell keeps
			// its first player.
			if (surface.getVisibility() == View.VISIBLE && !players.containsKey(surface)) {
				// The listener is reset per surface, so the player created while that surface's
				// callbacks run is stored under that surface.
				ShadowMediaPlayer.setCreateListener((player, shadow) -> players.put(surface, player));
				shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(c -> c.surfaceCreated(null));
			}
		}
	}

	/** A finger drawn dy pixels down the view (up for a negative dy), then lifted. */
	private static void drag(View v, int dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		for (int k = 1; k <= 10; k++) {
			// Ten moves of dy/10 each; for dy -150 the finger goes 185, 170 and so on up to 50.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, MotionEvent.ACTION_MOVE, 100, 200 + k * dy / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
		// Idling runs the layout and scroll work the gesture posted, so the new children exist
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A provider's listing with a video, opened as the app opens it from the server's detail. */
	private ServeDetailActivity listingWithVideo() throws Exception {
		register("13800000001", "pw123456");
		long provider = user("13800000001");
		// The listing's id is read from the first entry of datalist in the server's reply.
		long id = server.call("PublishRepiarService", null, "userid", "" + provider, "title", "老王家电", "merchantname", "老王家电",
				"city", "深圳市", "serviceid1", "11", "videourl", "http://203.0.113.10:8180/files/intro.mp4")
				.getJSONArray("datalist").getJSONObject(0).getLongValue("id");
		// A second account opens the listing, as a customer viewing a provider.
		loginAs("13800000002", "pw123456");
		Reply reply = new Reply(1005L);
		ServiceAdapterAsync.getRepairDetailByID(1005L, id, Constant.userid);
		Bundle b = new Bundle();
		// The request with code 1005 answers into the Reply made for the same code; its first
		// entry is the detail the screen is built from.
		b.putSerializable("RepairDetailByID", (Serializable) ((List<?>) reply.get().getData()).get(0));
		b.putLong("merchantId", id);
		b.putInt("merchantType", 0);
		Intent i = new Intent().putExtra("bundleRepairDetailByID", b);
		return Robolectric.buildActivity(ServeDetailActivity.class, i).setup().get();
	}

	@Test
	public void theVideoOfAListingOpensInThePlayer() throws Exception {
		ServeDetailActivity detail = listingWithVideo();
		detail.findViewById(R.id.linearLayout1).performClick();
		// Robolectric's network is mobile data: the player opens once the cost warning is confirmed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		FullVideoActivity player = Robolectric.buildActivity(FullVideoActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.videoView);
		// The expected address is the published path under the test server's base URL, not the
		// host given when publishing.
		assertEquals(server.baseUrl() + "/files/intro.mp4", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
	}

	@Test
	public void theShareSheetSendsThePageToWeChat() throws Exception {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Installing a PackageInfo with that package name makes the chat app look installed, so
		// the share sheet offers it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		ServeDetailActivity detail = listingWithVideo();
		tap(detail.findViewById(R.id.share), SystemClock.uptimeMillis());
		ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
		// The share lands in WXEntryActivity with error code 0, and the transaction starting
		// "webpage" shows a page was shared rather than another kind of message.
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertEquals(0, answer.getIntExtra("_wxapi_baseresp_errcode", -1));
		assertTrue(answer.getStringExtra("_wxapi_baseresp_transaction").startsWith("webpage"));
	}
}
