// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real library: a plain FrameLayout that draws
// the markers of its BaiduMap on a blank ground. Its children are the map, a logo, zoom buttons and a scale,
// as the code expects; info windows are added above them. A tap fires the marker or map click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

/**
 * Only taps are handled here: a drag or pinch never moves the map, unlike the Baidu SDK's map.
 * Ground draws just the device's place and Marker overlays, so any other kind of overlay added to
 * the map stays invisible.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Ground ground;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ground = new Ground(context);
		addView(ground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		TextView logo = new TextView(context);
		logo.setText("map");
		addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
		ZoomControls zoom = new ZoomControls(context);
		zoom.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + 1));
			}
		});
		zoom.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom - 1));
			}
		});
		addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		TextView scale = new TextView(context);
		addView(scale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These lifecycle calls do nothing in this stub, while the Baidu SDK's MapView uses them to
	 * run, pause and free its map surface.
	 */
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

	void showInfoWindow(InfoWindow window) {
		addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void hideInfoWindow(InfoWindow window) {
		removeView(window.view);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.getInfoWindow();
		if (window != null && window.view.getParent() == this) {
			// the window stands above its point, lifted by its offset
			Point p = map.getProjection().toScreenLocation(window.position);
			int x = p.x - window.view.getMeasuredWidth() / 2;
			int y = p.y - window.view.getMeasuredHeight() + window.yOffset;
			window.view.layout(x, y, x + window.view.getMeasuredWidth(), y + window.view.getMeasuredHeight());
		}
	}

	/** The map itself: a plain ground with the markers and the device's place drawn at their points. */
	private class Ground extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Ground(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(0xf2, 0xef, 0xe9));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			MyLocationData me = map.myLocationData();
			if (me != null) {
				Point p = map.getProjection().toScreenLocation(new com.baidu.mapapi.model.LatLng(me.latitude, me.longitude));
				paint.setColor(Color.rgb(0x43, 0x85, 0xf5));
				canvas.drawCircle(p.x, p.y, 12, paint);
			}
			for (Overlay o : map.getOverlays()) {
				if (!(o instanceof Marker)) {
					continue;
				}
				Marker m = (Marker) o;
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
			int x = (int) event.getX();
			int y = (int) event.getY();
			java.util.List<Overlay> overlays = map.getOverlays();
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i) instanceof Marker && hit((Marker) overlays.get(i), x, y)) {
					map.performMarkerClick((Marker) overlays.get(i));
					return true;
				}
			}
			map.performMapClick(map.getProjection().fromScreenLocation(new Point(x, y)));
			return true;
		}

		private boolean hit(Marker m, int x, int y) {
			Point p = map.getProjection().toScreenLocation(m.getPosition());
			Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
			int w = b == null ? 20 : b.getWidth();
			int h = b == null ? 20 : b.getHeight();
			return x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y;
		}
	}
}
