/*
 * Sends the player to a payment web page in an external app, then holds a modal notice until the
 * player closes it. The page address comes from a "url" extra. When that extra is absent and a
 * "pay_info" parcel is present, the address comes from the server through QySDK.startCenterToPay
 * instead. Closing the notice posts "close" with what 2 to QYTXApi.handler, which passes it to the
 * stored payment listener, and then finishes the activity.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.MsmPay;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.QySDK;
import com.pellaro.view.PayResultDialog;

public class QytxPymentActivity extends QytxBaseActivity {



    private TextView mQusername,mQqq,mQmoeny,mQihpone;
    private GridView mCardgrid;
    private ImageView mIvback;
    /**
     * Filled from the "pay_info" extra. QYTXApi.Qypayment puts it there without a "url" extra,
     * which selects the server lookup.
     */
    public PaymentInfo payInfo;
    public String appKey = "";                  //应用key
    public String agent = "";                   //渠道商
    public String serverId = "";                //区服ID
    public String billNo = "";                  //订单号
    public String amount = "";                  //金额
    public String extraInfo = "";               //额外参数
    public String subject = "";                 //商品名
    public String uid = "";                     //用户id
    public String isTest = "";                  //是否是测试
    public String oritation = "";
    public String pt = "";
    private PayResultDialog mQresultdialog;
    private String rolename,gameuid,roleid,level;
    public  String gudinjine = "";
    private String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

          url = getIntent().getExtras().getString("url");
        payInfo = getIntent().getExtras().getParcelable("pay_info");
        // A supplied url wins over pay_info, so pay_info is used only when url is missing.
        if (url == null && payInfo != null) {
            getPayUrl(payInfo);
        } else {
            Loadwebview(url);
        }
       // The notice is shown at once, without waiting for the server lookup or the browser to
       // return.
       showResult("支付结果请查看订单记录");
    }

    public void getPayUrl(PaymentInfo info) {
        // Sends the app id, key and uid from AppConfig together with the order fields of info. The
        // three empty strings fill arguments this call leaves blank.
        QySDK.get().startCenterToPay(this, AppConfig.appId, AppConfig.appKey, info.getAgent(),
                AppConfig.uid, info.getAmount(), "", "", "", info.getBillno(), info.getExtrainfo(),
                info.getSubject(), info.getServerid(), info.getIstest(), info.getRolename(),
                info.getRolelevel(), info.getRoleid(), new ApiRequestListener() {
                    @Override
                    public void onSuccess(final Object obj) {
                        // The outcome is moved to the UI thread before a Toast is shown or an
                        // activity is started.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                MsmPay pay = (MsmPay) obj;
                                // A null result shows a fixed network-failure message. A non-null
                                // result with getResult false shows the server's getMsg text
                                // instead.
                                if (pay != null && pay.getResult()) {
                                    Loadwebview(pay.getPayurl());
                                } else {
                                    Toast.makeText(QytxPymentActivity.this, pay == null
                                            ? "网络连接失败，请检查您的网络连接!" : pay.getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Errors reuse the null branch of onSuccess, so every status code ends in
                        // the network-failure Toast.
                        onSuccess(null);
                    }
                });
    }



    /**
     * Hands the address to whichever app handles ACTION_VIEW. This activity stays underneath,
     * still showing the notice.
     */
    public void Loadwebview(String url){
            Intent viewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            startActivity(viewIntent);
        }

    public void showResult(String string) {
        // Only the first call builds and shows the dialog. Later calls keep the existing dialog
        // and ignore their text.
        if (mQresultdialog == null) {
            mQresultdialog = new PayResultDialog(this,
                    AppConfig.resourceId(this, "qytx_MyDialog", "style"), string,
                    new PayResultDialog.ResultListener() {
                        @Override
                        public void onClick(View v) {
                            // Both branches do the same thing: any button dismisses the dialog,
                            // reports "close" and finishes the activity.
                            if (v.getId() == AppConfig.resourceId(QytxPymentActivity.this, "resultbutton", "id")) {
                                if (mQresultdialog != null) {
                                    mQresultdialog.dismiss();

                                }
                                callBack("close");
                                finish();
                            } else {
                                if (mQresultdialog != null) {
                                    mQresultdialog.dismiss();
                                }
                                callBack("close");
                                finish();
                            }
                        }
                    });
            // Because the dialog is not cancelable, the Back key does not close it, and closing
            // goes through a button and callBack.
            mQresultdialog.setCancelable(false);
            mQresultdialog.show();
        }
    }
    /**
     * Posts the result as what 2 to QYTXApi.handler, whose case 2 hands msg.obj to the stored
     * ApiListenerInfo.onSuccess. AppConfig.ispay is cleared before the post.
     */
    public void callBack(String result) {
        Message msg = new Message();
        msg.obj = result;
        msg.what = 2;
        AppConfig.ispay = false;
        QYTXApi.handler.sendMessage(msg);

    }



}
