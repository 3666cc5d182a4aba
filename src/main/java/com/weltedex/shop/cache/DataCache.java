/*
 * Stores Serializable objects in files named after the key's hash, and records when each was saved
 * through MyUtils.savePara under the same hash. getCache reads that time first and opens the file
 * only while the entry is still fresh. setCache writes the file before it records the time. Any
 * failure is printed and swallowed, so a failed read returns null.
 */
package com.weltedex.shop.cache;

import android.content.Context;
import android.text.TextUtils;

import com.weltedex.shop.Constants;

import external.utils.MyUtils;
import external.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * description:用户本地化缓存工具类
*/
public class DataCache {
	
	/**
	 * In seconds; getCache multiplies by 1000, giving 7,200,000 ms.
	 */
	private static final int DEFAULT_CACHE_TIME = 2 * 3600;//默认缓存2小时失效
	
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	/**
	 * 描述：设置本地化的缓存
	 * @param   ctx 上下文对象
	 * @param   key  键值
	 * @param   data  值
	 * 
	 */
	public static <T extends Serializable> void setCache(Context ctx,String key,T data){
		if(ctx == null || TextUtils.isEmpty(key) || data == null){
			return;
		}
		
		try{
			// The file name and the saved-time entry both use the key's decimal hashCode; for
			// example, "ab" gives 3105 and the file "3105.lvc".
			String keyCode = getKeyCode(key);
			String fileName = keyCode + ".lvc";
			String filePath = Constants.path.FILE_DIR + File.separator + fileName; 
			
			// If the write throws, control jumps to the catch before the time is saved, so a
			// failed write records no new time.
			FileOutputStream fos = new FileOutputStream(filePath);
			try {
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(data);
				oos.close();
			} finally {
				fos.close();
			}
			
			//保存该键值的时间记录
			MyUtils.savePara(ctx, keyCode, System.currentTimeMillis() +"");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 描述：获取指定的缓存数据
	 * @param   ctx 上下文对象
	 * @param   key  键值
	 */
	public static <T extends Serializable> T getCache(Context ctx,String key) {
		return getCache(ctx, key, DEFAULT_CACHE_TIME);
	}
	
	/**
	 * 描述：获取指定的缓存数据
	 * @param   ctx 上下文对象
	 * @param   key  键值
	 * @param   cacheTime 缓存时间
	 */
	public static <T extends Serializable> T getCache(Context ctx,String key,int cacheTime) {
		T result = null;
		
		if(ctx == null || TextUtils.isEmpty(key)){
			return result;
		}
		
		String keyCode = getKeyCode(key);
		
		try{
			//获取上次保存缓存时间
			String lastCacheTime = MyUtils.getPara(keyCode, ctx);
			if(!StringUtils.isEmpty(lastCacheTime)){
				long cTime = Long.parseLong(lastCacheTime);
				// The check is a strict less-than: with the default of 7200 s, an entry saved
				// 7,199,000 ms ago is read, and one saved 7,200,000 ms ago returns null.
				if ((System.currentTimeMillis() - cTime) < (cacheTime * 1000)) {
					
					String fileName = keyCode + ".lvc";
					String filePath = Constants.path.FILE_DIR + File.separator + fileName; 
					
					FileInputStream fis = new FileInputStream(filePath);
					try {
						ObjectInputStream ois = new ObjectInputStream(fis);
						result = (T)ois.readObject();
						ois.close();
					} finally {
						fis.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 描述：获取键值的code
	 */
	private static String getKeyCode(String key){
		return key.hashCode()+ "";
	}
	
}
