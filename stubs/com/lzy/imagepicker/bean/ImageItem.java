// Replacement of ImagePicker (com.lzy.imagepicker), not served: one chosen image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** A readable local file path. */
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
