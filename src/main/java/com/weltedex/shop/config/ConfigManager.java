/*
 * Static read-only getters over values kept by SharedPreUtils, each passing one key from IConfig
 * and the fallback returned when nothing is stored. Nothing here writes, so each getter returns
 * whatever was last saved under its key. getPhoneNotice is the only getter that combines two keys,
 * falling back from the notice value to the phone number.
 */
package com.weltedex.shop.config;

import android.text.TextUtils;

public class ConfigManager {
	
	public static String getUUID() {
		return SharedPreUtils.getString(IConfig.SP_UUID, "");
	}
	
	public static String getCk() {
		return SharedPreUtils.getString(IConfig.SP_CK, "");
	}
	
	public static int getSize() {
		// The fallback is 1, not 0, when nothing is stored under the size key.
		return SharedPreUtils.getInt(IConfig.SP_SIZE, 1);
	}
	
	public static int getCartNum() {
		return SharedPreUtils.getInt(IConfig.SP_CART_NUM, 0);
	}
	
	public static String getPhoneNumber() {
		return SharedPreUtils.getString(IConfig.SP_PHONE_NUMBER, "");
	}

	public static String getPhoneNotice(){
		String phoneNotice = SharedPreUtils.getString(IConfig.SP_PHONE_NOTICE, "");

		// TextUtils.isEmpty treats both null and "" as empty, so either one falls through to the
		// phone number, which may itself be "".
		if(TextUtils.isEmpty(phoneNotice)){
			phoneNotice = getPhoneNumber();
		}

		return phoneNotice;
	}
	
	public static String getPassword() {
		return SharedPreUtils.getString(IConfig.SP_PASSWORD, "");
	}
	
	public static int getUserRegionId() {
		return SharedPreUtils.getInt(IConfig.SP_USER_REGIONID, 0);
	}
	
	public static int getRegionId() {
		return SharedPreUtils.getInt(IConfig.SP_LOGISTICS_REGIONID, 0);
	}
	
	public static String getAreaName() {
		return SharedPreUtils.getString(IConfig.SP_LOGISTICS_AREANAME, "");
	}
	
	public static String getFreeShopping() {
		return SharedPreUtils.getString(IConfig.SP_LOGISTICS_FREESHOPPING, "");
	}

	public static boolean firstRun() {
		// The fallback is true, so a fresh install reads as a first run until false is stored
		// under this key.
		return SharedPreUtils.getBoolean(IConfig.SP_FIRST_RUN, true);
	}

	public static boolean getPush() {
		// Push and personalization both read as on (true) when nothing has been stored.
		return SharedPreUtils.getBoolean(IConfig.SP_PUSH, true);
	}

	public static boolean getPersonalized() {
		return SharedPreUtils.getBoolean(IConfig.SP_PERSONALIZED, true);
	}

	//防爆头像-拍照权限
	public static String getAllowAvatarCamera() {
		return SharedPreUtils.getString(IConfig.SP_ALLOW_AVATAR_CAMERA, "");
	}

	//防爆头像-读取存储权限
	public static String getAllowAvatarStorage() {
		return SharedPreUtils.getString(IConfig.SP_ALLOW_AVATAR_STORAGE, "");
	}
	
}
