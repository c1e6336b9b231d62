/*
 * Checks how NoticeUt reads the notice config cached by NoticeExample.store and keeps it in the
 * static NoticeUt.localJsObj until Entry.onDestroy. setUp clears that static before each test so
 * one test's config cannot answer the next.
 */
package com.ec.union.notice;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NoticeUtTest {

	private Activity activity;

	@Before
	public void setUp() {
		NoticeUt.localJsObj = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void storedNoticeShowsItsTexts() throws Exception {
		NoticeExample.store(activity, "Notice", "{is_show_notice:is_show_notice_y,title:T,content:C,confirm_text:OK}");
		NoticeExample.host("{}", activity);
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertEquals("T | C | OK", NoticeExample.texts(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void onlyTheExactYValuesCount() throws Exception {
		// The literal true does not count for is_exit_game, while is_show_notice_y and
		// is_only_one_y do.
		NoticeExample.store(activity, "Notice", "{is_show_notice:is_show_notice_y,is_exit_game:true,is_only_one:is_only_one_y}");
		assertTrue(NoticeUt.isShowNotice(activity));
		assertFalse(NoticeUt.isExitGame(activity));
		assertTrue(NoticeUt.isOnlyOne(activity));
	}

	@Test
	public void theFirstNoticeEntryCounts() throws Exception {
		// The Other entry is skipped, and of the two Notice entries the first, A, is used.
		NoticeExample.store(activity, "Other", "{title:X}", "Notice", "{title:A}", "Notice", "{title:B}");
		assertEquals("A", NoticeUt.getTitle(activity));
	}

	@Test
	public void nothingStoredOrUnparsableGivesNoNotice() throws Exception {
		assertFalse(NoticeUt.isShowNotice(activity));
		// save encrypts the text as store does, so decryption yields "not json" and only the parse
		// fails.
		NoticeExample.save(activity, "not json");
		assertFalse(NoticeUt.isShowNotice(activity));
		assertNull(NoticeUt.getTitle(activity));
	}

	@Test
	public void onDestroyMakesTheNextLookupReadTheStore() throws Exception {
		NoticeExample.store(activity, "Notice", "{title:A}");
		assertEquals("A", NoticeUt.getTitle(activity));
		NoticeExample.store(activity, "Notice", "{title:B}");
		// Still A although the store now holds B, because the first lookup's result is cached.
		assertEquals("A", NoticeUt.getTitle(activity));
		new Entry().onDestroy(activity);
		assertEquals("B", NoticeUt.getTitle(activity));
	}
}
