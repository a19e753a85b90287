package zalvevel.oldshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevex.app.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the older version's shopping tests. */
final class OldShopSupport {

    private OldShopSupport() {
    }

    /**
     * Logs the older version in the way its LoginActivity stores a login: SharedUtils' "config"
     * preferences hold the user name, the user id and the password (the account helper's
     * LoginActivity test covers the login itself).
     */
    static void loginAs(String userId, String userName, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("username", userName).putString("forgetname", userName)
                .putString("id", userId).putString("password", password).commit();
    }

    static void loginFirstUser() {
        loginAs("1001", "13800000001", "abc12345");
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int id) {
        ListAdapter adapter = ((AdapterView<?>) a.findViewById(id)) == null ? null
                : (ListAdapter) ((AdapterView<?>) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Row {@code position} of a list or grid as its adapter makes it. */
    static View row(Activity a, int id, int position) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        return ((ListAdapter) list.getAdapter()).getView(position, null, (android.view.ViewGroup) list);
    }

    /** Taps row {@code position} of a list or grid. */
    static void tapRow(Activity a, int id, int position) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        list.performItemClick(row(a, id, position), position, position);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }
}
