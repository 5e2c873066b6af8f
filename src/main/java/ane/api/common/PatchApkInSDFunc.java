/*
 * Native-extension function that takes the package name, new APK path and patch path from args 0
 * to 2 and starts a background patch through CommonApi. It returns null right away; the result
 * comes later as a status event whose code is a JSON string.
 */
package ane.api.common;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

public class PatchApkInSDFunc implements FREFunction {

    /**
     * Overwritten on every call, so a callback from an earlier patch dispatches to the context of
     * the latest call.
     */
    private FREContext freContext;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        freContext = context;

        try {
            String apkPackageName = args[0].getAsString();
            String newApkPath = args[1].getAsString();
            String patchPath = args[2].getAsString();
            CommonApi.getInstance().patchApkInSD(context.getActivity(), apkPackageName, newApkPath, patchPath, new ICallback() {

                @Override
                public void callback(Object data) {
                    try {
                        // For a return code of 0 the object holds callbackType PatchApkInSD and
                        // data 0; the boxed Integer is written as a JSON number.
                        JSONObject jobj = new JSONObject();
                        jobj.put("callbackType", "PatchApkInSD");
                        jobj.put("data", data);
                        if (freContext != null)
                            freContext.dispatchStatusEventAsync(jobj.toString(), "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
