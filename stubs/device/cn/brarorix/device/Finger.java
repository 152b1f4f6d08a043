/*
 * The phone's stand-in (device): a finger on the screen. It finds views on the top window by
 * resource id name, list row or text, scrolls a list to a row, clicks and long-clicks as a tap
 * would, types into text fields a character at a time, and presses back.
 */
package cn.brarorix.device;

import android.content.res.Resources;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

final class Finger {
    private Finger() {
    }

    /** The view with that id name on the top window, or null. */
    static View lookup(List<View> windows, String id) {
        List<View> hits = new ArrayList<View>();
        collect(windows.get(windows.size() - 1), idOf(windows.get(0).getResources(), id), null, hits);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** The view with that id name on the top window; with row >= 0 that row of the list, or the view in that row. */
    static View find(List<View> windows, String id, int row) {
        View top = windows.get(windows.size() - 1);
        int resId = idOf(top.getResources(), id);
        List<View> hits = new ArrayList<View>();
        collect(top, resId, null, hits);
        if (hits.isEmpty()) {
            throw new Device.Refused("no " + id + " on the screen" + (windows.size() > 1 ? " (a window covers it)" : ""));
        }
        if (row < 0) {
            return hits.get(0);
        }
        if (Screen.isList(hits.get(0))) {
            return rowView((ViewGroup) hits.get(0), row);
        }
        for (int pass = 0; pass < 2; pass++) {
            for (View hit : hits) {
                View r = hit;
                while (r.getParent() instanceof View && !Screen.isList((View) r.getParent())) {
                    r = (View) r.getParent();
                }
                if (r.getParent() instanceof View && Screen.rowOf(r) == row) {
                    return hit;
                }
                if (pass == 0 && r.getParent() instanceof ViewGroup) {
                    rowView((ViewGroup) r.getParent(), row);
                }
            }
            hits.clear();
            collect(top, resId, null, hits);
        }
        throw new Device.Refused("no " + id + " in row " + row);
    }

    /** The visible view showing this text on the top window (exactly, else containing it). */
    static View findText(List<View> windows, String text) {
        List<View> hits = new ArrayList<View>();
        collect(windows.get(windows.size() - 1), 0, text, hits);
        for (View v : hits) {
            if (((TextView) v).getText().toString().trim().equals(text)) {
                return v;
            }
        }
        if (hits.isEmpty()) {
            throw new Device.Refused("no \"" + text + "\" on the screen");
        }
        return hits.get(0);
    }

    private static int idOf(Resources res, String name) {
        int id = res.getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = res.getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new Device.Refused("no id named " + name);
        }
        return id;
    }

    private static void collect(View v, int id, String text, List<View> hits) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id != 0 ? v.getId() == id
                : v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            hits.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (Screen.onPage(group, group.getChildAt(i))) {
                    collect(group.getChildAt(i), id, text, hits);
                }
            }
        }
    }

    /** Scrolls the list to the row (as a finger would) and returns the row's view. */
    private static View rowView(ViewGroup list, int row) {
        if (list instanceof AbsListView) {
            AbsListView l = (AbsListView) list;
            if (row >= l.getCount()) {
                throw new Device.Refused("the list has " + l.getCount() + " rows");
            }
            if (row < l.getFirstVisiblePosition() || row > l.getLastVisiblePosition()) {
                l.setSelection(row);
                relayout(l);
            }
            return l.getChildAt(row - l.getFirstVisiblePosition());
        }
        if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            if (r.getAdapter() == null || row >= r.getAdapter().getItemCount()) {
                throw new Device.Refused("the list has " + (r.getAdapter() == null ? 0 : r.getAdapter().getItemCount()) + " rows");
            }
            if (r.findViewHolderForAdapterPosition(row) == null) {
                r.scrollToPosition(row);
                relayout(r);
            }
            return r.findViewHolderForAdapterPosition(row).itemView;
        }
        throw new Device.Refused(Screen.idName(list) + " has no rows");
    }

    private static void relayout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /**
     * Clicks (or long-clicks) the view, or its nearest ancestor that takes clicks; a list row that does not
     * take them itself gets the list's item click. Else a touch at its middle. Returns a note, or null.
     */
    static String click(View v, boolean hold) {
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (!(hold ? x.isLongClickable() : x.isClickable()) && x.getParent() instanceof AbsListView) {
                AdapterView<?> list = (AdapterView<?>) x.getParent();
                int position = list.getPositionForView(x);
                if (!list.isEnabled() || !(list.getAdapter() instanceof ListAdapter)
                        || !((ListAdapter) list.getAdapter()).isEnabled(position)) {
                    return "(row " + position + " takes no taps)";
                }
                if (!hold) {
                    list.performItemClick(x, position, list.getItemIdAtPosition(position));
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, x, position, list.getItemIdAtPosition(position));
                }
                return null;
            }
            if (hold ? x.isLongClickable() : x.isClickable()) {
                if (!x.isEnabled()) {
                    return "(" + (Screen.idName(x) == null ? "it" : Screen.idName(x)) + " is disabled: nothing happens)";
                }
                if (hold) {
                    x.performLongClick();
                } else {
                    x.performClick();
                }
                return null;
            }
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float px = at[0] + v.getWidth() / 2f;
        float py = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + (hold ? 800 : 50), MotionEvent.ACTION_UP, px, py, 0));
        return null;
    }

    /**
     * Drags a finger over the view, from its middle a third of its height up (a swipe that scrolls a
     * list on) or down (a pull), in ten moves of 10 ms, and lifts it there.
     */
    static void swipe(View v, boolean up) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + v.getHeight() / 2f;
        float by = (up ? -1 : 1) * v.getHeight() / 3f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + by * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, from + by, 0));
    }

    /** Types into the field (or the first field inside the view), a character at a time. */
    static void type(View v, String text) {
        EditText field = firstField(v);
        if (field == null) {
            throw new Device.Refused(Screen.idName(v) + " is not a text field");
        }
        if (!field.isEnabled()) {
            throw new Device.Refused(Screen.idName(field) + " is disabled");
        }
        field.requestFocus();
        field.getText().clear();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            Editable e = field.getText();
            e.append(text, i, text.offsetByCodePoints(i, 1));
            Selection.setSelection(field.getText(), field.getText().length());
        }
    }

    private static EditText firstField(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText f = firstField(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Presses back on a window; false when nothing took the key. */
    static boolean back(View window) {
        long t = SystemClock.uptimeMillis();
        boolean down = window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        boolean up = window.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        return down || up;
    }
}
