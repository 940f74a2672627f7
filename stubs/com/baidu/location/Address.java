// Stand-in for the Baidu location SDK (com.baidu.location), not the real library: the address of a position.
package com.baidu.location;

public class Address {
	public final String address;
	public final String city;

	Address(String address, String city) {
		this.address = address;
		this.city = city;
	}

	@Override
	public String toString() {
		return address;
	}
}
