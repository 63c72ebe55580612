/*
 * Process-wide slot for a single Bitmap, null until a caller stores one.
 */
package app.learn.cache;

import android.graphics.Bitmap;

public class BitmapCache {

    public static final BitmapCache instance = new BitmapCache();
    public Bitmap bitmap = null;
}
