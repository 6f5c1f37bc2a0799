package io.openinstall.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Request carrying an optional plain-text body sent as UTF-8.
 */
public class TextBodyRequest extends BaseRequest {

    private String body;

    public void setBody(String body) {
        this.body = body;
    }

    public TextBodyRequest(boolean isPostMethod, String url) {
        super(isPostMethod, url);
    }

    @Override
    public byte[] getBodyBytes() {
        // A null or empty body sends no bytes, and getHeaders then falls back to the base headers.
        if (body == null || body.length() <= 0) {
            return null;
        }
        return body.getBytes(Charsets.UTF_8);
    }

    @Override
    public Map<String, String> getHeaders() {
        if (getBodyBytes() == null || getBodyBytes().length == 0) {
            return super.getHeaders();
        }
        // This map replaces the base headers rather than adding to them; content-length counts
        // encoded bytes, so the 5-character "héllo" gives 6.
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "text/plain;charset=utf-8");
        headers.put("content-length", String.valueOf(getBodyBytes().length));
        return headers;
    }

}
