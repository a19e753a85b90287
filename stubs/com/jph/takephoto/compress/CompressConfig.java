/*
 * Stand-in for the TakePhoto library's compression settings (NOT the vendor's code). The
 * stand-in picker compresses nothing: with compression on, the picked file is handed back as is.
 */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

public class CompressConfig {

    private int maxSize;
    private int maxPixel;
    private boolean enableReserveRaw = true;
    private LubanOptions lubanOptions;

    private CompressConfig() {
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.lubanOptions = options;
        return config;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
