/*
 * Checks Entry's init result, which is code 112 when the context's class loader cannot find the
 * notice classes. It also checks that a notice from the init params shows 15 seconds later and,
 * with is_exit_game true, finishes the newest activity on confirm.
 */
package com.ec.union.notice;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

	@Test
	public void initSucceedsWithTheJarAndFailsWith112Without() throws Exception {
		NoticeExample.host("{}");
		assertEquals("init: success", NoticeExample.initResult);
		// The loader has no classes of its own and a null parent, so only bootstrap classes
		// resolve and the notice classes are missing.
		new Entry().init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public ClassLoader getClassLoader() {
				return new ClassLoader(null) {
				};
			}
		}, new JSONObject(), NoticeExample.LISTENER);
		assertTrue(NoticeExample.initResult.startsWith("init: fail 112 "));
	}

	@Test
	public void paramsNoticeShowsAfter15sOnTheActivityResumedLast() throws Exception {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		NoticeExample.host("{is_show_notice:true,is_exit_game:true,title:T,content:C,confirm_text:OK}", first);
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		// Fourteen seconds shows nothing and one more second shows the dialog, which pins the
		// delay at 15 seconds.
		ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("T | C | OK", NoticeExample.texts(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Only first went through onActivityCreate, yet second, created afterwards, is the one
		// finished.
		assertTrue(second.isFinishing());
		assertFalse(first.isFinishing());
	}
}
