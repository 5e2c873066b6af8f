/*
 * Native-extension function that starts a QiHooAPI login for the caller's activity and sends the
 * returned code to Flash as a status event; it returns null immediately.
 */
package ane.api.qihoo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class LoginFunc implements FREFunction {

    private static FREContext flashContext;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        flashContext = context;

        try {
            QiHooAPI.getInstance().login(context.getActivity(), new IDispatcherCallback() {
                @Override
                public void onFinished(String code) {
                    // Unlike changeUser and pay, the value is quoted as a JSON string: code abc
                    // yields {"type":"login","content":"abc"}.
                    String msgToFlash = "{\"type\":\"login\",\"content\":\"" + code + "\"}";
                    flashContext.dispatchStatusEventAsync(msgToFlash, "");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
