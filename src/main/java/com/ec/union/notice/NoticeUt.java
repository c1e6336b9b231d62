/*
 * Reads notice settings from a locally stored, encrypted response and answers flag and text
 * queries from it. initObj RC4-decrypts the response and walks data.q for the entry whose q1 is
 * "Notice". It Base64-decodes that entry's q3 into a JSON object and caches it in localJsObj,
 * which Entry clears on destroy.
 */
package com.ec.union.notice;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.ec.union.ad.sdk.Ut;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Package: com.ec.union.notice
 */
public class NoticeUt {

	/**
	 * Decoded notice config shared by all getters; null until first successfully loaded.
	 */
	public static JSONObject localJsObj;

	/**
	 * Each flag is true only when its value equals the matching "_y" string; no config or a
	 * missing key gives false.
	 */
	public static boolean isShowNotice(Activity mActivity) {
		JSONObject obj = initObj(mActivity);
		if (obj != null && obj.has("is_show_notice")){
			return "is_show_notice_y".equals(obj.optString("is_show_notice"));
		}
		return false;
	}

	public static boolean isExitGame(Activity mActivity) {
		JSONObject obj = initObj(mActivity);
		if (obj != null && obj.has("is_exit_game")){
			return "is_exit_game_y".equals(obj.optString("is_exit_game"));
		}
		return false;
	}

	public static boolean isOnlyOne(Activity mActivity) {
		JSONObject obj = initObj(mActivity);
		if (obj != null && obj.has("is_only_one")){
			return "is_only_one_y".equals(obj.optString("is_only_one"));
		}
		return false;
	}

	/**
	 * Text getters return null without config, but an empty string when only the key is missing.
	 */
	public static String getTitle(Activity mActivity) {
		JSONObject obj = initObj(mActivity);
		return obj != null ? obj.optString("title") : null;
	}

	public static String getContent(Activity mActivity) {
		JSONObject obj = initObj(mActivity);
		return obj != null ? obj.optString("content") : null;
	}

	public static String getConfirmText(Activity mActivity) {
		JSONObject obj = initObj(mActivity);
		return obj != null ? obj.optString("confirm_text") : null;
	}


	private static JSONObject initObj(Activity mActivity) {
		try {
			if (localJsObj != null) {
				return localJsObj;
			} else {
				// The cache file name is derived from the package name and type 1, so each app
				// reads its own stored response.
				String rsp = Ut.getStringParam(mActivity, Ut.deCode("BAEmBAYNAA=="),
						getCacheFileName(mActivity, 1), Ut.deCode(""), 1);
				// An empty response caches nothing, so every later call reads storage again.
				if (!Ut.isStringEmpty(rsp)) {
					rsp = Ut.decry_RC4_string(rsp);
					JSONObject rspObj = new JSONObject(rsp);
					JSONObject dObj = rspObj.optJSONObject("data");
					// A missing data or q field throws here; the exception is caught below and
					// null is returned.
					JSONArray qArray = dObj.getJSONArray("q");
					if (qArray != null && qArray.length() > 0) {
						int len = qArray.length();
						for (int i = 0; i < len; i++) {
							JSONObject q_obj = qArray.getJSONObject(i);
							// The first entry with q1 equal to "Notice" wins; later matches are
							// ignored.
							if ("Notice".equals(q_obj.optString("q1"))) {
								String content = new String(Base64.decode(q_obj.optString("q3"), Base64.DEFAULT));
								localJsObj = new JSONObject(content);
								return localJsObj;
							}

						}

					}

				}
			}
		} catch (Exception e) {
			// Decryption, Base64 or JSON errors are only logged, and the method returns null
			// without caching.
			Ut.logD("param error");
		}
		return null;
	}

	/**
	 * For a package "a.b" and type 1 this hashes "a.b1"; a null context hashes just "1".
	 */
	private static String getCacheFileName(Context context, int type) {
		if (context == null) {
			return Ut.getSHA(String.valueOf(type));
		} else {
			return Ut.getSHA(context.getPackageName() + type);
		}
	}
}
