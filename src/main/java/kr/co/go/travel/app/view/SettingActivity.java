/*
 * Shows a single check image that mirrors the push notification setting stored through SetupData.
 * onCreate reads the stored value, and each tap flips it and saves the new value.
 */
package kr.co.go.travel.app.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kr.co.go.travel.app.R;
import kr.co.go.travel.app.data.SetupData;

public class SettingActivity extends Activity {
    private final static String TAG = SettingActivity.class.getSimpleName();

    ImageView mPushCeckView;
    boolean mIsPushNoti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        mPushCeckView = (ImageView)findViewById(R.id.btn_check_push);
        mPushCeckView.setOnClickListener(mSettingCheckListener);
        // If reading the setting below throws, the icon stays on and mIsPushNoti keeps its default
        // of false.
        mPushCeckView.setBackgroundResource(R.drawable.icon_check_on);

        try {
	        //푸시 알림 받기
        	if(SetupData.IsPushNotication(getApplicationContext()) == true) {
                mPushCeckView.setBackgroundResource(R.drawable.icon_check_on);
                mIsPushNoti = true;
            } else {
                mPushCeckView.setBackgroundResource(R.drawable.icon_check_off);
                mIsPushNoti = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View.OnClickListener mSettingCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_check_push:

                    // Each tap updates the icon and saves the new value at once, with no confirm
                    // step.
                    mIsPushNoti = !mIsPushNoti;
                    mPushCeckView.setBackgroundResource((mIsPushNoti) ? R.drawable.icon_check_on : R.drawable.icon_check_off);
                    SetupData.SetPushNotication(getApplicationContext(), mIsPushNoti);
                    
                    break;
            }
        }
    };

    
}
