/*
 * Takes a single snapshot of the device's last known position when constructed; no live updates
 * are requested. Callers check isGetLoaction before reading latitude or longitude. They can call
 * showSettingsAlert to send the user to the system location settings when no position was found.
 */
package kr.co.go.travel.app.misc;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 현재 위치 (GPS, 없으면 네트워크 위치)
 */
public class GpsInfo {

	private final Context mContext;
	private Location mLocation;

	public GpsInfo(Context context) {
		mContext = context;

		//위치 권한이 없으면 위치도 없다
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			return;

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried first; the network provider is asked only when GPS is off or has no last
		// known fix, and the result can still be null.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (mLocation == null && locationManager.isProviderEnabled(provider))
				mLocation = locationManager.getLastKnownLocation(provider);
		}
	}

	public boolean isGetLoaction() {
		return mLocation != null;
	}

	public double getLatitude() {
		// Needs a position: with none, mLocation is null and this throws, so check isGetLoaction
		// first.
		return mLocation.getLatitude();
	}

	public double getLongitude() {
		return mLocation.getLongitude();
	}

	//위치를 가져올 수 없을 때 설정 화면으로 안내
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("위치 서비스 설정")
				.setMessage("현재 위치를 확인할 수 없습니다.\n위치 설정 화면으로 이동하시겠습니까?")
				.setPositiveButton("설정", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.show();
	}
}
