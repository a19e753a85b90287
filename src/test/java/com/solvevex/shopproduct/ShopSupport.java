package com.solvevex.shopproduct;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solvevex.app.R;

import org.robolectric.shadows.ShadowToast;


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
        ListAdapter adapter = ptr.getRefreshableView().getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
