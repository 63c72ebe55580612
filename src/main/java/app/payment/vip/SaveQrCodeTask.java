/*
 * Saves a payment QR code to the gallery off the main thread. doInBackground draws a white image
 * with a red title banner above the QR bitmap and writes it as a JPEG. Below API 29 it writes to a
 * file path; on API 29 and up it goes through MediaStore. It returns whether the write succeeded,
 * and onPostExecute shows a long toast only in that case. OrderCallback starts this task once a QR
 * code exists.
 */
package app.payment.vip;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.DeviceInfo;
import app.util.MediaUtils;
import app.payment.core.StringIds;
import app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SaveQrCodeTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * The QR bitmap is only read, as the lower part of the composed image.
     */
    public final Bitmap qrBitmap;

    public SaveQrCodeTask(VipPresenter vipPresenter, Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        boolean result = true;

        // The banner is 30 dp tall, and the composed image has the QR width and the QR height plus
        // this banner.
        int bannerH = DeviceInfo.dp2px(30);
        // RGB_565 has no alpha channel, so the white fill from drawColor forms the background
        // wherever the QR bitmap does not cover.
        Bitmap image = Bitmap.createBitmap(qrBitmap.getWidth(), qrBitmap.getHeight() + bannerH, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        // CENTER alignment centres the text on half the width. Vertically, subtracting half of
        // descent plus ascent (ascent is negative) places the glyphs around the banner middle. For
        // example, with ascent -28 and descent 7 the baseline lands at bannerH/2 + 10.5.
        int centerX =canvas.getWidth()/2;
        // the banner height is halved with integer division
        float centerY= (float) (bannerH / 2) - (paint.descent() + paint.ascent()) / 2.0F;
        String text=AppUtils.appContext().getResources().getString(StringIds.app_name) + " - 支付二维码";
        canvas.drawText(text, centerX, (int)centerY, paint);
        // The QR bitmap starts at y = bannerH, directly below the banner, so the text and the code
        // never overlap.
        canvas.drawBitmap(qrBitmap, 0.0F, (float)bannerH, paint);
        Context context = AppUtils.appContext();
        Bitmap bitmap = image;
        StringBuilder nameBuilder = StringUtils.newBuilder("pay_");
        // The current time in milliseconds keeps successive saves from sharing a name, giving pay_
        // followed by that number and .jpg.
        String fileName = nameBuilder.append(System.currentTimeMillis()).append(".jpg").toString();
        String pathz = Build.BRAND;
        String imgName = pathz;
        String path;
        // Two brand values save to DCIM/Camera under external storage, and every other brand saves
        // directly under DCIM. The first comparison is case-sensitive and the second ignores case.
        if (pathz.equals("xiaomi")) {
            path = StringUtils.concat(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), "/DCIM/Camera/", fileName);
        } else if (pathz.equalsIgnoreCase("Huawei")) {
            path = StringUtils.concat(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), "/DCIM/Camera/", fileName);
        } else {
            path = StringUtils.concat(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), "/DCIM/", fileName);
        }
        if (Build.VERSION.SDK_INT < 29) {
            Log.v("saveBitmap brand", ""+imgName);
            File file = new File(path);
            // A file already at this path is deleted before the new stream is opened.
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(file);
                // Only a successful compress triggers MediaUtils.notifyGallery; any exception from
                // opening or writing marks the save as failed.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                    MediaUtils.notifyGallery(context, path);
                }
            } catch (Throwable e) {
                Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage().toString());
                result = false;
                e.printStackTrace();
            } finally {
                AppUtils.closeQuietly(fos);
            }
            if (result) {
                // The scan broadcast is sent after the finally block has closed the stream, so it
                // refers to a finished file.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
            }
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName);
                // This branch only runs on API 29 and up, so both conditions always pick
                // relative_path with DCIM/.
                values.put(Build.VERSION.SDK_INT >= 29 ? "relative_path" : "_data", Build.VERSION.SDK_INT >= 29 ? "DCIM/" : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
                values.put("datetaken", System.currentTimeMillis());
                values.put("mime_type", "image/JPEG");
                // Inserting the row first yields the URI that the image bytes are then written to.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null URI or a null stream skips the write and returns false.
                result = uri != null;
                if (uri != null) {
                    OutputStream fos = context.getContentResolver().openOutputStream(uri);
                    result = fos != null;
                    if (fos != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }


        return result;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            // The toast says the code was saved to the album and asks for a manual screenshot if
            // it is not there.
            Toast.makeText(AppUtils.appContext(), "支付二维码已经保存到本地相册 (如果没有请手动截图)", Toast.LENGTH_LONG).show();
        }
    }


}
