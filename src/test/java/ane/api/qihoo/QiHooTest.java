package ane.api.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.matrix.Matrix;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QiHooTest {

	/** An app whose package is not the one the SDK was set up for. */
	public static class OtherApp extends Activity {
		@Override
		public String getPackageName() {
			// From this package, the toast must name com.other as the current id.
			return "air.com.other.debug";
		}
	}

	/**
	 * The tests read it right after each call without waiting, so events must arrive during the
	 * call or during the looper idle.
	 */
	private final List<String> events = new ArrayList<String>();
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		Field instance = QiHooAPI.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		context = new QiHooExtension().createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		context.setStatusListener((code, level) -> events.add(code));
	}

	@After
	public void tearDown() {
		Matrix.setPaid(false);
	}

	/**
	 * Wraps each string as an FREObject, then runs the main looper so that posted dialogs, toasts
	 * and callbacks happen before the checks.
	 */
	private void call(String function, String... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		context.getFunctions().get(function).call(context, objects);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int nextScreen() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// -1 means that no screen was started, or that the started one lacks function_code.
		return intent == null ? -1 : intent.getIntExtra("function_code", -1);
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void testCallbackSendsDd() {
		call("testCallback");
		assertEquals("[dd]", events.toString());
	}

	@Test
	public void loginThenSwitchAccountReportTheirCodes() {
		call("login");
		// A second login opens code 14 instead of 1. Each gives one login event whose content is
		// the 36-character UUID code that Matrix answers with.
		assertEquals(1, nextScreen());
		call("login");
		assertEquals(14, nextScreen());
		assertEquals(2, events.size());
		assertTrue(events.get(0).matches("\\{\"type\":\"login\",\"content\":\"[0-9a-f-]{36}\"\\}"));
		assertTrue(events.get(1).matches("\\{\"type\":\"login\",\"content\":\"[0-9a-f-]{36}\"\\}"));
		assertNotEquals(events.get(0), events.get(1));
	}

	@Test
	public void loginFromAnotherAppOnlyShowsBothIds() {
		context.setActivity(Robolectric.buildActivity(OtherApp.class).setup().get());
		call("login");
		assertEquals("app id当前为：com.other应为：com.jtcz.sanguo.qihoo", ShadowToast.getTextOfLatestToast());
		// Neither a screen nor an event may follow the mismatch.
		assertEquals(-1, nextScreen());
		assertTrue(events.isEmpty());
	}

	@Test
	public void loginAnswerThatIsNotASignInGivesNull() throws Exception {
		call("login");
		events.clear();
		// Reads the callback that login registered from the private field mLoginCallback, to feed
		// it answers Matrix never gives.
		Field field = QiHooAPI.class.getDeclaredField("mLoginCallback");
		field.setAccessible(true);
		IDispatcherCallback sdkAnswer = (IDispatcherCallback) field.get(QiHooAPI.getInstance());
		// A nonzero errno and text that is not JSON must both yield content null.
		sdkAnswer.onFinished("{\"errno\":4009911,\"errmsg\":\"cancelled\"}");
		sdkAnswer.onFinished("not json");
		assertEquals("[{\"type\":\"login\",\"content\":\"null\"}, {\"type\":\"login\",\"content\":\"null\"}]",
				events.toString());
	}

	@Test
	public void changeUserReportsTheButton() {
		call("login");
		events.clear();
		call("changeUser", "42");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户中心", shadowOf(dialog).getTitle());
		assertEquals("用户名：42", shadowOf(dialog).getMessage());
		// Positive must report true and negative false; both are checked together after both
		// clicks.
		click(DialogInterface.BUTTON_POSITIVE);
		call("changeUser", "42");
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("[{\"type\":\"changeUser\",\"content\":true}, {\"type\":\"changeUser\",\"content\":false}]",
				events.toString());
	}

	@Test
	public void payOpensThePayScreenAndReportsTheResult() {
		// The first thirteen arguments land, in order, in the intent extras named by keys; the
		// fourteenth is the toast shown when the payment fails.
		String[] args = {"token", "uid", "100", "10", "gem", "p1", "http://notify", "sanguo", "player", "u1", "e1",
				"e2", "order1", "付款失败"};
		call("pay", args);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("function_code", -1));
		String[] keys = {"access_token", "qihoo_user_id", "amount", "rate", "product_name", "product_id", "notify_uri",
				"app_name", "app_user_name", "app_user_id", "app_ext_1", "app_ext_2", "app_order_id"};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(args[i], intent.getStringExtra(keys[i]));
		}
		// Matrix answers unpaid by default, so pay reports false.
		assertEquals("[{\"type\":\"pay\",\"content\":false}]", events.toString());
		assertEquals("付款失败", ShadowToast.getTextOfLatestToast());

		// With an empty failure text no toast is shown, so the count stays at 1.
		args[13] = "";
		call("pay", args);
		assertEquals(1, ShadowToast.shownToastCount());
		Matrix.setPaid(true);
		call("pay", args);
		assertEquals("{\"type\":\"pay\",\"content\":true}", events.get(2));

		events.clear();
		// With only two arguments, pay must send no event.
		call("pay", "token", "uid");
		assertTrue(events.isEmpty());
	}

	@Test
	public void quitContinuesTheGame() {
		// Matrix answers which 0 unless setQuitChoice changes it, and the activity must stay
		// unfinished.
		call("quit");
		assertEquals(9, nextScreen());
		assertFalse(context.getActivity().isFinishing());
	}

	@Test
	public void openBBSThenFloatButtonOpenTheirScreens() {
		call("openBBS");
		assertEquals(8, nextScreen());
		call("showFloatButton");
		assertEquals(20, nextScreen());
	}

	@Test
	public void mainActivityTouchesDriveTheApi() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Object> seen = new ArrayList<Object>();
		AlertDialog dialog = null;
		// Each touch records any newly shown dialog and every screen started, tagged with the
		// touch number.
		for (int touch = 1; touch <= 21; touch++) {
			activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				seen.add(touch + ":dialog");
			}
			for (int screen; (screen = nextScreen()) != -1;) {
				seen.add(touch + ":" + screen);
			}
		}
		// So touch 6 opens login, touch 11 a dialog, touch 16 both screens 20 and 2, and touch 21
		// screen 9; no other touch shows a dialog or starts a screen.
		assertEquals("[6:1, 11:dialog, 16:20, 16:2, 21:9]", seen.toString());
		assertEquals("用户名：123", shadowOf(dialog).getMessage());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

}
