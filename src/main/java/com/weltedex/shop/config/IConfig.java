/*
 * Shared string keys under which app settings and session values are stored and read;
 * ConfigManager and TestConfigManager pass several of them to SharedPreUtils with their own
 * defaults. Each constant is only a key, so changing a constant's text changes where data is
 * looked up, and anything saved under the old text is no longer read.
 */
package com.weltedex.shop.config;

public interface IConfig {

	/**
	 * Unlike the other constants, neither ConfigManager nor TestConfigManager passes this one as a
	 * key.
	 */
	public static final String SP_CONFIG_NAME = "weltedex_config";

	public static final String SP_UUID = "sp_uuid";
	public static final String SP_CK = "sp_ck";
	public static final String SP_SIZE = "sp_size";
	public static final String SP_CART_NUM = "sp_cart_num";
	public static final String SP_PHONE_NUMBER = "sp_phone_number";
	public static final String SP_PHONE_NOTICE = "sp_phone_notice";
	public static final String SP_PASSWORD = "sp_password";
	public static final String SP_USER_REGIONID = "sp_user_regionid";
	public static final String SP_LOGISTICS_REGIONID = "sp_logistics_regionid";
	public static final String SP_LOGISTICS_AREANAME = "sp_logistics_areaname";
	/**
	 * ConfigManager.getFreeShopping reads this key as a string with "" as its default, while
	 * UpdateAssemEvent carries its FreeShopping value as a double.
	 */
	public static final String SP_LOGISTICS_FREESHOPPING = "sp_logistics_freeshopping";
	/**
	 * TestConfigManager.getVariable reads this key, with "weltedex" as its default.
	 */
	public static final String SP_VARIABLE = "sp_variable";
	public static final String SP_FIRST_RUN = "sp_first_run";
	public static final String SP_PUSH = "sp_push";
	public static final String SP_PERSONALIZED = "sp_personalized";
	public static final String SP_NOTICE_SHOW = "sp_notice_show";
	public static final String SP_TIME_COUNTDOWN = "sp_time_countdown";
	public static final String SP_ADVERT_KEY = "sp_advert_key";
	public static final String SP_CHAT_MSG_NUM = "sp_chat_msg_num";
	public static final String SP_CHAT_MSG_SETTINGID = "sp_chat_msg_settingid";
	public static final String SP_CHAT_OPEN_GOOD_ID = "sp_chat_open_good_id";
	public static final String SP_CHAT_OPEN_ORDER_CODE = "sp_chat_open_order_code";
	//防爆头像-拍照权限
	public static final String SP_ALLOW_AVATAR_CAMERA = "sp_allow_avatar_camera";
	//防爆头像-读取存储权限
	public static final String SP_ALLOW_AVATAR_STORAGE = "sp_allow_avatar_storage";




	/**
	 * Its text is upper case, unlike the lower-case keys around it, and the exact string is what
	 * gets matched.
	 */
	public static final String SP_7YU_ENABLE = "SP_7YU_ENABLE";

	//显示小程序扫码按钮
	public static final String SP_SHOW_SCAN = "sp_show_scan";

	public static final String SP_REFUND_REASON = "sp_refund_reason";





	public static final String SP_DEBUG_SI = "sp_debug_si";//debug开启号
	public static final String SP_DEBUG_IGNORE_ACTCODE = "sp_debug_ignore_actcode";//忽略参数


}
