/*
 * Shows the location policy page bundled in the app assets inside a WebView. The close button and
 * the back key both finish the screen and play the same slide transition. onCreate binds the
 * WebView before using it, enables JavaScript, loads the asset page, and installs a client that
 * keeps followed links in the same view.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.go.travel.app.R;

/**
 * WebView로 되어있는 약관 동의 화면
 */

public class WebViewLicense extends Activity {

    // 라이센스 뷰 객체
    private WebView mwebview;

    // 닫기 버튼: 화면을 닫고 전환 애니메이션을 적용한다.
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.out_to_left_activity, R.anim.in_from_right_activiy);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_vew);
        // This must run before the next line, because it is what assigns mwebview.
        setLayout();
        mwebview.getSettings().setJavaScriptEnabled(true);
        mwebview.loadUrl("file:///android_asset/location_policy.html");
        mwebview.setWebViewClient(new WebViewClientClass());  //새창열기 없이 웹뷰 내에서 다시 열기
        findViewById(R.id.webclose).setOnClickListener(mClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The screen finishes and the transition is applied, but the key still goes on to the
        // default handler afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//뒤로가기 버튼 체크
            finish();
            overridePendingTransition(R.anim.out_to_left_activity, R.anim.in_from_right_activiy);
        }

        return super.onKeyDown(keyCode, event);
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, so the URL is not handed to
            // another app.
            view.loadUrl(url);
            return true;
        }
    }


    private void setLayout() {
        mwebview = (WebView) findViewById(R.id.license_webview);
    }

}
