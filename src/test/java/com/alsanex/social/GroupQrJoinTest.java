/*
 * Checks that a user outside a group can join it by scanning the group's QR card. The card image
 * is fetched from the group info and drawn into a camera preview frame, and the frame is passed to
 * the scanner activity. The join screen that follows is tapped through to the chat. The assertions
 * check the chat's group id and that exactly one membership row for that user and group is in the
 * server store.
 */
package com.alsanex.social;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.qrcode.qrcodeactivity.AddGroupCodeActivity;
import com.alsanex.bang.activity.qrcode.qrcodeactivity.MipcaActivityCapture;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** J43: D points the scanner at the group's QR card and joins the group. */
public class GroupQrJoinTest extends SocialTest {

	@Test
	public void scanTheGroupCardAndJoin() throws Exception {
		// B and C become the members of A's group, and D stays outside it until the scan.
		long b = loginAs(B, PW), c = loginAs(C, PW), a = loginAs(A, PW);
		long group = group(a, b + "," + c);
		// The QR URL from the group info is passed through AsyncHttpUtil.rewrite before the card
		// image is read from it.
		BufferedImage card = ImageIO.read(new URL(AsyncHttpUtil.rewrite(groupInfo(group).getQrcode())));

		long d = loginAs(D, PW);
		MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
		Camera camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame is sized from the preview size that the same camera reports, so its dimensions
		// match what the scanner expects.
		scanner.onPreviewFrame(frame(card, size.width, size.height), camera);
		AddGroupCodeActivity join = next(scanner, AddGroupCodeActivity.class);
		join.findViewById(R.id.button1).performClick();
		assertEquals(group, started(join, ChatSendActivity.class).getLongExtra("groupid", 0));
		assertEquals(1, server.store().count("members", m -> m.getLongValue("groupid") == group && m.getLongValue("userid") == d));
	}

	/** A camera preview frame (NV21) of the card on a white ground. */
	private static byte[] frame(BufferedImage card, int width, int height) {
		// NV21 holds a full luminance plane followed by a chroma plane half its size, so it needs
		// width*height*3/2 bytes; for example, 640x480 needs 460800.
		byte[] data = new byte[width * height * 3 / 2];
		// Filling with 255 gives white luminance wherever the card is not drawn.
		Arrays.fill(data, (byte) 255);
		for (int y = 0; y < Math.min(height, card.getHeight()); y++) {
			for (int x = 0; x < Math.min(width, card.getWidth()); x++) {
				// Only the luminance plane is written, from the low 8 bits of each ARGB pixel,
				// which is the blue channel; the loop bounds clip the card at the frame's edges.
				data[y * width + x] = (byte) (card.getRGB(x, y) & 0xff);
			}
		}
		return data;
	}
}
