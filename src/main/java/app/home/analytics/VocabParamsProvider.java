/*
 * Supplies the common request parameters for the vocabulary app: an AndroidOsParams config that
 * writes an os header of android_vocab into its inherited headers map, and no authorization value.
 */
package app.home.analytics;

import net.jalvovia.headers.CommonParamsProvider;
import app.net.config.HttpConfig;

import java.util.Map;

public class VocabParamsProvider extends CommonParamsProvider {
    public VocabParamsProvider() {
        super(new AndroidOsParams());
    }

    public static class AndroidOsParams extends HttpConfig {
        @Override
        public void setHeaders(Map<String, String> map) {
            headers.put("os", "android_vocab");
        }
    }

    @Override
    public String getAuthorization() {
        return "";
    }
}
