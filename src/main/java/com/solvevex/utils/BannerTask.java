/*
 * Timer task for a rotating banner: each run posts message 8 whose bundle holds the current
 * "index", then moves index to the next position, wrapping back to 0 after the last ad.
 */
package com.solvevex.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * 类描述： 轮播任务
 */
public class BannerTask extends TimerTask {
    private Handler handler;
    private int index = 0;
    private int adCount;

    public BannerTask(Handler handler, int adCount) {
        super();
        this.handler = handler;
        this.adCount = adCount;
    }

    public void run() {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Message message = new Message();
        message.what = 8;
        message.setData(bundle);
        handler.sendMessage(message);
        // With adCount 3 the posted indexes are 0, 1, 2, 0, ...; with adCount 0 or 1 the index
        // stays 0.
        if (index < adCount - 1) {
            index++;
        } else
            index = 0;
    }

}
