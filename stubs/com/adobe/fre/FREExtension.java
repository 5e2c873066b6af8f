/*
 * Stand-in for the Adobe AIR runtime's Java API (no registry serves it): the runtime creates the
 * extension's initializer, calls initialize(), then createContext(type).
 */
package com.adobe.fre;

public interface FREExtension {

	FREContext createContext(String contextType);

	void dispose();

	void initialize();

}
