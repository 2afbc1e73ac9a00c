/*
 * Null-tolerant readers for org.json objects: a missing or JSON-null key gives null for strings,
 * and any JSONException raised while reading is turned into null instead of being thrown.
 */
package kr.co.pririlix.wicapapp.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String getJsonString(JSONObject obj, String key) {
        if (obj.isNull(key)) {
            return null;
        }
        try {
            return obj.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Integer getJsonInteger(JSONObject obj, String key) {
        // Unlike the string reader, a missing or JSON-null key gives 0 here, while a value that
        // getInt cannot convert gives null.
        if (obj.isNull(key)) {
            return 0;
        }
        try {
            return obj.getInt(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
