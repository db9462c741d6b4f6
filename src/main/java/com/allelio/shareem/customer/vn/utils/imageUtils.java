package com.allelio.shareem.customer.vn.utils;

import android.graphics.Bitmap;

import com.allelio.shareem.customer.vn.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures for upload.
 */
public class imageUtils {

    /**
     * Writes the bitmap as a PNG (lossless, so what is printed on it stays readable) into the app's
     * cache folder and returns the file's path.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(BaseApplication.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
