package external.json;

import com.weltedex.shop.utils.GsonUtils;

/**
 * The older family's name for GsonUtils: unreadable JSON gives null.
 */
public class JsonHelper {

    public static <T> T fromJson(String json, Class<T> cls) {
        return GsonUtils.jsonToObject(json, cls);
    }

    public static String toJson(Object object) {
        return GsonUtils.objectToJson(object);
    }
}
