/*
 * Sends a text message through the platform SmsManager and reports the outcome as toast messages.
 * Each SMSCall first unregisters the two receivers left from the previous call. It then builds two
 * broadcast PendingIntents keyed by custom action strings, registers one receiver for the send
 * result and one for the delivery report on the stored context, and hands the message to
 * SmsManager. The receivers read the result code attached to each broadcast and show a message
 * through the CustomToast created on the same call. The context given to the constructor owns both
 * registrations and must stay alive until the broadcasts arrive.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

public class SendSMS extends Activity {

    CustomToast mcustomToast;
    /**
     * Every Android call in this class goes through this context rather than the Activity's own,
     * for registering receivers and for showing toasts.
     */
    private Context mContext;
    // 이전 발송의 결과 리시버 (다음 발송 전에 해제한다)
    private BroadcastReceiver mSentReceiver, mDeliveredReceiver;

    public SendSMS(Context context) {
        Log.d("TAG", "SMS");
        mContext = context;
    }

    /**
     * SMS를 발송한다.
     *
     * @param smsNumber   핸드폰번호
     * @param smsText 보낼메세지 내용
     */
    public void SMSCall(String smsNumber, String smsText) {

        // Created on each call; the receivers read this field.
        mcustomToast = new CustomToast();
        // Both receivers are always registered together below, so a non-null send receiver means
        // the delivery receiver is registered too; on the first call this step is skipped.
        if (mSentReceiver != null) {
            mContext.unregisterReceiver(mSentReceiver);
            mContext.unregisterReceiver(mDeliveredReceiver);
        }

        /**
         * 핸드폰 번호에 메세지를 보낸다.
         */

        /**
         * 전송 인텐트 펜딩 인텐트
         */
        PendingIntent sentIntent = PendingIntent.getBroadcast(mContext, 0, new Intent("SMS_SENT_ACTION"), 0);

        /**
         * 전달 인텐트 펜딩 인텐트
         */
        PendingIntent deliveredIntent = PendingIntent.getBroadcast(mContext, 0, new Intent("SMS_DELIVERED_ACTION"), 0);

        /**
         * SMS 전송 결과를 받는 broadcast receiver 리스너
         */
        mContext.registerReceiver(mSentReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("TAG","onReceive");

                // The result code is the one the SMS service attached when it fired sentIntent:
                // RESULT_OK means the message left the device, the SmsManager constants name the
                // failure, and any other code shows nothing.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        mcustomToast.MakeShow(mContext, "전송 완료", 3);
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        mcustomToast.MakeShow(mContext, "전송 실패", 3);
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        mcustomToast.MakeShow(mContext, "무선(Radio)가 꺼져 있습니다", 3);
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        mcustomToast.MakeShow(mContext, "PDU Null", 3);
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        mcustomToast.MakeShow(mContext, "서비스 지역이 아닙니다", 3);
                        break;

                    default:
                        break;

                }
            }

        }, new IntentFilter("SMS_SENT_ACTION"));

        /**
         * SMS가 상대편에게 전달된 후 상대 단말기에서 오는 broadcast receiver 리스너
         */
        mContext.registerReceiver(mDeliveredReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("TAG","onresult");

                // Only RESULT_OK and RESULT_CANCELED produce a toast; any other delivery code
                // passes silently.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        mcustomToast.MakeShow(mContext, "SMS 도착 완료", 3);
                        break;
                    case Activity.RESULT_CANCELED:
                        mcustomToast.MakeShow(mContext, "SMS 도착 실패", 3);
                        break;
                }
            }

        }, new IntentFilter("SMS_DELIVERED_ACTION"));

        Log.d("TAG",smsNumber + " " + smsText);

        SmsManager mSmsManager = SmsManager.getDefault();
        // A null service center address uses the default one. sentIntent and deliveredIntent fire
        // the receivers registered above, which is why registration has to come before this call.
        mSmsManager.sendTextMessage(smsNumber, null, smsText, sentIntent, deliveredIntent);
    }
}
