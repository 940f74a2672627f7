// Stand-in for Google Play services Maps (com.google.android.gms.maps), not the real library: a plain FrameLayout that draws the
// markers of its GoogleMap on a blank ground and shows the info window of a tapped marker.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

/**
 * Unlike the real MapView, which draws map tiles and handles pan and zoom gestures, this one
 * paints a flat background with markers and answers only taps.
 */
public class MapView extends FrameLayout {
	private final GoogleMap map;
	private final Ground ground;
	private View infoWindow;
	private Marker infoWindowMarker;

	public MapView(Context context) {
		this(context, (GoogleMapOptions) null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new GoogleMap(this, null);
		ground = new Ground(context);
		addView(ground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public MapView(Context context, GoogleMapOptions options) {
		super(context);
		map = new GoogleMap(this, options == null ? null : options.camera);
		ground = new Ground(context);
		addView(ground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public GoogleMap getMap() {
		return map;
	}

	/**
	 * These do nothing here, while the real MapView needs its activity's lifecycle calls passed on
	 * to it in order to work.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	void invalidateMap() {
		ground.invalidate();
		requestLayout();
	}

	void showInfoWindow(View window, Marker marker) {
		if (infoWindow != null) {
			removeView(infoWindow);
		}
		infoWindow = window;
		infoWindowMarker = marker;
		if (window != null) {
			if (window.getParent() != null) {
				((android.view.ViewGroup) window.getParent()).removeView(window);
			}
			// The window is added as a live, clickable view, whereas the real map draws an info
			// window as a still image.
			addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (infoWindow != null && infoWindowMarker != null) {
			// the window stands above its marker
			Point p = map.getProjection().toScreenLocation(infoWindowMarker.getPosition());
			int x = p.x - infoWindow.getMeasuredWidth() / 2;
			int y = p.y - infoWindow.getMeasuredHeight() - 40;
			infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
		}
	}

	/** The map itself: a plain ground with the markers drawn at their points. */
	private class Ground extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Ground(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(0xe8, 0xea, 0xed));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			for (Marker m : map.getMarkers()) {
				Point p = map.getProjection().toScreenLocation(m.getPosition());
				Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
				if (b != null) {
					canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), paint);
				} else {
					paint.setColor(Color.RED);
					canvas.drawCircle(p.x, p.y, 10, paint);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				return true;
			}
			if (event.getAction() != MotionEvent.ACTION_UP) {
				return false;
			}
			List<Marker> markers = map.getMarkers();
			for (int i = markers.size() - 1; i >= 0; i--) {
				Point p = map.getProjection().toScreenLocation(markers.get(i).getPosition());
				Bitmap b = markers.get(i).getIcon() == null ? null : markers.get(i).getIcon().getBitmap();
				int w = b == null ? 20 : b.getWidth();
				int h = b == null ? 20 : b.getHeight();
				if (event.getX() >= p.x - w / 2 && event.getX() <= p.x + w / 2 && event.getY() >= p.y - h && event.getY() <= p.y) {
					map.performMarkerClick(markers.get(i));
					return true;
				}
			}
			map.performMarkerClick(null);
			return true;
		}
	}
}
