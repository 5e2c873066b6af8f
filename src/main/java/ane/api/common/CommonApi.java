package ane.api.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cundong.utils.PatchUtils;

import java.io.File;

public class CommonApi {

    static {
        System.loadLibrary("apkpatch");
    }

    private String PATH, apkPackageName, newApkPath, patchPath;
    private ICallback callback;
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
    public void patchApkInSD(String apkPackageName, String newApkPath, String patchPath, ICallback callback) {
        this.apkPackageName = apkPackageName;
        this.newApkPath = newApkPath;
        this.patchPath = patchPath;
        this.callback = callback;

        new Thread(new PatchThread()).start();
    }

    class PatchThread implements Runnable {

        @Override
        public void run() {    // 在后台执行patch

            String apkPath = "/data/app/" + apkPackageName + "-1.apk";
            File apkFile = new File(apkPath);
            if (!apkFile.exists()) {
                apkPath = "/data/app/" + apkPackageName + "-2.apk";
            }

            // call Patch
            int ret = PatchUtils.patch(apkPath, PATH + newApkPath, PATH + patchPath);
            callback.callback(ret);
        }

    }

}
