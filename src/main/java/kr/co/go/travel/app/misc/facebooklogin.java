/*
 * Runs a Facebook login for the screen passed to the constructor and closes that screen with a
 * result. Facebook_loging initializes the SDK, creates a CallbackManager, starts a login asking
 * for public_profile and email, and registers the callback that handles the outcome. On success, a
 * Graph request for the user's profile runs in the background. When that request returns without
 * error, the calling screen gets RESULT_OK and finishes. A cancel or an error finishes the screen
 * without setting a result. The context must be an Activity, since every path casts it.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class facebooklogin extends Activity {
    public static final String TAG = "Facebook";
    private final Context mContext;
    /**
     * A new manager is created on each Facebook_loging call and passed to registerCallback.
     */
    private CallbackManager callbackManager = null;

    public facebooklogin(Context context) {
        mContext = context;
        Log.d(TAG, "init");
        Log.d(TAG, "init1");
    }


    public void Facebook_loging() {
        Log.d(TAG, "facebook_login");

        FacebookSdk.sdkInitialize(mContext);

        // 로그인 콜백이 오게될 callbackManager 만들기
        callbackManager = CallbackManager.Factory.create();

        // 로그인 실행
        LoginManager.getInstance().logInWithReadPermissions((Activity) mContext, Arrays.asList ("public_profile", "email"));

        // 로그인 결과가 오는 Callback 등록
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        // 로그인은 성공하였다.
                        Log.d(TAG, "onSuccess");

                        // 로그인한 사용자의 정보를 가져오도록
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
                                // On a Graph error nothing happens: the calling screen stays open
                                // and no result is set.
                                if (graphResponse.getError() == null) {
                                    Log.i(TAG, "user:" + jsonObject.toString());
                                    Log.i(TAG, "AccessToken received");

                                    // 정상적 종료: 로그인을 부른 화면에 결과를 준다
                                    ((Activity) mContext).setResult(RESULT_OK);
                                    ((Activity) mContext).finish();
                                }
                            }
                        });
                        Bundle parameters = new Bundle();
                        // Limits the /me response to these fields, which the onCompleted callback
                        // then logs as one JSON object.
                        parameters.putString("fields", "id,name,email,gender,birthday");
                        request.setParameters(parameters);
                        // Runs in the background; onCompleted then sets RESULT_OK on the calling screen and finishes it.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // 사용자가 로그인을 취소하였다.
                        Log.d(TAG, "cancel");
                        // Finishes the calling screen without setResult, so its caller gets the
                        // default RESULT_CANCELED.
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // 에러가 발생하였다.
                        Log.d(TAG, "error");
                        ((Activity) mContext).finish();
                    }
                });
    }

    /**
     * Clears the login state held by LoginManager; it does not finish any screen.
     */
    public void Facebook_logout() {
        LoginManager.getInstance().logOut();
    }
}
