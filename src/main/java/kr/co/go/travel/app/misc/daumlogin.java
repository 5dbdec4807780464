/*
 * Starts a Daum OAuth login through MobileOAuthLibrary and logs the outcome. The state is static.
 * The constructor stores the context that Daum_loging later uses to initialize the library and,
 * cast to Activity, to start authorization. So a daumlogin must be constructed with an Activity
 * before Daum_loging is called. The library reports results to the static oAuthListener, whose
 * callbacks only write log lines. onNewIntent passes a redirect URI back to the library so it can
 * finish the flow, and onLogOut uninitializes the library.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import net.daum.mf.oauth.MobileOAuthLibrary;
import net.daum.mf.oauth.OAuthError;
import net.daum.mf.oauth.impl.Logging;

public class daumlogin extends Activity {
    static final String CLINET_ID = "YOUR_DAUM_CLIENT_ID"; // 앱의 ID를 넣어주었다.
    /**
     * Because this field is static, the most recently constructed instance sets the context for
     * every later Daum_loging call.
     */
    private static Context mContext;

    public daumlogin(Context context) {
        mContext = context;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // Intents with no data are ignored; only an intent carrying a URI is handed to the
        // library's scheme handler.
        if (uri != null) {
            Log.d("daumapi :", uri.toString());
            MobileOAuthLibrary.getInstance().handleUrlScheme(uri);
        }
    }

    // OAuth 응답 처리를 위한 리스너 클래스
    public static MobileOAuthLibrary.OAuthListener oAuthListener = new MobileOAuthLibrary.OAuthListener() {
        @Override
        public void onAuthorizeSuccess() {
            Log.d("daumapi", "onAuthorizeSuess!");
        }

        @Override
        public void onAuthorizeFail(OAuthError.OAuthErrorCodes errorCode, String errorMessage) {
            // Compares the code against five authorization error codes and logs the matching name;
            // any other code, and the error message, are not logged.
            if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest)) {
                Log.d("daumapi", "OAuthErrorInvalidAuthorizationRequest!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorUnauthorizedClient)) {
                Log.d("daumapi", "OAuthErrorUnauthorizedClient!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorAccessDenied)) {
                Log.d("daumapi", "OAuthErrorAccessDenied!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorUnsupportedResponseType)) {
                Log.d("daumapi", "OAuthErrorUnsupportedResponseType!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorInvalidScope)) {
                Log.d("daumapi", "OAuthErrorInvalidScope!");
            }
        }

        @Override
        public void onRequestResourceSuccess(String response) {
            Log.d("daumapi", "onRequestResourceSuccess!");
        }

        @Override
        public void onRequestResourceFail(OAuthError.OAuthErrorCodes errorCode, String errorMessage) {
            // The same pattern applies to resource request failures: six known codes are logged by
            // name, and anything else is dropped.
            if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest)) {
                Log.d("onRequestResourceFail", "OAuthErrorInvalidAuthorizationRequest!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorInsufficientScope)) {
                Log.d("onRequestResourceFail", "OAuthErrorInsufficientScope!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorServiceNotFound)) {
                Log.d("onRequestResourceFail", "OAuthErrorServiceNotFound!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorNetwork)) {
                Log.d("onRequestResourceFail", "OAuthErrorNetwork!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorServer)) {
                Log.d("onRequestResourceFail", "OAuthErrorServer!");
            } else if (errorCode
                    .equals(OAuthError.OAuthErrorCodes.OAuthErrorUnknown)) {
                Log.d("onRequestResourceFail", "OAuthErrorUnknown!");
            }
        }

    };

    // 로그인 처리
    public static void Daum_loging() {
        // 라이브러리 초기화 작업(clientId)
        MobileOAuthLibrary.getInstance().initialize(mContext, CLINET_ID);
        // Debug logging in the library is switched on before authorize runs.
        Logging.DEBUG = true;
        // OAuth 로그인을 시작한다.(OAuth 인증 결과를 받을 리스너를 넘겨줌)
        MobileOAuthLibrary.getInstance().authorize((Activity) mContext, oAuthListener);
    }

    // 로그아웃 처리
    public void onLogOut() {
        // Releases the library state that initialize set up, so Daum_loging has to run again
        // before another login.
        MobileOAuthLibrary.getInstance().uninitialize();
    }

}
