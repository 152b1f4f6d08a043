/*
 * Resolves a Uri to a file path. A file Uri or one without a scheme gives its path. On KitKat and
 * later, a document Uri is resolved by its provider. Any other content Uri is looked up in its
 * _data column. Any other case gives null.
 */
package cn.brarorix.commonlib.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由 Uri 取得文件的绝对路径：file://、content://（媒体库的 _data 列）以及 4.4 起的文档 Uri
 */
public class AbsolutePathUtil {

    /**
     * @return 文件路径，无法解析时返回 null
     */
    public static String getAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken to be a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Document Uris also use the content scheme, so they must be checked before the general
        // content case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String[] split = docId.split(":");
        String authority = uri.getAuthority();
        // "primary:DCIM/a.jpg" gives the external storage directory followed by "/DCIM/a.jpg"; any
        // other volume name falls through to null.
        if ("com.android.externalstorage.documents".equals(authority)) {
            // primary:DCIM/a.jpg
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // "raw:/storage/x.pdf" gives "/storage/x.pdf", with the four characters of "raw:"
            // dropped.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            // Any other download id must be a number, which is appended as the row id of the
            // public downloads table.
            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                    Long.parseLong(docId));
            return getDataColumn(context, contentUri, null, null);
        } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
            // image:123
            Uri contentUri;
            // "image:123" queries the images table for _id 123; any type other than video or audio
            // is treated as an image.
            if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    /**
     * 查询 _data 列
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the _data column is asked for, and only the first row is read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A provider that has no _data column gives null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // A failed query is printed and gives null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including the early return from the try
                // block.
                cursor.close();
            }
        }
        return null;
    }
}
