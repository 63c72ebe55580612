/*
 * Gathers device, app, network and account values into the config's maps for HeaderInterceptor to
 * put on requests. getHeaders fills the fixed values only while config.params is empty. These are
 * the OS, version, encrypted MAC and Android ID, brand, model and time zone. On every call it then
 * rewrites the changing values, such as the device id, network type, encrypted advertising id,
 * language and operator, and hands the map to config.setHeaders. getExtras adds lang, c-uuid and
 * auth-code to config.headers. Both methods return the config's own maps rather than copies, so
 * every caller shares one mutable state, and HeaderInterceptor calls them while holding a lock on
 * the provider.
 */
package net.jalvovia.headers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;
import app.crypto.AesCipher;
import app.crypto.UrlHelper;
import app.locale.LanguagePrefs;
import app.net.config.HttpConfig;
import app.prefs.DeviceBrand;
import app.util.DeviceInfo;
import app.vip.auth.AuthIdentity;
import app.vip.auth.AuthPrefs;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Abstract, so getAuthorization, which is not implemented here, comes from a subclass; the stored
 * HttpConfig owns the params and headers maps that every later call mutates.
 */
public abstract class CommonParamsProvider implements HeaderInterceptor.HeaderProvider {

  public final HttpConfig params;

  public CommonParamsProvider(HttpConfig params) {
    this.params = params;
  }

  /**
   * Returns config.params itself; because each call writes into that same map, callers need a
   * lock, which HeaderInterceptor takes by synchronizing on the provider.
   */
  @Override public Map<String, String> getHeaders() {
    HttpConfig config = params;
    Context context = AppUtils.getContext();
    // values that do not change are only filled in once
    if (config.params.size() == 0) {
      // After the first call the map is non-empty, so this block runs again only if config.params
      // is cleared; keys written later on each call replace their earlier values rather than
      // adding new ones.
      config.params.put("os", "android");
      // Name and code are both filled by loadVersionInfo, which runs a second time for the code
      // only if the code is still empty.
      if (TextUtils.isEmpty(AppUtils.versionName)) {
        AppUtils.loadVersionInfo(context);
      }
      config.params.put("version", AppUtils.versionName);
      if (TextUtils.isEmpty(AppUtils.versionCode)) {
        AppUtils.loadVersionInfo(context);
      }
      config.params.put("vcode", AppUtils.versionCode);

      String mac;
      // Once UrlHelper.encodedDevice holds the encrypted, URL-encoded MAC, later calls reuse it
      // without the Wi-Fi lookup or encryption.
      if (!TextUtils.isEmpty(UrlHelper.encodedDevice)) {
        mac = UrlHelper.encodedDevice;
      } else {
        Context appContext = AppUtils.getContext();
        if (TextUtils.isEmpty(DeviceInfo.macAddress)) {
          try {
            WifiManager wifiManager = (WifiManager) appContext.getSystemService("wifi");
            // The MAC is read only when ACCESS_WIFI_STATE is granted; otherwise, or on any
            // exception, DeviceInfo.macAddress keeps its previous value, and that value is what
            // gets encrypted below.
            if (appContext.getPackageManager()
                .checkPermission("android.permission.ACCESS_WIFI_STATE", appContext.getPackageName())
                == PackageManager.PERMISSION_GRANTED) {
              DeviceInfo.macAddress = wifiManager.getConnectionInfo().getMacAddress();
            } else {
              Log.w(DeviceInfo.TAG,
                  "Could not get mac address.[no permission android.permission.ACCESS_WIFI_STATE");
            }
          } catch (Exception e) {
            Log.w(DeviceInfo.TAG, "Could not get mac address." + e.toString());
          }
        }
        mac = UrlHelper.urlEncode(AesCipher.encrypt(DeviceInfo.macAddress));
        UrlHelper.encodedDevice = mac;
      }
      config.params.put("mac", mac);

      String androidId;
      // Same caching as the MAC, with UrlHelper.encodedApp holding the encrypted Android ID.
      if (!TextUtils.isEmpty(UrlHelper.encodedApp)) {
        androidId = UrlHelper.encodedApp;
      } else {
        androidId = UrlHelper.urlEncode(AesCipher.encrypt(DeviceInfo.getAndroidId(AppUtils.getContext())));
        UrlHelper.encodedApp = androidId;
      }
      config.params.put("android_id", androidId);

      String channel = !TextUtils.isEmpty("") ? "" : "GooglePlay";
      config.params.put("channel", channel);
      config.params.put("app_mode", "origin");
      config.params.put("pkg", context.getPackageName());

      boolean hasGpService;
      try {
        // If the class is absent, Class.forName throws into the catch and the result is false;
        // otherwise the Play services version code is looked up while the cached value is 0. A
        // missing package leaves it 0, which fails the comparison with 4.
        Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        int gmsVersion = DeviceInfo.versionCode;
        if (gmsVersion == 0) {
          try {
            DeviceInfo.versionCode = context.getPackageManager()
                .getPackageInfo("com.google.android.gms", 0).versionCode;
          } catch (PackageManager.NameNotFoundException e) {
            // Google Play services not installed
          }
          gmsVersion = DeviceInfo.versionCode;
        }
        hasGpService = gmsVersion >= 4;
      } catch (Exception e) {
        hasGpService = false;
      }
      config.params.put("have_gp_service", String.valueOf(hasGpService));

      try {
        // Brand prefers the DeviceBrand value and otherwise uses Build.BRAND with spaces made
        // underscores, so "Foo Bar" becomes "Foo_Bar". Model and short time-zone name are
        // URL-encoded as UTF-8, and a failure here skips the remaining keys of this group.
        DeviceBrand deviceBrand = DeviceBrand.instance;
        config.params.put("brand",
            TextUtils.isEmpty(deviceBrand.brand) ? Build.BRAND.replace(" ", "_") : deviceBrand.brand);
        config.params.put("device", URLEncoder.encode(Build.MODEL, "utf-8"));
        String displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        config.params.put("timezone", URLEncoder.encode(displayName, "utf-8"));
      } catch (Exception e) {
        e.printStackTrace();
      }
      config.params.put("os_v", String.valueOf(Build.VERSION.SDK_INT));
    }

    // The id comes from the first non-empty source in this order: advertising id, device id,
    // unique id, Android id, then the derived UUID below. It is recomputed on every call.
    String deviceId = DeviceInfo.getAdvertisingId(context);
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = DeviceInfo.getDeviceId(context);
    }
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = DeviceInfo.getUniqueId(context);
    }
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = DeviceInfo.getAndroidId(context);
    }
    if (TextUtils.isEmpty(deviceId)) {
      // last resort: derive an id from build properties and the serial
      String buildId = "";
      String serial = null;
      try {
        // After the "35" prefix, each Build string adds one digit, its length mod 10; a BOARD of
        // length 7 and a BRAND of length 12 give "3572…".
        buildId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
            + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
            + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
            + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
            + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
            + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        // getSerial is used from API 26 only with READ_PHONE_STATE; otherwise the deprecated
        // Build.SERIAL field is read.
        if (Build.VERSION.SDK_INT >= 26
            && AppUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
          serial = Build.getSerial();
        } else {
          serial = Build.SERIAL;
        }
      } catch (Exception e) {
        serial = "unknown";
      } finally {
        // The finally block turns null or empty parts into "", so the hashCode calls below never
        // see null; after an exception, serial is "unknown".
        if (TextUtils.isEmpty(buildId)) {
          buildId = "";
        }
        if (TextUtils.isEmpty(serial)) {
          serial = "";
        }
      }
      // Both int string hashes are sign-extended to become the UUID's high and low 64-bit halves,
      // so the same build data and serial always give the same id.
      deviceId = new UUID(buildId.hashCode(), serial.hashCode()).toString();
    }
    config.params.put("did", deviceId);

    String networkType;
    // A non-empty DeviceInfo.networkType is reused as is; only the disconnected branch writes that
    // cache ("unknown"), so connected lookups repeat on each call.
    if (TextUtils.isEmpty(DeviceInfo.networkType)) {
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
          .getActiveNetworkInfo();
      if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
        int type = activeNetworkInfo.getType();
        // Wi-Fi gives "WIFI"; mobile subtypes map to 2G, 3G or 4G per the case lists, and any
        // other subtype gives "unknown"; other connection types take DeviceInfo.networkType, which
        // is empty whenever this branch runs.
        if (type == ConnectivityManager.TYPE_WIFI) {
          networkType = "WIFI";
        } else if (type != ConnectivityManager.TYPE_MOBILE) {
          networkType = DeviceInfo.networkType;
        } else {
          // mobile subtypes as defined by TelephonyManager.NETWORK_TYPE_*
          switch (activeNetworkInfo.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
              networkType = "2G";
              break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
              networkType = "3G";
              break;
            case 13:
              networkType = "4G";
              break;
            default:
              networkType = "unknown";
              break;
          }
        }
      } else {
        DeviceInfo.networkType = "unknown";
        networkType = "unknown";
      }
    } else {
      networkType = DeviceInfo.networkType;
    }
    config.params.put("ntype", networkType);

    String aid;
    // Encrypted advertising id, cached in UrlHelper.encodedExtra like the MAC and Android ID.
    if (!TextUtils.isEmpty(UrlHelper.encodedExtra)) {
      aid = UrlHelper.encodedExtra;
    } else {
      aid = UrlHelper.urlEncode(AesCipher.encrypt(DeviceInfo.getAdvertisingId(AppUtils.getContext())));
      UrlHelper.encodedExtra = aid;
    }
    config.params.put("aid", aid);
    config.params.put("se", String.valueOf(1));

    // The operator name is fetched while the cache is empty; an empty name is sent as "unknown",
    // URL-encoded as UTF-8 below.
    if (TextUtils.isEmpty(DeviceInfo.operatorName) && context != null) {
      DeviceInfo.operatorName = ((TelephonyManager) context.getSystemService("phone"))
          .getNetworkOperatorName();
    }
    String operator = TextUtils.isEmpty(DeviceInfo.operatorName) ? "unknown" : DeviceInfo.operatorName;

    SharedPreferences prefs = LanguagePrefs.getInstance().prefs;
    // Falls back to "en" when the preferences object or the current_language key is missing.
    config.params.put("lang", prefs != null ? prefs.getString("current_language", "en") : "en");
    try {
      config.params.put("operator", URLEncoder.encode(operator, "utf-8"));
      // imei and imsi are added only with phone-state permission; entries written by an earlier
      // call stay in the map if that check later fails.
      if (AppUtils.hasPhoneStatePermission(context)) {
        config.params.put("imei", UrlHelper.getEncodedInfo());
        config.params.put("imsi", UrlHelper.getEncodedSign());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Runs in finally, so the config receives the map even when encoding or the permission
      // branch throws.
      config.setHeaders(config.params);
    }
    return config.params;
  }

  /**
   * Returns config.headers itself. lang is set only when addLanguageHeader is on and the value is
   * non-empty; c-uuid and auth-code are overwritten on every call.
   */
  @Override public Map<String, String> getExtras() {
    HttpConfig config = params;
    if (config.addLanguageHeader) {
      SharedPreferences prefs = LanguagePrefs.getInstance().prefs;
      String language = "en";
      if (prefs != null) {
        language = prefs.getString("current_language", "en");
      }
      if (!TextUtils.isEmpty(language)) {
        config.headers.put("lang", language);
      }
    }
    config.headers.put("c-uuid", AuthIdentity.uuid.toString());
    config.headers.put("auth-code", AuthPrefs.INSTANCE.getAuthCode());
    return config.headers;
  }
}
