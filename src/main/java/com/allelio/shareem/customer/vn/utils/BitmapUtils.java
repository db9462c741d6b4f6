/*
 * Helpers for picked or captured photos. decodeUri loads a picture scaled down towards given
 * bounds. handleImageOnKitKat and getRealFilePath turn a Uri into a file path by querying the
 * media DATA column through getDataColumn. getImageContentUri goes the other way, from a file to a
 * media store Uri, and bitmapToBase64 encodes a bitmap as JPEG text for upload. getDataColumn
 * answers null when a query fails or finds no row.
 */
package com.allelio.shareem.customer.vn.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers: decoding a picked or taken photo, finding its file, and Base64 for upload.
 */
public class BitmapUtils {

    /**
     * A null bitmap gives null rather than an empty string.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 of 100. NO_WRAP keeps the Base64 text on one line with no newline
        // characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes the picture at uri, scaled down by a power of two to fit maxWidth x maxHeight. */
    public static Bitmap decodeUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture's width and height into options and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Doubles while halving once more still leaves a side at or above its bound. For
            // example, 4000x3000 with 1000x1000 bounds gives 2 and then 4 (4000/4 = 1000),
            // stopping at 4 and decoding 1000x750. A picture 1500 wide with a 1000 bound stays at
            // 1 and decodes at full size.
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // A second stream is opened because the bounds pass already read through the first
            // one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The media store's content Uri of an image file, inserting the file when it isn't there yet. */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String path = imageFile.getAbsolutePath();
        // Looks for an existing image row whose DATA column equals the file's absolute path.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null)) {
            // A null cursor (provider failure) or an empty one both fall through to inserting.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        }
        // Inserts a new row with only its DATA path set; the returned Uri is null if the insert
        // fails.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The file path behind a file or content Uri, or null. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Every other scheme, content included, is answered by querying the Uri's DATA column.
        return getDataColumn(context, uri, null, null);
    }

    /** The file path of a picked picture, documents-provider Uris included. */
    public static String handleImageOnKitKat(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A media document id has the form type:number, such as "image:42"; the number is the
            // _ID looked up in the external images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Long.parseLong needs an all-digit download id; any other form throws out of this
                // method.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            }
        }
        // Plain content or file Uris, and documents from other providers, fall back to
        // getRealFilePath.
        return getRealFilePath(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // Only DATA is requested, so it is column 0 of the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
