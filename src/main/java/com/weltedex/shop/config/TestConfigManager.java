/*
 * Static getters for test settings, each reading one key through SharedPreUtils, so the switches
 * read as off and the delay as 0 until a value is stored. The class implements TestConfig only so
 * it can name those keys without qualifying them.
 */
package com.weltedex.shop.config;

public class TestConfigManager implements TestConfig {
	public static String getVariable() {
		return SharedPreUtils.getString(IConfig.SP_VARIABLE, "weltedex");
	}

	public static int getNetDelay() {
		return SharedPreUtils.getInt(SP_NET_DELAY, 0);
	}

	public static boolean testHomePage() {
		return SharedPreUtils.getBoolean(SP_TEST_HOME_PAGE, false);
	}

	public static boolean testGif() {
		return SharedPreUtils.getBoolean(SP_TEST_GIF, false);
	}

	public static boolean testDefaultImg() {
		return SharedPreUtils.getBoolean(SP_TEST_DEFAULT_IMG, false);
	}

	public static boolean testPaySuccess() {
		return SharedPreUtils.getBoolean(SP_TEST_PAY_SUCCESS, false);
	}
}
