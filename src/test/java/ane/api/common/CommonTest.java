/*
 * Tests the common extension's two functions and its MainActivity under Robolectric, where the SD
 * card is Robolectric's external storage directory. setUp clears CommonApi's static instance, then
 * builds a 20000-byte old APK, a new APK one bit away and a bsdiff patch between them, and writes
 * the patch to the SD card. Each patch test puts the old APK where the function must find it,
 * calls patchApkInSD, and waits up to ten seconds for its status event before comparing the output
 * with the new APK.
 */
package ane.api.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import io.sigpipe.jbsdiff.Diff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    /**
     * Filled by the status listener, perhaps from outside the test thread, so the tests poll it
     * with a timeout.
     */
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();
    /**
     * Paths such as /new.apk that are passed to the functions are read back under this folder, as
     * the assertions show.
     */
    private final File sdcard = Environment.getExternalStorageDirectory();
    private FREContext context;
    private byte[] oldApk, newApk;

    @Before
    public void setUp() throws Exception {
        // Sets the static field instance to null, so nothing an earlier test left there carries
        // over.
        Field instance = CommonApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        context = new CommonExtension().createContext("");
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        context.setStatusListener((code, level) -> events.add(code));
        oldApk = new byte[20000];
        // Seed 1 gives the same bytes on every run.
        new Random(1).nextBytes(oldApk);
        newApk = oldApk.clone();
        // Flipping the low bit of byte 100 leaves the two APKs one byte apart.
        newApk[100] ^= 1;
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(oldApk, newApk, patch);
        sdcard.mkdirs();
        Files.write(new File(sdcard, "patch.bin").toPath(), patch.toByteArray());
        Files.write(new File(sdcard, "weibopatch.apk").toPath(), patch.toByteArray());
    }

    @After
    public void tearDown() {
        // These paths are on the machine running the tests, so they are removed after each test.
        for (String name : new String[] {"ane.api.common.test-1.apk", "ane.api.common.test-2.apk",
                "air.com.jtcz.sanguo.uc-1.apk"}) {
            new File("/data/app", name).delete();
        }
    }

    /**
     * The arguments, in order, are the package name, the output path and the patch path.
     */
    private void patchApkInSD(String packageName) {
        context.getFunctions().get("patchApkInSD").call(context, new FREObject[] {FREObject.newObject(packageName),
                FREObject.newObject("/new.apk"), FREObject.newObject("/patch.bin")});
    }

    private void installOldApk(String name) throws Exception {
        new File("/data/app").mkdirs();
        Files.write(new File("/data/app", name).toPath(), oldApk);
    }

    @Test
    public void patchApkInSDPatchesTheInstalledApk() throws Exception {
        // The older flat layout, with suffixes -1 and -2; each round removes its files before the
        // next round starts.
        for (String name : new String[] {"ane.api.common.test-1.apk", "ane.api.common.test-2.apk"}) {
            installOldApk(name);
            patchApkInSD("ane.api.common.test");
            // A data of 0 marks success.
            assertEquals("{\"callbackType\":\"PatchApkInSD\",\"data\":0}", events.poll(10, TimeUnit.SECONDS));
            assertArrayEquals(newApk, Files.readAllBytes(new File(sdcard, "new.apk").toPath()));
            new File("/data/app", name).delete();
            new File(sdcard, "new.apk").delete();
        }
        // the layout of current Android versions: /data/app/~~<random>/<pkg>-<random>/base.apk
        File base = new File(Files.createTempDirectory("data-app").toFile(), "~~k2Xq==/ane.api.common.test-Zf3w==/base.apk");
        base.getParentFile().mkdirs();
        Files.write(base.toPath(), oldApk);
        PackageInfo info = new PackageInfo();
        info.packageName = "ane.api.common.test";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = base.getPath();
        // Here the APK is known only through the package manager, whose record points sourceDir
        // into a temp folder.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        patchApkInSD("ane.api.common.test");
        assertEquals("{\"callbackType\":\"PatchApkInSD\",\"data\":0}", events.poll(10, TimeUnit.SECONDS));
        assertArrayEquals(newApk, Files.readAllBytes(new File(sdcard, "new.apk").toPath()));
    }

    @Test
    public void patchApkInSDWithoutTheInstalledApkFails() throws Exception {
        // Nothing is installed under this name, so data is 1.
        patchApkInSD("ane.api.common.missing");
        assertEquals("{\"callbackType\":\"PatchApkInSD\",\"data\":1}", events.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void installApkStorageInSDOpensThePackageInstaller() {
        // No file exists at /new.apk; only the view intent is checked.
        context.getFunctions().get("installApkStorageInSD").call(context, new FREObject[] {FREObject.newObject("/new.apk")});
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File(sdcard, "new.apk")), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void mainActivityPatchesThenInstalls() throws Exception {
        installOldApk("air.com.jtcz.sanguo.uc-1.apk");
        // No function is called: building the activity alone must lead to the installer intent.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = null;
        // Polls every 100 ms, at most 100 times (about ten seconds), for a started activity.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(100);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(Uri.fromFile(new File(sdcard, "patched.apk")), intent.getData());
        assertArrayEquals(newApk, Files.readAllBytes(new File(sdcard, "patched.apk").toPath()));
    }

}
