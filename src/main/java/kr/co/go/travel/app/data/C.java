package kr.co.go.travel.app.data;

/**
 * 앱 전체에서 함께 쓰는 상태값
 */
public class C {
	// 하단 메뉴 상태 (true: 올라와 보이는 상태, 앱 시작시)
	public static boolean mb_bmupdown = true;
}
