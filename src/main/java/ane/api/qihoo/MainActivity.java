/*
 * Manual test screen that calls QiHooAPI features in turn as touch events accumulate, and ignores
 * every callback result.
 */
package ane.api.qihoo;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.test.sdk.common.QihooPayInfo;

public class MainActivity extends Activity {

    /**
     * Starts at -1 so the first touch event makes it 0. onTouchEvent counts every motion event,
     * not only taps, so a single drag can advance it several steps.
     */
    private int clickTotal = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        clickTotal++;

        if (clickTotal == 5) {
            QiHooAPI.getInstance().login(this, new IDispatcherCallback() {

                @Override
                public void onFinished(String result) {

                }
            });
        }
        if (clickTotal == 10) {
            QiHooAPI.getInstance().changeUser("123", new IDispatcherCallback() {

                @Override
                public void onFinished(String result) {

                }
            });
        }
        // At count 15 both pay and showFloatButton run; pay gets an empty QihooPayInfo and an
        // empty fail tip. Counts past 20 trigger nothing.
        if (clickTotal == 15) {
            QiHooAPI.getInstance().pay(this, new QihooPayInfo(), "", new IDispatcherCallback() {

                @Override
                public void onFinished(String result) {

                }
            });
        }
        if (clickTotal == 15) {
            QiHooAPI.getInstance().showFloatButton(this);
        }
        if (clickTotal == 20) {
            QiHooAPI.getInstance().quit(this);
        }

        return true;
    }

}
