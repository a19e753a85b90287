/*
 * Returns the width of the default display, using the system WindowManager obtained from the given
 * context.
 */
package com.solvevex.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display.getWidth reports the current width in pixels, so it follows the orientation at
        // the time of the call.
        return display.getWidth();
    }
}
