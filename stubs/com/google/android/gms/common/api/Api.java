// Stand-in for Google Play services (com.google.android.gms.common.api), not the real library: names a service a client uses.
package com.google.android.gms.common.api;

public class Api {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
