/*
 * Turns a JSON response string into an ApiResponse holding code, msg, body and config. Each key is
 * copied only when it is present and not JSON null, so a missing key keeps its default: code 0 and
 * null strings. If the text can't be parsed as a JSON object, the JSONException is caught and the
 * all-default object is returned.
 */
package io.openinstall.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api响应封装
 */
public class ApiResponse {

    private int code;
    private String msg;
    private String body;
    private String config;

    public static ApiResponse parse(String apiRespJson) {
        ApiResponse apiResponse = new ApiResponse();

        try {
            JSONObject jsonObject = new JSONObject(apiRespJson);
            // optString renders non-string values as text, so {"body":{"a":1}} gives the body
            // {"a":1}, and optInt gives 0 for a non-numeric code.
            if (jsonObject.has("code") && !jsonObject.isNull("code")) {
                apiResponse.setCode(jsonObject.optInt("code"));
            }
            if (jsonObject.has("config") && !jsonObject.isNull("config")) {
                apiResponse.setConfig(jsonObject.optString("config"));
            }
            if (jsonObject.has("body") && !jsonObject.isNull("body")) {
                apiResponse.setBody(jsonObject.optString("body"));
            }
            if (jsonObject.has("msg") && !jsonObject.isNull("msg")) {
                apiResponse.setMsg(jsonObject.optString("msg"));
            }
        } catch (JSONException e) {

        }

        return apiResponse;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBody() {
        return body;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getConfig() {
        return config;
    }
}
