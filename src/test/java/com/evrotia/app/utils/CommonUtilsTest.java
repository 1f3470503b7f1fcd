/*
 * Exercises CommonUtils helpers, reading each result from shadowed platform state that the test
 * sets first. The helpers covered are device id derivation and its fallback, the MD5 and hex
 * helpers, the soft keyboard, started intents, trimming of a trailing break tag, input checks,
 * storage directories, network state and process names. Intents are read back in the order they
 * were started, and the keyboard state comes from the shadowed input method manager.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

	/**
	 * JUnit makes a new test instance for each method, so this field is read again for every test.
	 */
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void makesDeviceIdFromAndroidId() {
		// Sets the secure setting that getAndroidId reads; its upper-case form must give the same
		// id as the lower-case one passed below.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774D56D682E549C");
		String deviceId = CommonUtils.makeDeviceId(CommonUtils.getAndroidId(context));

		// "x", the last six hex digits of MD5(idPart + "*"), then the first digit and 12 base-32 digits
		assertEquals("xaf6f949et6ldlk2sl4s", deviceId);
		// Letter case does not change the result: the lower-case id yields the same device id.
		assertEquals(deviceId, CommonUtils.makeDeviceId("9774d56d682e549c"));
		// only the last 16 characters count
		assertEquals(deviceId, CommonUtils.makeDeviceId("ff9774d56d682e549c"));
	}

	@Test
	public void invalidAndroidIdFallsBackToZerosAndIsReported() {
		// The single id every rejected input falls back to, so text that is not hex, null and an
		// empty id all give this value.
		String zeroId = "x8cedd60000000000000";
		assertEquals(zeroId, CommonUtils.makeDeviceId("not-a-hex-id!!"));
		assertEquals(zeroId, CommonUtils.makeDeviceId(null));
		// a missing ANDROID_ID reads as ""
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		assertEquals("", CommonUtils.getAndroidId(context));
		// An empty id is rejected like bad hex and gets the same zero fallback.
		assertEquals(zeroId, CommonUtils.makeDeviceId(""));

		// Passes if any entry logged under the BGZ tag, the tag ErrorReporter uses, is a
		// SecurityException with this message; the other calls may log entries too.
		boolean reported = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BGZ")) {
			// The compound OR keeps the flag set once any entry matches, so neither the order of
			// entries nor extra entries affect the result.
			reported |= item.throwable instanceof SecurityException
					&& item.throwable.getMessage().equals("not valid android id: null");
		}
		assertTrue(reported);
	}

	@Test
	public void hashes() {
		// The MD5 of "abc" written as 32 lower-case hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5Hex("abc"));
		// 16 bytes, the length of an MD5 digest.
		assertEquals(16, CommonUtils.md5Bytes("abc").length);
		// the digest folded four bytes at a time with XOR
		assertEquals(660579410, CommonUtils.md5Int("abc"));
		// Each byte becomes two lower-case hex digits, with a leading zero kept and bytes above
		// 0x7f read as unsigned, so 0x0a, 0xff and 0x80 give 0a, ff and 80.
		assertEquals("0aff80", CommonUtils.toHex(new byte[] { 0x0a, (byte) 0xff, (byte) 0x80 }));
		// A null array gives null rather than an empty string.
		assertNull(CommonUtils.toHex(null));
	}

	@Test
	public void showsAndHidesKeyboard() {
		// setup takes the activity through create, start and resume, so it has a window that can
		// hold focus.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(activity);
		// The field must be in the activity's content before it can take focus for the input
		// method.
		activity.setContentView(field);
		// The shadowed input method manager records whether the soft keyboard is shown.
		ShadowInputMethodManager imm = Shadow.extract(activity.getSystemService(Context.INPUT_METHOD_SERVICE));

		CommonUtils.showKeyboard(activity, field);
		assertTrue(imm.isSoftInputVisible());
		CommonUtils.hideKeyboard(activity);
		assertFalse(imm.isSoftInputVisible());

		// A shown dialog has its own window; hiding through the dialog must still close the
		// keyboard opened for the activity's field.
		Dialog dialog = new Dialog(activity);
		dialog.show();
		CommonUtils.showKeyboard(activity, field);
		CommonUtils.hideKeyboard(dialog);
		assertFalse(imm.isSoftInputVisible());
	}

	@Test
	public void startsIntents() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowActivity shadowActivity = Shadow.extract(activity);
		// The uri is only compared against the intent's extra, never written to.
		Uri output = Uri.parse("file:///sdcard/photo.jpg");

		CommonUtils.startImageCapture(activity, output);
		// Each call removes the oldest started intent, so these checks must follow the order in
		// which the helpers were called.
		ShadowActivity.IntentForResult capture = shadowActivity.getNextStartedActivityForResult();
		// The request code the capture helper starts its intent with, distinct from the 10004 used
		// for picking.
		assertEquals(10003, capture.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(output, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		CommonUtils.pickImage(activity);
		ShadowActivity.IntentForResult pick = shadowActivity.getNextStartedActivityForResult();
		assertEquals(10004, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

		// Started from the application context, which has no activity task, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK, checked below.
		CommonUtils.installApk(context, "/sdcard/update.apk");
		ShadowApplication shadowApplication = Shadow.extract(context);
		Intent install = shadowApplication.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The apk path becomes a file uri carrying the package archive MIME type.
		assertEquals(Uri.fromFile(new File("/sdcard/update.apk")), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Tests one flag bitwise, so other flags set on the intent do not fail the check.
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void stripsOnlyTrailingBr() {
		// A break tag with a space before the slash and a newline after it is still removed.
		assertEquals("a", CommonUtils.stripTrailingBr("a<br />\n"));
		// Upper case and a missing space are both accepted.
		assertEquals("a", CommonUtils.stripTrailingBr("a<BR/>"));
		// A break tag inside the text is kept; only the end of the string is trimmed.
		assertEquals("a<br/>b", CommonUtils.stripTrailingBr("a<br/>b"));
	}

	@Test
	public void checksInput() {
		// 50dp is 50 px at the default density of 1
		assertEquals(1f, context.getResources().getDisplayMetrics().density, 0f);
		// With 50 dp as 50 px, the bound for a reference of 100 lies between 149 and 150: 50 and
		// 149 pass and 150 fails.
		assertTrue(CommonUtils.isWithinRange(context, 50, 100));
		assertTrue(CommonUtils.isWithinRange(context, 149, 100));
		assertFalse(CommonUtils.isWithinRange(context, 150, 100));

		SpannableString text = new SpannableString("abc");
		// Plain text has no composing spans, so no input method is still composing it.
		assertFalse(CommonUtils.hasComposingText(text));
		// Marks the whole text as composing, as an input method does while a word is being typed.
		BaseInputConnection.setComposingSpans(text);
		assertTrue(CommonUtils.hasComposingText(text));
	}

	@Test
	public void storageDirAndMakeDirs() {
		// With external storage mounted, the helper gives the app's external files directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(context.getExternalFilesDir(null).getAbsolutePath(), CommonUtils.getStorageDir(context));
		// Once storage is unmounted, the helper falls back to the internal files directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		String internal = CommonUtils.getStorageDir(context);
		assertEquals(context.getFilesDir().getAbsolutePath(), internal);

		// Two levels that do not exist yet, so makeDirs must create the missing parents as well.
		File nested = new File(internal, "cache/images");
		CommonUtils.makeDirs(nested.getPath());
		assertTrue(nested.isDirectory());
	}

	@Test
	public void networkAvailability() {
		// The default shadow reports an active network, so the helper starts out true.
		assertTrue(CommonUtils.isNetworkAvailable(context));
		ShadowConnectivityManager connectivity = Shadow.extract(context.getSystemService(Context.CONNECTIVITY_SERVICE));
		// With no active network info, the helper reports no network.
		connectivity.setActiveNetworkInfo(null);
		assertFalse(CommonUtils.isNetworkAvailable(context));
		// A null context gives false rather than throwing.
		assertFalse(CommonUtils.isNetworkAvailable(null));
	}

	@Test
	public void mainAndExtraProcesses() {
		ShadowActivityManager activityManager = Shadow.extract(context.getSystemService(Context.ACTIVITY_SERVICE));
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		// The process is matched by pid, so its entry must carry this process's own pid.
		process.pid = android.os.Process.myPid();

		// A name equal to the package marks the main process.
		process.processName = "com.jaldatix.gongzi.cn";
		activityManager.setProcesses(Collections.singletonList(process));
		assertEquals("com.jaldatix.gongzi.cn", CommonUtils.getProcessName(context));
		assertTrue(CommonUtils.isMainProcess(context));

		// A name with a suffix after a colon is not the main process.
		process.processName = "com.jaldatix.gongzi.cn:remote";
		assertFalse(CommonUtils.isMainProcess(context));

		// a process that is not listed has no name and counts as main
		process.pid = android.os.Process.myPid() + 1;
		// With no entry for this pid, getProcessName returns null.
		assertNull(CommonUtils.getProcessName(context));
		assertTrue(CommonUtils.isMainProcess(context));
	}
}
