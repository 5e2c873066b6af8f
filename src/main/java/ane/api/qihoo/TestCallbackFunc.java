package ane.api.qihoo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class TestCallbackFunc  implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		try {
			
			// Sends a test status event back to the ActionScript side
			context.dispatchStatusEventAsync("dd","");
			
		} catch (Exception e)
		{
			// A failed dispatch is only printed; the call still returns null normally.
			e.printStackTrace();
		}
		
		
		return null;
	}

}
