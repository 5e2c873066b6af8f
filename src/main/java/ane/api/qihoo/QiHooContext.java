/*
 * Defines the AIR extension context that maps the function names called from ActionScript to their
 * FREFunction handlers. Six names plus a test function are registered, and dispose has nothing to
 * release.
 */
package ane.api.qihoo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class QiHooContext extends FREContext {
	
	public static final String TEST_CALLBACK = "testCallback";

	public static final String LOGIN = "login";
	public static final String START_REQUEST_AUTH_CODE = "startRequestAuthCode";
	public static final String GET_AND_CLEAR_AUTH_CODE = "getAndCleanAuthCode";
	public static final String CHANGE_USER = "changeUser";
	public static final String PAY = "pay";
	
	public static final String QUIT = "quit";
	public static final String OPEN_BBS = "openBBS";
	public static final String SHOW_FLOAT_BUTTON = "showFloatButton";
	
	/**
	 * Builds a new map on each call; its keys are the names the ActionScript side must use.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String,FREFunction> map = new HashMap<String,FREFunction>();
		map.put(LOGIN, new LoginFunc());
		map.put(CHANGE_USER, new ChangeUserFunc());
		map.put(SHOW_FLOAT_BUTTON, new ShowFloatButtonFunc());
		map.put(PAY, new PayFunc());
		map.put(OPEN_BBS, new OpenBBSFunc());
		map.put(QUIT, new QuitFunc());
		
		// test
		map.put(TEST_CALLBACK, new TestCallbackFunc());
		return map;
	}

	@Override
	public void dispose() {	
	}

}
