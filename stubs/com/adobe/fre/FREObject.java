/*
 * Stand-in for the Adobe AIR runtime's Java API (no registry serves it): an ActionScript value,
 * here only a string.
 */
package com.adobe.fre;

public class FREObject {

	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	/** The runtime's side: wraps an ActionScript string. */
	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	/**
	 * Never throws here; AIR's version throws on a type mismatch.
	 */
	public String getAsString() {
		return value;
	}

}
