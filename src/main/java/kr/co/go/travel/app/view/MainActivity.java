/*
 * Hosts a full-screen WebView that shows the travel site and bridges that page to native features.
 * onCreate configures the WebView, cookies, the social-login SDKs and two JavaScript interfaces,
 * picks the start URL from the launching intent, then collects device identifiers into the
 * GlobalData singleton and registers for GCM push. Page scripts call back through
 * CustomNativeAccess, and each bridge method first checks through isSitePage that mPageUrl,
 * recorded in onPageStarted, is on the site host. The highlighted bottom-tab icon is kept in step
 * with the loaded page by mBottomClickListener, onKeyDown and urlcheck, while bottom_menu_event
 * slides the tab bar in and out. Login tokens returned by Naver, Daum, Kakao, Google or Facebook
 * are passed to the site by loading or posting to a per-provider PHP endpoint.
 */
package kr.co.go.travel.app.view;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gcm.GCMRegistrar;
import com.kakao.auth.KakaoSDK;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.ohc4.util.AdvertisingIdClient;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kr.co.go.travel.app.R;
import kr.co.go.travel.app.data.C;
import kr.co.go.travel.app.data.GlobalData;
import kr.co.go.travel.app.data.SetupData;
import kr.co.go.travel.app.misc.CameraAction;
import kr.co.go.travel.app.misc.CommonUtils;
import kr.co.go.travel.app.misc.CutomAlertDlg;
import kr.co.go.travel.app.misc.GpsInfo;
import kr.co.go.travel.app.misc.LoginKakaoActivitiy;
import kr.co.go.travel.app.misc.MainJavascriptInterface;
import kr.co.go.travel.app.misc.MainWebChromClient;
import kr.co.go.travel.app.misc.MainWebviewClient;
import kr.co.go.travel.app.misc.RestHttpClient;
import kr.co.go.travel.app.misc.SendSMS;
import kr.co.go.travel.app.misc.TedApplication;
import kr.co.go.travel.app.misc.daumlogin;
import kr.co.go.travel.app.misc.facebooklogin;
import kr.co.go.travel.app.misc.naverlogin;

import net.daum.mf.oauth.MobileOAuthLibrary;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * The activity's own onTouch reacts only to ACTION_DOWN on the view with id main_webview. onCreate
 * installs a separate anonymous listener on mWebview for swipe handling.
 */
public class MainActivity extends Activity implements View.OnTouchListener {
    private static final String TAG = "MainActivity";
	/**
	 * Request code passed by startKakaoLogin. onActivityResult matches it, reads the
	 * "access_token" extra and posts it to the site's Kakao endpoint.
	 */
	public static final int REQUEST_CODE_KAKO_LOGIN  = 1000;
    /**
     * Request code passed by UploadImg. onActivityResult matches it and resolves a file path for
     * each picked ClipData item.
     */
    private static final int PICK_FROM_GALLERY = 1001;
    /**
     * Created in onCreate after FacebookSdk.sdkInitialize. onActivityResult forwards every request
     * code it does not match itself, so the callback registered in facebook_login receives the
     * login result.
     */
    private CallbackManager callbackManager = null;
	/**
	 * Login flag for the bottom bar. login_check sets it from the page's "true"/other string,
	 * LogCombo reads it to choose the my-info icon, and onCreate sets it to true as its last step.
	 */
	boolean mblog = false;

    WebView mWebview;
	private String mMainUrl;
	/**
	 * volatile because onPageStarted writes it on the UI thread while bridge methods read it on
	 * the WebView's JavaScript thread. It is null until the first page starts, and isSiteUrl
	 * treats null as not a site page.
	 */
	private volatile String mPageUrl;//지금 열린 페이지 (브릿지는 사이트 페이지에만 응답)
	private String mDive_version;
	private String mStore_version;
	private String mStrValume;
	MainWebviewClient mWebviewClient;
	MainWebChromClient mWebChromClient;
	naverlogin mNaverlogin;
	daumlogin mDaumlogin;
	facebooklogin mFacebook;
	SendSMS mSms;

	/**
	 * Y positions of the previous and current ACTION_MOVE in a drag. The WebView touch listener
	 * compares them to tell the scroll direction.
	 */
	float mf_startYPosition=0, mf_endYPosition=0;
	/**
	 * true until the first move of a drag has set the start Y. ACTION_UP sets it back, so each new
	 * drag measures from its own first point and not from where the last drag ended.
	 */
	boolean mb_firstDragFlag=true;
	boolean mb_FirstTouch = true;
	boolean donext = false;
	/**
	 * Gates the swipe-driven Call_bottom_tabbar calls. The end of the slide-down animation in
	 * bottom_menu_event sets it back to true.
	 */
	boolean mb_Ani_move = true;
	//permission Code
	private final int PERMISSION_REQUEST_TMCODE = 1234;//READ_PHONE_STATE
	/**
	 * Together with PERMISSION_REQUEST_TMCODE above, these codes tag requestPermissions calls.
	 * onRequestPermissionsResult acts on TMCODE and only logs FNCODE, WEXTERNAL and CAMERA, so
	 * ACCODE and REXTERNAL results get no follow-up.
	 */
	private final int PERMISSION_REQUEST_FNCODE = 1235;//ACCESS_FINE_LOCATION
	private final int PERMISSION_REQUEST_ACCODE = 1236;//ACCOUNT
	private final int PERMISSION_REQUEST_WEXTERNAL = 1237;//WRITE_EXTERNAL_STORAGE
	private final int PERMISSION_REQUEST_REXTERNAL = 1238;//READ_EXTERNAL_STORAGE
	private final int PERMISSION_REQUEST_CAMERA = 1239;


	//bottom 하단
	RelativeLayout RL_main;//메인 레이아웃
	Button mbt_refresh;//새로고침버튼
	LinearLayout bottom_menu, bottom_line;//하단메뉴버튼, 하단라인
	FrameLayout fr_webview;//웹뷰 프레임 레이아웃
	/**
	 * Shared layout params of fr_webview. bottom_menu_event fetches them again on every call, and
	 * its animation listeners resize the frame through them.
	 */
	ViewGroup.LayoutParams params;
	float mf_fst_fr_webview_Y;//최초 웹뷰레이아웃 Y 위치
	float mf_bm_Y;//하단메뉴버튼 Y 위치
	/**
	 * Rebuilt on every bottom_menu_event call from the current heights of bottom_menu and
	 * bottom_line, so a change in bar height is picked up the next time.
	 */
	Animation mani_bm_up, mani_bm_down, mani_bmline_up, mani_bmline_down;//하단바 및 웹뷰레이아웃 애니메이션
	/**
	 * Created with the activity on the UI thread, so runnables posted to it from bridge or
	 * background threads run on the UI thread.
	 */
	Handler mHandler = new Handler();
	/**
	 * mb_fstchk is true while no tab-bar slide is running. bottom_menu_event starts a new slide
	 * only when it is true, and the end of each slide sets it back to true.
	 */
	boolean mb_fstchk, mb_bmchk;

	/**
	 * Replaced with a new GpsInfo by DaumMap and active_location each time a position is needed.
	 */
	GpsInfo mGps;

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stores this instance in the static TedApplication.currentActivity field. Each newly
		// created MainActivity overwrites it.
		TedApplication.currentActivity = this;
		super.onCreate(savedInstanceState);
		// Resets the launcher badge to 0, and the saved badge count with it, every time the
		// activity is created.
		updateIconBadgeCount(0);
		setContentView(R.layout.activity_main);

		// 소프트 키패드가 올라오면 레이아웃 크기 조정
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		bottom_menu = (LinearLayout) findViewById(R.id.bottom_menu);
		bottom_line = (LinearLayout) findViewById(R.id.line_bottom);
		fr_webview = (FrameLayout) findViewById(R.id.fr_webview);
		RL_main = (RelativeLayout) findViewById(R.id.main_layout);

		mb_fstchk = true;
		mb_bmchk = true;

		// 카카오톡 로그인 초기화
		if (KakaoSDK.getAdapter() == null)
			KakaoSDK.init(new LoginKakaoActivitiy.KakaoSDKAdapter());

		mWebview = (WebView) findViewById(R.id.main_webview);
		mWebview.getSettings().setTextZoom(100);//화면 글꼴 고정

		String strUseragent=mWebview.getSettings().getUserAgentString();
		// Appends "gokoapp" straight onto the default agent string with no separating space, so
		// every request the WebView makes carries it.
		strUseragent += "gokoapp";
		mWebview.getSettings().setUserAgentString(strUseragent);
		mWebview.getSettings().setUseWideViewPort(false); // viewport meta tag 사용 안 함
		mWebview.getSettings().setJavaScriptEnabled(true);
		// Lets pages open extra windows. onKeyDown calls mWebChromClient.ClosePopup before it
		// navigates back.
		mWebview.getSettings().setSupportMultipleWindows(true);
		mWebview.setSoundEffectsEnabled(true);

		mWebview.playSoundEffect(SoundEffectConstants.CLICK);
		// mWebview 사운드 재생

		/********************** 보안적인 결함을 풀기 위해 추가되는 부분 *****************************/

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// From Lollipop on, WebView blocks http subresources on https pages by default. This
			// setting lets such pages load them.
			mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		/****************************************************************************************/
	    /********************** 웹뷰 캐시 사용 안 함 **************************/
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Every load goes to the network instead of the WebView cache, so the site is always
			// fetched fresh.
			mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		/*************************************************************************************/


		mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The field's null initializer at its declaration runs when the activity is constructed,
		// before onCreate, so this assignment is the value addJavascriptInterface receives below.
		objCustomNativeAccess = new CustomNativeAccess();
 		mWebviewClient = new MainWebviewClient(this){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Records the URL before super runs and before any of the page's scripts can call
				// the bridge, so isSitePage checks the page that is now loading.
				mPageUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				// When the page requests its logout or member-state resource, urlcheck
				// re-highlights the tab icons for the current history entry.
				if (url.contains("home/member/logout.php") ||
						url.contains("/home/member/state.php")) {
					MainActivity.this.urlcheck();
				}
			}
		};
		mWebChromClient = new MainWebChromClient(this);


		mNaverlogin = new naverlogin(this);
		mDaumlogin = new daumlogin(this);
		mSms= new SendSMS(this);

		// CookieSyncManager.createInstance must be called before CookieSyncManager.getInstance is
		// used anywhere in the process.
		CookieSyncManager.createInstance(this);

		CookieManager cookiemManager = CookieManager.getInstance();
		cookiemManager.setAcceptCookie(true);
		// From Lollipop on, WebView rejects third-party cookies by default. This lets frames and
		// requests to other hosts keep their cookies inside mWebview.
		if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
			cookiemManager.setAcceptThirdPartyCookies(mWebview, true);

		// The Facebook SDK must be initialized before CallbackManager.Factory.create and
		// LoginManager are used.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		mWebview.setWebViewClient(mWebviewClient);
		mWebview.setWebChromeClient(mWebChromClient);

		// Page scripts reach objCustomNativeAccess as window.gokoapp and a MainJavascriptInterface
		// as window.android.
		mWebview.addJavascriptInterface(objCustomNativeAccess, "gokoapp");
		mWebview.addJavascriptInterface(new MainJavascriptInterface(this), "android");

		// Swipe detection. Each ACTION_MOVE compares its Y with the previous move's Y: a finger
		// moving up (for example 500 then 480) calls Call_bottom_tabbar('n'), and moving down
		// calls Call_bottom_tabbar('y'). Member pages and view pages are left alone.
		mWebview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mb_FirstTouch) {
					mb_FirstTouch = false;
				}

				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// Lifting the finger re-arms the first-move flag for the next drag.
						mb_firstDragFlag = true;
						break;

					case MotionEvent.ACTION_MOVE:
						if(mb_firstDragFlag) {
							mf_startYPosition = event.getY();
							mb_firstDragFlag = false;
						}
						else {
							// Later moves take the previous end as their new start, so each
							// comparison covers a single move step.
							mf_startYPosition = mf_endYPosition;
						}
						mf_endYPosition = event.getY();
						// getUrl is null before the first page loads, and a null URL skips the
						// tab-bar calls.
						if(mb_Ani_move && mWebview.getUrl() != null) {
							if (mf_startYPosition > mf_endYPosition) {
								if(!mWebview.getUrl().contains("http://m.travelsite.example/home/member")&&
										!mWebview.getUrl().contains("http://m.travelsite.example/home/view/?")) {
									mWebview.loadUrl("javascript:Call_bottom_tabbar('n')");
								}
							}
							else if (mf_startYPosition < mf_endYPosition) {
								if(!mWebview.getUrl().contains("http://m.travelsite.example/home/member")&&
										!mWebview.getUrl().contains("http://m.travelsite.example/home/view/?")) {
									mWebview.loadUrl("javascript:Call_bottom_tabbar('y')");
								}
							}
						}
						break;

					case MotionEvent.ACTION_OUTSIDE:
						break;

					default:
						break;
				}
				// Returning false lets the WebView still handle the touch and scroll normally.
				return false;
			}
		});
		// customs scheme call check
		try{
			Intent in = getIntent();

			// Default start URL. It is replaced only if the launching intent carries a URL on the
			// site host.
			SetMainUrl("http://m.travelsite.example/");

			String strParam = in.getDataString();
			if(strParam != null && !strParam.equals("")){
				String strStartUrl = strParam.substring(strParam.indexOf("http"), strParam.length());
				if(isSiteUrl(strStartUrl))
					SetMainUrl(strStartUrl);
			}else{
				// Extras are used only when there is no data string. If getExtras is null, the
				// exception is caught and the default URL stays. A runurl is taken only when
				// isrunurl is 1 and the URL is on the site host.
				String coustomStartUrl = in.getExtras().getString("runurl");
				int isRunUrl = in.getExtras().getInt("isrunurl");
				if(coustomStartUrl != null && !coustomStartUrl.equals("")){
					if(isRunUrl == 1 && isSiteUrl(coustomStartUrl))
						SetMainUrl(coustomStartUrl);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		// Loads the chosen URL only after the client, bridges and touch listener are in place, so
		// the first page already sees them.
		mWebview.loadUrl(GetMainUrl());


		/*새로고침 버튼*/
		mbt_refresh = (Button)findViewById(R.id.main_netchk_button);
		mbt_refresh.setOnClickListener(mBottomClickListener);

		/*메인버튼 클릭 이벤트*/
		ImageView imageBtn = (ImageView)findViewById(R.id.btn_buttom_home_on);
		imageBtn.setOnClickListener(mBottomClickListener);

		/*뒤로가기버튼 클릭 이벤트*/
		ImageView imageBtn1= (ImageView)findViewById(R.id.btn_buttom_back);
		imageBtn1.setOnClickListener(mBottomClickListener);

		/*여행서비스버튼 클릭 이벤트*/
		ImageView imageBtn2= (ImageView)findViewById(R.id.btn_buttom_internal);
		imageBtn2.setOnClickListener(mBottomClickListener);

		/*내주변버튼 클릭 이벤트*/
		ImageView imageBtn3= (ImageView)findViewById(R.id.btn_buttom_search);
		imageBtn3.setOnClickListener(mBottomClickListener);

		/*내정보 클릭 이벤트*/
		ImageView imageBtn4= (ImageView)findViewById(R.id.btn_buttom_myinfo);
		imageBtn4.setOnClickListener(mBottomClickListener);

		ImageView imageBtn5= (ImageView)findViewById(R.id.btn_buttom_myinfo_on1);
		imageBtn5.setOnClickListener(mBottomClickListener);

		ImageView imageBtn6= (ImageView)findViewById(R.id.btn_buttom_myinfo_on2);
		imageBtn6.setOnClickListener(mBottomClickListener);

		/*메인 클릭 이벤트*/
		RelativeLayout buttomBtnLayout = (RelativeLayout)findViewById(R.id.layout_buttom_home);
		buttomBtnLayout.setOnClickListener(mBottomClickListener);

		/*뒤로가기 클릭 이벤트*/
		RelativeLayout buttomBtnLayout1 = (RelativeLayout)findViewById(R.id.layout_buttom_back);
		buttomBtnLayout1.setOnClickListener(mBottomClickListener);

		/*여행서비스 클릭 이벤트*/
		RelativeLayout buttomBtnLayout2 = (RelativeLayout)findViewById(R.id.layout_buttom_internal);
		buttomBtnLayout2.setOnClickListener(mBottomClickListener);

		/*내주변 클릭 이벤트*/
		RelativeLayout buttomBtnLayout3 = (RelativeLayout)findViewById(R.id.layout_buttom_search);
		buttomBtnLayout3.setOnClickListener(mBottomClickListener);


		// The advertising-ID lookup runs on a background thread, and its result is stored in
		// GlobalData.mAdID. Any failure is only printed, and mAdID is left as it was.
		AsyncTask<String,Integer,Void> gAdid = new AsyncTask<String, Integer, Void>() {
			@Override
			protected Void doInBackground(String... params) {
				try{
					AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
					String adverisingId =  adInfo.getId();
					Log.d(TAG, "AdID: " + adverisingId);

					GlobalData.initInstance();
					GlobalData.getInstance().mAdID = adverisingId;
				}catch (Exception ex){
					ex.printStackTrace();
				}
				return null;
			}
		};
		gAdid.execute();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		GlobalData.initInstance();

		try{
			// Identifiers are read from the phone only until SetupData reports them saved. After
			// SetUserInfoNotication stores them, later launches load the IMEI and number from
			// SetupData instead.
			if(!SetupData.IsUserInfoNotication(getApplicationContext())){

				String getReadPhoneState = Manifest.permission.READ_PHONE_STATE;
				if (this.checkCallingOrSelfPermission(getReadPhoneState) == PackageManager.PERMISSION_GRANTED){
					String strImei = tm.getDeviceId();
					GlobalData.getInstance().mImei = strImei;
					String phonenum = tm.getLine1Number();
					// Keeps the last 10 digits and prefixes "0". For example, "+821012345678"
					// becomes "1012345678" and then "01012345678". Numbers shorter than 10
					// characters, and null, are stored unchanged.
					if (phonenum != null && phonenum.length() >= 10) {
						Log.d(TAG, phonenum);
						phonenum = phonenum.substring(phonenum.length()-10, phonenum.length());
						phonenum = "0" + phonenum;
						Log.d(TAG, phonenum);
					}
					GlobalData.getInstance().mPhoneNumber = phonenum;
					SetupData.SetUserInfoNotication(getApplicationContext(), strImei , phonenum);
				}else{
					Log.d(TAG, "READ_PHONE_STATE ");
					// Without the permission, a rationale dialog is shown when the system asks for
					// one; otherwise the permission is requested directly. In both cases the
					// answer arrives in onRequestPermissionsResult under
					// PERMISSION_REQUEST_TMCODE.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						Log.d(TAG, "READ_PHONE_STATE1 ");
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
							Log.d(TAG, "READ_PHONE_STATE2");
							AlertDialog alertDialog = new AlertDialog.Builder(this).create();
							alertDialog.setMessage(getResources().getString(R.string.permission_grant_msg_01));
							Log.d(TAG, "READ_PHONE_STATE3 ");
							alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_TMCODE);
								}
							});
							alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Log.d(TAG, "FALSE ");
								}
							});
							alertDialog.show();
						} else {
							//아직 사용자가 승인하지 않은 상태이기 때문에 사용자에게 승인 요청을 한다.
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_TMCODE);
						}
					} else {
						// Reached when ContextCompat reports the permission granted but
						// checkCallingOrSelfPermission above did not. The permission is requested
						// again, and its result is handled the same way.
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_TMCODE);
						Log.d(TAG, "alram ");
					}

				}
			}
			else {
					GlobalData.getInstance().mImei = SetupData.GetUserImei(getApplicationContext());
					GlobalData.getInstance().mPhoneNumber = SetupData.GetUserNumber(getApplicationContext());
			}
		}catch (Exception ex)
		{

		}

		// mManufacturer receives Build.DEVICE, the device's code name, while mMobileInfo receives
		// the model name.
		GlobalData.getInstance().mMobileInfo = Build.MODEL;
		GlobalData.getInstance().mManufacturer = Build.DEVICE;
		GlobalData.getInstance().mOsVersion = Build.VERSION.RELEASE;
		GlobalData.getInstance().mNetworksInfo = tm.getNetworkOperatorName();
		Log.d(TAG, "IMEI: " + GlobalData.getInstance().mImei);
		Log.d(TAG, "MODEL: " + GlobalData.getInstance().mMobileInfo);
		Log.d(TAG, "MANUFACTURER: " + GlobalData.getInstance().mManufacturer);
		Log.d(TAG, "OSVersion: " + GlobalData.getInstance().mOsVersion);

        // Push registration runs last, after the phone number has been stored in GlobalData when
        // it was available, because the keylog request in StartGCM reads it.
        StartGCM();
		mblog = true;
	}//end OnCreate()

	@Override
	public void onRequestPermissionsResult(int requestCode, String permission[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permission, grantResults);
		// Only the phone-state case does real work: it repeats onCreate's IMEI and number read and
		// saves them through SetupData. The other cases only log, and any other code falls out of
		// the switch with nothing done.
		switch (requestCode) {
			case PERMISSION_REQUEST_TMCODE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.d(TAG, "Permisson TM Seccess");
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					GlobalData.initInstance();
					GlobalData.getInstance().mImei = tm.getDeviceId();
					String phonenum = tm.getLine1Number();
					if (phonenum != null && phonenum.length() >= 10) {
						Log.d(TAG, phonenum);
						phonenum = phonenum.substring(phonenum.length()-10, phonenum.length());
						phonenum = "0" + phonenum;
						Log.d(TAG, phonenum);
					}
					GlobalData.getInstance().mPhoneNumber = phonenum;
					SetupData.SetUserInfoNotication(getApplicationContext(), tm.getDeviceId(), phonenum);

				} else {
					Log.d(TAG, "permission Fail ");
				}
				return;
			}
			//gps service permission
			case PERMISSION_REQUEST_FNCODE:{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.d(TAG, "Permisson FN Seccess");
				}
				return;
			}
				case PERMISSION_REQUEST_WEXTERNAL: {
					if (grantResults.length > 0
							&& grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
						Log.d(TAG, "Permisson Write External Storeage Seccess");
					}
					return;
				}
				case PERMISSION_REQUEST_CAMERA: {
					if (grantResults.length > 0
							&& grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
						Log.d(TAG, "Permisson Camera Seccess");
					}
					return;
				}

		}
	}

	//뒤로가기 처리
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// For the Back key, this handler always returns true, so the system never finishes the
		// activity itself; only the exit dialog below does. Other keys go to the default handling.
		boolean nextstate = true;

		ImageView homeimg_normal = (ImageView)findViewById(R.id.btn_buttom_home);
		ImageView homeimg_click = (ImageView)findViewById(R.id.btn_buttom_home_on);

		ImageView backimg_noraml = (ImageView)findViewById(R.id.btn_buttom_back);
		ImageView searchimg_normal = (ImageView)findViewById(R.id.btn_buttom_search);
		ImageView searchimg_click = (ImageView)findViewById(R.id.btn_buttom_search_on);
		ImageView internalimg_normal = (ImageView)findViewById(R.id.btn_buttom_internal);
		ImageView internalimg_click = (ImageView)findViewById(R.id.btn_buttom_internal_on);
		ImageView myinfo_normal =(ImageView)findViewById(R.id.btn_buttom_myinfo);
		ImageView myinfo_click1 =(ImageView)findViewById(R.id.btn_buttom_myinfo_on1);
		ImageView myinfo_click2 =(ImageView)findViewById(R.id.btn_buttom_myinfo_on2);

		if (keyCode==KeyEvent.KEYCODE_BACK) {

			String url = mWebview.getUrl();
			if (url == null)//첫 페이지가 열리기 전
				url = "";

			// On a URL that contains the host checked here, Back is swallowed without navigating.
			// indexOf must be greater than 0, which any URL starting with a scheme satisfies.
			if(url.indexOf("inicis.com") > 0)
			{
				nextstate = true;
			}
			else
			{
				Log.d(TAG, "Back 키 입력");
				// Two-step exit from push landing pages: a push landing page goes to the landing
				// page, and the landing page goes to the site root with SetWantClear(true) set on
				// the web client.
				if( (url.indexOf("home/landing/?dd=TAglTSp5Kkw0H0Q=")) > 0) {
					mWebview.loadUrl("http://m.travelsite.example/");
					mWebviewClient.SetWantClear(true);
					nextstate = true;
				}else if(url.indexOf("home/push_landing/?dd=") > 0){
					mWebview.loadUrl("http://m.travelsite.example/home/landing/?dd=TAglTSp5Kkw0H0Q=");
					nextstate = true;
				}else {
					// Any popup window opened by the chrome client is closed before the main
					// WebView moves back.
					mWebChromClient.ClosePopup();
					if (mWebview.canGoBack()) {
						Log.d(TAG, "뒤로가기 키 입력");

						mWebview.goBack();

						// Resets every tab to its normal icon so urlcheck can highlight the one
						// that matches the page. The my-info pair keeps whichever of off or on1
						// was showing and drops on2.
						homeimg_click.setVisibility(View.INVISIBLE);
						homeimg_normal.setVisibility(View.VISIBLE);
						backimg_noraml.setVisibility(View.VISIBLE);
						searchimg_click.setVisibility(View.INVISIBLE);;
						searchimg_normal.setVisibility(View.VISIBLE);;
						internalimg_click.setVisibility(View.INVISIBLE);;
						internalimg_normal.setVisibility(View.VISIBLE);;
						if(myinfo_normal.getVisibility() == View.VISIBLE) {
							myinfo_click1.setVisibility(View.INVISIBLE);
							myinfo_click2.setVisibility(View.INVISIBLE);
							myinfo_normal.setVisibility(View.VISIBLE);
						}
						else {
							myinfo_click1.setVisibility(View.VISIBLE);
							myinfo_click2.setVisibility(View.INVISIBLE);
							myinfo_normal.setVisibility(View.INVISIBLE);
						}
						nextstate = true;
						urlcheck();
					} else {
						// With no history left, Back asks to quit, and only the "yes" button calls
						// finish.
						new AlertDialog.Builder(this).setMessage("종료하시겠습니까?").
								setPositiveButton("예", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										finish();
									}
								}).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
						nextstate = true;
					}

				}
			}
		} else {
			nextstate = super.onKeyDown(keyCode, event);
		}
		return nextstate;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);

		try{
					// Handles three kinds of intent. Naver tokens in extras are posted to the
					// site, a "daum" data URL has its token extracted and loaded, and any other
					// intent is kept with setIntent and, if it carries a site URL, loaded like the
					// start URL in onCreate.
					Log.d(TAG, "Intent");
			if(intent != null){

				String strParam = intent.getDataString();

				Log.d(TAG, "Intent: "+ strParam);
					String strSnsLogin = intent.getStringExtra("SNSLogin");
				try {
					if (TextUtils.isEmpty(strSnsLogin))
						strSnsLogin ="";

					Log.d(TAG, "SNSLogin: "+strSnsLogin + strSnsLogin.equals("naver"));

				}catch (Exception e)
				{

				}

				// After the try above, strSnsLogin is never null: a missing or empty extra becomes
				// "".
				if (strSnsLogin.equals("naver") && strSnsLogin!= null){
					String strNaverAcc   = intent.getStringExtra("NaverAccessToken");
					String strNaverRef  = intent.getStringExtra("NaverRefreshToken");

					String strPostData = "access_token=" + CommonUtils.getURLEncode(strNaverAcc) + "&refresh_token=" + CommonUtils.getURLEncode(strNaverRef);
					// The Naver form body is encoded as EUC-KR bytes, while the Kakao post in
					// onActivityResult uses UTF-8.
					mWebview.postUrl("http://m.travelsite.example/app/sns_naver.php", EncodingUtils.getBytes(strPostData, "EUC-KR"));
				}else {

					try{
						// substring(0,4) throws for a null or shorter data string. That exception
						// is caught, and strSnsLogin keeps its earlier value.
						if(strParam.substring(0,4).equals("daum") && strParam!= null )
							strSnsLogin = "daum";

					}catch (Exception e)
					{

					}

					if(strSnsLogin.equals("daum") && strSnsLogin!= null )
							{
								int s_index = strParam.indexOf("access_token=");
								int e_index = strParam.indexOf("&expires_in");
								String strDaumUrl =null;
								String strDaumToken=null;
								// Skips the 13 characters of "access_token=" and stops at
								// "&expires_in". For example,
								// "...access_token=abc&expires_in=3600" gives "abc". If either
								// marker is missing, substring throws, the outer catch takes it,
								// and nothing loads.
								strDaumToken = strParam.substring((s_index+13),e_index);
								strDaumUrl = "http://m.travelsite.example/app/sns_daum.php?access_token="+strDaumToken;
								// The site's Daum endpoint is loaded only when the Daum OAuth
								// library accepts the callback URI.
								if (MobileOAuthLibrary.getInstance().handleUrlScheme(intent.getData()))
									mWebview.loadUrl(strDaumUrl);
							}
				else{
						setIntent(intent);//onResume의 결제 복귀 확인용

						if(strParam != null && !strParam.equals("")) {
							String strLoadUrl = strParam.substring(strParam.indexOf("http"), strParam.length());
							if (isSiteUrl(strLoadUrl)) {
								mWebview.loadUrl(strLoadUrl);
							}
						}else if( intent.getExtras() != null && intent.getExtras().getInt("isrunurl") == 1) {
							String coustomStartUrl = intent.getExtras().getString("runurl");
							// Same rule as onCreate: only a non-empty runurl with isrunurl 1 that
							// is on the site host is loaded.
							if (coustomStartUrl != null && coustomStartUrl != "" && isSiteUrl(coustomStartUrl)) {
								mWebview.loadUrl(coustomStartUrl);
							}
						}

				}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	//여기서 부터 권한설정//
	//외부 저장소 상태체크
	private boolean chkExternalWrite() {
			//퍼미션 권한 확인
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "Write External storeage ");
				// When the system says a rationale should be shown, the request is made only from
				// the dialog's confirm button; cancelling just logs. Otherwise the permission is
				// requested at once. chkCamera and chkGpsService follow the same pattern for their
				// permissions.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					Log.d(TAG, "Location_permission2 ");
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setMessage(getResources().getString(R.string.permission_grant_msg_04));
					Log.d(TAG, "Location_permission3 ");

					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//권한설정 팝업창 띄우기 위한 함수//
							ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WEXTERNAL);
						}
					});

					alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.d(TAG, "FALSE ");
						}
					});
					alertDialog.show();
				} else {
					//아직 사용자가 승인하지 않은 상태이기 때문에 사용자에게 승인 요청을 한다.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WEXTERNAL);
					Log.d(TAG, "alram ");
				}
			}
		// Returns true whether or not the permission is held. The user's answer arrives later in
		// onRequestPermissionsResult.
		return true;
	}


	//카메라 사용설정//
	private boolean chkCamera(){
			//퍼미션 권한 확인
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "CAMERA ");
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
					Log.d(TAG, "CAMERA 1");
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setMessage(getResources().getString(R.string.permission_grant_msg_05));
					Log.d(TAG, "CAMERA 2 ");

					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//권한설정 팝업창 띄우기 위한 함수//
							ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
						}
					});

					alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.d(TAG, "FALSE ");
						}
					});
					alertDialog.show();
				} else {
					//아직 사용자가 승인하지 않은 상태이기 때문에 사용자에게 승인 요청을 한다.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
					Log.d(TAG, "alram ");
				}
			}
		// Returns true regardless of the camera permission state. A grant shows up later in
		// onRequestPermissionsResult under PERMISSION_REQUEST_CAMERA.
		return true;
	}

	/**
	 * Asks for ACCESS_FINE_LOCATION when it is missing. active_location posts this check to the UI
	 * thread before reading the position.
	 */
	private boolean chkGpsService(){
			//퍼미션 권한 확인
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "ACCESS_FINE_LOCATION ");
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
					Log.d(TAG, "ACCESS_FINE_LOCATION 1 ");
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setMessage(getResources().getString(R.string.permission_grant_msg_02));
					Log.d(TAG, "ACCESS_FINE_LOCATION 2 ");

					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//권한설정 팝업창 띄우기 위한 함수//
							ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_FNCODE);
						}
					});

					alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.d(TAG, "FALSE ");
						}
					});
					alertDialog.show();
				} else {
					//아직 사용자가 승인하지 않은 상태이기 때문에 사용자에게 승인 요청을 한다.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_FNCODE);
					Log.d(TAG, "alram ");
				}
			}
		// Returns true whatever the permission state. The grant result is only logged in
		// onRequestPermissionsResult.
		return true;
	}
	//여기까지가 권한설정//

	//GCM 구글 및 푸쉬관련//
    void StartGCM() {
        final Context context = getApplicationContext();

        // checkDevice throws on a device without GCM support. The method then returns without
        // registering or reporting anything.
        try {
            // Check if the device has the proper dependencies to use GCM
            GCMRegistrar.checkDevice(context);
        } catch (Exception e) {
            Log.e(TAG, "This device can't use GCM");
            return;
        }

        String regId = GCMRegistrar.getRegistrationId(context);
        Log.d(TAG, "GCM CODE : " + regId);

        // With no stored registration ID, registration is started and no server report is sent on
        // this launch. With an ID, the background task below reports it.
        if (CommonUtils.isEmpty(regId)) {
            // Automatically registers application on startup.
            GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
        } else {
            // Update server.
            final AsyncTask<String, Integer, Void> mTask = new AsyncTask<String, Integer, Void>() {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Void doInBackground(String... params) {
                    Context context = getApplicationContext();
                    // The registration ID arrives as the single execute argument. It is stored in
                    // GlobalData along with the secure Android ID.
                    String regId = params[0];

                    String android_id = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    Log.d(TAG, "android id : " + android_id);

                    // get apk version
                    String version = "unknown";
                    // If the package lookup fails, the version sent to the server stays "unknown".
                    try {
                        PackageInfo i = context.getPackageManager().getPackageInfo(
                                context.getPackageName(), 0);
                        version = i.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                    }

                    GlobalData.initInstance();
                    GlobalData.getInstance().mAndroidID = android_id;
                    GlobalData.getInstance().mRegisterID = regId;

                    // Builds a GET query from the Android ID, the GCM ID, the advertising ID, the
                    // phone number and the app version. The values are concatenated as they are,
                    // without URL encoding, and a null field appears as "null".
                    String requestUrl = "http://m.travelsite.example/app/app_keylog.php?hp_key="
                            + android_id + "&app_key=" + regId
                            + "&adid=" + GlobalData.getInstance().mAdID
                            + "&phone=" + GlobalData.getInstance().mPhoneNumber
                            + "&ver=" + version;

                    Log.d(TAG, "Web Call : " + requestUrl);
                    // The response and any request failure are only printed. Nothing is retried,
                    // and GlobalData is left as set above.
                    try {
                        String httpResponse = RestHttpClient.executeHttpGet(requestUrl);
                        System.out.println(httpResponse);
                        Log.d(TAG, "response: " + httpResponse);

                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {

                }

            };
            mTask.execute(regId);

        }
    }

	/************************** GCM设置完毕 ********************************/

	boolean policy = true;

	/**
	 * Only onCreate sets the main URL: first to the site root, then to an acceptable intent URL if
	 * there is one.
	 */
	public String GetMainUrl(){
		return mMainUrl;
	}
	public void SetMainUrl(String url){
		mMainUrl = url;
	}

	private boolean isSiteUrl(String url) {
		if (url == null)
			return false;
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& "m.travelsite.example".equalsIgnoreCase(uri.getHost());
	}

	//브릿지를 부른 페이지가 사이트의 페이지인지
	public boolean isSitePage() {
		// The bridge-side gate used by every CustomNativeAccess method. It reflects the page most
		// recently started in mWebview.
		return isSiteUrl(mPageUrl);
	}

	/************************* Device Info Return Start ****************************************/
	public String Get_DeviceInfo() {
    	// Joins nine GlobalData fields with "|" in this fixed order: advertising ID, Android ID,
    	// GCM ID, IMEI, model, device, network operator, OS version, phone number. A field that is
    	// still null appears as the text "null", so there are always nine segments.
    	String strRtn= GlobalData.getInstance().mAdID+"|"+GlobalData.getInstance().mAndroidID
			+"|"+GlobalData.getInstance().mRegisterID+"|";
    	strRtn+=GlobalData.getInstance().mImei +"|"+GlobalData.getInstance().mMobileInfo
			+ "|"+GlobalData.getInstance().mManufacturer +"|";
    	strRtn+=GlobalData.getInstance().mNetworksInfo+"|"+GlobalData.getInstance().mOsVersion
			+"|"+GlobalData.getInstance().mPhoneNumber;

        return strRtn;
    }
/************************ Device Info Return End *********************************************/

/********************************  지도 시작 **********************************/
	public void onLocationChanged(Location location) {
		// Only logs the change; nothing in this activity registers it as a location listener.
		Log.d("location", "location changed");
	}

	public void GetLocations(String strUrl){
		final String strLocationUrl = strUrl;
		Log.d(TAG, strLocationUrl);
		// Posted to mHandler because callers such as the location bridge run off the UI thread,
		// and WebView methods must be called on the UI thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mWebview.loadUrl(strLocationUrl);
			}
		});

	}
/********************************  지도 끝 *********************************************************/

/**********************************  구글소셜 로그인 *****************************/
	public  void stratGoogleLogin(){
		// Without GET_ACCOUNTS, this asks for the permission and returns.
		// onRequestPermissionsResult has no case for PERMISSION_REQUEST_ACCODE, so the page has to
		// call Google_login again after the user grants it.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, PERMISSION_REQUEST_ACCODE);
			return;
		}
		// Uses the first Google account on the device. With none, a toast is posted to the UI
		// thread, because this can run on the bridge thread.
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		if (accounts.length == 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					toast("구글 계정이 없습니다.");
				}
			});
			return;
		}
		// Passing this activity lets AccountManager show its own consent screen. The callback runs
		// through mHandler on the UI thread, where loadUrl may be called, and places the token in
		// the query string as it is.
		AccountManager.get(this).getAuthToken(accounts[0], "oauth2:email", null, this, new AccountManagerCallback<Bundle>() {
			@Override
			public void run(AccountManagerFuture<Bundle> future) {
				try {
					String token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
					mWebview.loadUrl("http://m.travelsite.example/app/sns_google.php?access_token=" + token);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, mHandler);
	}
/**********************************  구글소셜 로그인 *****************************/

/**********************************  카카오톡 로그인 *****************************/
	public void startKakaoLogin(){
		Log.d(TAG, "startKakaoLogin");
		// The Kakao login screen returns its token through onActivityResult under
		// REQUEST_CODE_KAKO_LOGIN.
		Intent intent = new Intent(this, LoginKakaoActivitiy.class);
		startActivityForResult(intent, REQUEST_CODE_KAKO_LOGIN);
	}

	//카카오로그아웃//
	public void KakaoLogout(){
		// Sends the logout request and ignores its completion.
		UserManagement.requestLogout(new LogoutResponseCallback() {
			@Override
			public void onCompleteLogout() {
			}
		});
	}

    public void unLinkKakao() {
        // Reports the unlink outcome with a toast on failure, on a closed session and on success;
        // a user who is not signed up is only logged.
        UserManagement.requestUnlink(new UnLinkResponseCallback() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Log.e(TAG, errorResult.toString());
                toast("연동해제 오류\n" + errorResult.toString());
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                Log.e(TAG, errorResult.toString());
                toast("연동해제 오류\n" + errorResult.toString());
            }

            @Override
            public void onNotSignedUp() {
                Log.i(TAG, "onNotSignedUp()");
            }

            @Override
            public void onSuccess(Long aLong) {
                Log.i(TAG, "onSuccess()");
                toast("연동해제 완료");
            }
        });
    }
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
/**********************************  카카오톡 로그인 *****************************/

/**********************************  페이스북 로그인 *****************************/

	//페이스북 로그아웃//
	public void facebook_logout(){
		LoginManager.getInstance().logOut();
	}

	//페이스북 로그인//
	public void facebook_login(){
		// Starts the Facebook login and then registers a new callback on the shared
		// CallbackManager. The result comes back through onActivityResult's default branch, which
		// forwards it to callbackManager.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override
					public void onSuccess(final LoginResult loginResult) {
						Log.d(TAG, "onSuccess");
						// The profile request runs asynchronously and only logs the user and sets
						// RESULT_OK. The site login below is loaded right away, without waiting
						// for it.
						GraphRequest request = GraphRequest.newMeRequest(
								loginResult.getAccessToken(),
								new GraphRequest.GraphJSONObjectCallback() {
									@Override
									public void onCompleted(JSONObject object, GraphResponse response) {
										if (response.getError() == null) {
											Log.i(TAG, "user:" + object.toString());
											setResult(Activity.RESULT_OK);
										}
									}
								});

						Bundle parameters = new Bundle();
						parameters.putString("fields", "id,name,email,gender,birthday");
						request.setParameters(parameters);
						request.executeAsync();
						// The site receives the raw access token in the query string.
						mWebview.loadUrl("http://m.travelsite.example/app/sns_facebook.php?access_token="+loginResult.getAccessToken().getToken());
					}

					@Override
					public void onCancel() {
						Log.d(TAG, "cancel");
					}

					@Override
					public void onError(FacebookException exception) {
						Log.d(TAG, "error");
						exception.printStackTrace();
					}
				});
	}
	//페이스북 로그인//
/********************************페이스북 로그인*****************************/


public String getRealPathFromURI(Context context, Uri contentUri) {
	// Returns the DATA column of the first row for the given content URI. A null cursor or a
	// missing column throws; the gallery branch of onActivityResult catches that. The cursor is
	// closed in every case.
	Cursor cursor = null;
	try {
		String[] proj = { MediaStore.Images.Media.DATA };
		cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	} finally {
		if (cursor != null) {
			cursor.close();
		}
	}
}

	public void bookmarkapps(){
	}

	public void getbookmark(){
		// Queries bookmarks from the content URI below, retrying with an extra date column when
		// the first query returns no rows. It shows one long toast per bookmark, or a failure
		// toast when the results stay empty. Any exception, including a null cursor from a missing
		// provider, shows the read-failure toast.
		try{
			String[] proj = new String[] { "title", "url" };
			Log.d("MainActivity", "proj: ");
			String sel = "bookmark =1";
			Log.d("MainActivity", "sel: ");
			Uri uriCustom = Uri.parse("content://com.sec.android.app.sbrowser.browser/bookmarks");
			Cursor mCur = getContentResolver().query(uriCustom, proj, sel, null, null);
			Log.d("MainActivity", "curl: " + mCur.getCount());
			if (mCur.getCount() == 0) {
				String[] proj1 = new String[] { "title", "url","date" };
				mCur.close();
				mCur = getContentResolver().query(uriCustom, proj1, sel, null, null);
				Log.d("MainActivity", "curl: " + mCur.getCount());
				if (mCur.getCount() == 0) {
					uriCustom = Uri.parse("content://com.sec.android.app.sbrowser.browser/bookmarks");
					mCur.close();
					mCur = getContentResolver().query(uriCustom, proj1, sel, null, null);
					Log.d("MainActivity", "curl: " + mCur.getCount());
					if(mCur.getCount() ==0) {
						Toast.makeText(this, "bookmarks 실패", Toast.LENGTH_SHORT).show();
					}
				}
			}
			mCur.moveToFirst();
			if (mCur.moveToFirst() && mCur.getCount() > 0) {
				boolean cont = true;
				// The loop ends when the cursor passes the last row, because cont is not changed
				// inside it.
				while (mCur.isAfterLast() == false && cont) {
					String title = mCur.getString(mCur.getColumnIndex("title"));
					String url = mCur.getString(mCur.getColumnIndex("url"));
					Toast.makeText(this, "Bookmark title:" + title + " url:" + url, Toast.LENGTH_LONG).show();
					mCur.moveToNext();
				}
			}
			mCur.close();
		}catch (Exception ex){
			Toast.makeText(this, "bookmarks 읽기 실패", Toast.LENGTH_SHORT).show();
		}
	}

	public void createWebsiteShorcut(String strUrl, String strName){
		// The shortcut opens strUrl with ACTION_VIEW under the app's launcher icon. It is added
		// through the legacy INSTALL_SHORTCUT broadcast, which only launchers that listen for it
		// act on.
		Intent shortcutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));

		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, strName);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
		addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		getApplicationContext().sendBroadcast(addIntent);
	}

	public void DownloadFiles(String DownUrl, String DownFile){
		try {
			URL u = new URL(DownUrl);
			InputStream is = u.openStream();
			DataInputStream dis = new DataInputStream(is);
 
			// Copies the stream in 1 KB chunks until read returns -1 at the end. The work runs on
			// the calling thread and ignores URL, I/O and permission errors.
			byte[] buffer = new byte [1024];
			int lenght;
 
			// Writes to a "data" folder under the external storage root, using the given file
			// name.
			FileOutputStream fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/data/" + DownFile));
			while ((lenght = dis.read(buffer)) >0) {
				fos.write(buffer, 0, lenght);
			}
			fos.close();
			dis.close();
		} catch (MalformedURLException mue) {
 
		} catch (IOException | SecurityException ioe) {
			
		}
	}

	/**
	 * Walks the running processes and only logs each one's label, pid and process name. Processes
	 * whose name is not a package name make getApplicationInfo throw and are skipped by the catch.
	 */
	public void allKillRunningApps(){
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = i.next();
			try {
				CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName,
						PackageManager.GET_META_DATA));
				String ProcessName = info.processName;
					Log.d(TAG, "ProcessName: " + ProcessName
							+ "\t\t pid: " + info.pid
							+ " \t\t packagename: " + c.toString());
			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Kakao, gallery and Daum map results are handled here. Every other request code goes to
		// super and then to the Facebook CallbackManager.
		switch (requestCode) {
			case REQUEST_CODE_KAKO_LOGIN: {
				// A cancelled Kakao login, or one with no data, is ignored. A successful one posts
				// the URL-encoded token as a UTF-8 form body.
				if (data != null && resultCode == RESULT_OK){
				String accessToken = data.getStringExtra("access_token");

                    String strPostData = "access_token=" + CommonUtils.getURLEncode(accessToken);
					mWebview.postUrl("http://m.travelsite.example/app/sns_kakao.php", EncodingUtils.getBytes(strPostData, "utf-8"));
				}
			}break;
            case PICK_FROM_GALLERY: {
			try {
				// Only picks that come back in ClipData are walked, with each path logged. A null
				// data intent makes getClipData throw, and the catch ignores it.
				ClipData clipData = data.getClipData();
				if (clipData != null)
				{
                        /* ClipData 일때 요기서 코드를 구현합니다. */
					for(int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						Uri uri = item.getUri();
						String path = getRealPathFromURI(getApplicationContext(),uri);
						Log.i("TAG","image: " +path);
					}
                    }
                }catch (Exception ex) {

                }
            }break;
			// Request code used by DaumMap when it starts the external map app; its return is only
			// logged.
			case 10000: {
				Log.d(TAG, "daummaps return");
			}break;
			default:
			super.onActivityResult(requestCode, resultCode, data);
			callbackManager.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN on the view with id main_webview is handled. It asks the WebView for
		// the focused link's href through a message from mHandler.
		if (v.getId() == R.id.main_webview && event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.d(TAG, "OnTouch");
			WebView.HitTestResult hr = mWebview.getHitTestResult();
			boolean bTrue = false;
			if (hr != null && bTrue) {
				switch (hr.getType()) {
					case WebView.HitTestResult.UNKNOWN_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t UNKNOWN_TYPE");
						break;
					case WebView.HitTestResult.PHONE_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t PHONE_TYPE");
						mWebview.playSoundEffect(SoundEffectConstants.CLICK);
						break;
					case WebView.HitTestResult.GEO_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t GEO_TYPE");
						mWebview.playSoundEffect(SoundEffectConstants.CLICK);
						break;
					case WebView.HitTestResult.EMAIL_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t EMAIL_TYPE");
						mWebview.playSoundEffect(SoundEffectConstants.CLICK);
						break;
					case WebView.HitTestResult.IMAGE_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t IMAGE_TYPE");
						break;
					case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t IMAGE_ANCHOR_TYPE");
						mWebview.playSoundEffect(SoundEffectConstants.CLICK);
						break;
					case WebView.HitTestResult.SRC_ANCHOR_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t SRC_ANCHOR_TYPE");
						mWebview.playSoundEffect(SoundEffectConstants.CLICK);
						break;
					case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t SRC_IMAGE_ANCHOR_TYPE");
						break;
					case WebView.HitTestResult.EDIT_TEXT_TYPE:
						Log.d(TAG, "getExtra=" + hr.getExtra() + "\t\t EDIT_TEXT_TYPE");
						mWebview.playSoundEffect(SoundEffectConstants.CLICK);
						break;
					default:
						break;
				}
			}
			Message msg = mHandler.obtainMessage();
			mWebview.requestFocusNodeHref(msg);
		}
		// Returning false leaves the touch for the view's normal handling.
		return false;
	}

	/**
	 * Methods exposed to page scripts as window.gokoapp. They run on the WebView's JavaScript
	 * thread, and each returns at once (null for String results) when isSitePage is false, so only
	 * pages on the site host reach native code.
	 */
	public class CustomNativeAccess{
		CustomNativeAccess() {
		}

		@JavascriptInterface
        public String versioncheck(){
            if (!isSitePage()) return null;
            // Page scripts receive the fixed string "1".
            String returnMsg = "1";
            Log.d(TAG, returnMsg);
            return returnMsg;
        }
		@JavascriptInterface
		public void login_check(String strlogin){
			if (!isSitePage()) return;
			// Only the exact string "true" sets the flag. Anything else, including null, clears it
			// before LogCombo updates the my-info icon.
			if ("true".equals(strlogin)) {
				mblog = true;
			} else {
				mblog = false;
			}
			Log.d(TAG, "login_check");
			new LogCombo().start();
		}

    	@JavascriptInterface
        public  String get_deviceinfo(){
			if (!isSitePage()) return null;
			Log.d(TAG, "Get_DEVICEINFO");
    		return Get_DeviceInfo();
    	}

    	@JavascriptInterface
    	public void setting(){
			if (!isSitePage()) return;
			Log.d(TAG, "Click Setting");
			Intent settingActivity = new Intent(getApplicationContext(), SettingActivity.class);
			settingActivity.putExtra("param", "이값은 부모폼에서 넘겨진 값입니다.");
			// Request code 100 has no case in onActivityResult, so the settings result goes to
			// super and the Facebook CallbackManager.
			startActivityForResult(settingActivity, 100);
    	}

    	@JavascriptInterface
    	public void Naver_login(){
			if (!isSitePage()) return;
			mNaverlogin.Naver_loging();
    	}

		@JavascriptInterface
		public void Daum_login(){
			if (!isSitePage()) return;
			mDaumlogin.Daum_loging();
		}

    	@JavascriptInterface
    	public void Google_login(){
    		if (!isSitePage()) return;
    		stratGoogleLogin();
    	}

		@JavascriptInterface
		public void Facebook_login(){
			if (!isSitePage()) return;
			Log.d(TAG, "facebook");
			// Posted to the UI thread because facebook_login starts the SDK's login flow from this
			// activity.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					facebook_login();
				}
			});
		}

		@JavascriptInterface
		public void Kakao_login(){
			if (!isSitePage()) return;
			startKakaoLogin();
		}

		@JavascriptInterface
		public void MyLocation_info() {
			if (!isSitePage()) return;
			Log.d(TAG, "locationinfo");
			// Before Marshmallow, the location-terms consent is asked once and saved in SetupData.
			// From Marshmallow on, the runtime location permission in active_location takes its
			// place.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				policy = SetupData.IsLincesNotication(getApplicationContext());
				if(!policy) {
					AlertDialog alert_policy = new AlertDialog.Builder(MainActivity.this).create();
					alert_policy.setMessage(getResources().getString(R.string.policy_msg));

					alert_policy.setButton(AlertDialog.BUTTON_POSITIVE, "확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SetupData.SetUserLincesNoticataion(getApplicationContext());
							active_location();
						}
					});
					alert_policy.setButton(AlertDialog.BUTTON_NEGATIVE, "취소", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alert_policy.show();
				}
				else{
					active_location();
				}
			}
			else{
				active_location();
			}
		}
		@JavascriptInterface
		public void ShowCamera(){
			if (!isSitePage()) return;

			// The camera and storage permission checks are posted to the UI thread, but
			// CameraAction is started right away without waiting for the user's answer.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					chkCamera();
					chkExternalWrite();
				}
			});
			Intent intent = new Intent(MainActivity.this, CameraAction.class);
            startActivity(intent);
            overridePendingTransition(R.anim.send_activity, R.anim.receive_activity);
		}
        @JavascriptInterface
        public void UploadImg() {
            if (!isSitePage()) return;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, PICK_FROM_GALLERY);
        }
        @JavascriptInterface
		public void CallSMS(String smsnumber, String smstext){
			if (!isSitePage()) return;
			String msg;
			msg ="전송번호: " + smsnumber;
			msg +="전송데이타: " + smstext;
			// A long toast shows the number and message text before SendSMS handles them.
			Toast.makeText(MainActivity.this,msg, Toast.LENGTH_LONG).show();
			mSms.SMSCall(smsnumber, smstext);
		}
		@JavascriptInterface
		public void EventAlert(String url) {
			if (!isSitePage()) return;
			// The url argument is not passed to the dialog activity.
			Intent intent = new Intent(MainActivity.this, CutomAlertDlg.class);
			startActivity(intent);
		}

		@JavascriptInterface
		public void DaumMap(String slati, String slongi) {
			if (!isSitePage()) return;
			Log.d(TAG, "DaumMap");
			Log.d(TAG, "Data:"+slati+","+slongi);
			mGps = new GpsInfo(MainActivity.this);
			if (mGps.isGetLoaction()) {
				double latitude = mGps.getLatitude();
				double longitude = mGps.getLongitude();
				String strStringParams = "daummaps://route?sp=" + latitude + "," + longitude +
						"&ep=" + slati + "," + slongi + "&by=CAR";

				Intent intentTerm = new Intent(Intent.ACTION_VIEW);
				intentTerm.addCategory(Intent.CATEGORY_BROWSABLE);
				intentTerm.addCategory(Intent.CATEGORY_DEFAULT);
				intentTerm.setData(Uri.parse(strStringParams));

				// Verify it resolves
				if (intentTerm.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(intentTerm, 10000);
				}
				else{
					toast("다음지도앱을  설치해 주세요");
				}
			} else {
				mGps.showSettingsAlert();
			}
		}

		@JavascriptInterface
		public void Allkillprocess(){
			if (!isSitePage()) return;
			allKillRunningApps();
		}

		@JavascriptInterface
		public void Audiocontrol(String strMode){
			if (!isSitePage()) return;
	 
			Context mContext = getApplicationContext();
			AudioManager mAudioManager; 
			mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			// strMode must be an integer string, or parseInt throws. 1 sets silent, 2 vibrate and
			// 3 normal, each with a toast naming the old mode read above; 0 and any other number
			// change nothing.
			int sMode = Integer.parseInt(strMode);

			String nModetext = null;

			if(mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT){
				nModetext = "SILENT MODE";
			}
			if(mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE){
				nModetext = "VIBRATE MODE";
			}
			if(mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
				nModetext = "NORMAL MODE";
			}
	 
			switch (sMode) {
				case 0:
					break;
				case 1:
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT); 
					Toast.makeText(MainActivity.this, "현재 모드 :" + nModetext  +"변경모드: SILENT MODE",Toast.LENGTH_LONG).show();
					break;
				case 2:
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE); 
					Toast.makeText(MainActivity.this, "현재 모드 :" + nModetext  +"변경모드: VIBRATE MODE",Toast.LENGTH_LONG).show();
					break;
				case 3:
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL); 
					Toast.makeText(MainActivity.this, "현재 모드 :" + nModetext  +"변경모드: NORMAL MODE",Toast.LENGTH_LONG).show();
					break;
			}
		}

		@JavascriptInterface
		public void CreateShortcut(String strUrl, String strName){
			if (!isSitePage()) return;
			// The page supplies both the shortcut's target URL and its label.
			createWebsiteShorcut(strUrl, strName);
		}

		@JavascriptInterface
		public void ClickSoundeffects(){
			if (!isSitePage()) return;
			mWebview.playSoundEffect(SoundEffectConstants.CLICK);
		}

		@JavascriptInterface
		public void bottom_menu_event(final String updown){
			// Modes: "y" slides the bar into view if it is hidden, "n" slides it out if it is
			// shown, and "a" sizes the frame for a visible bar and shows the bar at once if it is
			// hidden. C.mb_bmupdown records whether the bar is shown, and mb_fstchk drops calls
			// made while a slide is running.
			if (!isSitePage()) return;
			//브릿지 스레드에서 불리므로 뷰와 상태값은 UI 스레드에서 바꾼다
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					params = fr_webview.getLayoutParams();

					// Every animation moves by the combined height of bottom_menu and bottom_line.
					// For example, a 120 px menu and a 2 px line give a 122 px shift.
					mani_bm_up = new TranslateAnimation(0, 0,0, -(bottom_menu.getHeight()+bottom_line.getHeight()));
					mani_bm_down = new TranslateAnimation(0, 0,0, +(bottom_menu.getHeight()+bottom_line.getHeight()));
					mani_bmline_up = new TranslateAnimation(0, 0,0, -(bottom_menu.getHeight()+bottom_line.getHeight()));
					mani_bmline_down = new TranslateAnimation(0, 0,0, +(bottom_menu.getHeight()+bottom_line.getHeight()));
					mani_bm_up.setFillEnabled(true);
					mani_bm_down.setFillEnabled(true);
					mani_bmline_up.setFillEnabled(true);
					mani_bmline_down.setFillAfter(true);
					mani_bm_up.setDuration(400);
					mani_bm_down.setDuration(400);
					mani_bmline_up.setDuration(380);
					mani_bmline_down.setDuration(380);

					mani_bm_up.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// Marks the bar shown as soon as the slide-up starts, and the line
							// follows with its own slightly shorter animation.
							C.mb_bmupdown = true;
							bottom_line.startAnimation(mani_bmline_up);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Once the bar is up, the web frame shrinks to leave room for
									// it. With a 1800 px layout, 120 px menu and 2 px line, the
									// frame becomes 1678 px, the line sits at Y 1678 and the menu
									// at 1680.
									params.height = RL_main.getHeight()-bottom_menu.getHeight()-bottom_line.getHeight();
									params.width = fr_webview.getWidth();
									fr_webview.setLayoutParams(params);
									bottom_line.setY(RL_main.getHeight()-bottom_menu.getHeight()-bottom_line.getHeight());
									bottom_menu.setY(RL_main.getHeight()-bottom_menu.getHeight());
								}
							});
							mb_fstchk = true;
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					mani_bm_down.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// Marks the bar hidden at the start of the slide-down, then grows the
							// frame to the full layout height and starts the line's slide on the
							// UI thread.
							C.mb_bmupdown = false;
										new Thread(new Runnable() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														params.height = RL_main.getHeight();
														params.width = fr_webview.getWidth();
														fr_webview.setLayoutParams(params);
														bottom_line.startAnimation(mani_bmline_down);
													}
												});
											}
										}).start();

						 }
						@Override
						public void onAnimationEnd(Animation animation) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Moves both views down by the combined height from where they
									// are. In the example above, the menu goes from 1680 to 1802,
									// below the 1800 px layout.
									bottom_line.setY(bottom_line.getY() + bottom_menu.getHeight() + bottom_line.getHeight());
									bottom_menu.setY(bottom_menu.getY() + bottom_menu.getHeight() + bottom_line.getHeight());
								}
							});
							mb_fstchk = true;
							// Re-enables the swipe-driven tab-bar calls from the WebView touch
							// listener.
							mb_Ani_move = true;
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});

					try{
						if(mb_fstchk) {
							if (updown.equals("y") && (C.mb_bmupdown == false)) {
								mb_fstchk = false;
								bottom_menu.startAnimation(mani_bm_up);
							}
							else if (updown.equals("n") && (C.mb_bmupdown == true)) {
								mb_fstchk = false;
								bottom_menu.startAnimation(mani_bm_down);
							} else if (updown.equals("a")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										params.height = RL_main.getHeight() - bottom_menu.getHeight() - bottom_line.getHeight();
										params.width = fr_webview.getWidth();
										fr_webview.setLayoutParams(params);
									}
								});
								if (C.mb_bmupdown == false) {
									mb_fstchk = false;
									// Zero duration makes the bar appear at once, while its end
									// listener still places the views and clears the running flag.
									mani_bm_up.setDuration(0);
									mani_bmline_up.setDuration(0);
									bottom_menu.startAnimation(mani_bm_up);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void DelShortCut(String version, String shortcut_url, String ShortcutName) {
			if (!isSitePage()) return;
			// Builds an intent matching a shortcut that opens shortcut_url in an external app's
			// in-app browser, then broadcasts UNINSTALL_SHORTCUT with it and ShortcutName so a
			// launcher that listens can remove the matching shortcut.
			Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
			Uri.Builder shortcutObject = new Uri.Builder();
			shortcutObject.scheme("naversearchapp");
			shortcutObject.authority("inappbrowser");
			shortcutObject.appendQueryParameter("version", version);
			shortcutObject.appendQueryParameter("target", "inpage");
			shortcutObject.appendQueryParameter("url", shortcut_url);
			shortcutIntent.setData(shortcutObject.build());
			shortcutIntent.putExtra("serviceCode", "nstore");
			shortcutIntent.setPackage("com.nhn.android.search");

			Intent addIntent = new Intent();
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ShortcutName);
			addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
			getApplicationContext().sendBroadcast(addIntent);
		}

		@JavascriptInterface
		public void call_adpage(String AdUrl) {
			if (!isSitePage()) return;
			// Among browsable activities that can view AdUrl, this picks the package whose APK
			// file was modified most recently and launches it with the URL. For example, packages
			// with modification times 1000 and 2000 lead to the second one.
			PackageManager packageManager = getPackageManager();
			Intent browsableIntent = new Intent();
			browsableIntent.setAction(Intent.ACTION_VIEW);
			browsableIntent.addCategory(Intent.CATEGORY_BROWSABLE);
			Uri uri = Uri.parse(AdUrl);
			browsableIntent.setData(uri);
			List<ResolveInfo> list = packageManager.queryIntentActivities(browsableIntent, 0);
			long longest_installed = 0;
			String pkgName_exe ="";
			if(list.size()>0){
				for(ResolveInfo resolveInfo : list){
					String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
					Log.d("info", "package name : "+pkgName);
					try{
						ApplicationInfo appInfo = packageManager.getApplicationInfo(pkgName, 0);
						String appFile = appInfo.sourceDir;
						long installed = new File(appFile).lastModified();
						Log.d("info", pkgName+" modifed time : "+installed);
						if(installed > longest_installed){
							longest_installed = installed;
							pkgName_exe = pkgName;
						}
						Log.d("info", "application last modifed time : "+longest_installed);
					}catch(PackageManager.NameNotFoundException e){

						// A package that cannot be looked up opens AdUrl right away with a plain
						// VIEW intent, and the loop continues with the rest.
						Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(AdUrl));
						startActivity(intent3);

					}
				}
			}
			Log.d("info", "application last pkgName_exe : "+pkgName_exe);
			Intent browsableIntent2 = getPackageManager().getLaunchIntentForPackage(pkgName_exe);
			if (browsableIntent2 == null)//열 수 있는 브라우저가 없음
				return;
			browsableIntent2.setAction(Intent.ACTION_VIEW);
			browsableIntent2.addCategory(Intent.CATEGORY_BROWSABLE);
			Uri uri2 = Uri.parse(AdUrl);
			browsableIntent2.setData(uri2);
			startActivity(browsableIntent2);
		}

	}
	/**
	 * Looks up the four my-info views on its own thread and posts the visibility change to the UI
	 * thread through mHandler. When mblog is true it shows the off icon and also logs out of Naver
	 * and Daum; otherwise it shows the on1 icon.
	 */
	class LogCombo extends Thread {
		@Override
		public void run() {
			try {
				final ImageView myinfoimg_off = (ImageView) findViewById(R.id.btn_buttom_myinfo);
				final ImageView myinfoimg_on1 = (ImageView) findViewById(R.id.btn_buttom_myinfo_on1);
				final ImageView myinfoimg_on2 = (ImageView) findViewById(R.id.btn_buttom_myinfo_on2);
				final RelativeLayout layout=(RelativeLayout) findViewById(R.id.layout_buttom_myinfo);


				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mblog) {
							Log.d(TAG, "logout");
							myinfoimg_off.setVisibility(View.VISIBLE);
							myinfoimg_on1.setVisibility(View.INVISIBLE);
							myinfoimg_on2.setVisibility(View.INVISIBLE);
							mNaverlogin.Naver_logout();
							mDaumlogin.onLogOut();
						} else {
							Log.d(TAG, "login");
							myinfoimg_off.setVisibility(View.INVISIBLE);
							myinfoimg_on1.setVisibility(View.VISIBLE);
							myinfoimg_on2.setVisibility(View.INVISIBLE);
						}
					}
				});
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Declared with a null initializer that runs at construction; onCreate then sets it before
	 * adding it as a JavaScript interface.
	 */
	private CustomNativeAccess objCustomNativeAccess = null;

	@Override
	protected void onResume() {
		Log.d("dd", "onResume()");
		// The current intent's data comes either from the launch intent or from setIntent in
		// onNewIntent. A data URI containing "ok" anywhere calls kakaopayDlp.getAuthInfo; any
		// other URI calls kakaopayDlp.closeServerDlp.
		if (getIntent() != null) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				if (uri.toString().contains("ok")) {
					mWebview.loadUrl("javascript:kakaopayDlp.getAuthInfo()");
				} else {
					mWebview.loadUrl("javascript:kakaopayDlp.closeServerDlp()");
				}
				getIntent().setData(null);//다음 onResume에서 다시 부르지 않도록
			}
		}

		super.onResume();
	}

 /********************************그룹핑 하단 버튼*****************************************/

	/*************** 각 버튼 클릭 이벤트 ******************************/
	public View.OnClickListener mBottomClickListener =  new View.OnClickListener() {

		// Each tab marks its own icon active, sets the others back to normal, keeps the my-info
		// pair's off/on1 choice where the code says so, and then navigates. Views are looked up
		// again on every click.
		@Override
		public void onClick(View v) {
			ImageView homeimg_normal = (ImageView)findViewById(R.id.btn_buttom_home);
			ImageView homeimg_click = (ImageView)findViewById(R.id.btn_buttom_home_on);
			ImageView backimg_noraml = (ImageView)findViewById(R.id.btn_buttom_back);
			ImageView searchimg_normal = (ImageView)findViewById(R.id.btn_buttom_search);
			ImageView searchimg_click = (ImageView)findViewById(R.id.btn_buttom_search_on);
			ImageView internalimg_normal = (ImageView)findViewById(R.id.btn_buttom_internal);
			ImageView internalimg_click = (ImageView)findViewById(R.id.btn_buttom_internal_on);
			ImageView myinfo_normal =(ImageView)findViewById(R.id.btn_buttom_myinfo);
			ImageView myinfo_click1 =(ImageView)findViewById(R.id.btn_buttom_myinfo_on1);
			ImageView myinfo_click2 =(ImageView)findViewById(R.id.btn_buttom_myinfo_on2);

			mbt_refresh = (Button)findViewById(R.id.main_netchk_button);
			switch(v.getId()){
				case R.id.main_netchk_button://새로고침 버튼
				{
					ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					// The page is reloaded only if either mobile or Wi-Fi is connected; a missing
					// or disconnected network on both shows a toast instead.
					if((wifi == null || !wifi.isConnected()) && (mobile == null || !mobile.isConnected())){
						Toast.makeText(MainActivity.this, "네트워크 연결상태를 확인해주세요", Toast.LENGTH_SHORT).show();
					}else{
						mWebview.reload();
					}
				}
				 break;

				case R.id.layout_buttom_home://메인 리니어레이아웃 영역 버튼
				case R.id.btn_buttom_home://메인 버튼
				case R.id.btn_buttom_home_on:
					homeimg_click.setVisibility(View.VISIBLE);
					homeimg_normal.setVisibility(View.INVISIBLE);
					backimg_noraml.setVisibility(View.VISIBLE);
					searchimg_click.setVisibility(View.INVISIBLE);;
					searchimg_normal.setVisibility(View.VISIBLE);;
					internalimg_click.setVisibility(View.INVISIBLE);;
					internalimg_normal.setVisibility(View.VISIBLE);;
					if(myinfo_normal.getVisibility() == View.VISIBLE) {
						myinfo_click1.setVisibility(View.INVISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.VISIBLE);
					}
					else {
						myinfo_click1.setVisibility(View.VISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.INVISIBLE);
					}
					mWebview.loadUrl("http://m.travelsite.example/");
					break;

				case R.id.layout_buttom_back: //뒤로가기 리니어레이아웃 영역 버튼
				case R.id.btn_buttom_back: //뒤로가기 버튼
					backimg_noraml.setVisibility(View.VISIBLE);
					homeimg_click.setVisibility(View.INVISIBLE);
					homeimg_normal.setVisibility(View.VISIBLE);
					searchimg_click.setVisibility(View.INVISIBLE);
					searchimg_normal.setVisibility(View.VISIBLE);
					internalimg_click.setVisibility(View.INVISIBLE);
					internalimg_normal.setVisibility(View.VISIBLE);
					if(myinfo_normal.getVisibility() == View.VISIBLE) {
						myinfo_click1.setVisibility(View.INVISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.VISIBLE);
					}
					else {
						myinfo_click1.setVisibility(View.VISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.INVISIBLE);
					}
					// goBack does nothing when there is no history. urlcheck then re-highlights
					// the tab for the current entry.
					mWebview.goBack();
					urlcheck();
					break;

				case R.id.layout_buttom_search://내주변 리니어레이아웃 영역 버튼
				case R.id.btn_buttom_search:
				case R.id.btn_buttom_search_on: //내주변 버튼
					searchimg_click.setVisibility(View.VISIBLE);
					searchimg_normal.setVisibility(View.INVISIBLE);
					homeimg_click.setVisibility(View.INVISIBLE);
					homeimg_normal.setVisibility(View.VISIBLE);
					backimg_noraml.setVisibility(View.VISIBLE);
					internalimg_click.setVisibility(View.INVISIBLE);
					internalimg_normal.setVisibility(View.VISIBLE);
					if(myinfo_normal.getVisibility() == View.VISIBLE) {
						myinfo_click1.setVisibility(View.INVISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.VISIBLE);
					}
					else {
						myinfo_click1.setVisibility(View.VISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.INVISIBLE);
					}
					// Runs the same consent and location steps as the bridge's MyLocation_info,
					// but from the UI thread.
					MyLocation_info2();
					break;

				case R.id.layout_buttom_internal://여행서비스 리니어레이아웃 영역 버튼
				case R.id.btn_buttom_internal_on: //여행서비스 버튼
				case R.id.btn_buttom_internal: //여행서비스 버튼
					internalimg_normal.setVisibility(View.INVISIBLE);
					internalimg_click.setVisibility(View.VISIBLE);
					homeimg_click.setVisibility(View.INVISIBLE);
					homeimg_normal.setVisibility(View.VISIBLE);
					backimg_noraml.setVisibility(View.VISIBLE);
					searchimg_click.setVisibility(View.INVISIBLE);
					searchimg_normal.setVisibility(View.VISIBLE);
					if(myinfo_normal.getVisibility() == View.VISIBLE) {
						myinfo_click1.setVisibility(View.INVISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.VISIBLE);
					}
					else {
						myinfo_click1.setVisibility(View.VISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.INVISIBLE);
					}
					mWebview.loadUrl("http://m.travelsite.example/home/member/?dd=Sws5TzdVKg==");
					break;

				case R.id.btn_buttom_myinfo: //내정보 버튼
					homeimg_normal.setVisibility(View.VISIBLE);
					homeimg_click.setVisibility(View.INVISIBLE);
					backimg_noraml.setVisibility(View.VISIBLE);
					searchimg_click.setVisibility(View.INVISIBLE);
					searchimg_normal.setVisibility(View.VISIBLE);
					internalimg_click.setVisibility(View.INVISIBLE);
					internalimg_normal.setVisibility(View.VISIBLE);
					// Unlike the other tabs, this one does not touch the my-info icons before
					// loading the member page.
					mWebview.loadUrl("http://m.travelsite.example/home/member/?dd=RREnSjA=");
					break;

				case R.id.btn_buttom_myinfo_on1:
					homeimg_normal.setVisibility(View.VISIBLE);
					homeimg_click.setVisibility(View.INVISIBLE);
					backimg_noraml.setVisibility(View.VISIBLE);
					searchimg_click.setVisibility(View.INVISIBLE);
					searchimg_normal.setVisibility(View.VISIBLE);
					internalimg_click.setVisibility(View.INVISIBLE);
					internalimg_normal.setVisibility(View.VISIBLE);
					// on1 and on2 swap on each tap, so repeated taps alternate between them while
					// the page's rmenu_op script runs.
					mWebview.loadUrl("javascript:rmenu_op()");
					myinfo_normal.setVisibility(View.INVISIBLE);
					myinfo_click1.setVisibility(View.INVISIBLE);
					myinfo_click2.setVisibility(View.VISIBLE);
					break;


				case R.id.btn_buttom_myinfo_on2:
					homeimg_normal.setVisibility(View.VISIBLE);
					homeimg_click.setVisibility(View.INVISIBLE);
					backimg_noraml.setVisibility(View.VISIBLE);
					searchimg_click.setVisibility(View.INVISIBLE);
					searchimg_normal.setVisibility(View.VISIBLE);
					internalimg_click.setVisibility(View.INVISIBLE);
					internalimg_normal.setVisibility(View.VISIBLE);
					mWebview.loadUrl("javascript:rmenu_op()");
					myinfo_normal.setVisibility(View.INVISIBLE);
					myinfo_click1.setVisibility(View.VISIBLE);
					myinfo_click2.setVisibility(View.INVISIBLE);
					break;
			}
		}
	};

	/*********** 각 버튼 클릭 이벤트 ***************************/


	public void MyLocation_info2() {
		Log.d("MainActivity", "locationinfo2");
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			policy = SetupData.IsLincesNotication(getApplicationContext());
			if(!policy) {
				AlertDialog alert_policy = new AlertDialog.Builder(MainActivity.this).create();
				alert_policy.setMessage(getResources().getString(R.string.policy_msg));

				alert_policy.setButton(AlertDialog.BUTTON_POSITIVE, "확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SetupData.SetUserLincesNoticataion(getApplicationContext());
						active_location();
					}
				});
				alert_policy.setButton(AlertDialog.BUTTON_NEGATIVE, "취소", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alert_policy.show();
			}
			else{
				active_location();
			}
		}
		else{
			active_location();
		}
	}

	public void active_location() {
        // The permission check is posted to the UI thread while the position is read now. A read
        // made before the user answers sees the current permission state.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                chkGpsService();
            }
        });

		mGps = new GpsInfo(this);


		if (mGps.isGetLoaction()) {
			double latitude = mGps.getLatitude();
			double longitude = mGps.getLongitude();
			Log.d("MainActivity", "lat:"+latitude + "lon" + longitude);
			// Passes the fix as query values, for example lati=37.5&longi=127.0 appended to the
			// map path. The load goes through GetLocations, so it runs on the UI thread.
			String strLocationData = "http://m.travelsite.example/home/map/?dd=RB8wfDNf&lati="+latitude+"&longi="+longitude;
			GetLocations(strLocationData);
		} else {
			mGps.showSettingsAlert();//GPS 설정 되어있지 않을 경우
		}
	}

 /********************************그룹핑 하단 버튼*****************************************/


	public void updateIconBadgeCount(int count) {
		// Broadcasts the count to launchers that listen for BADGE_COUNT_UPDATE, naming
		// IntroActivity as the badged class, and saves the same count under "Count" in the
		// "BadgeCount" preferences.
		Intent intent = new Intent(
				"android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count_package_name", getPackageName());
		intent.putExtra("badge_count_class_name", "kr.co.go.travel.app.view.IntroActivity");
		intent.putExtra("badge_count", count);
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
			// FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped apps get the broadcast too.
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}
		sendBroadcast(intent);
		SharedPreferences badge_prefs = getSharedPreferences("BadgeCount", MODE_PRIVATE);
		SharedPreferences.Editor badge_prefs_editor = badge_prefs.edit();
		badge_prefs_editor.putInt("Count", count);
		badge_prefs_editor.apply();
	}

	private String getLauncherClassName(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(getPackageName());


		// Returns the class name of the first launcher activity found in this package.
		List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
		if (resolveInfoList != null && resolveInfoList.size() > 0) {
			return resolveInfoList.get(0).activityInfo.name;
		}
		return resolveInfoList.get(0).activityInfo.name;
	}

	/**
	 * Only turns icons on; callers reset them first. The URL checked is the current back-forward
	 * entry, read only when its index is above 0, so on the first entry historyUrl stays "" and
	 * the home tab is highlighted.
	 */
	public void urlcheck(){
		ImageView homeimg_normal = (ImageView)findViewById(R.id.btn_buttom_home);
		ImageView homeimg_click = (ImageView)findViewById(R.id.btn_buttom_home_on);
		ImageView searchimg_normal = (ImageView)findViewById(R.id.btn_buttom_search);
		ImageView searchimg_click = (ImageView)findViewById(R.id.btn_buttom_search_on);
		ImageView internalimg_normal = (ImageView)findViewById(R.id.btn_buttom_internal);
		ImageView internalimg_click = (ImageView)findViewById(R.id.btn_buttom_internal_on);
		ImageView myinfo_normal =(ImageView)findViewById(R.id.btn_buttom_myinfo);
		ImageView myinfo_click1 =(ImageView)findViewById(R.id.btn_buttom_myinfo_on1);
		ImageView myinfo_click2 =(ImageView)findViewById(R.id.btn_buttom_myinfo_on2);
		String historyUrl = "";
		if(mWebview.copyBackForwardList().getCurrentIndex()>0){
			 historyUrl = mWebview.copyBackForwardList().getItemAtIndex(mWebview.copyBackForwardList().getCurrentIndex()).getUrl();
		}
		final String mainUrl = "http://m.travelsite.example/home/main/";
		final String mybookingUrl = "http://m.travelsite.example/home/member/?dd=Sws5TzdVKg==";
		final String myinfoUrl = "http://m.travelsite.example/home/member/?dd=RREnSjA=";
		String myinfo_Url = "?dd=RREnSjA=&rurl=";
		String location_dd ="/home/map/?dd=RB8wfDNf&lati=";

		  // Substring checks come first. Any URL containing the map path built by active_location
		  // highlights the search tab, and one containing the my-info query with an rurl parameter
		  // highlights the travel-service tab.
		  if(historyUrl.contains(location_dd)){
			//내 주변 클릭
			Log.d(TAG, "MYLOCATION");
              searchimg_normal.setVisibility(View.INVISIBLE);
              searchimg_click.setVisibility(View.VISIBLE);
		}
		else if(historyUrl.contains(myinfo_Url)){
			Log.d(TAG, "MYBOOKINGON");
			  internalimg_normal.setVisibility(View.INVISIBLE);
			  internalimg_click.setVisibility(View.VISIBLE);
		}

		else{
			// String switch cases match the whole URL exactly, so extra query text or a different
			// order falls to the default, which highlights home.
			switch(historyUrl) {
				case mainUrl:
					Log.d(TAG, "MAINON");
					homeimg_normal.setVisibility(View.INVISIBLE);
					homeimg_click.setVisibility(View.VISIBLE);
					break;

				case mybookingUrl:

					Log.d(TAG, "MYBOOKINGON");
					internalimg_normal.setVisibility(View.INVISIBLE);
					internalimg_click.setVisibility(View.VISIBLE);
					break;

				case myinfoUrl:
					Log.d(TAG, "MYINFOON");
					if(myinfo_normal.getVisibility() == View.VISIBLE) {
						myinfo_click1.setVisibility(View.INVISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.VISIBLE);
					}
					else {
						myinfo_click1.setVisibility(View.VISIBLE);
						myinfo_click2.setVisibility(View.INVISIBLE);
						myinfo_normal.setVisibility(View.INVISIBLE);
					}
					homeimg_normal.setVisibility(View.INVISIBLE);
					homeimg_click.setVisibility(View.VISIBLE);
					break;

				default:
					//아무것도 안뜰때
					Log.d(TAG, "MAIN");
					homeimg_normal.setVisibility(View.INVISIBLE);
					homeimg_click.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Column names and a content URI for the browser bookmark provider, on top of BaseColumns' _ID
	 * and _COUNT. getbookmark uses literal column names rather than these constants.
	 */
	public static class BookmarkColumns implements BaseColumns {
		public static final String BOOKMARK = "bookmark"; // int
		public static final String CREATED = "created"; // long
		public static final String DATE = "date"; // long
		public static final String FAVICON = "favicon"; // BLOB
		public static final String THUMBNAIL = "thumbnail"; // BLOB
		public static final String TITLE = "title"; // TEXT
		public static final String TOUCH_ICON = "touch_icon"; // BLOB
		public static final String URL = "url"; // TEXT
		public static final String USER_ENTERED = "user_entered"; // int
		public static final String VISITS = "visits";

		public static final Uri BOOKMARKD_URI = Uri.parse("content://browser/bookmarks");
	}
}
