package com.solvevex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.solvevex.app.R;
import com.solvevex.app.user.login.LoginContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.StandInServer;
import server.State;

/**
 * Base of the app's tests: a fresh server stand-in per test, reached through the proxy settings as
 * the app reaches its backend, and helpers to drive the main looper while answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestSupport {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        StandInServer.useAsProxy(server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected State state() {
        return server.getState();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what falls due (delayed posts, countdowns). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds; HTTP answers arrive on other threads. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets answers already on their way arrive and run (a short, bounded wait). */
    protected static void settle() {
        try {
            for (int i = 0; i < 10; i++) {
                idle();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until a toast shows {@code text}. Tasks run one at a time, so a toast is seen even when
     * another answer's toast follows it in the same batch.
     */
    protected static void waitForToast(String text) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!text.equals(ShadowToast.getTextOfLatestToast())) {
                if (looper.isIdle()) {
                    if (System.currentTimeMillis() > end) {
                        fail("toast \"" + text + "\" not shown in time; last: " + ShadowToast.getTextOfLatestToast());
                    }
                    Thread.sleep(20);
                } else {
                    looper.runOneTask();
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags a pull-to-refresh view up past its footer from its end, as a finger does, and lets go. */
    protected static void pullUp(PullToRefreshBase<?> ptr) {
        View inner = (View) ptr.getRefreshableView();
        if (inner instanceof AbsListView) {
            AbsListView list = (AbsListView) inner;
            // a list's last row is its (unselectable) loading footer
            list.setSelection(list.getCount() - (list instanceof ListView ? 2 : 1));
            idleFor(100);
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

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** The next activity that {@code from} started, launched with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    /** Logs in through the app's own password login, as a user does from the Mine tab. */
    protected static void login(String account, String password) {
        final LoginContentActivity login = launch(LoginContentActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginContentActivity.class));
        type(login, R.id.login_fragment_name, account);
        type(login, R.id.login_fragment_pass, password);
        click(login, R.id.login_fragment_commit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }
}
