package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.go.travel.app.R;
import kr.co.go.travel.app.view.IntroActivity;

/**
 * Activity whose only content is a modal dialog asking the user to quit; its own onClick is
 * unused.
 */
public class NetworkChkDialog extends Activity implements View.OnClickListener {
    // 다이얼로그
    private Dialog m_dialog;
    private LinearLayout m_llMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCustomDialog();
    }

    public void showCustomDialog() {
        m_dialog = new Dialog(this,R.style.Dialog_No_Border);//R.style.Dialog_No_Border는 Title이 나오지 않게 하기 위한 다이얼로그 스타일입니다.

        // The no-title feature must be requested before setContentView on the dialog, which
        // happens further down.
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View m_view = LayoutInflater.from(this).inflate(R.layout.network_check, null);
        m_llMain = (LinearLayout) m_view.findViewById(R.id.network_chkbox);

        Button m_btnOk = (Button) m_view.findViewById(R.id.network_finish);

        // 종료 버튼: 인트로 화면과 이 화면을 함께 닫는다.
        View.OnClickListener m_clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.network_finish:
                        // Closes the intro screen first, then the dialog and this host activity, so
                        // the app leaves both screens.
                        IntroActivity.introActivity.finish();
                        m_dialog.dismiss();
                        finish();
                        break;
                }//end switch.
            }
        };

        m_btnOk.setOnClickListener(m_clickListener);

        m_dialog.setContentView(m_view);
        // Outside touches and the back key are both ignored, so the finish button is the only way
        // out.
        m_dialog.setCanceledOnTouchOutside(false);
        m_dialog.setCancelable(false);
        m_dialog.show();
    }

    @Override
    public void onClick(View v) {}
}
