/*
 * Test activity that, on creation, patches the installed air.com.jtcz.sanguo.uc package with
 * /weibopatch.apk into /patched.apk on external storage, then may open the installer for the
 * result.
 */
package ane.api.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonApi.getInstance().patchApkInSD(this, "air.com.jtcz.sanguo.uc", "/patched.apk", "/weibopatch.apk", new ICallback() {

            @Override
            public void callback(Object result) {
                // The int return code is boxed to Integer when passed as Object, so a return of 0
                // matches here and the installer opens; any other value does nothing.
                if (Integer.valueOf(0).equals(result))    // patch失败时没有可安装的apk
                    CommonApi.getInstance().installApkStorageInSD(MainActivity.this, "/patched.apk");
            }

        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


}
