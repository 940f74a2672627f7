// Stand-in for Google Play services (com.google.android.gms.location.places), not the real library: the Places services' names.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public class Places {
	public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
	public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");
}
