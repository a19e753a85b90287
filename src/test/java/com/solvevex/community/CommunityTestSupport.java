package com.solvevex.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.robolectric.RuntimeEnvironment;

import server.Community;
import server.State;

/** Small helpers for the community tests. */
final class CommunityTestSupport {

    static final String ME = "7c1f0d9e-1a2b-4c3d-8e4f-000000000001";      // 小美 13800000001
    static final String ANNA = "5a6b7c8d-0000-4000-8000-000000002001";    // 安娜, expert
    static final String ZHOU = "5a6b7c8d-0000-4000-8000-000000002002";    // 老周, expert

    private CommunityTestSupport() {
    }

    static Community community(State state) {
        return state.part(Community.class);
    }

    static Intent intent(Class<? extends Activity> type, String... keyValues) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        Bundle b = new Bundle();
        for (int k = 0; k < keyValues.length; k += 2) {
            b.putString(keyValues[k], keyValues[k + 1]);
        }
        if (keyValues.length > 0) {
            i.putExtras(b);
        }
        return i;
    }

    /** Rows of a list or grid (also inside a pull-to-refresh view), without header rows. */
    static int rows(Activity a, int id) {
        Object v = a.findViewById(id);
        AdapterView<?> list = v instanceof PullToRefreshAdapterViewBase
                ? (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView() : (AdapterView<?>) v;
        Adapter ad = list.getAdapter();
        if (ad instanceof HeaderViewListAdapter) {
            ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        }
        return ad == null ? 0 : ad.getCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Types into a field the user has tapped (it takes the focus) and presses Enter on the keyboard.
     * Robolectric's ShadowActivity answers getCurrentFocus() from its own field, not from the window,
     * so the view that holds the focus in the window is handed to it as the platform would report it.
     */
    static void typeAndEnter(Activity a, int id, String text) {
        EditText et = (EditText) a.findViewById(id);
        et.requestFocus();
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
        et.setText(text);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
