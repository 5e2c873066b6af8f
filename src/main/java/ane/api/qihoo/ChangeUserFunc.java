/*
 * Native-extension function that passes args[0] to QiHooAPI.changeUser and forwards the finished
 * result to Flash as a status event; it returns null at once.
 */
package ane.api.qihoo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class ChangeUserFunc implements FREFunction {

    /**
     * Static, so it is shared by all instances; the context of the last call receives every later
     * result.
     */
    private static FREContext flashContext;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        flashContext = context;

        try {

            QiHooAPI.getInstance().changeUser(args[0].getAsString(), new IDispatcherCallback() {
                @Override
                public void onFinished(String result) {
                    // result is inserted unquoted, so the message is valid JSON only if result is;
                    // result {"a":1} gives {"type":"changeUser","content":{"a":1}}.
                    String msgToFlash = "{\"type\":\"changeUser\",\"content\":" + result + "}";
                    flashContext.dispatchStatusEventAsync(msgToFlash, "");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
