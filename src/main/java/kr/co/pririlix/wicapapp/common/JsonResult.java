/*
 * Holds one parsed server reply. setJsonToObject reads the reply text once and fills the five
 * fields, and the getters return them. Callers such as PrductManager call isSuccess before they
 * read resultList. Until a parse succeeds, every field keeps its Java default: false or null.
 */
package kr.co.pririlix.wicapapp.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kr.co.pririlix.wicapapp.common.util.JsonUtil;

/**
 * 서버 응답 : success, code, message, data, resultList
 */
public class JsonResult {

    private boolean success;
    private String code;
    private String message;
    private JSONObject data;
    private JSONArray resultList;

    // JSON이 아닌 응답(요청 실패시 빈 문자열 등)은 JSONException
    public void setJsonToObject(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);

        // A missing "success" key reads as false, so a reply without it is treated the same as a
        // refused request.
        success = obj.optBoolean("success");
        code = JsonUtil.getJsonString(obj, "code");
        message = JsonUtil.getJsonString(obj, "message");
        // optJSONObject and optJSONArray give null when the key is absent or holds another JSON
        // type, so getData and getResultList can return null even after a successful parse.
        data = obj.optJSONObject("data");
        resultList = obj.optJSONArray("resultList");
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONArray getResultList() {
        return resultList;
    }
}
