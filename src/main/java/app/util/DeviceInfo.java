/*
 * Gathers screen measurements and device identifiers: converts dp to pixels with the system
 * density, reads the default display width, and reads the Android ID, IMEI, IMSI, a per-install
 * random id and the advertising id. Identifier readers keep their result in public static fields,
 * so later calls return the cached value without querying the system again. The IMEI and IMSI
 * readers first need AppUtils.canReadPhoneState and an SDK below 29, and return "" otherwise. The
 * random id and the advertising id are also persisted in preference files through PrefsStore.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.prefs.PrefsStore;

import java.lang.reflect.Method;
import java.util.UUID;

public final class DeviceInfo {

  public static int dp2px(float dpValue) {
    // The added 0.5 rounds to the nearest pixel before the int cast truncates: 10 dp at density
    // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  public static int dpToPx(float dpValue) {
    return dp2px(dpValue);
  }

  public static int getScreenWidth() {
    WindowManager wm = (WindowManager) AppUtils.getContext()
        .getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    return display.getWidth();
  }

  public static String getAndroidId(Context context) {
    // The cache is refilled only while empty; if Settings returns null the field becomes null, and
    // TextUtils.isEmpty treats that as empty, so the next call asks again.
    if (TextUtils.isEmpty(androidId) && context != null) {
      androidId = Settings.Secure
          .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    return androidId;
  }

  /**
   * 仅在 Android 10 以下读取 IMEI，结果缓存
   */
  @NonNull
  public static String getDeviceId2(Context context) {
    if (AppUtils.canReadPhoneState(context)) {
      if (Build.VERSION.SDK_INT < 29) {
        // An empty cache is read again on each call, so a device that keeps reporting null causes
        // a TelephonyManager query every time.
        if (TextUtils.isEmpty(deviceId)) {
          TelephonyManager tm = (TelephonyManager) context
              .getSystemService(Context.TELEPHONY_SERVICE);
          deviceId = tm.getDeviceId();
        }
        // Null from TelephonyManager is turned into "" so the @NonNull return holds.
        if (deviceId == null) {
          deviceId = "";
        }
        return deviceId;
      }
    }
    return "";
  }

  /**
   * 仅在 Android 10 以下读取 IMSI，结果缓存
   */
  @NonNull
  public static String getSubscriberId2(Context context) {
    if (context != null) {
      if (AppUtils.canReadPhoneState(context)) {
        if (Build.VERSION.SDK_INT < 29) {
          // Null is the "not read yet" marker here, unlike deviceId: once a null result has been
          // stored as "", later calls return "" without asking TelephonyManager again.
          if (subscriberId == null) {
            TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = tm.getSubscriberId();
          }
          if (subscriberId == null) {
            subscriberId = "";
          }
          return subscriberId;
        }
      }
    }
    return "";
  }

  /**
   * The IMEI, read as getDeviceId2 reads it.
   */
  public static String getDeviceId(Context context) {
    return getDeviceId2(context);
  }

  /**
   * A random id made on first use and kept in the "device_id.pref" preferences.
   */
  public static String getUniqueId(Context context) {
    // A new PrefsStore is made on each call; the id lives under key "uuid", so every call after
    // the first returns the same stored UUID.
    PrefsStore store = new PrefsStore(context, "device_id.pref");
    String id = store.getString2("uuid", "");
    if (TextUtils.isEmpty(id)) {
      id = UUID.randomUUID().toString();
      store.putString2("uuid", id);
    }
    return id;
  }

  public static final String TAG = "DeviceInfo";

  /**
   * Cached device values, filled by their readers.
   */
  public static String macAddress = "";
  public static String networkType = "";
  public static String operatorName = "";

  /**
   * The Google Play services version code, 0 until it is looked up.
   */
  public static int versionCode;

  /**
   * android id
   */
  public static String androidId = "";
  /**
   * android IMEI
   */
  public static String deviceId = "";
  /**
   * android IMSI
   */
  public static String subscriberId = null;


  public static String getAdvertisingId(Context context) {
    // Three cache levels are tried in turn: the in-memory field, then the "aid" entry in the
    // preference store, and only then Play services through reflection. The preference store is
    // created once and kept in IdentifierCache.
    if (TextUtils.isEmpty(IdentifierCache.advertisingId)) {
      if (IdentifierCache.prefs == null) {
        IdentifierCache.prefs = new PrefsStore(context, "advertising_id_db.pref");
      }
      IdentifierCache.advertisingId = IdentifierCache.prefs.getString2("aid", "");
      if (TextUtils.isEmpty(IdentifierCache.advertisingId)) {
        try {
          // Reflection lets this run without a compile-time dependency on Play services; a missing
          // class or method lands in the catch below.
          Class idpClass = Class
              .forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
          Method getIdpr = idpClass
              .getDeclaredMethod("getAdvertisingIdInfo", Context.class);
          getIdpr.setAccessible(true);
          // getAdvertisingIdInfo is static, hence the null receiver. Play services rejects this
          // call on the main thread, and that failure is also caught below, leaving the id as read
          // from preferences.
          Object idpr = getIdpr.invoke(null, context);
          Method getId = idpr.getClass().getDeclaredMethod("getId");
          getId.setAccessible(true);
          IdentifierCache.advertisingId = (String) getId.invoke(idpr);
          // The fetched id is written to preferences so that later process starts skip the
          // reflective call.
          IdentifierCache.prefs.putString2("aid", IdentifierCache.advertisingId);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    return IdentifierCache.advertisingId;
  }
}
