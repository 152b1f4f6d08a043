/*
 * Stand-in for Reservoir's Reservoir (com.anupcowkur:reservoir): a small key/value disk cache.
 * Each value is stored as Gson JSON in one file under the app's cache dir; when the files pass
 * the size given to init, the oldest are removed.
 */
package com.anupcowkur.reservoir;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class Reservoir {
    private static final Gson GSON = new Gson();
    private static File sDir;
    private static long sMaxSize;

    public static synchronized void init(Context context, long maxSize) throws IOException {
        File dir = new File(context.getCacheDir(), "reservoir");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        sDir = dir;
        sMaxSize = maxSize;
    }

    public static synchronized void put(String key, Object object) throws IOException {
        OutputStream out = new FileOutputStream(file(key));
        try {
            out.write(GSON.toJson(object).getBytes("UTF-8"));
        } finally {
            out.close();
        }
        trim();
    }

    /** Returns null when nothing is stored under the key. */
    public static synchronized <T> T get(String key, Class<T> classOfT) throws IOException {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return GSON.fromJson(bytes.toString("UTF-8"), classOfT);
    }

    public static synchronized void clear() throws IOException {
        for (File file : files()) {
            if (!file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }

    /** The file name is the key's UTF-8 bytes in hex, so any key maps to one safe name. */
    private static File file(String key) throws IOException {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes("UTF-8")) {
            name.append(String.format("%02x", b));
        }
        return new File(dir(), name.toString());
    }

    private static File dir() {
        if (sDir == null) {
            throw new IllegalStateException("Reservoir.init was not called");
        }
        return sDir;
    }

    private static File[] files() {
        File[] files = dir().listFiles();
        return files == null ? new File[0] : files;
    }

    private static void trim() {
        File[] files = files();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long d = a.lastModified() - b.lastModified();
                return d < 0 ? -1 : d > 0 ? 1 : 0;
            }
        });
        for (int i = 0; total > sMaxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
