/*
 * Static helpers for the shop app: version and package lookups, screen sizes, payment-code
 * mapping, session-URL building, turning home-page sections into one header bean, time splitting,
 * and camera and bitmap handling. The only shared state is the LVCApplication singleton, which
 * methods without a Context use for package and system-service lookups. getEncodeSessionUrl chains
 * getSession and replaceIgCaseAndDel, and getCameraIntent relies on createImageFile for its output
 * file. The payment methods map ids 0 to 3 and their codes in both directions. readPictureDegree
 * returns an angle of 0, 90, 180 or 270 that fits rotaingImageView's angle parameter.
 */
package com.weltedex.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.weltedex.shop.Constants;
import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.bean.data.DialyNewProduceTitle;
import com.weltedex.shop.bean.data.HomeData;
import com.weltedex.shop.bean.data.HomeHeaderDataBeanArray;

import external.base.BaseObject;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utils {
	/**
	 * 忽略大小写判断String相等
	 */
	public static boolean compareIgCase(String one, String two) {
		// A null on either side gives false, so two nulls do not count as equal.
		if (one != null && two != null && one.toUpperCase().equalsIgnoreCase(two.toUpperCase())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 手机上是否安装指定的软件
	 *
	 * @param pName
	 *            应用包名
	 */
	public static boolean isPkgInstalled(Context ctx, String pName) {
		PackageInfo packageInfo = null;

		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// the catch turns that into false.
			packageInfo = ctx.getPackageManager().getPackageInfo(pName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}

		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean isInstalledWX(Context ctx) {
		// Delegates to isPkgInstalled with a fixed package name.
		return isPkgInstalled(ctx, "com.tencent.mm");
	}

	public static String getAPPVersion(Context contxt) {
		if (contxt != null) {
			// The result is "and_", then this class's versionName, then "_", then MyUtils' value.
			// A null context falls back to the application singleton for both parts.
			return "and_" + Utils.getVersionNum(contxt)
					+ "_" + MyUtils.getVersionNum(contxt);

		}
		return "and_" + Utils.getVersionNum(LVCApplication.getInstance())
				+ "_" + MyUtils.getVersionNum(LVCApplication.getInstance());
	}

	public static String getVersionNum(Context context) {
		// Returned as is when context is null or the package lookup fails. The no-argument
		// overload below falls back to a different literal.
		String versionName = "1.4.3";
		if (context == null) {
			return versionName;
		}
		String packgeName = context.getPackageName();
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(
					packgeName, 0);

			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionName;
	}

	public static String getVersionNum() {
		String versionName = "1.4.2";
		String packgeName = LVCApplication.getInstance().getPackageName();
		try {
			PackageInfo packInfo = LVCApplication.getInstance()
					.getPackageManager().getPackageInfo(packgeName, 0);

			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionName;
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode() {
		// Stays 0 if any exception is thrown during the lookup.
		int versionCode = 0;
		try {
			LVCApplication app = LVCApplication.getInstance();
			PackageInfo packInfo = app.getPackageManager().getPackageInfo(
					app.getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static final int getWindowsWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Reads metrics from the activity window's default display. getWidth below reads the
		// resource display metrics instead and needs only a Context.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;
	}

	public static int getWidth(Context mContext) {
		int width = 0;
		width = mContext.getResources().getDisplayMetrics().widthPixels;
		return width;
	}

	public static final int getWindowsHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;

	}

	/**
	 * A null list gives null, not an empty bean. Each element is cast to HomeData, and only its
	 * Type tag picks which header field it fills. Single-value types (banner, ShortCut_2, list,
	 * topic_flat, Shortcut, topic_tab) are assigned, so the last item of that type wins. tabpage,
	 * SpecialActivity_v2 and CombinationChart items are appended to lists after their init call.
	 * webpage, recommend, category and unknown types change nothing.
	 */
	public static HomeHeaderDataBeanArray translateData(
			List<? extends BaseObject> dataList) {
		HomeHeaderDataBeanArray homeHeaderData;
		if (dataList == null) {
			homeHeaderData = null;
		} else {
			homeHeaderData = new HomeHeaderDataBeanArray();
			for (BaseObject object : dataList) {
				HomeData item = (HomeData) object;
				// Items tagged navigate are skipped entirely. Every other tag is matched ignoring
				// case, except webpage, which goes through StringUtils.isEquals.
				if (!compareIgCase(item.Type, "navigate")) {
					if (compareIgCase(item.Type, "banner")) {
						// 轮播图
						homeHeaderData.banners = item.getBannerListArray();

					} else if (compareIgCase(item.Type, "ShortCut_2")) {
						// 一行两个
						homeHeaderData.initShortcut_2();
						// Assigned after initShortcut_2, so a later ShortCut_2 item replaces the
						// array set here.
						homeHeaderData.mShortcut_2 = item.getShortcut_2Array();
					} else if (compareIgCase(item.Type,
							"tabpage")) {
						// 分类
						homeHeaderData.initListTabPage();
						// Appends one tab-page array per tabpage item, so several items give
						// several entries.
						homeHeaderData.mTabPageBeanArray.add(item
								.getTabPageBeanArray());
					} else if (compareIgCase(item.Type,
							"list")) {
						// 每日新货
						homeHeaderData.mDialyNewProduceArray = item
								.getDialyNewProduct();
					} else if (StringUtils.isEquals(item.Type, "webpage")) {

					} else if (compareIgCase(item.Type,
							"SpecialActivity_v2")) {
						homeHeaderData.initListSpecial();
						homeHeaderData.SpecilArrayList.add(item.getSpecialABeanItem());
					} else if (compareIgCase(item.Type,
							"topic_flat")) {
						homeHeaderData.topic = item.getTopicHArray();
					} else if (compareIgCase(item.Type,
							"recommend")) {

					} else if (compareIgCase(item.Type,
							"CombinationChart")) {
						// 组合图
						homeHeaderData.initListCombination();
						homeHeaderData.mCombinationChartArray.add(item
								.getCombinationChartArray());
					} else if (compareIgCase(item.Type,
							"Shortcut")) {
						// 一行三个
						homeHeaderData.mShortcutBeanArray = item
								.getShortCutListArray();
					} else if (compareIgCase(item.Type,
							"topic_tab")) {

						homeHeaderData.mHomeTopicTab = item.getTopicTab();
					} else if (compareIgCase(item.Type,
							"category")) {

					}
				}
			}
		}
		return homeHeaderData;
	}

	/**
	 * 获取渠道号
	 *
	 * @return
	 */
	public static String getChannelId() {
		String sdChannelId = ChannelUtil
				.getChannel(LVCApplication.getInstance());
		// A null or empty channel becomes "site".
		sdChannelId = TextUtils.isEmpty(sdChannelId) ? "site" : sdChannelId;
		return sdChannelId;
	}

	/**
	 * 根据传过来的字符串加上默认的固定地址。
	 */
	public static String getImageUrl(String imageUrl) {
		// Plain concatenation with no separator added, so imageUrl is expected to start with "/".
		// A null imageUrl yields the host followed by "null".
		String url = "http://r.shopcdn.example" + imageUrl;
		return url;
	}

	/**
	 * 按原地址加载图片，不加默认的固定地址。
	 * @param image
	 * @param imageUrl
	 * @param defalutImageRes
	 */
	public static void initImageViewFromMemoryByImageUrl(NetworkImageView image, String imageUrl, int defalutImageRes) {
		initImageViewFromMemoryByImageUrl(image, imageUrl, defalutImageRes, false);
	}
	/**
	 * 加载图片，useDefaultPicPath为true时给字符串加上默认的固定地址。
	 *
	 * @param image
	 * @param imageUrl
	 * @param defalutImageRes
	 */
	public static void initImageViewFromMemoryByImageUrl(NetworkImageView image, String imageUrl, int defalutImageRes, boolean useDefaultPicPath) {
		if(useDefaultPicPath){
			imageUrl = getImageUrl(imageUrl);
		}
		// The tag holds the final URL, with the prefix applied when useDefaultPicPath is true.
		image.setTag(imageUrl);
		image.loadImage(imageUrl, defalutImageRes);
	}

	/**
	 * 根据支付方式ID获取支付字符串
	 */
	public static String getPayWayCodeById(int id) {
		String payCode = "";
		// Ids 0 to 3 map to four codes, and any other id, including negatives, falls back to the
		// id-0 code.
		if (id == 0) {
			payCode = "Alipay_App";
		} else if (id == 1) {
			payCode = "Alipay_Html";
		} else if (id == 3) {
			payCode = "COD";
		} else if (id == 2) {
			payCode = "WxPay_App";
		} else {
			payCode = "Alipay_App";
		}
		return payCode;
	}

	/**
	 * 根据String的支付方式数字，获取int型
	 *
	 * @param paywaycode
	 * @return
	 */
	public static int getPatWayCodeIntByString(String paywaycode) {
		int id = 0;
		// Inverse of getPayWayCodeById for the four codes, ignoring case. A null or unknown code
		// gives 0. For example, getPatWayCodeIntByString(getPayWayCodeById(3)) is 3.
		if (paywaycode == null) {
			id = 0;
		} else if (compareIgCase(paywaycode, "Alipay_App")) {
			id = 0;
		} else if (compareIgCase(paywaycode, "Alipay_Html")) {
			id = 1;
		} else if (compareIgCase(paywaycode, "WxPay_App")) {
			id = 2;
		} else if (compareIgCase(paywaycode, "COD")) {
			id = 3;
		}
		return id;
	}

	/**
	 * 拨打电话（跳转到拨号界面，用户手动点击拨打）
	 *
	 * @param phoneNum
	 *            电话号码
	 */
	public static void telPhone(Context context, String phoneNum) {
		// ACTION_DIAL only fills in the dialer and makes no call by itself.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phoneNum));
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
		// dialer.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	/**
	 * 获取手机的串号
	 */
	public static String getDeviceImei() {
		String imei = "errorImei";
		// Any exception, such as the SecurityException getDeviceId throws without phone-state
		// permission, or an empty id, leaves "errorImei".
		try {
			TelephonyManager telephonyManager = (TelephonyManager) LVCApplication.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String temp = telephonyManager.getDeviceId();
			if (!TextUtils.isEmpty(temp)) {
				imei = temp;
			}
		} catch (Exception exception) {
		}
		return imei;
	}

	/**
	 * 从缓存中获取session
	 *
	 * @param context
	 * @return
	 */
	public static String getSession(Context context) {
		String session = MyUtils.getPara("USER_SESSION", context);
		return session;
	}

	/**
	 * 改变TextView字体的内容颜色
	 *
	 * @param Text
	 *            这段文字的内容，从上至下颜色是一样的
	 * @param Selections
	 *            哪一段字体需要改变颜色
	 * @param ColorStr
	 *            颜色
	 * @param FreeLimit
	 *            TextView
	 */
	public static void changeTVColor(String Text,
			ArrayList<DialyNewProduceTitle.SelectionsEntity> Selections, String ColorStr,
			TextView FreeLimit) {
		// All four arguments must be present. Otherwise the TextView is left untouched.
		if (null != FreeLimit && !TextUtils.isEmpty(Text)
				&& !TextUtils.isEmpty(ColorStr) && null != Selections) {

			int len = Text.length();
			SpannableStringBuilder style = new SpannableStringBuilder(Text);
			if (null != Selections && Selections.size() > 0
					&& !TextUtils.isEmpty(ColorStr)) {
				int lenSelections = Selections.size();
				for (int i = 0; i < lenSelections; i++) {
					DialyNewProduceTitle.SelectionsEntity colorItem = Selections
							.get(i);
					// 字体颜色
					int end = colorItem.Loc + colorItem.Len;// 重要，起始位置和占的字数
					int start = colorItem.Loc;
					// ColorStr is prefixed with "#" and parsed for each selection. A string that
					// is not a valid colour makes Color.parseColor throw IllegalArgumentException.
					if (start >= 0 && colorItem.Loc < len && end <= len)
						style.setSpan(
								new ForegroundColorSpan(Color
										.parseColor("#" + ColorStr)), start,
								end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			// Set even when no selection passed the bounds check, so the plain text still appears.
			FreeLimit.setText(style);

		}
	}

	/**
	 * 替换session
	 * @param uri 目标地址
	 * @param context 从context取session
	 * @return
     */
	public static String getEncodeSessionUrl(String uri, Context context) {
		String session = getSession(context);
		try {
			// URLEncoder escapes "[" and "]", so the bracket removal below cannot touch the
			// session itself. A space becomes "+".
			String encodeSession = URLEncoder
					.encode(session, "utf-8");
			// Every "session", in any case, is replaced. For example, "a?s=[SESSION]" with session
			// "x y" becomes "a?s=x+y" after the brackets go.
			uri = replaceIgCaseAndDel(uri, "session", encodeSession);
			uri = uri.replace("[", "").replace("]", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return uri;
	}

	/**
	 * 忽略大小写替换地址中的"session"
	 * @param uri
	 * @param content  该参数 未启用
	 * @param replaceStr 需要替换的字符
     * @return
     */
	public static String replaceIgCaseAndDel(String uri, String content, String replaceStr) {
		// The content parameter is ignored and the pattern is fixed. replaceStr goes through
		// replaceAll's replacement rules, so "$" or "\" in it are treated specially.
		return uri.replaceAll("(?i)session", replaceStr);
	}

	/**
	 * 总秒数换算成的整天数
	 * @param sec 总秒数
     * @return
     */
	public static int getDay(int sec) {
		// Example with 90061 seconds: getDay gives 1, getHour gives 90061/3600=25, then 25%24=1,
		// getMinute gives 1501%60=1, and getSecond gives 1. Integer division truncates toward
		// zero, so negative input yields negative parts.
		return sec / (60 * 60 * 24);
	}

	/**
	 * 总秒数中不足一天的小时数
	 * @param sec 总秒数
	 * @return
	 */
	public static int getHour(int sec) {
		// Whole hours modulo 24, leaving the part not covered by getDay.
		return sec / (60 * 60) % 24;
	}

	/**
	 * 总秒数中不足一小时的分钟数
	 * @param sec 总秒数
	 * @return
	 */
	public static int getMinute(int sec) {
		return (sec / 60) % 60;
	}

	/**
	 * 总秒数中不足一分钟的秒数
	 * @param sec 总秒数
	 * @return
	 */
	public static int getSecond(int sec) {
		return sec % 60;
	}

	/**
	 * 获取指定的拍照的Intent，不是启动的Activity。
	 * @param ctx
	 * @return
	 */
	public static Intent getCameraIntent(Context ctx) {
		// 调用系统相机
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 确保有能处理拍照的Activity
		if (takePictureIntent.resolveActivity(ctx.getPackageManager()) == null) {
			// Null when no activity can handle image capture. Callers must check for null before
			// starting it.
			takePictureIntent = null;
		} else {
			// 照片保存的文件
			File photoFile = null;
			try {
				photoFile = createImageFile();
				// 文件创建成功时才指定输出位置
				if (photoFile != null) {
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(photoFile));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failure to create the output file also gives null, not an intent without
				// EXTRA_OUTPUT.
				takePictureIntent = null;
			}

		}
		return takePictureIntent;
	}

	/**
	 * 获取指定的打开相册的Intent，不是启动的Activity。
	 * @param ctx
	 * @return
	 */
	public static Intent getPhotoAlbum(Context ctx) {
		// Only builds the intent. Nothing checks whether an activity can handle it.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		return intent;
	}

	public static File createImageFile() throws IOException {
		// 创建一个图像文件
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File storageDir = new File(Constants.path.PHOTO_DIR);
		if (!storageDir.exists()) {
			// mkdir creates only the last directory, so a missing parent makes it fail and throws
			// IOException.
			if (storageDir.mkdir()) {

			} else {
				throw new IOException();
			}
		}
		File image = File.createTempFile(timeStamp, ".jpg", storageDir);

		return image;

	}

	public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {
		//旋转图片 动作
		Matrix matrix = new Matrix();;
		// With filtering on, createBitmap sizes the output to the rotated bounds. For example, 90
		// degrees on 400x300 gives 300x400.
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		if (bitmap != resizedBitmap) {
			// The input is recycled whenever a new bitmap was returned, so callers must use only
			// the return value afterwards.
			bitmap.recycle();
		}
		return resizedBitmap;
	}

	/**
	 * 将bitmap的宽高中小的一个做为边长生成正方形。
	 * @param bitmap 传进来的图片
	 * @return 已抽取的正方形图片
     */
	public static Bitmap bitmapToSquare(Bitmap bitmap) {
		int x = bitmap.getWidth();
		int y = bitmap.getHeight();
		int edgeLength = Math.min(x, y);
		// The crop is centred. For example, 400x300 gives edge 300 at offset (50, 0).
		Bitmap squareBitmap = Bitmap.createBitmap(bitmap, (x - edgeLength) / 2, (y - edgeLength) / 2,
				edgeLength, edgeLength);
		if (bitmap != squareBitmap) {
			// Same ownership rule as rotaingImageView: once a new bitmap comes back, the passed
			// one is recycled.
			bitmap.recycle();
		}

		return squareBitmap;
	}


	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 读取图片中相机方向信息
			int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// A missing tag reads as ORIENTATION_NORMAL. That case, and the flip and transpose
			// values, all leave 0, as does an IOException.
			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

}
