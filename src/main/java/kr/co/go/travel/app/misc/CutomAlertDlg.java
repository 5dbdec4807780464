/*
 * Activity shown as a blurred-background popup whose whole content is a WebView loading one fixed
 * web page. Links tapped inside stay in the same WebView, and each load skips the cache.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.go.travel.app.R;

public class CutomAlertDlg extends Activity implements
		OnClickListener {

	class myWebViewclient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);

			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, since window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 상단타이틀을 안보이게 한다.
		getWindow().setFlags(LayoutParams.FLAG_BLUR_BEHIND,
				LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.custom_alert);
		WebView webView = (WebView) findViewById(R.id.webPopup);
		webView.setWebViewClient(new myWebViewclient());

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 자바스크립트 사용
		webSettings.setBuiltInZoomControls(false);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		Log.d("TAG", "webView");
		webView.loadUrl("http://app.tourapp.example/app/location_layer.php");
	}

	@Override
	public void onClick(View v) {

	}
}
