/*
 * Shared helpers for the account tests, built on AppTestSupport. They open MainActivity on the
 * Mine tab and read users and sent codes from the server's state while holding that state's lock.
 * They also poll the main looper until an expected text, a finishing activity or a code appears.
 */
package com.solvevex.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Users;

/** Helpers of the account tests: the Mine tab, the server's codes and users, waiting for text. */
abstract class AccountTestSupport extends AppTestSupport {

    /**
     * The account and password the login tests sign in with, and the guid the tests expect to find
     * saved after that login.
     */
    static final String PHONE1 = "13800000001";
    static final String PASS1 = "abc12345";
    static final String GUID1 = "7c1f0d9e-1a2b-4c3d-8e4f-000000000001";

    /** The app's main screen with the Mine tab chosen, as a user gets there from the start. */
    static ActivityController<MainActivity> openMine() {
        // setup takes the activity through create, start and resume before the tab is clicked;
        // click then idles the main looper.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        click(c.get(), R.id.navition_mine);
        return c;
    }

    Users users() {
        return state().part(Users.class);
    }

    Users.User user(String account) {
        // Server threads change the state, so every read locks the same object they use.
        synchronized (state()) {
            return users().byAccount(account);
        }
    }

    /** The code the server last sent to {@code account} for {@code purpose}, once it was sent. */
    String code(final String purpose, final String account) {
        // Polls until a code exists, then reads it again under the lock. The result is the code
        // currently held for that purpose and account.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (state()) {
                    return users().code(purpose, account) != null;
                }
            }
        });
        synchronized (state()) {
            return users().code(purpose, account);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The view may not exist yet, so a missing view counts as not yet matching instead of failing.
     */
    static void waitForText(final Activity a, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = a.findViewById(id);
                return v != null && expected.equals(((TextView) v).getText().toString());
            }
        });
    }

    static void waitFinishing(final Activity a) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Only the most recent toast is returned, so an earlier toast may already have been replaced.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
