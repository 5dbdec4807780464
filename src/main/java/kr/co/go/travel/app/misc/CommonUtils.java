/*
 * Static string helpers: null-or-empty checks, Base64 and UTF-8 URL encoding, human-readable byte
 * sizes, and a filename scheme that puts a size between "==" and "__" before the extension.
 * getNewSizeFileName writes that tag, and the last two methods read it back or strip it.
 */
package kr.co.go.travel.app.misc;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class CommonUtils {

	/**
	 * True for null or length zero; a string of spaces counts as non-empty.
	 */
	public static boolean isEmpty(String data) {
		boolean bEmpty = false;

		if (data == null || data.isEmpty())
			bEmpty = true;

		return bEmpty;
	}

	// encoding base64
	public static String getBase64encode(String data) {
		// Bytes come from the platform default charset, and the DEFAULT flag puts line breaks in
		// the output.
		String encode = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);

		return encode;
	}

	public static String getBase64decode(String data) {
		String decode = new String(Base64.decode(data, Base64.DEFAULT));

		return decode;
	}

	// encoding urlEncode
	public static String getURLEncode(String data) {
		String encoding = null;
		try {
			encoding = URLEncoder.encode(data, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Null only if the charset lookup throws; spaces become "+".
		return encoding;
	}

	public static String getURLDecode(String data) {
		String decoding = null;

		try {
			decoding = URLDecoder.decode(data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return decoding;
	}

	public static String size(long size) {
		String hrSize = null;

		double b = size;
		double k = size / 1024.0;
		double m = size / 1024.0 / 1024.0;
		double g = size / 1024.0 / 1024.0 / 1024.0;
		double t = size / 1024.0 / 1024.0 / 1024.0 / 1024.0;

		DecimalFormat dec = null;
		// Zero gives a plain "0 Byte"; any other size gets one decimal, so 500 prints "500.0 Byte"
		// and 1536 picks k = 1.5, giving "1.5 KB".
		if (size == 0)
			dec = new DecimalFormat("0");
		else
			dec = new DecimalFormat("0.0");

		if (t >= 1) {
			hrSize = dec.format(t).concat(" TB");
		} else if (g >= 1) {
			hrSize = dec.format(g).concat(" GB");
		} else if (m >= 1) {
			hrSize = dec.format(m).concat(" MB");
		} else if (k >= 1) {
			hrSize = dec.format(k).concat(" KB");
		} else {
			hrSize = dec.format(b).concat(" Byte");
		}

		return hrSize;
	}

	// 파일이름과 파일사이즈를 포함한 새로운 String return
	public static String getNewSizeFileName(String filename, String filesize) {
		String strNewFileName = null;
		int nDot = filename.lastIndexOf(".");
		if (nDot < 0)//확장자가 없으면 끝에
			nDot = filename.length();
		// "a.txt" with "100" gives "a==100__.txt"; "readme" gives "readme==100__".
		strNewFileName = filename.substring(0, nDot) + "=="
				+ filesize + "__" + filename.substring(nDot);

		return strNewFileName;
	}

	// String으로부터 파일사이즈 값을 가져옴
	public static long getFileSizeFromFileName(String filename) {
		long nRetValue = 0;

		try {
			int nb = filename.lastIndexOf("==");
			int nf = filename.lastIndexOf("__");

			String strSize = new String("0");
			// 패턴매칭 실패시 예외처리
			if (nb > 0 && nf > 0) {
				strSize = filename.substring(nb + 2, nf);
			}
			// For "a==100__.txt" the last "==" is at 1 and "__" at 6, so "100" parses to 100; a
			// missing tag, a tag at index 0 or a non-numeric size all give 0.
			nRetValue = Long.valueOf(strSize).longValue();
		} catch(Exception e) { }

		return nRetValue;
	}

	// 파일이름에서 파일 사이즈 삭제
	public static String getFileNameRemoveFileSize(String filename) {
		String newFileName = new String(filename);
		try {
			int nb = filename.lastIndexOf("==");
			int nf = filename.lastIndexOf("__");

			// 패턴매칭 실패시 예외처리
			if (nb > 0 && nf > 0) {
				// Cuts from the last "==" through the last "__", turning "a==100__.txt" back into
				// "a.txt"; without both markers past index 0 the name comes back as given.
				newFileName = filename.substring(0, nb) + filename.substring(nf + 2);
			}
		} catch(Exception e) {}

		return newFileName;
	}
}
