/*
 * Static holders shared with DeviceInfo.getAdvertisingId: the cached advertising id and its
 * preference store.
 */
package app.util;

import app.prefs.PrefsStore;

/**
 * 描述: 设别信息cache
 */
public class IdentifierCache {

  public static volatile String advertisingId = "";

  public static int status;

  public static PrefsStore prefs = null;
}
