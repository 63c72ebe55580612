/*
 * Static helpers shared across the app, several of them built on static state. appContext must be
 * assigned before readAsset or the context getters are useful, and loadVersionInfo fills
 * versionName and versionCode. Many methods are aliases that forward to another one. The rest
 * stand alone: dialog show and dismiss guards, close calls that swallow errors, asset and zip
 * reading, query building, Retrofit error text, QR bitmaps, status bar colour and a scale bounce.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.OnMenuItemClickListener;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import retrofit2.Response;

/**
 * App-wide helpers: the application context (set by the Application), version info, dialogs,
 * assets, streams, zip files and QR codes.
 */
public final class AppUtils {

    /**
     * Set once by the Application; fragments may set it again from their context.
     */
    public static Context appContext;

    public static String versionName = "";

    public static String versionCode = "";

    /**
     * Returns null until appContext has been assigned. This getter and the two below all return
     * the same field.
     */
    public static Context appContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void loadVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null in the package info; "" keeps callers from seeing null.
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure both fields keep their previous values.
            e.printStackTrace();
        }
    }

    public static void loadVersionName(Activity activity) {
        loadVersionInfo(activity);
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted instead of throwing.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean canReadPhoneState(Context context) {
        return hasPhoneStatePermission(context);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static void showDialog(Dialog dialog) {
        // Checking isShowing makes repeated calls harmless, because an open dialog is not shown
        // twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        // Likewise, a null or already closed dialog is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Hides the soft keyboard that the fragment's views may have opened.
     */
    public static void hideSoftInput(Fragment fragment) {
        View view = fragment.getView();
        // getView is null before the fragment's view exists or after it is destroyed, and then
        // nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Any exception from close is swallowed, so this can run in finally blocks without replacing
     * the first error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeSilently(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static String readAsset(String path) {
        // Reads the whole asset through appContext into memory and decodes it as UTF-8. Any
        // IOException gives "" instead, so callers cannot tell an empty asset from a missing one.
        InputStream in = null;
        try {
            in = appContext.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on both paths; in is still null when open itself threw.
            closeQuietly(in);
        }
    }

    public static String readAssetText(String path) {
        return readAsset(path);
    }

    /**
     * A stored word is its JSON as it is: the project's book files hold plain JSON lines.
     */
    public static String decodeJson(String text) {
        return text.trim();
    }

    /**
     * Extracts every entry of the zip file under destDir, keeping the entries' folders.
     */
    public static void unzip(File zipFile, String destDir) throws IOException {
        File root = new File(destDir);
        ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zipFile));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                // Each entry name is resolved under destDir, so "a/b.txt" lands at
                // destDir/a/b.txt.
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here too, because a file entry can arrive without a
                // directory entry before it.
                target.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    // read on the zip stream stops at the end of the current entry, so this loop
                    // copies exactly one entry.
                    while ((n = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    closeQuietly(out);
                }
            }
        } finally {
            // The stream is closed even when an entry fails, and the IOException still reaches the
            // caller.
            closeQuietly(zin);
        }
    }

    /**
     * Appends the parameters to the url's query, each name and value URL-encoded.
     */
    public static String signUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Starts with '?' unless the url already has a query. For example, "x?a=1" plus {b: "c d"}
        // gives "x?a=1&b=c+d".
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Parameters are appended in the map's iteration order. A null value becomes an
                // empty one, as in "k=".
                builder.append(separator).append(URLEncoder.encode(param.getKey(), "utf-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "utf-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    /**
     * The error body's text, or the HTTP message when there is none.
     */
    public static String errorMessage(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                String body = response.errorBody().string();
                if (body.length() > 0) {
                    return body;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached for an error body that is empty or unreadable, and for a response without one.
        return response.message();
    }

    public static Bitmap createQrCode(String content, int size) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 module keeps a thin quiet zone around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The matrix can be larger than the requested size, so the bitmap takes the matrix's
            // own width and height.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: x=2, y=1 in a 100-wide matrix is index 102.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Any encoding failure, such as content too long for a QR code, returns null.
            return null;
        }
    }

    public static Bitmap createQrBitmap(String content, int size) {
        return createQrCode(content, size);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag set because
        // setStatusBarColor has no effect otherwise.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Scales the view to (scaleX, scaleY) and back within duration ms.
     */
    public static void scaleAnimate(final View view, float scaleX, float scaleY, long duration) {
        // Each half of the bounce takes half the time: 300 ms gives 150 ms out to the target scale
        // and 150 ms back to 1.
        final long half = duration / 2;
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(half)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(half).start())
                .start();
    }

    /**
     * Closes the menu, then hands the tapped item to the listener.
     */
    public static <T> void dispatchMenuItemClick(AbstractPowerMenu<T, ?> menu, OnMenuItemClickListener<T> listener, int position, T item) {
        // The menu is dismissed first, so it closes even when the listener is null.
        menu.dismiss();
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }
}
