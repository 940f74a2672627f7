// Stand-in for Google Play services (com.google.android.gms.appindexing), not the real library: the App Indexing service's name.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public class AppIndex {
	public static final Api API = new Api("AppIndex.API");
}
