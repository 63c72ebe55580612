/*
 * Wraps a JSONObject for chained put calls. A put is skipped when the key is null or empty or the
 * wrapped object is null, and a JSONException is printed instead of thrown.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

  public final JSONObject json;

  public JsonBuilder put(String key, Object value) {
    if (json != null && !TextUtils.isEmpty(key)) {
      try {
        // In org.json a null value removes the key instead of storing it. Example: put("a",
        // 1).put("", 2) leaves only "a".
        json.put(key, value);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return this;
  }

  public JsonBuilder(JSONObject json) {
    this.json = json;
  }

  public JsonBuilder() {
    this.json = new JSONObject();
  }
}
