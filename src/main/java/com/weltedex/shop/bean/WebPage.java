/*
 * Holds a page link with its display fields, and getFormatUri produces the link with the stored
 * session value substituted in.
 */
package com.weltedex.shop.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.weltedex.shop.LVCApplication;

import external.utils.MyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebPage {

	public boolean NeedLogin;
	public String Uri;
    public String Title;
    public String SubTitle;
    public String ImageUrl;
    public String CountdownTag;
    public long CountdownTime;
    
	/**
	 * Returns "" for a null or empty Uri, and also returns "" when UTF-8 encoding fails, rather
	 * than the raw Uri; the method is synchronized on the instance.
	 */
	@SuppressLint("DefaultLocale")
	public synchronized String getFormatUri() {
		
		if(TextUtils.isEmpty(Uri)){
			
			return "";
		}
		String para = "";
		
		try {
			// URLEncoder uses form encoding, so a session value "a b" becomes "a+b" before it is
			// substituted.
			para = URLEncoder.encode(MyUtils.getPara("USER_SESSION", LVCApplication.getInstance()), "utf-8");
			
			// 将 Uri 中的 {seSSion} 占位符替换为编码后的会话值
			para = MyUtils.replaceIgCase(Uri, "{", "}", "seSSion", para);
		} catch (UnsupportedEncodingException e1) {
			
			para = "";
			e1.printStackTrace();
		}
		
		return para;
	}
	
}
