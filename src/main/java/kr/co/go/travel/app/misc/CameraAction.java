/*
 * Activity with no screen of its own. It makes an empty image entry in the shared media store and
 * hands its Uri to the camera app as the output target. On return it keeps the entry when the shot
 * was taken and deletes it otherwise, then finishes either way.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

/**
 * 카메라로 사진을 찍어 외부 저장소의 새 파일에 저장한다.
 */
public class CameraAction extends Activity {
	private static final String TAG = "CameraAction";
	private static final int REQUEST_IMAGE_CAPTURE = 2001;

	private Uri mImageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
			// The entry must exist before the camera starts, because its Uri is where the camera
			// writes the picture; the title uses the current time in milliseconds.
			mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
			startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
		} catch (Exception e) {
			Log.e(TAG, "camera", e);
			Toast.makeText(this, "카메라를 실행할 수 없습니다.", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Log.d(TAG, "image: " + mImageUri);
		} else {
			//찍지 않았으면 만들어 둔 빈 파일을 지운다
			getContentResolver().delete(mImageUri, null, null);
		}
		finish();
	}
}
