// Stand-in for TakePhoto's CompressConfig (library not served): the limits TakePhotoImpl compresses to.
package org.devio.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private int maxSize = Integer.MAX_VALUE;
    private int maxPixel = Integer.MAX_VALUE;
    private boolean enableReserveRaw;

    /** Largest file size in bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    /** Largest width or height in pixels. */
    public int getMaxPixel() {
        return maxPixel;
    }

    /** Whether the cropped photo is kept and the compressed copy written elsewhere. */
    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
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
