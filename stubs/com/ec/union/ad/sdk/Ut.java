// Stand-in for the ad SDK's utilities (the host's, not to be had): the members that the plug-in
// calls. deCode returns its argument as it is; the RC4 key is this stand-in's own.
package com.ec.union.ad.sdk;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Ut {

	private static final SecretKeySpec RC4_KEY = new SecretKeySpec("ec-union-stub".getBytes(), "ARCFOUR");

	public static Class getCls(ClassLoader loader, String name) {
		try {
			return loader.loadClass(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static void logD(String msg) {
		Log.d("Ut", msg);
	}

	public static boolean isStringEmpty(String text) {
		return text == null || text.isEmpty();
	}

	public static String deCode(String text) {
		return text;
	}

	public static String getSHA(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%040x", new BigInteger(1, digest));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getStringParam(Context context, String name, String key, String def, int type) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, def);
	}

	public static String encry_RC4_string(String text) throws GeneralSecurityException {
		return Base64.encodeToString(rc4(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	public static String decry_RC4_string(String text) throws GeneralSecurityException {
		return new String(rc4(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
	}

	private static byte[] rc4(int mode, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("ARCFOUR");
		cipher.init(mode, RC4_KEY);
		return cipher.doFinal(data);
	}
}
