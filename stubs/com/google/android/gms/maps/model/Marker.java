// Stand-in for Google Play services Maps (com.google.android.gms.maps), not the real library: a picture at a point of the map.
package com.google.android.gms.maps.model;

public class Marker {
	private final LatLng position;
	private final BitmapDescriptor icon;
	private final String title;
	private final Runnable onRemove;

	/** Made by GoogleMap.addMarker; onRemove takes the marker off its map. */
	public Marker(MarkerOptions options, Runnable onRemove) {
		this.position = options.position;
		this.icon = options.icon;
		this.title = options.title;
		this.onRemove = onRemove;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public void remove() {
		onRemove.run();
	}
}
