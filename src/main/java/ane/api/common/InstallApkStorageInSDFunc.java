/*
 * Native-extension function that passes args[0], a path relative to external storage, to CommonApi
 * to open the installer. Any error is printed and null is returned.
 */
package ane.api.common;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InstallApkStorageInSDFunc implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            CommonApi.getInstance().installApkStorageInSD(context.getActivity(), args[0].getAsString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
