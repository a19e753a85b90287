/*
 * Stand-in for the TakePhoto library's image result (NOT the vendor's code; written from the
 * callers, which read getPath()). The path is the file the stand-in picker handed back.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * The compressed file if there is one, else the original.
     */
    public String getPath() {
        return compressPath != null ? compressPath : originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
