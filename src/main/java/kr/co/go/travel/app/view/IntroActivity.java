/*
 * Shows the splash logo and then decides where the app goes next. onCreate first checks for a
 * Wi-Fi or mobile connection and, if there is none, only opens the network dialog. Otherwise
 * VersionCheck runs on a worker thread: it sends the installed and store versions to the server
 * and keeps the reply body in the shared output buffer. It then hands control to PopUpChk on the
 * UI thread, which opens the update dialog, the license consent dialog or MainActivity. The
 * consent dialog's answer returns through onActivityResult, which stores it and then starts the
 * main screen.
 */
package kr.co.go.travel.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.go.travel.app.R;
import kr.co.go.travel.app.data.MarketVersionChecker;
import kr.co.go.travel.app.data.SetupData;
import kr.co.go.travel.app.misc.CustomDialogActivity;
import kr.co.go.travel.app.misc.CustomDialogUpdate;
import kr.co.go.travel.app.misc.NetworkChkDialog;

public class IntroActivity extends Activity {
    private final static String TAG = IntroActivity.class.getSimpleName();

    /**
     * Static handle to the running intro screen, set in onCreate.
     */
    public static Activity introActivity;
    ImageView mIntorolog;

	/**
	 * Request code for the license dialog, matched again in onActivityResult.
	 */
	private static final int ALERT_POPUP_WINDOW = 1002;

	//버전 수정코드
	private String mDive_version;
	/**
	 * Both versions are written from the worker thread in VersionCheck.
	 */
	private String mStore_version;

	private Handler mTimerHadnler;
	/**
	 * Filled on the worker thread and read in PopUpChk, which runOnUiThread schedules only after
	 * the thread has finished writing.
	 */
	StringBuilder output = new StringBuilder();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_intro);
		introActivity = this;

		//UI변수
		mIntorolog = (ImageView)findViewById(R.id.intro_logo);

		//네트워크 감지
		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo can return null on a device without that network type, so the check below
		// tests for null before isConnected.
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		//네트워크 체크
		if((wifi == null || wifi.isConnected() == false) && (mobile == null || mobile.isConnected() == false)) {
			// With no connection only the dialog opens, and no version check or navigation follows
			// from this screen.
			Network_chk();
		} else {

			// intent 객체에 담겨진 scheme 정보 추출
			Intent in = getIntent();
	        // A launch through a data URI checks at once, while a plain launch shows the logo for
	        // 2000 ms first.
	        String strParam = in.getDataString();
	        if(strParam == null || strParam.equals("")) {
				mTimerHadnler = new Handler();
				mTimerHadnler.postDelayed(new Runnable() {
					public void run() {
						VersionCheck();
					}
				}, 2000);
			} else {
				//버전 체크
				VersionCheck();
			}
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back is consumed, so the user cannot leave while the check is running.
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void VersionCheck() {
		Thread chkver = new Thread() {
			public void run() {
				// Resets the buffer so every check starts from an empty reply.
				output = new StringBuilder();

				//구글에 등록된 버전 확인
				android.util.Log.d(TAG, getPackageName());
				String google_ver = MarketVersionChecker.getMarketVersion(getPackageName());
				mStore_version = google_ver;
				String device_ver=null;

				try {
					//폰에 설치되어 있는 버전 확인
					PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
					device_ver = info.versionName;
					mDive_version = device_ver;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				android.util.Log.d(TAG, "google_ver:" + google_ver + " " + "device_ver:" + device_ver);

				HttpURLConnection conn = null;
				try {
					//실제 운영서버와 연결 및 버전 확인
					String strurl = "http://app.tourguide.example/app/and_verchk.php" + "?set_ver=" + device_ver + "&market_ver=" + google_ver;
					URL url = new URL(strurl);
					conn = (HttpURLConnection)url.openConnection();
					if(conn != null) {
						// A timeout or any other failure falls into the catch and leaves output
						// empty, which PopUpChk treats as no update needed.
						conn.setConnectTimeout(6000);
						conn.setReadTimeout(6000);
						conn.setRequestMethod("GET");
						conn.setDoInput(true);
						conn.setDoOutput(true);

						int response_code = conn.getResponseCode();
						// Any status other than 200 also leaves output empty.
						if(response_code == HttpURLConnection.HTTP_OK) {
							String line;
							BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
							while((line = reader.readLine()) != null) {
								output.append(line);
							}
							reader.close();
							conn.disconnect();
							android.util.Log.d(TAG, "output:" + output);
						}
					}
				} catch (Exception e) {
					this.isInterrupted();
					android.util.Log.d(TAG, "run: TimeOut");
				} finally {
					if(conn != null)
						conn.disconnect();
				}

				// readLine strips line endings and lines are joined with no separator, so a body
				// of "true\n" matches but " true" does not.
				if(output.toString().equals("true")) {
					android.util.Log.d(TAG, "true");
				} else {
					android.util.Log.d(TAG, "false");
				}

				//확인이 끝나면 UI 스레드에서 다음 화면으로 (기다리는 동안 UI를 막지 않는다)
				runOnUiThread(new Runnable() {
					// PopUpChk starts activities and animates the logo view, so it must run on the
					// UI thread.
					public void run() {
						PopUpChk();
					}
				});
			}
		};
		chkver.start();
	}

	private void PopUpChk() {
		// On the update path the intro is not finished and stays beneath the update dialog.
		if(output.toString().equals("true")) {  //버전 업데이트가 필요할 경우
			Intent intent = new Intent(IntroActivity.this, CustomDialogUpdate.class);
			startActivity(intent);
			
		} else {
			//동의 알림 확인
			if(SetupData.IsLincesNotication(getApplicationContext()) == false) {
				android.util.Log.d(TAG, "동의 확인");
				// Consent has not been recorded yet, so the answer arrives later in
				// onActivityResult.
				LicenseCall();
			} else {
				//알림이 됬을 경우
				StartMainActivity();
			}
		}
	}

	private void StartMainActivity() {
		mIntorolog.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
		mIntorolog.setVisibility(View.INVISIBLE);

		Intent in = new Intent(IntroActivity.this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity that is already on the stack instead of
        // stacking another one.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // intent 객체에 담겨진 scheme 정보 추출
        boolean isInUrl = false;

        if(getIntent() != null) {
	        Uri uri = getIntent().getData();
	        if(uri != null) {
		        // For example, a launch URI ending in ?runurl=abc passes "abc" with isrunurl 1;
		        // otherwise "" and 0 are sent, so MainActivity always gets both extras.
		        String strUrl = uri.getQueryParameter("runurl");
		        if(strUrl != null && !strUrl.equals("")) {
					android.util.Log.d(TAG, uri.toString());
					android.util.Log.d(TAG, "My Start Url : " + strUrl);

					in.putExtra("runurl", strUrl);
					in.putExtra("isrunurl", 1);

					isInUrl = true;
		        }
	        }
        }
        
        if(!isInUrl) {
			in.putExtra("runurl", "");
			in.putExtra("isrunurl", 0);
        }

		startActivity(in);
		// Finishing here keeps Back on the main screen from returning to the intro.
		finish();
	}

	public void LicenseCall() {
	    Intent intent = new Intent(IntroActivity.this, CustomDialogActivity.class);
	    startActivityForResult(intent, ALERT_POPUP_WINDOW);      
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	     switch(requestCode){
	     case ALERT_POPUP_WINDOW:
	    	 android.util.Log.d(TAG, "alert_popup_window");
	    	 try{
	    		 // A null data intent or a non-numeric value throws, is caught, and leaves the app
	    		 // on the intro.
	    		 String strreturnValue = data.getStringExtra("returnvalue");
	    		 android.util.Log.d(TAG, strreturnValue);

	    		 int nreturnValue = Integer.parseInt(strreturnValue);

	    		 // 1 stores agreement and 2 stores refusal, and both continue to the main screen;
	    		 // any other value does nothing.
	    		 switch (nreturnValue) {
				case 1:
					//동의 값 저장
					SetupData.SetUserLincesNoticataion(getApplicationContext());

					StartMainActivity();
					break;

				case 2:
					//동의 값 저장
					SetupData.SetUserLincesNoticataion_not(getApplicationContext());

					StartMainActivity();
					break;

				default:
					break;
				}

	    	 } catch(Exception e){
	    		 e.printStackTrace();
	    	 }
	         break;
	     }
	}

	public void Network_chk() {
		Intent intent = new Intent(IntroActivity.this, NetworkChkDialog.class);
		startActivity(intent);
	}
}
