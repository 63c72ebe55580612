/*
 * Routes analytics events through one lazily created shared logger, which passes each event to a
 * replaceable delegate and falls back to writing it to logcat when no delegate has been set.
 */
package app.analytics;

import android.os.Bundle;

public class AnalyticsLogger implements EventLogger {
    public static AnalyticsLogger instance = null;

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            synchronized (AnalyticsLogger.class) {
                if (instance == null) {
                    instance = new AnalyticsLogger();
                }
            }
        }
        return instance;
    }

    public EventLogger logger;

    @Override
    public void logEvent(String event, Bundle extra) {
        if (logger == null) {
            logger = new LogEventLogger();
        }
        logger.logEvent(event, extra);
    }

}
