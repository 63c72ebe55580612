package app.net.config;

import java.util.HashMap;
import java.util.Map;

public class HttpConfig {
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> queryParams = new HashMap<>();
    public boolean enabled = true;

    public void setHeaders(Map<String, String> headers) {
        throw new NullPointerException();
    }
}
