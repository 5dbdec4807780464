package kr.co.go.travel.app.data;

/**
 * 단말 정보를 담아두는 하나뿐인 객체 (MainActivity가 모으고 Get_DeviceInfo가 합친다)
 */
public class GlobalData {
	private static volatile GlobalData mInstance;

	public String mAdID;
	public String mAndroidID;
	public String mRegisterID;
	public String mImei;
	public String mMobileInfo;
	public String mManufacturer;
	public String mNetworksInfo;
	public String mOsVersion;
	public String mPhoneNumber;

	// 여러 곳, 여러 스레드에서 불려도 처음 한 번만 만든다
	public static synchronized void initInstance() {
		if (mInstance == null)
			mInstance = new GlobalData();
	}

	public static GlobalData getInstance() {
		return mInstance;
	}
}
