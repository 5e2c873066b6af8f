/*
 * Gives ActionScript two callable functions under the names patchApkInSD and
 * installApkStorageInSD. getFunctions builds a new map of new function objects on every call, and
 * dispose has nothing to release.
 */
package ane.api.common;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class CommonFREContext extends FREContext {

    public static final String PATCH_APK_IN_SD = "patchApkInSD";
    public static final String INSTALL_APK_STORAGE_IN_SD = "installApkStorageInSD";

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put(PATCH_APK_IN_SD, new PatchApkInSDFunc());
        map.put(INSTALL_APK_STORAGE_IN_SD, new InstallApkStorageInSDFunc());
        return map;
    }

    @Override
    public void dispose() {
    }

}
