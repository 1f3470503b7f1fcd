/*
 * Groups unrelated static helpers: soft keyboard show and hide, camera and gallery intents,
 * storage and process lookups, a network check, MD5 hashing and a device id derived from the
 * Android id. The MD5 helpers build on each other. md5Bytes hashes the string's default-charset
 * bytes, md5Hex formats that digest with toHex, and md5Int folds it into an int. makeDeviceId uses
 * md5Hex for its prefix. The only shared state is a regex that is compiled on first use under the
 * class lock.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CommonUtils {
	private static Pattern tagPattern = null;

	public static void startImageCapture(Activity activity, Uri outputUri) {
		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (outputUri != null) {
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		}
		// 10003 is the request code that the calling activity's onActivityResult receives with the
		// camera result.
		activity.startActivityForResult(imageCaptureIntent, 10003);
	}

	public static void hideKeyboard(Dialog dialog) {
		View view = dialog.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = getInputMethodManager(view.getContext());
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(Context context, View view) {
		if (view != null && context != null) {
			InputMethodManager imm = getInputMethodManager(context);
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	public static boolean isWithinRange(Context context, int position,
			int maxPosition) {
		Resources r = context.getResources();
		// Returns true when position is before maxPosition, or past it by less than 50 dp in
		// pixels. For example, at density 2.0 the slack is 100 px, so 1099 against 1000 passes and
		// 1100 does not.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				r.getDisplayMetrics());
		if (position < maxPosition || (position - maxPosition) < px) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean hasComposingText(Spannable text) {
		int start = BaseInputConnection.getComposingSpanStart(text);
		int end = BaseInputConnection.getComposingSpanEnd(text);
		// The composing span start is -1 when there is no composing span, so start >= 0 rules that
		// case out, and end > start rejects an empty span.
		if (end > start && start >= 0) {
			return true;
		} else {
			return false;
		}
	}

	public static String getStorageDir(Context context) {
		String state = Environment.getExternalStorageState();
		String dir = null;
		// Uses the app-specific external directory when external storage is mounted, and the
		// internal files directory otherwise.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			dir = context.getExternalFilesDir(null).getAbsolutePath();
		} else {
			dir = context.getFilesDir().getAbsolutePath();
		}
		return dir;
	}

	/**
	 * Removes a trailing <br /> tag from the given html.
	 */
	public static String stripTrailingBr(String html) {
		synchronized (CommonUtils.class) {
			// The pattern matches a <br/> or <br /> in any letter case followed only by
			// whitespace, so "a<BR />  " becomes "a" and "a<br>" is left unchanged.
			if (tagPattern == null) {
				tagPattern = Pattern.compile("<br\\s*/>\\s*$",
						Pattern.CASE_INSENSITIVE);
			}

			Matcher matcher = tagPattern.matcher(html);
			html = matcher.replaceFirst("");
		}
		return html;
	}

	public static void makeDirs(String dir) {
		File cacheDir = new File(dir);
		cacheDir.mkdirs();
	}

	public static String makeDeviceId(String androidId) {
		// A null id becomes "0", whose empty remainder makes parseLong throw, so the preset
		// fallback part is used.
		String deviceId = androidId != null ? androidId.toLowerCase() : "0";
		Throwable errorToReport = null;
		String idPart = "0000000000000";

		try {
			// The loop body runs once and leaves either by break or by an exception.
			while (true) {
				if (deviceId.length() > 16) {
					deviceId = deviceId.substring(deviceId.length() - 16);
				}

				// the first hex digit is kept, the rest is re-encoded in base 32
				String idContent = deviceId.substring(1);
				// At most 15 hex digits remain after the first. That is 60 bits, which fits a long
				// and gives at most 12 base-32 digits, so the padding yields exactly 12. For
				// example, "1a" keeps "1", turns "a" into "00000000000a" and gives the part
				// "100000000000a".
				long idContentInLong = Long.parseLong(idContent, 16);
				idContent = Long.toString(idContentInLong, 32);
				while (idContent.length() < 12) {
					idContent = "0" + idContent;
				}
				assert (idContent.length() == 12);
				String version = deviceId.substring(0, 1);
				int versionInt = Integer.parseInt(version, 16);
				assert (Integer.toString(versionInt, 32).equals(version));

				idPart = version + idContent;
				break; // OK
			}
		} catch (Throwable e) {
			// Any failure, such as a non-hex character or an id of one character or less, is
			// reported as a SecurityException and logged, and the preset part is kept.
			errorToReport = e;
		}

		if (errorToReport != null) {
			String message = "not valid android id: " + androidId;
			ErrorReporter.report(new SecurityException(message, errorToReport));

			Log.e("BGZ", message);
		}

		assert (idPart.length() == 13);
		String hashSuffix;
		{
			String combined = idPart + "*";
			String md5 = md5Hex(combined);
			md5 = md5.toLowerCase();
			assert (md5.length() == 32);
			// The last six hex characters of the MD5 of the part plus "*" go in front of the part.
			// The result is always 20 characters: "x", six hex characters and the 13-character
			// part.
			hashSuffix = md5.substring(md5.length() - 6);
			assert (hashSuffix.length() == 6);
		}
		deviceId = "x" + hashSuffix + idPart;
		return deviceId;
	}

	public static byte[] md5Bytes(String data) {
		byte[] hash = null;

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			hash = md.digest(data.getBytes());
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable the result is null, so md5Hex returns null through toHex and
			// md5Int returns 0.
			ErrorReporter.report(e);
		}

		return hash;
	}

	public static String getAndroidId(Context c) {
		String id = Settings.Secure.getString(
				c.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// A null from Settings becomes an empty string, so callers never get null.
		if (id == null) {
			id = "";
		}

		return id;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = null;
		NetworkInfo ni = null;
		if (context != null) {
			cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			ni = cm.getActiveNetworkInfo();
		}
		return (ni != null && ni.isAvailable());
	}

	private static InputMethodManager getInputMethodManager(Context context) {
		return (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String toHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		StringBuffer buf = new StringBuffer();
		for (byte b : bytes) {
			// Masking with 0xff maps negative bytes to 0-255, and one-digit results are
			// zero-padded. Each byte therefore gives two lowercase hex characters: -1 gives "ff"
			// and 10 gives "0a".
			String hex = Integer.toHexString(b & 0xff);
			if (hex.length() == 1) {
				buf.append("0");
			}
			buf.append(hex);
		}

		return buf.toString();
	}

	public static String md5Hex(String data) {
		return toHex(CommonUtils.md5Bytes(data));
	}

	public static int md5Int(String data) {
		byte[] bytes = CommonUtils.md5Bytes(data);
		int result = 0;
		if (bytes != null) {
			// The 16-byte digest is read as four little-endian ints that are XORed together, e.g.
			// bytes 01 02 03 04 give 0x04030201. The zero fill only applies when the length is not
			// a multiple of four.
			for (int i = 0, len = bytes.length; i < len;) {
				byte b0 = (i >= len) ? 0 : bytes[i++];
				byte b1 = (i >= len) ? 0 : bytes[i++];
				byte b2 = (i >= len) ? 0 : bytes[i++];
				byte b3 = (i >= len) ? 0 : bytes[i++];

				int number = (b3 & 0xff) << 24 | (b2 & 0xff) << 16 | (b1 & 0xff) << 8 | (b0 & 0xff);
				result ^= number;
			}
		}

		return result;
	}

	public static boolean isMainProcess(Context context) {
		String name = getProcessName(context);
		// A secondary process declared with a leading colon has a colon in its name. A name
		// without one, or no name found at all, counts as the main process.
		return name == null || name.indexOf(":") < 0;
	}

	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				return process.processName;
			}
		}

		return null;
	}

	/**
	 * 安装apk文件.
	 */
	public static void installApk(Context context, String file) {
		File apkFile = new File(file);
		Intent intentInstall = new Intent();
		intentInstall
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentInstall
				.setAction(Intent.ACTION_VIEW);
		intentInstall.setDataAndType(
				Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intentInstall);
	}

	public static void hideKeyboard(Activity activity) {
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = getInputMethodManager(activity);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * 从相册选择图片.
	 */
	public static void pickImage(Activity activity) {
		final Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// 10004 is the request code that onActivityResult receives with the picked image.
		activity.startActivityForResult(intent, 10004);
	}
}
