/*
 * Plain stand-in for the game-center SDK (a sign-in and billing service, not rebuilt here): the
 * SDK's screen, which shows the part that the intent's function_code names.
 */
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
