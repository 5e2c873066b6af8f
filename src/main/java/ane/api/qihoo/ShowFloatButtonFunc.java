/*
 * Handles the ActionScript showFloatButton call by passing the context's Activity to QiHooAPI,
 * which opens the settings screen; returns null.
 */
package ane.api.qihoo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowFloatButtonFunc implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		QiHooAPI.getInstance().showFloatButton(context.getActivity());
		return null;
	}

}
