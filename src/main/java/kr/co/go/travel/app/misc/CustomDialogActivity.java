/*
 * Shows a borderless consent dialog that cannot be cancelled, over an otherwise empty activity,
 * and reports the choice to the caller. A button click records the choice in nSelect and dismisses
 * the dialog. The dismiss listener then puts nSelect under the "returnvalue" extra, sets RESULT_OK
 * and finishes. The license link opens another activity and leaves the dialog showing.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.go.travel.app.R;

public class CustomDialogActivity extends Activity implements
		OnClickListener {
	private Dialog m_dialog;
	private LinearLayout m_llMain;
	// 동의 선택버튼값
	// 0:미동의, 1:동의, 2:취소
	// 기본값:'0'
	String nSelect = "0";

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
				.inflate(R.layout.locationagree, null);
		m_llMain = (LinearLayout) m_view.findViewById(R.id.cadllMain);
		m_llMain.setBackgroundResource(R.drawable.btn_style_roundcorner); // 레이아웃
																			// 라운드용
		// 버튼 등록
		Button m_btnOk = (Button) m_view.findViewById(R.id.cadbtnOk);
		Button m_btnCancel = (Button) m_view.findViewById(R.id.cadbtnCancel);
		TextView m_btnLince = (TextView) m_view
				.findViewById(R.id.cabtnlicense);
		OnClickListener m_clickListener = new OnClickListener() {

			@Override
			public void onClick(View p_v) {
				switch (p_v.getId()) {
				case R.id.cabtnlicense:

					Intent intent = new Intent(CustomDialogActivity.this, TextViewLicense.class);
					startActivity(intent);
					overridePendingTransition(R.anim.up_activity,
							R.anim.down_activity);

					break;
				case R.id.cadbtnOk:
					nSelect = "1";
					Log.d("customalert", "okbtn");

					m_dialog.dismiss();
					break;
				case R.id.cadbtnCancel:
					nSelect = "2";
					Log.d("customalert", "cancelbtn");
					m_dialog.dismiss();

					break;
				default:
					Log.d("customalert", "other btn");
					break;
				}
			}
		};
		m_btnOk.setOnClickListener(m_clickListener);
		m_btnCancel.setOnClickListener(m_clickListener);
		m_btnLince.setOnClickListener(m_clickListener);

		m_dialog.setContentView(m_view);

		// Back and outside taps cannot close it, so only the agree and cancel buttons end the
		// activity through the dismiss path.
		m_dialog.setCanceledOnTouchOutside(false);
		m_dialog.setCancelable(false);
		// 선택값을 결과로 돌려주고 종료
		m_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

				Log.d("customalert", nSelect);

				// Both choices return RESULT_OK; callers tell them apart by the "returnvalue"
				// extra, "1" for agree and "2" for cancel.
				if (nSelect == "1") {
					Intent intent = new Intent();
					intent.putExtra("returnvalue", nSelect);
					setResult(RESULT_OK, intent);
					finish();
				} else if (nSelect == "2") {
					Intent intent = new Intent();
					intent.putExtra("returnvalue", nSelect);
					setResult(RESULT_OK, intent);
					finish();
				}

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

	public void onDestroy() {
		super.onDestroy();
		// Closes a dialog still showing when the activity is destroyed, so its window does not
		// outlive the activity.
		m_dialog.dismiss();
		m_dialog = null;
	}
}
