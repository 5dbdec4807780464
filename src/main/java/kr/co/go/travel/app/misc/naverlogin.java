/*
 * Runs Naver ID login and, on success, opens MainActivity with the access and refresh tokens
 * passed as extras. Everything here is static. The constructor sets the context, and Naver_loging
 * initializes the shared OAuthLogin instance with the client data and starts its login screen. The
 * library then calls mOAuthLoginHandler with the outcome. The context must be an Activity, and a
 * naverlogin must be constructed before either static method runs.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginDefine;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import kr.co.go.travel.app.view.MainActivity;

public class naverlogin extends Activity {

    private static OAuthLogin mOAuthLoginInstance;
    private static Context mContext;

    private static final String OAUTH_CLIENT_ID = "YOUR_NAVER_CLIENT_ID", OAUTH_CLIENT_SECRET = "YOUR_NAVER_CLIENT_SECRET";
    private static final String OAUTH_CLIENT_NAME = "네이버 아이디로 로그인";


    public naverlogin(Context context) {
        mContext = context;
    }


    public static OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            // On failure, only the last error code and description are logged and no screen is
            // opened.
            if (success) {

                // 네이버 아이디 로그인
                String accessToken = mOAuthLoginInstance.getAccessToken(mContext);
                String refreshToken = mOAuthLoginInstance.getRefreshToken(mContext);
                Log.e("accessToken", "received");
                Log.e("refreshToken", "received"); // 접근 토큰 갱신

                Intent intent = new Intent(mContext, MainActivity.class);
                // Marks the provider as naver next to the two token extras.
                intent.putExtra("SNSLogin", "naver");
                intent.putExtra("NaverAccessToken", accessToken);
                intent.putExtra("NaverRefreshToken", refreshToken);

                mContext.startActivity(intent);
            } else {
                String errorCode = mOAuthLoginInstance.getLastErrorCode(mContext).getCode();
                String errorDesc = mOAuthLoginInstance.getLastErrorDesc(mContext);
                Log.e("errorCode", errorCode);
                Log.e("errorDesc", errorDesc);
            }
        }
    };


    public static void Naver_loging(){
        mOAuthLoginInstance = OAuthLogin.getInstance();
        //client 정보를 넣어준다.
        OAuthLoginDefine.DEVELOPER_VERSION = false;
        mOAuthLoginInstance.init(mContext, OAUTH_CLIENT_ID, OAUTH_CLIENT_SECRET, OAUTH_CLIENT_NAME);

        //로그인 인증창을 실행
        mOAuthLoginInstance.startOauthLoginActivity((Activity)mContext, mOAuthLoginHandler);

    }

    public static void Naver_logout(){

        // The instance is fetched again here, so logout does not depend on Naver_loging having set
        // the field earlier.
        mOAuthLoginInstance = OAuthLogin.getInstance();
        mOAuthLoginInstance.logoutAndDeleteToken(mContext);


    }


}
