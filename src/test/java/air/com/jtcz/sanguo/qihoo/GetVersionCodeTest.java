/*
 * Runs GetVersionCode.main with System.out redirected to a buffer, then checks that the trimmed
 * output is exactly 1.2.0. The finally block restores the console even if main throws.
 */
package air.com.jtcz.sanguo.qihoo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

	@Test
	public void printsTheVersion() {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		assertEquals("1.2.0", printed.toString().trim());
	}

}
