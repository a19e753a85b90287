package zalvevel.oldaccount;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.app.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.OldOrders;
import server.State;
import zalvevel.activity.LoginActivity;
import zalvevel.activity.MainTabPersonActivity;

/** Helpers of the older version's account tests. */
abstract class OldAccountSupport extends AppTestSupport {

    static final String PHONE = "13800000001";
    static final String PASS = "abc12345";

    /**
     * The "my" tab of the older version's start, launched with the intent its MainActivity gives
     * the tab (Robolectric does not run a TabActivity's LocalActivityManager, so the tab is
     * launched on its own).
     */
    static MainTabPersonActivity personTab() {
        return launch(MainTabPersonActivity.class,
                new Intent().setClass(RuntimeEnvironment.getApplication(), MainTabPersonActivity.class));
    }

    /** Logs in through the older version's own login screen. */
    static void oldLogin(String phone, String pass) {
        final LoginActivity login = launch(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_name, phone);
        type(login, R.id.et_pass, pass);
        click(login, R.id.login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Places an order for the user directly in the shared older orders. */
    static OldOrders.Order order(State state, String userId, String orderNo, int status, Object... lines) {
        OldOrders.Order o = new OldOrders.Order();
        o.orderNo = orderNo;
        o.userId = userId;
        o.status = status;
        o.addressId = "501";
        o.date = System.currentTimeMillis() - 60000;
        for (int i = 0; i < lines.length; i += 4) {
            OldOrders.Line l = new OldOrders.Line();
            l.goodsId = (String) lines[i];
            l.title = (String) lines[i + 1];
            l.count = (Integer) lines[i + 2];
            l.price = (Double) lines[i + 3];
            l.spec = "原木色,大号";
            o.total += l.count * l.price;
            o.lines.add(l);
        }
        synchronized (state) {
            state.part(OldOrders.class).all().add(o);
        }
        return o;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the dialog showing now. */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    /** Clicks a button of the dialog showing now. */
    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    static void waitForText(final Activity a, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a, id));
            }
        });
    }
}
