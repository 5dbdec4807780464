package kr.co.go.travel.app.misc;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a toast whose style nLen picks: 1 short, 2 long, 3 short and centred on screen; any other
 * value shows nothing.
 */
public class CustomToast {
	
	public void MakeShow(Context pContext, String strMsg, int nLen)
	{
		switch(nLen)
		{
		case 1 :
			Toast.makeText(pContext, strMsg, Toast.LENGTH_SHORT).show();
			break;
		case 2 :
			Toast.makeText(pContext, strMsg, Toast.LENGTH_LONG).show();
			break;
		case 3 :
			Toast toast = Toast.makeText(pContext, strMsg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		}
	}
}
