/*
 * The phone's stand-in (device): the other apps a phone has (camera, gallery, crop, dialer, browser,
 * installer, share), known to the package manager so that the app finds a handler for its intents.
 * The device never starts them: it prints what the app sent them, and `pick FILE` stands for the
 * camera, gallery, crop or video app returning that file. Also the media store's file scan, which
 * Android runs on a camera request's file:// output (targetSdk < 30).
 */
package cn.brarorix.device;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

final class PhoneApps {
    private static final String PACKAGE = "cn.brarorix.device.phone";
    private static final String[][] APPS = {
            {"Camera", MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE},
            {"Gallery", Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT},
            {"Crop", "com.android.camera.action.CROP"},
            {"Dialer", Intent.ACTION_DIAL, Intent.ACTION_CALL},
            {"Browser", Intent.ACTION_VIEW},
            {"Share", Intent.ACTION_SEND, Intent.ACTION_SENDTO, Intent.ACTION_CHOOSER},
    };

    private PhoneApps() {
    }

    static void install(Context app) {
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String[] a : APPS) {
            ComponentName c = new ComponentName(PACKAGE, PACKAGE + "." + a[0]);
            pm.addActivityIfNotPresent(c);
            for (int i = 1; i < a.length; i++) {
                try {
                    // with no data, with any type, and with the usual schemes
                    IntentFilter plain = new IntentFilter(a[i]);
                    IntentFilter typed = new IntentFilter(a[i], "*/*");
                    IntentFilter schemes = new IntentFilter(a[i]);
                    for (String scheme : new String[] {"http", "https", "tel", "sms", "smsto", "mailto", "file", "content"}) {
                        schemes.addDataScheme(scheme);
                    }
                    for (IntentFilter f : new IntentFilter[] {plain, typed, schemes}) {
                        f.addCategory(Intent.CATEGORY_DEFAULT);
                        pm.addIntentFilterForActivity(c, f);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** What the camera, gallery, crop or video app returns for this file: it is written to EXTRA_OUTPUT if given. */
    static Intent answer(Intent request, File file) throws IOException {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        if (Intent.ACTION_PICK.equals(request.getAction()) || Intent.ACTION_GET_CONTENT.equals(request.getAction())) {
            data.setData(Uri.fromFile(file.getAbsoluteFile()));
        } else if (output != null && "file".equals(output.getScheme())) {
            File target = new File(output.getPath());
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            data.setData(output);
        } else if (MediaStore.ACTION_VIDEO_CAPTURE.equals(request.getAction())) {
            data.setData(Uri.fromFile(file.getAbsoluteFile()));
        } else {
            data.putExtra("data", BitmapFactory.decodeFile(file.getPath()));
        }
        return data;
    }

    /** The intent as a line: action, data, type, component, extras. */
    static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            s.append(" type=").append(intent.getType());
        }
        if (intent.getComponent() != null) {
            s.append(' ').append(intent.getComponent().flattenToShortString());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                String text = value instanceof Intent ? "[" + describe((Intent) value) + "]"
                        : value instanceof Bitmap ? "bitmap " + ((Bitmap) value).getWidth() + "x" + ((Bitmap) value).getHeight()
                        : String.valueOf(value);
                s.append(' ').append(key.substring(key.lastIndexOf('.') + 1)).append('=')
                        .append(text.length() > 120 ? text.substring(0, 120) + "…" : text);
            }
        }
        return s.toString();
    }

    /** The media store: a scanned file keeps its file:// Uri. */
    public static final class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            if (arg != null) {
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            }
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
