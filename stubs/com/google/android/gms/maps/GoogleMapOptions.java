// Stand-in for Google Play services Maps (com.google.android.gms.maps), not the real library: how a new map starts.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {
	CameraPosition camera;

	public GoogleMapOptions mapType(int mapType) {
		return this;
	}

	public GoogleMapOptions camera(CameraPosition camera) {
		this.camera = camera;
		return this;
	}
}
