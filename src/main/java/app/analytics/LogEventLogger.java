/*
 * Writes each event name and its Bundle to logcat at error level under the tag DefaultEventLogger.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

public class LogEventLogger implements EventLogger {
    @Override
    public void logEvent(String event, Bundle extra) {
        Log.e("DefaultEventLogger", "@@@ event : " + event + ", params : " + extra);
    }

}
