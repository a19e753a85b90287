package com.solvevex.shopproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solvevex.app.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Small helpers of the shop-product tests. */
final class ShopSupport {

    static final String USER = "13800000001";
    static final String PASSWORD = "abc12345";
    static final String USER_GUID = "7c1f0d9e-1a2b-4c3d-8e4f-000000000001";

    private ShopSupport() {
    }

    /** An intent for {@code type} with one string extra, as the callers put it. */
    static Intent intent(Class<? extends Activity> type, String key, String value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null) {
            i.putExtra(key, value);
        }
        return i;
    }

    /** Drags a pull-to-refresh view up past its footer from its end, as a finger does, and lets go. */
    static void pullUp(PullToRefreshBase<?> ptr) {
        View inner = (View) ptr.getRefreshableView();
        if (inner instanceof AbsListView) {
            AbsListView list = (AbsListView) inner;
            // a list's last row is its (unselectable) loading footer
            list.setSelection(list.getCount() - (list instanceof ListView ? 2 : 1));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } else {
            inner.scrollTo(0, 1 << 20);
        }
        int x = ptr.getWidth() / 2;
        int y = ptr.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        int[] ys = {y, y - 40, y - 60, y - 600, y - 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            ptr.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Clicks value {@code position} of spec row {@code row} of the spec screen. */
    static void chooseSpec(Activity property, int row, int position) {
        ViewGroup rows = (ViewGroup) property.findViewById(R.id.property_attr_container);
        ViewGroup tags = (ViewGroup) rows.getChildAt(row).findViewById(R.id.attr_value_container);
        tags.getChildAt(position).performClick();
    }

    /** The text of the latest toast, also of one shown with a custom view (toast_view). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_txt) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Rows of the adapter behind a pull-to-refresh list or grid (without its header and footer views). */
    static int rows(PullToRefreshBase<? extends AbsListView> ptr) {
        ListAdapter adapter = (ListAdapter) ptr.getRefreshableView().getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
