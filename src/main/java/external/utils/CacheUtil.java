/*
 * Saves any Serializable object to a private file in the app's internal storage using Java
 * serialization, and reads it back later. Failures are logged through MyLogger instead of being
 * thrown.
 */
package external.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 用于缓存的工具类
 *
 **/
public class CacheUtil {

	/**
	 * 将数据保存到App目录下的文件中
	 * */
	public static void saveDataToCache(Context app, String fileName,
			Object object) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		// A null context or object writes nothing and reports nothing.
		if (app == null || object == null) {
			return;
		}
		File file = new File(fileName);
		try {
			if (file.exists()) {
				file.delete();
			}
			// Mode 0 is Context.MODE_PRIVATE, so an existing file is replaced rather than appended
			// to, and only this app can read it.
			fos = app.openFileOutput(fileName, 0);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			oos.flush();
			oos.close();

		} catch (Exception e) {
			MyLogger.getLogger("CacheUtil")
					.e("saveDataToCache file is :" + fileName + " "
							+ e.toString());
		} finally {
			try {
				// Closing the ObjectOutputStream also closes fos beneath it, so only one of the
				// two needs closing.
				if (oos != null) {
					oos.close();
				} else if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从App目录下指定文件内获取将数据
	 * */
	public static Object getDataFromCache(Context app, String fileName) {
		Object obj = null;
		InputStream fis = null;
		ObjectInputStream ois = null;
		if (app == null) {
			return obj;
		}

		try {
			// A missing file throws FileNotFoundException, which lands in the catch and yields
			// null; callers must cast the returned object themselves.
			fis = app.openFileInput(fileName);
			if (fis == null) {
				return null;
			}
			ois = new ObjectInputStream(fis);
			if (ois == null) {
				return null;
			}
			obj = ois.readObject();
			ois.close();
			fis.close();
		} catch (Exception e) {
			MyLogger.getLogger("CacheUtil").e(
					"exception name is :" + fileName + " " + e.toString());
			return obj;
		} finally {
			if (obj != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}

}
