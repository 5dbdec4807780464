package net.daum.mf.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.daum.mf.oauth.impl.AccessTokenStore;
import net.daum.mf.oauth.impl.Logging;
import net.daum.mf.oauth.impl.OAuthRequestAsyncTask;
import net.daum.mf.oauth.impl.OAuthUtils;

/**
 * MobileOAuthLibrary는 Daum OAuth인증을 위한 라이브러리를 제공할 목적으로 구성되어 있습니다.
 */
public class MobileOAuthLibrary {
	/**
	 * OAuth 인증/이용 콜백
	 * 
	 */
	public interface OAuthListener {

		/**
		 * OAuth 인증 성공시 호출되는 콜백 메서드
		 * 
		 * 이 메서드를 오버라이드 해야함
		 * 
		 */
		public void onAuthorizeSuccess();

		/**
		 * OAuth 인증 실패시 호출되는 콜백 메서드
		 * 
		 * 이 메서드를 오버라이드 해야함
		 * 
		 */
		public void onAuthorizeFail(OAuthError.OAuthErrorCodes errorCode, String message);

		/**
		 * OAuth 인증 이후, 토큰이 필요한 API 이용 성공시 호출되는 콜백 메서드
		 * 
		 * 이 메서드를 오버라이드 해야함
		 * 
		 * @param json API에서 받은 메시지의 body를 JSON 형식으로 전달함.
		 */
		public void onRequestResourceSuccess(String json);

		/**
		 * OAuth 인증 이후, 토큰이 필요한 API 이용 실패시 호출되는 콜백 메서드
		 * 
		 * 이 메서드를 오버라이드 해야함
		 * 
		 * @param errorCode 에러 코드
		 * @param message 에러 메시지  
		 */
		public void onRequestResourceFail(OAuthError.OAuthErrorCodes errorCode,
				String message);
	}

	private static volatile MobileOAuthLibrary instance;
	private AtomicBoolean isInit = new AtomicBoolean(false);

	private Context context;
	private OAuthListener oAuthListener;
	private AccessTokenStore accessTokenStore;
	private String clientId;
	private String urlSchemeSuffix;
	private String state; // authorize가 보낸 state: 같은 값을 가진 콜백만 받는다

	/**
	 * MobileOAuthLibrary의 싱글톤 객체를 반환합니다. 항상
	 * <code>initialize(context, clientId)</code>를 호출하여 초기화해야 합니다.
	 * 
	 * @return MobileOAuthLibrary 싱글톤 객체
	 */
	public static MobileOAuthLibrary getInstance() {
		if (instance == null) {
			synchronized (MobileOAuthLibrary.class) {
				if (instance == null) {
					MobileOAuthLibrary temp = new MobileOAuthLibrary();
					instance = temp;
				}
			}
		}
		return instance;
	}

	private MobileOAuthLibrary() {
	}

	/**
	 * MobileOAuthLibrary 초기화 <br>
	 * 반드시 APP key가 필요하며, 다음과 같이 Appliction 전체에서 한번만 초기화되어야 합니다. <br>
	 * MobileOAuthLibrary.getInstance().initialize(getApplicationContext(),
	 * "YOUR_APP_KEY");
	 * 
	 * @param applicationContext
	 * @param clientId 애플리케이션의 APP KEY
	 */
	public void initialize(Context applicationContext, String clientId) {
		if (!isInit.getAndSet(true)) {
			this.context = applicationContext.getApplicationContext();
			accessTokenStore = new AccessTokenStore(applicationContext, clientId);
			this.clientId = clientId;
		}
	}
	
	public void uninitialize() {
		context = null;
		accessTokenStore = null;
		isInit.set(false);
		oAuthListener = null;
	}

	/**
	 * 올바른 토큰을 가지고 있는지 여부. 즉, 토큰이 만료되어있지않으며 유효성을 가지고 있는지의 여부를 반환합니다.
	 * 
	 * @return 올바른 토큰을 가지고 있으면 true, 토큰이 만료되거나 없으면 false.
	 */
	public boolean isAuthorized() {
		return accessTokenStore != null && !accessTokenStore.isExpired();
	}

	/**
	 * 다움 OAuth 토큰을 만료(expire)시킵니다.
	 */
	public void expireAuthorization() {
		if (accessTokenStore != null) {
			accessTokenStore.removeToken(context);
		}
	}

	/**
	 * 다음앱 인증을 처리하는 함수<br>
	 * 이렇게 추가하면 된다. <br>
	 * MobileOAuthLibrary.getInstance().handleUrlScheme(getIntent().getData());<br>
	 * 
	 * @return 토큰을 받아 저장했으면 true
	 **/
	public boolean handleUrlScheme(Uri data) {
		Logging.debug("handleUrlScheme : " + data.toString() + ", oAuthListener : " + oAuthListener);
		
		boolean authorized = false;
		if (oAuthListener != null) {
			Uri parsedUri = Uri.parse(data.toString().replace("#", "?"));
			if (OAuthUtils.isAuthrizationCallbackUrl(data.getScheme(), clientId, urlSchemeSuffix)
					&& state.equals(parsedUri.getQueryParameter("state"))) {
				String error = parsedUri.getQueryParameter("error");
				String errorDesc = parsedUri.getQueryParameter("error_description");

				boolean isErrorDescDefined = !TextUtils.isEmpty(errorDesc);
				if (error != null) {
					if (error.equals("invalid_request"))
						oAuthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest,
								isErrorDescDefined ? errorDesc : "유효한 인증 요청이 아닙니다.");
					else if (error.equals("unauthorized_client"))
						oAuthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorUnauthorizedClient,
								isErrorDescDefined ? errorDesc : "승인되지 않은 Client입니다.");
					else if (error.equals("access_denied"))
						oAuthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorAccessDenied,
								isErrorDescDefined ? errorDesc : "사용자가 승인을 거부했습니다.");
					else if (error.equals("unsupported_response_type"))
						oAuthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorUnsupportedResponseType,
								isErrorDescDefined ? errorDesc : "지원하지 않는 인증 방식입니다.");
					else if (error.equals("invalid_scope"))
						oAuthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorInvalidScope,
								isErrorDescDefined ? errorDesc : "유효한 권한 요청이 아닙니다.");
					else
						oAuthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorUnknown,
								isErrorDescDefined ? errorDesc : error);
				} else {
					accessTokenStore = new AccessTokenStore(context, clientId, parsedUri);
					authorized = true;
					oAuthListener.onAuthorizeSuccess();
				}
			} else {
				oAuthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest,
						"유효한 인증 요청이 아닙니다.");
			}

			oAuthListener = null;
		}
		return authorized;
	}

	/**
	 * 다움 OAuth 인증을 시작하는 함수<br>
	 * OAuth 인증이 실패하거나 성공했을때 처리를 하기위한 OAuthListener를 호출에서 처리할 수 있도록 MobileOAuthListener에
	 * 리스너를 달아준다.
	 * 
	 * @param oauthListener
	 */
	public void authorize(Activity activity, OAuthListener oauthListener) {
		authorize(activity, oauthListener, clientId, null);
	}
	
	public void authorize(Activity activity, OAuthListener oauthListener, String clientId, String urlSchemeSuffix) {
		if (oauthListener == null || TextUtils.isEmpty(clientId))
			throw new IllegalArgumentException("유효한 인증 요청이 아닙니다.");
		
		String url = null;
		try {
			String authrizationCallbackUrl = OAuthUtils.getAuthrizationCallbackUrl(clientId, urlSchemeSuffix);
			state = UUID.randomUUID().toString();
			url = String.format("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=%s&redirect_uri=%s&state=%s", clientId, URLEncoder.encode(authrizationCallbackUrl, "utf-8"), state);
		} catch (UnsupportedEncodingException e) {
			oauthListener.onAuthorizeFail(OAuthError.OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest, e.getMessage());
			return;
		}
		
		Logging.debug("authorize url : " + url + ", oAuthListener : " + oauthListener + ", clientId : " + clientId + 
				", urlSchemeSuffix : " + urlSchemeSuffix);

		this.oAuthListener = oauthListener;
		this.clientId = clientId;
		this.urlSchemeSuffix = urlSchemeSuffix;
		
		Intent intent = new Intent();
		PackageManager pm = activity.getPackageManager();
		try {
			pm.getPackageInfo("net.daum.android.daum", PackageManager.GET_ACTIVITIES);
			intent.setPackage("net.daum.android.daum");
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}

	/**
	 * OAuth 인증 이후, 토큰이 필요한 API 이용시 사용하는 함수 이다. <br>
	 * OAuth 인증이 정상이 아닌 상태에서 호출할 시에는 "유효한 토큰이 아닙니다." 에러 메세지와 함께 에러프로시저가
	 * 호출된다. <br>
	 * 사용시엔 MobileOAuthListener를 넘겨서 사용하면 됨.
	 * 
	 * @param oAuthListener
	 * @param path API를 제외한 나머지 URL
	 */
	public void requestResourceWithPath(Context context, OAuthListener oAuthListener, String path) {
		Logging.debug("requestResourceWithPath path : " + path + ", oAuthListener : " + oAuthListener);
		
		if (oAuthListener == null || TextUtils.isEmpty(path))
			throw new IllegalArgumentException("정상적인 요청이 아닙니다.");
		
		if (!isAuthorized()) {
			oAuthListener.onRequestResourceFail(OAuthError.OAuthErrorCodes.OAuthErrorInvalidToken, "유효한 토큰이 아닙니다.");
		}
		else {
			new OAuthRequestAsyncTask(context, oAuthListener, path,
					accessTokenStore.getAccessToken()).execute();
		}
	}
}
