/*
 * Patches an installed app with a diff file on external storage and opens the system installer for
 * an APK stored there. Callers reach one shared instance through getInstance. patchApkInSD stores
 * its arguments in fields, and PatchThread copies them when it is constructed. The thread then
 * finds the installed APK and reports the patch return code to the callback on its own thread.
 */
package ane.api.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.cundong.utils.PatchUtils;

import java.io.File;

public class CommonApi {

    static {
        // Runs once, when the class is first used; if the native apkpatch library is absent,
        // loading the class fails with UnsatisfiedLinkError.
        System.loadLibrary("apkpatch");
    }

    /**
     * PATH is the external storage root, read at construction. newApkPath, patchPath and install
     * paths are appended to it unchanged, so they need a leading slash, e.g. "/patched.apk".
     */
    private String PATH, apkPackageName, newApkPath, patchPath;
    private ICallback callback;
    private Context context;
    private static CommonApi instance;

    public CommonApi() {
        PATH = Environment.getExternalStorageDirectory().toString();
    }

    public static CommonApi getInstance() {
        if (instance == null) {
            instance = new CommonApi();
        }
        return instance;
    }

    /**
     * 安装SD卡中的apk
     *
     * @param mainActivity
     */
    public void installApkStorageInSD(Activity mainActivity, String apkFilePath) {
        String fileName = Environment.getExternalStorageDirectory() + apkFilePath;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)),
                "application/vnd.android.package-archive");
        mainActivity.startActivity(intent);
    }

    /**
     * 在SD卡中利用差分包patch已安装的apk
     */
    public void patchApkInSD(Context context, String apkPackageName, String newApkPath, String patchPath, ICallback callback) {
        this.context = context;
        this.apkPackageName = apkPackageName;
        this.newApkPath = newApkPath;
        this.patchPath = patchPath;
        this.callback = callback;

        new Thread(new PatchThread()).start();
    }

    class PatchThread implements Runnable {

        // 创建时取下参数, 线程开始前的下一次patch不会改掉它们
        private final String apkPackageName = CommonApi.this.apkPackageName, newApkPath = CommonApi.this.newApkPath,
                patchPath = CommonApi.this.patchPath;
        private final ICallback callback = CommonApi.this.callback;
        private final Context context = CommonApi.this.context;

        @Override
        public void run() {    // 在后台执行patch

            // Tries the fixed install paths ending -1.apk, then -2.apk. If the package lookup
            // below throws, apkPath stays the -2.apk path and is still passed to patch.
            String apkPath = "/data/app/" + apkPackageName + "-1.apk";
            File apkFile = new File(apkPath);
            if (!apkFile.exists()) {
                apkPath = "/data/app/" + apkPackageName + "-2.apk";
            }
            if (!new File(apkPath).exists()) {    // 新版Android的安装目录不同, 由PackageManager给出
                try {
                    apkPath = context.getPackageManager().getApplicationInfo(apkPackageName, 0).sourceDir;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }

            // call Patch
            int ret = PatchUtils.patch(apkPath, PATH + newApkPath, PATH + patchPath);
            callback.callback(ret);
        }

    }

}
