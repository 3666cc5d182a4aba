package external.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through Gson for types that carry generics (TypeToken types).
 */
public class Model {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * A list, given the list's full type.
     */
    public static <T> T fromArrayJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
