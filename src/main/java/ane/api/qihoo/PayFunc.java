/*
 * Native-extension function that reads fourteen string arguments, copies thirteen of them into a
 * QihooPayInfo and starts a QiHooAPI payment for the caller's activity. The result arrives later
 * through the callback as a status event; the call itself returns null.
 */
package ane.api.qihoo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.test.sdk.common.QihooPayInfo;

public class PayFunc implements FREFunction {

    /**
     * Static, so the context of a later call also receives the results of earlier payments still
     * pending.
     */
    private static FREContext flashContext;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        flashContext = context;

        try {
            // Argument order is fixed by these indices. With fewer than fourteen args this throws
            // before pay is called, and the exception is only printed.
            String accessToken = args[0].getAsString();
            String qihooUserId = args[1].getAsString();
            String moneyAmount = args[2].getAsString();
            String exchangeRate = args[3].getAsString();
            String productName = args[4].getAsString();
            String productId = args[5].getAsString();
            String notifyUri = args[6].getAsString();
            String appName = args[7].getAsString();
            String appUserName = args[8].getAsString();
            String appUserId = args[9].getAsString();
            String appExt1 = args[10].getAsString();
            String appExt2 = args[11].getAsString();
            String appOrderId = args[12].getAsString();
            // failTip is not stored in QihooPayInfo; it goes to pay as a separate argument.
            String failTip = args[13].getAsString();

            // 设置支付参数
            QihooPayInfo qihooPay = new QihooPayInfo();
            qihooPay.setAccessToken(accessToken);
            qihooPay.setQihooUserId(qihooUserId);

            qihooPay.setMoneyAmount(moneyAmount);
            qihooPay.setExchangeRate(exchangeRate);

            qihooPay.setProductName(productName);
            qihooPay.setProductId(productId);
            qihooPay.setNotifyUri(notifyUri);
            qihooPay.setAppName(appName);
            qihooPay.setAppUserName(appUserName);
            qihooPay.setAppUserId(appUserId);
            qihooPay.setAppExt1(appExt1);
            qihooPay.setAppExt2(appExt2);

            qihooPay.setAppOrderId(appOrderId);

            QiHooAPI.getInstance().pay(context.getActivity(), qihooPay, failTip, new IDispatcherCallback() {

                @Override
                public void onFinished(String payResult) {
                    // payResult is embedded unquoted, so the message is valid JSON only when
                    // payResult is itself JSON.
                    String msgToFlash = "{\"type\":\"pay\",\"content\":" + payResult + "}";
                    flashContext.dispatchStatusEventAsync(msgToFlash, "");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
