/*
 * Shows a notice dialog some time after the app's first activity is created. Notice settings come
 * from the init parameters, or, when those do not turn the notice on, from NoticeUt's cached
 * remote config. onApplicationCreate loads the settings and registers lifecycle callbacks that
 * track the resumed activity. The first onActivityCreate posts one delayed message to a
 * main-thread handler, which shows the dialog on the stored activity. All of this state is static,
 * so it is shared by every Entry instance.
 */
package com.ec.union.notice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.recy.sloit.BBNoticeUtil;

/**
 * <p>Package: com.ec.union.notice
 */
public class Entry extends BaseEntry {

	/**
	 * Last activity seen by onActivityResumed or onActivityCreate; the dialog is shown on
	 * whichever activity is stored here when the delayed message runs.
	 */
	private static Activity mActivity;
	/**
	 * When true the dialog uses the init-param text below; when false, NoticeUt's cached config
	 * decides whether and what to show.
	 */
	private static boolean isShow = false;
	private static boolean isExitGame = false;
	private static boolean isOnlyOne = false;
	private static String title;
	private static String content;
	private static String confirm;
	/**
	 * Delay in milliseconds, 15 seconds, from the first onActivityCreate to the dialog.
	 */
	private static final long SHOW_DELAY = 15000;
	private static final int SHOW_TAG = 1;
	/**
	 * Cleared on the first onActivityCreate, so only one show message is scheduled while the class
	 * stays loaded.
	 */
	private static boolean isInitCreate = true;


	public Entry() {
		sdkNm = "Notice";
		sdkVer = "1.0.1";
		sdkPermission = Config.PLATFORM_PERMISSION;
	}

	@Override
	public void onApplicationCreate() {
		// If the dialog class cannot be loaded, init fails with code 112 and no settings or
		// callbacks are set up.
		Class clazz = Ut.getCls(mContext.getClassLoader(), "com.recy.sloit.BBNoticeUtil");
		if (clazz == null) {
			if (mInitListener != null) {
				mInitListener.onFail(new ECAdError(112, "\u627e\u4e0d\u5230jar\u4e3b\u7c7b..."));
			}
		} else {
			isShow = mInitParams.optBoolean("is_show_notice", false);
			isExitGame = mInitParams.optBoolean("is_exit_game", false);
			isOnlyOne = mInitParams.optBoolean("is_only_one", false);
			// optString yields an empty string for an absent key, so these texts are empty rather
			// than null.
			title = mInitParams.optString("title");
			content = mInitParams.optString("content");
			confirm = mInitParams.optString("confirm_text");

			if (mInitListener != null) {
				mInitListener.onSuccess();
			}
			// Callbacks can only be registered on an Application; otherwise mActivity is updated
			// only by onActivityCreate.
			if (mContext instanceof Application) {
				((Application) mContext).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
			}
		}
	}

	//获取Activity
	private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

		}

		@Override
		public void onActivityStarted(Activity activity) {

		}

		@Override
		public void onActivityResumed(Activity activity) {
			Ut.logD("ac Name:" + activity.getClass().getName());
			mActivity = activity;
		}

		@Override
		public void onActivityPaused(Activity activity) {


		}

		@Override
		public void onActivityStopped(Activity activity) {


		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {

		}
	};

	/**
	 * Bound to the main looper, so the dialog is built on the UI thread whatever thread posted the
	 * message.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SHOW_TAG:
					try {
						if (isShow) {
							BBNoticeUtil.showDialog(mActivity, title, content, isExitGame, isOnlyOne,
									confirm);
						} else if (NoticeUt.isShowNotice(mActivity)) {
							BBNoticeUtil.showDialog(mActivity, NoticeUt.getTitle(mActivity),
									NoticeUt.getContent(mActivity), NoticeUt.isExitGame(mActivity)
									, NoticeUt.isOnlyOne(mActivity),
									NoticeUt.getConfirmText(mActivity));
						}


					} catch (Exception e) {
						// Any exception from the show call is printed and dropped; no new message
						// is posted.
						e.printStackTrace();
					}
					break;
			}
		}
	};

	@Override
	public void onActivityCreate(Activity mActivity) {
		Entry.mActivity = mActivity;
		if (isInitCreate) {
			isInitCreate = false;
			mHandler.sendEmptyMessageDelayed(SHOW_TAG, SHOW_DELAY);

		}
	}

	@Override
	public void onStart(Activity mActivity) {

	}

	@Override
	public void onRestart(Activity mActivity) {

	}

	@Override
	public void onResume(Activity mActivity) {

	}

	@Override
	public void onPause(Activity mActivity) {

	}

	@Override
	public void onStop(Activity mActivity) {

	}

	@Override
	public void onDestroy(Activity mActivity) {
		// Clearing the cache makes the next NoticeUt query reread and decode the stored response.
		NoticeUt.localJsObj = null;
	}


}
