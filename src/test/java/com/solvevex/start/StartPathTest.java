/*
 * Follows the app's start-up path. On first start the launcher shows a guide, whose last page
 * enters the main screen and clears the first-start flag. On later starts it asks the server for
 * update info and either moves to the main screen or shows an update dialog. That dialog's accept
 * button leads to a download screen bound to a download service, whose cancel stops the binder.
 * The main screen may show an advert dialog and switches fragments with its bottom tabs. Back
 * returns home and then asks to exit. Tests steer each branch by editing the server state before
 * launching, and they check requests through asked.
 */
package com.solvevex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.WebActiviy;
import com.solvevex.app.R;
import com.solvevex.app.YmyApplication;
import com.solvevex.app.dialog.ActivityDialog;
import com.solvevex.app.dialog.ExitDialog;
import com.solvevex.app.main.EntranceFragment;
import com.solvevex.app.main.KindFragment;
import com.solvevex.app.main.MainActivity;
import com.solvevex.app.main.MainFragment;
import com.solvevex.app.main.MineFragment;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.update.DownloadService;
import com.solvevex.update.GuidUpdateactivity;
import com.solvevex.update.LoadAppActivity;
import com.solvevex.utils.SectionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import server.Request;

/** The start path: guide, update check and download, launch advert, the bottom tabs. */
public class StartPathTest extends AppTestSupport {

    /**
     * Builds an explicit intent for the given class, with no extras.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Scans the recorded requests for an exact path match, so a path with a query string would not
     * count. It is used where a request leaves no visible trace.
     */
    private boolean asked(String path) {
        for (Request r : server.getRequests()) {
            if (r.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartShowsGuideAndItsLastPageEntersTheApp() {
        GuidUpdateactivity guide = launch(GuidUpdateactivity.class, intent(GuidUpdateactivity.class));
        View enter = guide.findViewById(R.id.btn_guid_into);
        // With the first-start flag untouched, the guide pager shows and the enter button stays
        // hidden until page index 2, the last page.
        assertEquals(View.INVISIBLE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guid_intro)).setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Entering clears the first-start flag, which decides whether the guide appears on the
        // next start.
        assertFalse(new SectionUtils(guide).getIsFirstStart());
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartChecksForUpdateThenOpensMain() {
        // Clearing the first-start flag before launch makes the launcher skip the guide layout, as
        // the null pager lookup confirms.
        new SectionUtils(RuntimeEnvironment.getApplication()).setIsFisrtStart(false);
        final GuidUpdateactivity launcher = launch(GuidUpdateactivity.class, intent(GuidUpdateactivity.class));
        assertNull(launcher.findViewById(R.id.vp_guid_intro));
        // Each poll advances the clock by 500 ms, so a delayed move to the main screen can fire. A
        // plain wait would never advance time.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idleFor(500);
                return shadowOf(launcher).peekNextStartedActivity() != null;
            }
        });
        assertTrue(asked("/api/Public/UpdateTip"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /**
     * Set by updateDialog, so a test can check what the launcher itself started once the dialog is
     * gone.
     */
    private GuidUpdateactivity updateLauncher;   // the launcher showing updateDialog()

    /**
     * Sets the server's update to version code 2 with a description and launches the launcher,
     * which then shows a ChoiceDialog with that text. Any other update settings, such as the
     * compel flag, must be made before the call, because the launch happens inside it.
     */
    private ChoiceDialog updateDialog() {
        new SectionUtils(RuntimeEnvironment.getApplication()).setIsFisrtStart(false);
        state().getUpdate().setVersionCode(2);
        state().getUpdate().setDescription("新增收藏夹");
        updateLauncher = launch(GuidUpdateactivity.class, intent(GuidUpdateactivity.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ChoiceDialog;
            }
        });
        ChoiceDialog dialog = (ChoiceDialog) ShadowDialog.getLatestDialog();
        assertEquals("新增收藏夹", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void newerVersionDownloadsWithProgressAndCancelStops() throws Exception {
        ChoiceDialog dialog = updateDialog();
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.dialogButton)).getText().toString());
        // dialogButton2 accepts the update. The app's download flag turns on, and the download
        // screen starts from the application context rather than the launcher.
        dialog.findViewById(R.id.dialogButton2).performClick();
        assertTrue(YmyApplication.getInstance().isDownLoad());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadAppActivity.class.getName(), started.getComponent().getClassName());

        // The host's part: hand the service's binder to bindService.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                service.onBind(intent(DownloadService.class)));
        // The download screen binds, receives the prepared binder, downloads and finishes. The
        // saved file's length must equal the server apk's byte count.
        final LoadAppActivity load = launch(LoadAppActivity.class, started);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return load.isFinishing();
            }
        });
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ymy_update.apk");
        assertEquals(state().getUpdate().getApk().length, apk.length());

        // A second download, cancelled at once, leaves the activity and stops the binder.
        state().getUpdate().setApkSize(8 * 1024 * 1024);
        // The flag is set by hand because this second download skips the update dialog that set it
        // the first time.
        YmyApplication.getInstance().setDownLoad(true);
        DownloadService second = Robolectric.buildService(DownloadService.class).create().get();
        // The binder is kept so the test can ask whether the cancel reached it. The size set above
        // is 8 * 1024 * 1024 = 8,388,608 bytes.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) second.onBind(intent(DownloadService.class));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), binder);
        LoadAppActivity cancelled = launch(LoadAppActivity.class, intent(LoadAppActivity.class));
        idle();
        cancelled.findViewById(R.id.cancel).performClick();
        assertTrue(binder.isCanceled());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void backOnOptionalUpdateEntersTheApp() {
        // Back on an optional update dialog must still reach the main screen and finish the
        // launcher, as the next started activity shows.
        updateDialog().onBackPressed();
        idle();
        Intent next = shadowOf(updateLauncher).getNextStartedActivity();
        assertNotNull("Back left the launcher without entering the app", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(updateLauncher.isFinishing());
    }

    @Test
    public void forcedUpdateOffersExitOnly() {
        // The compel flag is set before updateDialog launches, since the dialog is built from the
        // update answer.
        state().getUpdate().setCompelUpdate(true);
        ChoiceDialog dialog = updateDialog();
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.dialogButton)).getText().toString());
        // A forced update dialog ignores back, so exit is its only way out.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void launchAdvertShowsAndItsImageOpensTheWebPage() {
        // The main screen requests the advert. When shown, it is an ActivityDialog whose image
        // starts the web screen with the advert URL under "acsUrl" and closes the dialog.
        final MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ActivityDialog;
            }
        });
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.acs_page_img).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActiviy.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wap.shop.example/module/activity/spring.aspx", web.getStringExtra("acsUrl"));
        assertFalse(ad.isShowing());
    }

    @Test
    public void noAdvertWhenTheServerHasNoneToShow() {
        // Turning off IsShow in the seeded advert answer means the request is still made but no
        // dialog should follow.
        state().getSeed().getAsJsonObject("advert").addProperty("IsShow", false);
        launch(MainActivity.class, intent(MainActivity.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return asked("/api/BrandRoad/ReqAD");
            }
        });
        // After the request is seen, ten 100 ms steps give a late dialog a full 1000 ms to appear
        // before the assert that none did.
        for (int i = 0; i < 10; i++) {
            idleFor(100);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Returns the first visible fragment of the given type, or null. Fragments the manager keeps
     * hidden are skipped, which is how the current tab is told apart.
     */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void bottomTabsShowTheirScreensAndBackLeadsHomeThenAsksToExit() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        assertNotNull(shown(main, MainFragment.class));
        click(main, R.id.navition_kind);
        assertNotNull(shown(main, KindFragment.class));
        click(main, R.id.navition_super);
        assertNotNull(shown(main, EntranceFragment.class));
        click(main, R.id.navition_mine);
        assertNotNull(shown(main, MineFragment.class));
        // Logged out, the cart tab opens the login screen and the tab stays.
        click(main, R.id.navition_cart);
        assertEquals(LoginContentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(shown(main, MineFragment.class));

        // The first back from a non-home tab returns to the home tab. The second back, already at
        // home, shows the exit dialog.
        main.onBackPressed();
        idle();
        assertNotNull(shown(main, MainFragment.class));
        main.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }
}
