/*
 * Stand-in for com.umeng.analytics.MobclickAgent (an analytics service that no registry serves),
 * not the library. Nothing leaves the app: each event is only written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
