package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.app.Application;

/**
 * 현재 Activity를 확인하는 Class
 * 반드시 메니패스에 등록 필요.
 */

public class TedApplication extends Application{

    /**
     * Static holder shared across the app; this class never assigns it.
     */
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
