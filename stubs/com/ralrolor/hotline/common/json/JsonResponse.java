// Stand-in for the Hotline support SDK's JSON response wrapper: valid when the body is a JSON object.
package com.ralrolor.hotline.common.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse {

    private JSONObject jsonObject;

    public JsonResponse(String body) {
        if (body != null) {
            try {
                jsonObject = new JSONObject(body);
            } catch (JSONException e) {
                jsonObject = null;
            }
        }
    }

    public boolean isValid() {
        return jsonObject != null;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
