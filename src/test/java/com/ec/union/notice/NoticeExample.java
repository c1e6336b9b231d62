/*
 * Lets the notice plug-in run without the ad SDK host. host inits Entry and forwards activity
 * creations, store and save write the cached config into SharedPreferences, texts reads back a
 * dialog, and LISTENER records the init outcome. run() optionally caches the stored config under
 * q1 "Notice" before hosting one activity. It then advances the main looper 15 seconds and prints
 * the init result, the notice's texts and whether confirming it finished the activity.
 */
package com.ec.union.notice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.InitListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: does the ad SDK's part and no more. -Dparams is the init params JSON, -Dstored the
 * Notice config that the SDK cached (optional).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeExample {

	/**
	 * Static and shared by every test, so it keeps the previous value until an init reports again.
	 */
	static String initResult;

	static final InitListener LISTENER = new InitListener() {
		@Override
		public void onSuccess() {
			initResult = "init: success";
		}

		@Override
		public void onFail(ECAdError error) {
			// For example, code 112 gives "init: fail 112 " plus the message, which EntryTest
			// matches by prefix.
			initResult = "init: fail " + error.getCode() + " " + error.getMessage();
		}
	};

	/** Inits Entry with the Application and the params, then forwards each activity's creation. */
	static void host(String params, Activity... activities) throws Exception {
		Entry entry = new Entry();
		entry.init(RuntimeEnvironment.getApplication(), new JSONObject(params), LISTENER);
		for (Activity activity : activities) {
			entry.onActivityCreate(activity);
		}
	}

	/** Caches pairs of q1 and config JSON as the SDK does: RC4 of {"data":{"q":[...]}}, q3 in Base64. */
	static void store(Context context, String... q1AndConfig) throws Exception {
		JSONArray q = new JSONArray();
		// Arguments go in pairs, q1 then config; an odd count makes q1AndConfig[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < q1AndConfig.length; i += 2) {
			q.put(new JSONObject().put("q1", q1AndConfig[i])
					.put("q3", Base64.encodeToString(q1AndConfig[i + 1].getBytes(), Base64.NO_WRAP)));
		}
		save(context, new JSONObject().put("data", new JSONObject().put("q", q)).toString());
	}

	static void save(Context context, String text) throws Exception {
		// The key is Ut.getSHA of the package name followed by "1"; commit stores the value
		// synchronously before returning.
		context.getSharedPreferences(Ut.deCode("BAEmBAYNAA=="), Context.MODE_PRIVATE).edit()
				.putString(Ut.getSHA(context.getPackageName() + "1"), Ut.encry_RC4_string(text)).commit();
	}

	static String texts(AlertDialog dialog) {
		return shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage() + " | "
				+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText();
	}

	@Test
	public void run() throws Exception {
		String stored = System.getProperty("stored");
		if (stored != null) {
			store(RuntimeEnvironment.getApplication(), "Notice", stored);
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		host(System.getProperty("params", "{}"), activity);
		System.out.println(initResult);
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no AlertDialog was shown during the run.
		if (dialog == null) {
			System.out.println("no notice");
			return;
		}
		System.out.println("notice: " + texts(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		System.out.println("activity finishing: " + activity.isFinishing());
	}
}
