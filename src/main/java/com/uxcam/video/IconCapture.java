package com.uxcam.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.uxcam.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes the app's icon as a PNG
public final class IconCapture {

    public final void capture(Context context, File file) {
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 96;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            Logger.logException("IconCapture", e);
        }
    }
}
