/*
 * Drives the start path with Robolectric. It builds the start activity and checks that it starts
 * the guide and finishes, builds the guide from that intent and checks that it starts
 * MainActivity, then shows MainActivity and checks that the fragment tagged "1" is visible.
 * Afterwards it prints the visible texts and writes the decor view to target/screenshots/home.png.
 */
package com.alsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsanex.mang.MyApplication;
import com.alsanex.mang.activity.A00_GuideActivity;
import com.alsanex.mang.activity.A00_StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start: launcher screen, guide, then the home screen, with the server replacement
 * running. This is also the README's start command: it prints the texts that the reached screen
 * shows and saves its screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	@Test
	public void startReachesTheHomeTab() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		A00_StartActivity start = Robolectric.buildActivity(A00_StartActivity.class).setup().get();
		// getNextStartedActivity returns the intent the activity tried to start without launching
		// it, so each following screen is built by hand from that intent.
		Intent guide = shadowOf(start).getNextStartedActivity();
		assertEquals(A00_GuideActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(start.isFinishing());

		A00_GuideActivity guideActivity = Robolectric.buildActivity(A00_GuideActivity.class, guide).setup().get();
		Intent main = shadowOf(guideActivity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
		// Idling the main looper runs posted work, such as pending fragment transactions, before
		// the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(home.getSupportFragmentManager().findFragmentByTag("1"));
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isVisible());

		View root = home.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Screen " + home.getClass().getSimpleName() + " shows:" + texts);
		File dir = new File("target/screenshots");
		dir.mkdirs();
		// The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either
		// dimension is zero.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		FileOutputStream out = new FileOutputStream(new File(dir, "home.png"));
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void collectTexts(View v, StringBuilder texts) {
		// A view that is not VISIBLE is skipped together with its whole subtree, so texts in
		// hidden or gone branches are not printed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out; each text is appended as " [text]" in depth-first order.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectTexts(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
