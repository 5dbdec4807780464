/*
 * Routes every navigation in the main web view and keeps the surrounding layout in step with it.
 * shouldOverrideUrlLoading sends app, intent, phone and payment-app URLs out through
 * startActivity. When no app can take such a URL, it falls back to a store listing, an install
 * page or an install dialog; http and https loads stay in the WebView. Each page start, finish or
 * error also adjusts the web frame against the bottom menu, swaps in an offline panel, redirects
 * to a fixed error page or clears history once. The constructor caches the views these callbacks
 * resize, so it needs an Activity context whose layout holds those ids.
 */
package kr.co.go.travel.app.misc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.net.URISyntaxException;
import java.util.Hashtable;

import kr.co.go.travel.app.R;
import kr.co.go.travel.app.data.C;
import kr.co.go.travel.app.view.MainActivity;

/**
 * Returning true from shouldOverrideUrlLoading means the URL was handled here, and false lets the
 * WebView load it itself.
 */
public class MainWebviewClient extends WebViewClient
{
	private static final String TAG = MainWebviewClient.class.getSimpleName();

	/**
	 * One-shot flag: onPageFinished clears history after the next completed load and then resets
	 * it to false.
	 */
	private boolean mWantClear = false;
	private Context mContext = null;
	private ProgressBar mLoadingProgressBar = null;
	/**
	 * Holds the last dialog built for DIALOG_ISP; showDialog's default case also returns it, so it
	 * is null until that case has run once.
	 */
	private AlertDialog alertIsp;

	//프로그래스 다이얼로그를 구분하기 위함
	private static final int DIALOG_PROGRESS_WEBVIEW = 0;
	private static final int DIALOG_PROGRESS_MESSAGE = 1;
	private static final int DIALOG_ISP = 2;
	private static final int DIALOG_CARDAPP = 3;
	/**
	 * Static, so it is shared by every instance; it must be set just before
	 * showDialog(DIALOG_CARDAPP) because it is the key into both tables of
	 * getCardInstallAlertDialog.
	 */
	private static String DIALOG_CARDNM = "";
	/**
	 * Request code given to requestPermissions; the grant result is delivered to the Activity's
	 * onRequestPermissionsResult, not to this class.
	 */
	private final int PERMISSION_REQUEST_TMCODE = 1234;
	public final static String INTENT_PROTOCOL_INTENT = "#intent;";
	public final static String INTENT_PROTOCOL_START = "intent:";
	/**
	 * Marks where the embedded target URL of an "intent:" link ends.
	 */
	public final static String INTENT_PROTOCOL_END = ";end;";
	public final static String GOOGLE_PLAY_STORE_PREFIX = "market://details?id=";

	float height;
	ViewGroup.LayoutParams params;
	private Animation bl_up_Ani, bl_down_Ani;
	private Animation bm_up_Ani, bm_down_Ani;
	/**
	 * True until the first onPageStarted has sized the web frame, so that sizing happens only once
	 * per client.
	 */
	boolean mbReSizingOnce=true;

	ImageView mimg_loading;
	AnimationDrawable mAni_loading;

	LinearLayout bottom_menu;
	LinearLayout bottom_line;
	RelativeLayout RL_main;
	FrameLayout FL_webview;
	WebView m_thiswebview;
	LinearLayout m_netchk_ll;

	/**
	 * When the context is not an Activity, every cached view field stays null; the layout code in
	 * onPageStarted, onPageFinished and Network_chk reads those fields.
	 */
	public MainWebviewClient(Context context)
	{
		mContext = context;
		if(mContext instanceof Activity)
		{
			Activity mainact = (Activity) context;
			mLoadingProgressBar = (ProgressBar) mainact.findViewById(R.id.progressbar_Horizontal);

			mimg_loading = (ImageView)mainact.findViewById(R.id.loading);
			// The background is set before getBackground is cast, so mAni_loading is the frame
			// animation from that drawable.
			mimg_loading.setBackgroundResource(R.drawable.sun_progress);
			mAni_loading = (AnimationDrawable)mimg_loading.getBackground();

			bottom_menu = (LinearLayout)mainact.findViewById(R.id.bottom_menu);
			bottom_line = (LinearLayout)mainact.findViewById(R.id.line_bottom);
			RL_main = (RelativeLayout)mainact.findViewById(R.id.main_layout);
			FL_webview = (FrameLayout)mainact.findViewById(R.id.fr_webview);
			m_thiswebview = (WebView)mainact.findViewById(R.id.main_webview);
			m_netchk_ll = (LinearLayout)mainact.findViewById(R.id.main_netchk_llview);
		}
	}

	/**
	 * 페이지 로딩이 끝난 뒤 webview의 히스토리를 clear 해야된다면 SetWantClear()함수로 설정하세요
	 */
	public void SetWantClear(boolean flag)
	{
		mWantClear = flag;
	}

	public boolean IsWantClear()
	{
		return mWantClear;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Built up front and used by the later card-scheme checks through its data string; the
		// payment branch replaces it with a VIEW intent for the parsed data.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.putExtra("com.android.browser.application_id", mContext.getPackageName());
		Log.d("shouldOverrideUrlLoading", url);

		boolean result = false;
		if(url.startsWith("intent://")) {
			try {
				Log.d("vm", url);
				// Component and selector are cleared so the URL can only pick a target through
				// action, data and category.
				Intent intentApp = parseBrowsableIntent(url, Intent.URI_INTENT_SCHEME);
				mContext.startActivity(intentApp);
			} catch (ActivityNotFoundException ex) {
				String packagename = "";
				String marketlaunch = "";
				int sIndex, eIndex;
				sIndex = url.indexOf(";package=");
				eIndex = url.indexOf(";", sIndex + 10);
				if (eIndex < 0) {
					eIndex = url.length();
				}
				Log.d("TAG", "start:" + sIndex + 10 + "end:" + eIndex);
				packagename = url.substring(sIndex + 9, eIndex);
				Log.d("MSG", packagename);
				//마켓링크 생성코드
				marketlaunch = GOOGLE_PLAY_STORE_PREFIX + packagename;
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketlaunch)));
			} catch (URISyntaxException e1) {
			}
			result = true;
		}else if (url.startsWith(INTENT_PROTOCOL_START))
		{
			// INTENT_PROTOCOL_START로 시작하는 경우 = 인텐트로 구성 할 파라미터
			int customUrlStartIndex = INTENT_PROTOCOL_START.length();
			int customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_END);


			// Without the end marker the URL is left to the WebView by returning false.
			if (customUrlEndIndex < 0)
			{
				// intent로 분리가 안될 경우는 예외처리 해준다(3)
				result = false;
			} else
			{

				Log.d("MSG(url)", url);
				String customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
				try
				{
					Log.d("MSG(0)", customUrl);
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(customUrl)));
				} catch (ActivityNotFoundException e)
				{
					// 실행 예외가 발생했을때, 디바이스에 어플이 설치되어있지 않을 경우이다.
					// 때문에 마켓으로 이동을 해준다.(4)
					int sIndex, eIndex;
					// Skips "package=" (8 characters) and reads up to the next ';'. In the example
					// above that is the ';' of ";end;", so the store page for "com.ex" opens.
					sIndex = url.indexOf("package");
					eIndex = url.indexOf(";", sIndex);
					if (eIndex < 0)
					{
						eIndex = url.length();
					}
					String packageName = url.substring(sIndex + 8, eIndex);


					Log.d("MSG", packageName);

					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(GOOGLE_PLAY_STORE_PREFIX + packageName)));
				}
				// 액티비티가 존재하면 액티비티가 실행 될 것이고, 그렇지 않을 경우에도 예외처리가 됐기 때문에 컨티뉴가 진행 된다(5)
				result = true;

			}
		}
		else
		{
			Log.d("MSG(1)", url);

			/*android 카카오톡*/
			try
			{
				// An exception from loadkakao shows a toast, and the URL then falls through to the
				// remaining checks instead of returning.
				if (url.startsWith("kakaolink"))
				{
					Log.d("MSG", "kakao?");
					loadkakao(url);

					return true;
				}
			}
			catch(Exception e)
			{
				Toast.makeText(mContext,"카카오톡을 실행할 수 없습니다.", Toast.LENGTH_SHORT).show();
			}

			/*Tel태그 전화걸기*/
			if (url.startsWith("tel:") )
			{
				// Returns true whether or not a call starts. The number is used only when
				// READ_PHONE_STATE is already granted and the device reports telephony. The call
				// is placed directly if CALL_PHONE is granted, otherwise the dialer opens with the
				// number.
				if(chkTelephoneService())	//전화 상태 권한이 없으면 전화를 걸지 않는다.
				{
			    PackageManager pm = mContext.getPackageManager();
			    if( pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ){
	                //전화 걸기 권한이 없으면 다이얼 화면으로
	                Intent i = new Intent(mContext.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse(url));
	                mContext.startActivity(i);
	            }
				}
				return true; // return true for hander tel link
			}
			/*Tel태그 전화걸기*/
			else if (   url.startsWith("ispmobile:")
					|| url.startsWith("vguardstart:")
					|| url.startsWith("vguardcheck:")
					|| url.startsWith("vguardend:")
					|| url.startsWith("smsshinhanansimclick:")
					|| url.startsWith("ahnlabv3mobile:")
					|| url.startsWith("droidxantivirus")
					|| url.startsWith("market:")
					) {
				// The listed payment and security schemes are handled only when the context is
				// MainActivity; otherwise result, still false here, lets the WebView try them.
				Log.d("PAY",url);
				if(mContext instanceof MainActivity) {
					Intent clickintent = null;
					try {
						clickintent = parseBrowsableIntent(url, Intent.URI_INTENT_SCHEME);
					} catch (URISyntaxException e) {
						return false;
					}
					Uri con_uri = Uri.parse(clickintent.getDataString());
					// Rebuilt from the parsed intent's data, so the fallback checks below test the
					// parsed data rather than the raw URL.
					intent = new Intent(Intent.ACTION_VIEW, con_uri);

					try {
						mContext.startActivity(clickintent);
						if(url.startsWith("ispmobile:")) {
							Log.d("PAY","TEST");
						}
						// The launch succeeded, so the WebView must not also load the URL.
						return true;
					} catch (ActivityNotFoundException e) {
						if (url.startsWith("ispmobile://")) {
							Log.d("MainWebviewClient", "ispmobile");
		                       /*모바일 ISP 설치부분*/
							view.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
							return false;
						}
						/*ISP 설치부분*/

						/*droidx 설치부분*/
						else if(intent.getDataString().startsWith("droidxantivirusweb"))
						{

							// No app handled the droidx URL, so the store search for that package
							// opens instead.
							Intent hydVIntent = new Intent(Intent.ACTION_VIEW);
							hydVIntent.setData(Uri.parse("market://search?q=net.nshc.droidxantivirus"));
							mContext.startActivity(hydVIntent);
							return false;
						}
						/*droidx 설치부분*/

					}

					// Reached when another listed scheme has no handler; false hands the URL back
					// to the WebView.
					return false;
				}
				else
				{
					return result;
				}
			} else if(intent.getDataString().startsWith("hdcardappcardansimclick://") ||
					intent.getDataString().startsWith("shinhan-sr-ansimclick://") ||
					intent.getDataString().startsWith("mpocket.online.ansimclick://") ||
					intent.getDataString().startsWith("lottesmartpay://") ||
					intent.getDataString().startsWith("lotteappcard://") ||
					intent.getDataString().startsWith("kb-acp://") ||
					intent.getDataString().startsWith("hanaansim://"))
			{
				// Card-app schemes are matched on the data string of the up-front VIEW intent. The
				// URL is parsed as an intent URI and relaunched as a plain VIEW of its data, so
				// only the data picks the target app.
				Intent capp = null;
				try
				{
					capp = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				} catch (URISyntaxException e) {

					return result;
				}

				Uri con_uri = Uri.parse(capp.getDataString());
				Intent capp_intent = new Intent(Intent.ACTION_VIEW, con_uri);

				try
				{
					mContext.startActivity(capp_intent);
					return true;
				} catch (ActivityNotFoundException e)
				{
					// No card app is installed: the matching key is stored in DIALOG_CARDNM and an
					// install dialog is shown, and false is returned.
					if (intent.getDataString().startsWith("hdcardappcardansimclick://"))
					{
						//현대카드 앱설치
						DIALOG_CARDNM = "HYUNDAE";
						showDialog(DIALOG_CARDAPP).show();
						return false;
					} else if (intent.getDataString().startsWith("shinhan-sr-ansimclick://"))
					{
						//신한카드 앱설치
						DIALOG_CARDNM = "SHINHAN";
						showDialog(DIALOG_CARDAPP).show();
						return false;
					} else if (intent.getDataString().startsWith("mpocket.online.ansimclick://"))
					{
						//삼성카드 앱설치
						DIALOG_CARDNM = "SAMSUNG";
						showDialog(DIALOG_CARDAPP).show();
						return false;
					} else if (intent.getDataString().startsWith("lottesmartpay://"))
					{
						//롯데카드 앱설치
						DIALOG_CARDNM = "LOTTE";
						showDialog(DIALOG_CARDAPP).show();
						return false;
					} else if (intent.getDataString().startsWith("lotteappcard://"))
					{
						//롯데카드 앱설치
						DIALOG_CARDNM = "LOTTEAPPCARD";
						showDialog(DIALOG_CARDAPP).show();
						return false;
					} else if (intent.getDataString().startsWith("kb-acp://"))
					{
						//국민카드 앱설치
						DIALOG_CARDNM = "KB";
						showDialog(DIALOG_CARDAPP).show();
						return false;
					} else if (intent.getDataString().startsWith("hanaansim://"))
					{
						//하나SK카드 통합안심클릭설치
						DIALOG_CARDNM = "HANASK";
						showDialog(DIALOG_CARDAPP).show();
						return false;
					}
				}
			}


			// Any remaining non-web scheme is tried as an intent URI; if no app takes its data,
			// control falls through to the base class, whose default returns false.
			if( !url.startsWith("http://") && !url.startsWith("https://") &&
					!url.startsWith("javascirpt") ) {
				// 위 조건을 만족하지 않는 경우 기타 경우...
				Log.d("MainWebviewClient", "http");
				Intent etcintent = null;
				try
				{
					etcintent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				} catch (URISyntaxException e) {

					return result;
				}

				Uri con_uri = Uri.parse(etcintent.getDataString());
				Intent etcintent_intent = new Intent(Intent.ACTION_VIEW, con_uri);

				try {
					mContext.startActivity(etcintent_intent);
					return true;
				} catch (ActivityNotFoundException e) {
				}
			}

			// 처리 못한(안된) url의 경우...
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

	/**
	 * Notify the host application that a page has started loading.
	 * This method is called once for each main frame load so a page with iframes or framesets
	 * will call onPageStarted one time for the main frame. This also means that onPageStarted will be called when loading
	 * the current page on rotation or other orientation changes.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		if(mbReSizingOnce) {

			params = FL_webview.getLayoutParams();

			params.height=RL_main.getHeight()-bottom_menu.getHeight()-bottom_line.getHeight();
			params.width=FL_webview.getWidth();
			FL_webview.setLayoutParams(params);

			mbReSizingOnce = false;
		}



		super.onPageStarted(view, url, favicon);
	}

	/**
	 * Notify the host application that a page has finished loading.
	 * This method is called only for main frame. When onPageFinished() is called, the rendering picture may not be updated yet.
	 * To get the notification for the new Picture, use WebView.PictureListener.onNewPicture.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		Network_chk();
		Log.d("MainWebviewClient", "onPageFinished : " + url);

		super.onPageFinished(view, url);
		// On the home view URL, the menu is lowered only when the shared flag says it is up. The
		// frame grows to full height and menu and line move down by their combined height, 152 in
		// the example above; the flag is then cleared. params was refreshed by Network_chk a few
		// lines earlier.
		if(url.contains("http://app.tourapp.example/home/view/?") && C.mb_bmupdown){//하단 메뉴가 올라와 있을 때만 내린다
			Log.d("MainWebviewClient","onPageFinished: 11");
			params.height=RL_main.getHeight();
			params.width=FL_webview.getWidth();
			FL_webview.setLayoutParams(params);
			bottom_line.setY(bottom_line.getY()+bottom_menu.getHeight()+bottom_line.getHeight());
			bottom_menu.setY(bottom_menu.getY()+bottom_menu.getHeight()+bottom_line.getHeight());
			C.mb_bmupdown=false;
		}
		// History is cleared after the load completes so Back cannot return to earlier pages; the
		// flag is reset so this happens for one load only.
		if (IsWantClear())
		{
			view.clearHistory();
			SetWantClear(false);
		}

	}

	/**
	 * Report an error to the host application.
	 * These errors are unrecoverable (i.e. the main resource is unavailable).
	 * The errorCode parameter corresponds to one of the ERROR_* constants.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.d("MainWebviewClient", "On Page error:" + errorCode +" "+description+" "+failingUrl);
		// Every listed error code sends the WebView to the fixed error page; any other code is
		// ignored.
		switch (errorCode) {
			case WebViewClient.ERROR_AUTHENTICATION:
			case WebViewClient.ERROR_BAD_URL:
			case WebViewClient.ERROR_CONNECT:
			case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
			case WebViewClient.ERROR_FILE:
			case WebViewClient.ERROR_FILE_NOT_FOUND:
			case WebViewClient.ERROR_HOST_LOOKUP:
			case WebViewClient.ERROR_IO:
			case WebViewClient.ERROR_PROXY_AUTHENTICATION:
			case WebViewClient.ERROR_REDIRECT_LOOP:
			case WebViewClient.ERROR_TIMEOUT:
			case WebViewClient.ERROR_TOO_MANY_REQUESTS:
			case WebViewClient.ERROR_UNKNOWN:
			case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
			case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
				String defaultUrl = "http://app.tourapp.example/error/error.php";
				// Comparing with failingUrl stops a reload loop when the error page itself fails.
				if (!defaultUrl.equals(failingUrl))//에러 페이지 자체가 안 열리면 다시 부르지 않는다
					view.loadUrl(defaultUrl);
				break;
			default:
				break;
		}

	}


	/**
	 * Adding BROWSABLE limits matches to activities that accept links from a browser, and clearing
	 * component and selector removes any explicit target named in the URL.
	 */
	private static Intent parseBrowsableIntent(String url, int flags) throws URISyntaxException {
		Intent parsed = Intent.parseUri(url, flags);
		parsed.addCategory(Intent.CATEGORY_BROWSABLE);
		parsed.setComponent(null);
		parsed.setSelector(null);
		return parsed;
	}

	/**
	 * Opens the URL as a browsable VIEW intent; any failure, such as ActivityNotFoundException,
	 * propagates to the caller's catch block.
	 */
	public void loadkakao(String url) {

		Log.d("TAG", "kakao.talk");

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.putExtra("com.android.browser.application_id", "com.kakao.talk");
		mContext.startActivity(intent);
	}

	/**
	 * Builds and returns a dialog without showing it; callers call show(). Any other id,
	 * DIALOG_PROGRESS_MESSAGE included, falls to default and returns whatever alertIsp holds.
	 */
	protected Dialog showDialog(int id)
	{
		AlertDialog loadingWebView = null;

		Log.d("MainWebviewClient", "showDialog");
		switch (id)
		{
			case DIALOG_PROGRESS_WEBVIEW:
				ProgressDialog progressDialoge1 = new ProgressDialog(mContext);
				loadingWebView = progressDialoge1;
				progressDialoge1.setMessage("로딩중입니다 \n 잠시만 기다려 주세요.");
				progressDialoge1.setIndeterminate(true);
				progressDialoge1.setCancelable(true);

				break;
			case DIALOG_ISP:
				Log.d("MainWebviewClient", "dislogisp");
				alertIsp = new AlertDialog.Builder(mContext).setIcon(android.R.drawable.ic_dialog_alert).setTitle("알림").setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다 \n 설치를 눌러 진행해 주십시요 \n취소를 누르면 결제가 취소 됩니다").setPositiveButton("설치", new DialogInterface.OnClickListener() {
					// The install button opens this page through a browsable VIEW intent; the
					// cancel button only shows a toast.
					String ispUrl = "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp";

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ispUrl));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.putExtra("com.android.browser.application_id", "kvc.jjy.MispAndroid320");
						mContext.startActivity(intent);
					}
				}).setNegativeButton("취소", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Toast.makeText(mContext, "(-1)결제를 취소 하였습니다.", Toast.LENGTH_SHORT).show();
					}
				}).create();
				loadingWebView = alertIsp;
				break;
			case DIALOG_CARDAPP:
				loadingWebView = getCardInstallAlertDialog(DIALOG_CARDNM);
				break;
			default:
				loadingWebView = alertIsp;
				break;
		}
		return loadingWebView;
	}

	/**
	 * coCardNm is looked up in two tables, one giving the name used in the message and one giving
	 * the store URL opened by the install button. Both tables are rebuilt on every call.
	 */
	private AlertDialog getCardInstallAlertDialog(final String coCardNm) {

		//카드 설치명
		final Hashtable<String, String> cardNm = new Hashtable<String, String>();
		cardNm.put("HYUNDAE","현대 앱카드");
		cardNm.put("SAMSUNG","삼성 앱카드");
		cardNm.put("LOTTE","롯데 앱카드");
		cardNm.put("SHINHAN","신한 앱카드");
		cardNm.put("KB","국민 앱카드");
		cardNm.put("HANASK","하나SK 통합안심클릭");
		
		//카드 설치URL
		final Hashtable<String, String> cardInstallUrl = new Hashtable<String, String>();
		cardInstallUrl.put("HYUNDAE", "market://details?id=com.hyundaicard.appcard");
		cardInstallUrl.put("SAMSUNG","market://details?id=kr.co.samsungcard.mpocket");
		cardInstallUrl.put("LOTTE","market://details?id=com.lotte.lottesmartpay");
		cardInstallUrl.put("LOTTEAPPCARD","market://details?id=com.lcacApp");
		cardInstallUrl.put("SHINHAN","market://details?id=com.shcard.smartpay");
		cardInstallUrl.put("KB","market://details?id=com.kbcard.cxh.appcard");
		cardInstallUrl.put("HANASK","market://details?id=com.ilk.visa3d");
		
		AlertDialog alertCardApp = new AlertDialog.Builder(mContext).setIcon(android.R.drawable.ic_dialog_alert).setTitle("알림").setMessage(cardNm.get(coCardNm) + " 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행 해 주십시요\n취소를 누르면 결제가 취소 됩니다").setPositiveButton("설치", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				String strUrl = cardInstallUrl.get(coCardNm);
				Uri uri = Uri.parse(strUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// A missing handler for the store URL becomes a toast instead of an exception.
				try {
					mContext.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, cardNm.get(coCardNm) + "설치 Url이 올바르지 않습니다", Toast.LENGTH_SHORT).show();
				}
			}
		}).setNegativeButton("취소", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Toast.makeText(mContext, "(-1)결제를 취소 하셨습니다", Toast.LENGTH_SHORT).show();
			}
		}).create();


		return alertCardApp;
	}

	/**
	 * Returns true only when READ_PHONE_STATE is already granted. Otherwise it asks for the
	 * permission, directly or after a rationale dialog, and returns false, so the current tel tap
	 * does nothing; a later tap works once it is granted. mContext is cast to Activity for the
	 * request.
	 */
	private boolean chkTelephoneService()
	{
         /*phone state 퍼미션 체크*/
		int res;

		String getReadPhoneState = "android.permission.READ_PHONE_STATE";

		res = mContext.checkCallingOrSelfPermission(getReadPhoneState);

		if(res == PackageManager.PERMISSION_GRANTED)
		{
			return true;
		}

		Log.d("MainWebviewClient", "READ_PHONE_STATE ");
		//PREAMITION_GRANTED : 권한허가, PREAMITION_DENIED : 권한거부
		if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
		{
			Log.d("MainWebviewClient", "READ_PHONE_STATE1 ");
			if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)mContext,Manifest.permission.READ_PHONE_STATE))
			{
				Log.d("MainWebviewClient", "READ_PHONE_STATE2");
				//AlertDialog로 해당퍼미션이 필요한이유에 대해 설명하고 requestPermission으로 다시 퍼미션 요청
				AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
				alertDialog.setMessage(mContext.getResources().getString(R.string.permission_grant_msg_01));
				Log.d("MainWebviewClient", "READ_PHONE_STATE3 ");
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						//requestPermission으로 퍼미션 허가문구를 출력!
						ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_TMCODE);
					}
				});

				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, mContext.getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.d("MainWebviewClient", "FALSE ");
					}
				});
				alertDialog.show();

			}
			else
			{
				//AlertDialog로 해당퍼미션이 필요한이유에 대해 설명하 필요가 없으면 바로 requestPermission으로 퍼미션 요청
				//requestPermission으로 퍼미션 허가문구를 출력!
				ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_TMCODE);
			}
			return false;
		}
		else
		{
			// Reached only when the two permission checks disagree; the permission is requested
			// again and false is returned.
			ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_TMCODE);
			Log.d("MainWebviewClient", "alram ");
		}
		return false;
	}

	public void Network_chk()
	{
		ConnectivityManager conMgr = (ConnectivityManager)this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Also refreshes the shared params field, which onPageFinished reuses right after this
		// call.
		params = FL_webview.getLayoutParams();
		// WIFI or MOBILE 둘다 접속이 아닌경우

		if ( (wifi == null || !wifi.isConnected()) && (mobile == null || !mobile.isConnected()))
		{
			// Offline means neither Wi-Fi nor mobile reports connected, with a null NetworkInfo
			// counted as disconnected. The web view and menu hide, the notice panel shows and the
			// frame takes the full height; otherwise the frame height is the main height minus
			// menu and line.
			m_thiswebview.setVisibility(View.INVISIBLE);
			bottom_menu.setVisibility(View.INVISIBLE);
			bottom_line.setVisibility(View.INVISIBLE);
			m_netchk_ll.setVisibility(View.VISIBLE);
			params.height=RL_main.getHeight();
			params.width=FL_webview.getWidth();
			FL_webview.setLayoutParams(params);
		}
		else
		{
			m_thiswebview.setVisibility(View.VISIBLE);
			bottom_menu.setVisibility(View.VISIBLE);
			bottom_line.setVisibility(View.VISIBLE);
			m_netchk_ll.setVisibility(View.INVISIBLE);
			params.height= RL_main.getHeight()-bottom_menu.getHeight()-bottom_line.getHeight();
			params.width=FL_webview.getWidth();
			FL_webview.setLayoutParams(params);
		}
	}

}
