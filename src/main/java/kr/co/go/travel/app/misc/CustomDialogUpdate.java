/*
 * Shows a borderless update prompt over an otherwise empty activity, with one button that opens
 * the app's store listing. Back and outside taps cannot cancel the dialog, and the button does not
 * dismiss it, so the prompt stays until the activity itself goes away.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.go.travel.app.R;

public class CustomDialogUpdate extends Activity implements
		OnClickListener {
	private Dialog m_dialog;
	private LinearLayout m_llMain;

	@Override
	protected void onCreate(Bundle p_savedInstanceState) {

		super.onCreate(p_savedInstanceState);

		showCustomDialog();
	}

	public void showCustomDialog() {
		m_dialog = new Dialog(this, R.style.Dialog_No_Border);

		// Must come before setContentView, as Dialog requires for window features.
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 박스내 contents
		View m_view = LayoutInflater.from(this)
				.inflate(R.layout.updatealert, null);
		m_llMain = (LinearLayout) m_view.findViewById(R.id.updateMain);
		m_llMain.setBackgroundResource(R.drawable.btn_style_roundcorner); // 레이아웃
																			// 라운드용
		// 버튼 등록
		Button m_btnOk = (Button) m_view.findViewById(R.id.updatebtnOk);
		OnClickListener m_clickListener = new OnClickListener() {

			@Override
			public void onClick(View p_v) {
				switch (p_v.getId()) {
				case R.id.updatebtnOk:
					
					Log.d("customalert", "okbtn");
					// ACTION_VIEW on the store URI hands off to whichever app handles that scheme
					// while the dialog stays showing underneath. startActivity throws
					// ActivityNotFoundException if no app can handle it.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=kr.co.go.travel.app"));
					startActivity(intent);
					
					break;
				default:
					Log.d("customalert", "other btn");
					break;
				}
			}
		};
		m_btnOk.setOnClickListener(m_clickListener);
		m_dialog.setContentView(m_view);

		m_dialog.setCanceledOnTouchOutside(false);
		m_dialog.setCancelable(false);
		// The dismiss and cancel listeners are empty, so closing the dialog neither sets a result
		// nor finishes the activity.
		m_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		m_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
			}
		});
		m_dialog.show();

	}

	@Override
	public void onClick(View arg0) {

	}
}
