/*
 * Shows the location policy text from the app assets in a scrollable TextView. onCreate reads the
 * whole asset into a byte buffer sized by available() and decodes it with the platform default
 * charset before setting it on the view. Any failure is only logged, which leaves the view without
 * text.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.io.InputStream;

import kr.co.go.travel.app.R;

/**
 * 약관 내용을 일반 TextView로 보여주는 화면
 */

public class TextViewLicense extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_vew);

        TextView tv_license = (TextView)findViewById(R.id.tv_license);
        tv_license.setMovementMethod(new ScrollingMovementMethod());

        try {
            InputStream is = getAssets().open("location_policy.txt");
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String text = new String(buffer);
            tv_license.setText(text);
            tv_license.setTextSize(15);
        } catch (Exception e) {
            Log.e("License error", "error", e);
        }
    }
}
