/*
 * Stand-in for the Adobe AIR runtime's Java API (no registry serves it): a function that
 * ActionScript calls by the name its context maps it to.
 */
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);

}
