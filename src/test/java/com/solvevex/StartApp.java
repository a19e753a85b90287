package com.solvevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvevex.app.R;
import com.solvevex.update.GuidUpdateactivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Starts the app with Robolectric as its host (README): the server stand-in answers through the
 * proxy settings, the launcher runs the real start path, and each screen reached is saved as a
 * PNG in target/screens/, laid out as on a 720×1280 device. -Dstart.activity=CLASS starts another activity instead (the older
 * version's zalvevel.activity.MainActivity).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    private int shot;

    @Test
    public void start() throws Exception {
        String start = System.getProperty("start.activity", GuidUpdateactivity.class.getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(start);
        Activity activity = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle(activity);
        if (activity instanceof android.app.TabActivity) {
            // The older version's start: a TabHost starts the current tab's screen from its
            // intent, which Robolectric's TabHost does not, so the runner does the host's part.
            android.widget.TabHost host = ((android.app.TabActivity) activity).getTabHost();
            Intent tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> tabType =
                    (Class<? extends Activity>) Class.forName(tab.getComponent().getClassName());
            settle(Robolectric.buildActivity(tabType, tab).setup().get());
        }
        if (activity instanceof GuidUpdateactivity) {
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guid_intro);
            if (pager != null) {
                // First start: the user pages through the guide and taps its enter button.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle(activity);
                activity.findViewById(R.id.btn_guid_into).performClick();
            }
            final Activity launcher = activity;
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    idleFor(500);
                    return shadowOf(launcher).peekNextStartedActivity() != null;
                }
            });
            Intent next = shadowOf(activity).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextType =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            settle(Robolectric.buildActivity(nextType, next).setup().get());
        }
    }

    /** Lets the screen's requests answer, then saves it. */
    private void settle(Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("screen: " + out);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
