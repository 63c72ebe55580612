package app.net.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds request headers and parameters. addLanguageHeader starts as true.
 */
public class HttpConfig {
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();
    public boolean addLanguageHeader = true;

    /**
     * Called with the filled parameters; subclasses add their own headers here.
     */
    public void setHeaders(Map<String, String> headers) {
    }
}
