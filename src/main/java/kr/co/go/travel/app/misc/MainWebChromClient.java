/*
 * Shows a page that the main WebView opens with window.open in a second WebView stacked over it in
 * the fr_webview frame, and removes it on window.close. Only one popup exists at a time, because
 * opening a new one first closes the old one.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kr.co.go.travel.app.R;

/**
 * 메인 웹뷰의 WebChromeClient: window.open 팝업을 웹뷰 위에 띄운다.
 */
public class MainWebChromClient extends WebChromeClient {

	private final Activity mActivity;
	private WebView mPopupView;

	public MainWebChromClient(Activity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		ClosePopup();

		//메인 웹뷰와 같은 설정
		mPopupView = new WebView(mActivity);
		mPopupView.getSettings().setJavaScriptEnabled(true);
		mPopupView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The popup copies the opener's user agent so the site sees the same client.
		mPopupView.getSettings().setUserAgentString(view.getSettings().getUserAgentString());
		mPopupView.setWebViewClient(new MainWebviewClient(mActivity));
		mPopupView.setWebChromeClient(this);

		FrameLayout frame = (FrameLayout) mActivity.findViewById(R.id.fr_webview);
		frame.addView(mPopupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Handing the new WebView back through the message's transport and sending it lets the
		// page's window.open load into it; returning true says a window was made.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(mPopupView);
		resultMsg.sendToTarget();
		return true;
	}

	//window.close()
	@Override
	public void onCloseWindow(WebView window) {
		ClosePopup();
	}

	//열려있는 팝업 닫기
	public void ClosePopup() {
		if (mPopupView != null) {
			((ViewGroup) mPopupView.getParent()).removeView(mPopupView);
			mPopupView.destroy();
			mPopupView = null;
		}
	}
}
