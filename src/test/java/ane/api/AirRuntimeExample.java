/*
 * Plays the AIR runtime for one extension inside Robolectric: it creates the context, gives it an
 * activity and a status listener, and runs each step, then calls report to print what appeared.
 * Only report drains events. A shutdown hook also calls report, so output survives a step that
 * ends the process.
 */
package ane.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.qihoopay.insdk.matrix.Matrix;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the AIR runtime for one extension: -Dextension names its initializer, -Dsteps the steps
 * (separated by ';'), -Dsdcard the folder that is the SD card, -Dquit=exit the quit screen's choice.
 * Steps: "function [args...]", "click positive|negative", "start activityClass", "touch N".
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {

	// the console itself, so that what a job prints just before it ends the process still shows
	private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
	/**
	 * A deque, so that an event taken only to learn that one came can be put back at the front.
	 */
	private final LinkedBlockingDeque<String> events = new LinkedBlockingDeque<String>();
	/**
	 * How many toasts and dialogs report has printed so far; Robolectric's tallies only grow, so
	 * anything past these is new.
	 */
	private int toasts, dialogs;

	@Test
	public void run() throws Exception {
		File sdcard = new File(System.getProperty("sdcard", "target/sdcard")).getAbsoluteFile();
		sdcard.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		// quit=exit gives choice 1; any other value, or none, gives 0.
		Matrix.setQuitChoice("exit".equals(System.getProperty("quit")) ? 1 : 0);
		Thread exit = new Thread(() -> {
			report();
			out.println("process ended");
		});
		Runtime.getRuntime().addShutdownHook(exit);

		FREExtension extension = (FREExtension) Class.forName(
				System.getProperty("extension", "ane.api.qihoo.QiHooExtension")).getConstructor().newInstance();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		context.setStatusListener((code, level) -> events.add("status event: " + code + " (level '" + level + "')"));

		for (String step : System.getProperty("steps", "testCallback").split(";")) {
			String[] words = step.trim().split("\\s+");
			out.println("> " + step.trim());
			if (words[0].equals("click")) {
				// Acts on the latest dialog, which must be an AlertDialog.
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				dialog.getButton(words[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
						: DialogInterface.BUTTON_NEGATIVE).performClick();
			} else if (words[0].equals("start")) {
				context.setActivity(Robolectric.buildActivity(Class.forName(words[1]).asSubclass(Activity.class)).setup().get());
			} else if (words[0].equals("touch")) {
				for (int i = 0; i < Integer.parseInt(words[1]); i++) {
					context.getActivity().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
				}
			} else {
				// Any other first word names a function, and each further word becomes a string
				// argument; a name the context does not map makes get return null, and the call
				// then throws.
				FREObject[] args = new FREObject[words.length - 1];
				for (int i = 1; i < words.length; i++) {
					args[i - 1] = FREObject.newObject(words[i]);
				}
				context.getFunctions().get(words[0]).call(context, args);
			}
			// Runs the work posted to the main looper before anything is reported.
			shadowOf(Looper.getMainLooper()).idle();
			// status events from background threads: wait a second for each
			for (String event; (event = events.pollFirst(1, TimeUnit.SECONDS)) != null;) {
				// Put back for report to print; the loop stops after one second with nothing new.
				events.addFirst(event);
				report();
			}
			report();
		}
		// Removed after a normal end so the hook does not report a second time; if a step throws,
		// the hook stays.
		Runtime.getRuntime().removeShutdownHook(exit);
	}

	/** Prints what appeared since the last report. */
	private synchronized void report() {
		LinkedList<Intent> started = new LinkedList<Intent>();
		// Drains every started intent; addFirst reverses the order in which they were taken.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			started.addFirst(intent);
		}
		for (Intent intent : started) {
			// An intent with a component prints its class and function_code, with -1 when the
			// extra is absent; one without a component prints its action, data and type.
			out.println("screen: " + (intent.getComponent() != null ? intent.getComponent().getClassName()
					+ " function_code " + intent.getIntExtra("function_code", -1)
					: intent.getAction() + " " + intent.getData() + " " + intent.getType()));
		}
		// Only the latest toast's text is printed, so when two new toasts appear the first one is
		// lost.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
			dialogs++;
			out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
		}
		// synchronized keeps the hook and the step loop from interleaving their output.
		for (String event; (event = events.poll()) != null;) {
			out.println(event);
		}
	}

}
