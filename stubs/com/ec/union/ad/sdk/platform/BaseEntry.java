// Stand-in for the ad SDK's plug-in base class (the host's, not to be had): the fields and
// lifecycle that a plug-in uses, and init, by which the host starts it.
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public abstract class BaseEntry {

	protected Context mContext;
	protected JSONObject mInitParams;
	protected InitListener mInitListener;
	protected String sdkNm;
	protected String sdkVer;
	protected String[] sdkPermission;

	public void init(Context context, JSONObject initParams, InitListener initListener) {
		mContext = context;
		mInitParams = initParams;
		mInitListener = initListener;
		onApplicationCreate();
	}

	public abstract void onApplicationCreate();

	public abstract void onActivityCreate(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);
}
