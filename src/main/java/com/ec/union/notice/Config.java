package com.ec.union.notice;

/**
 * <p>Package: com.ec.union.notice
 */
public class Config {

	// The notice asks for no permission.
	public static final String[] PLATFORM_PERMISSION = {};
}
