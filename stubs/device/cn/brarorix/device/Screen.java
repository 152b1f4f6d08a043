/*
 * The phone's stand-in (device): the screen. It lists the top activity's windows (the activity, its
 * dialogs and popups), prints their visible views by resource id name and text (fragments named,
 * list and recycler rows numbered), and draws them to a PNG for `shot`. A WebView's page counts as
 * loaded once it is given (no page is fetched: the screen shows its address).
 */
package cn.brarorix.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Turns an activity's window roots into indented text and a PNG, reading WindowManagerGlobal's
 * private view and layout-param lists by reflection. windows() puts the decor view first, then
 * each other visible root whose context unwraps to that activity; print() walks every window in
 * that order, and shot() draws them in the same order, placing each later root by its gravity and
 * x, y offsets and dimming what lies beneath when FLAG_DIM_BEHIND is set.
 */
final class Screen {
    private Screen() {
    }

    /** The windows of this activity that show, lowest first. */
    static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<View>();
        windows.add(activity.getWindow().getDecorView());
        for (View root : Screen.<View>rootViews(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root.getVisibility() == View.VISIBLE && root != windows.get(0) && activityOf(root.getContext()) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rootViews(Object global, String field) {
        try {
            Field f = WindowManagerGlobal.class.getDeclaredField(field);
            f.setAccessible(true);
            return new ArrayList<T>((List<T>) f.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    // ---- printing ----

    static String print(Activity activity, List<View> windows) {
        Map<View, String> fragments = new IdentityHashMap<View, String>();
        if (activity instanceof FragmentActivity) {
            addFragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        }
        StringBuilder out = new StringBuilder();
        for (View root : windows) {
            out.append("== ").append(title(activity, root)).append('\n');
            List<String> lines = new ArrayList<String>();
            walk(root, lines, "  ", fragments);
            for (String line : lines) {
                out.append(line).append('\n');
            }
        }
        return out.toString();
    }

    private static String title(Activity activity, View root) {
        if (root == activity.getWindow().getDecorView()) {
            return activity.getClass().getSimpleName();
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                Class<?> type = d.getClass().isAnonymousClass() ? d.getClass().getSuperclass() : d.getClass();
                return "dialog " + type.getSimpleName();
            }
        }
        return "popup";
    }

    private static void addFragments(FragmentManager fm, Map<View, String> out) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getView() != null) {
                out.put(f.getView(), f.getClass().getSimpleName());
                addFragments(f.getChildFragmentManager(), out);
            }
        }
    }

    private static void walk(View v, List<String> lines, String indent, Map<View, String> fragments) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String fragment = fragments.get(v);
        if (fragment != null) {
            lines.add(indent + "-- " + fragment);
            indent += "  ";
        }
        String item = describe(v);
        if (item != null) {
            lines.add(indent + item);
        }
        if (isList(v)) {
            ViewGroup list = (ViewGroup) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> row = new ArrayList<String>();
                walk(list.getChildAt(i), row, "", fragments);
                int position = rowOf(list.getChildAt(i));
                if (position >= 0 && !row.isEmpty()) {
                    lines.add(indent + "  [" + position + "] " + String.join("  ", row).replaceAll("\\s{2,}\\[", "  ["));
                }
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (onPage(group, group.getChildAt(i))) {
                    walk(group.getChildAt(i), lines, indent, fragments);
                }
            }
        }
    }

    /** One view as a line: id name, then its text, state and kind; null for views that show nothing. */
    private static String describe(View v) {
        String name = idName(v);
        StringBuilder s = new StringBuilder(name == null ? "" : name);
        if (v instanceof WebView) {
            s.append(" web ").append(shadowOf((WebView) v).getLastLoadedUrl());
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (v instanceof Checkable) {
                s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            if (v instanceof EditText && text.isEmpty()) {
                s.append(" [").append(t.getHint() == null ? "" : t.getHint()).append(']');
            } else if (t.getTransformationMethod() instanceof PasswordTransformationMethod) {
                s.append(" ").append(text.replaceAll(".", "•"));
            } else if (!text.isEmpty()) {
                s.append(" \"").append(text.replace("\n", "\\n")).append('"');
            } else if (name == null || !v.isClickable()) {
                return null;
            }
        } else if (name == null || !(v.isClickable() || isList(v))) {
            return null;
        }
        if (!v.isEnabled()) {
            s.append(" (disabled)");
        }
        if (v.isSelected() && v.isClickable()) {
            s.append(" (selected)");
        }
        return s.toString().trim();
    }

    /** The phone's web engine: a page a WebView was given has loaded (its WebViewClient is told so). */
    static void loadPages(View v, Map<View, String> loaded) {
        // Both callbacks run at once inside this call, onPageStarted with a null favicon, and only
        // when the view's last loaded URL differs from the one recorded in the map, so loading the
        // same URL again fires nothing, whereas Android reports each load as it happens.
        if (v instanceof WebView) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            if (url != null && !url.equals(loaded.put(v, url))) {
                WebViewClient client = shadowOf((WebView) v).getWebViewClient();
                if (client != null) {
                    client.onPageStarted((WebView) v, url, null);
                    client.onPageFinished((WebView) v, url);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                loadPages(((ViewGroup) v).getChildAt(i), loaded);
            }
        }
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    static String toastText(Toast toast) {
        try {
            Field f = ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            Object text = f.get(Shadow.extract(toast));
            if (text != null) {
                return text.toString();
            }
        } catch (ReflectiveOperationException ignored) {
            // a custom toast view: read its texts below
        }
        List<String> lines = new ArrayList<String>();
        if (toast.getView() != null) {
            walk(toast.getView(), lines, "", new IdentityHashMap<View, String>());
        }
        return String.join(" ", lines);
    }

    static boolean isList(View v) {
        return v instanceof AdapterView || v instanceof RecyclerView;
    }

    /** False for the pages of a ViewPager that are beside the one it shows. */
    static boolean onPage(ViewGroup parent, View child) {
        return !(parent instanceof ViewPager) || parent.getWidth() == 0
                || child.getRight() > parent.getScrollX() && child.getLeft() < parent.getScrollX() + parent.getWidth();
    }

    /** The position of a list row (a direct child of a list), or -1. */
    static int rowOf(View child) {
        ViewParent p = child.getParent();
        if (p instanceof AdapterView) {
            return ((AdapterView<?>) p).getPositionForView(child);
        }
        return p instanceof RecyclerView ? ((RecyclerView) p).getChildAdapterPosition(child) : -1;
    }

    // ---- shot ----

    static void shot(List<View> windows, File png) throws IOException {
        List<WindowManager.LayoutParams> params = rootViews(WindowManagerGlobal.getInstance(), "mParams");
        List<View> roots = rootViews(WindowManagerGlobal.getInstance(), "mViews");
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (View w : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams p = params.get(roots.indexOf(w));
            if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(p.gravity == 0 ? Gravity.TOP | Gravity.START : p.gravity, w.getWidth(), w.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), p.x, p.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            w.draw(canvas);
            canvas.restore();
        }
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
