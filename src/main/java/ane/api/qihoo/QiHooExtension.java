/*
 * AIR native extension entry point; returns a new QiHooContext for any context type and keeps no
 * state.
 */
package ane.api.qihoo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class QiHooExtension implements FREExtension {
	
	@Override
	public FREContext createContext(String contextType) {
		return new QiHooContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

}
