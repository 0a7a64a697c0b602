// Replacement of ImagePicker (com.lzy.imagepicker), not served: only the crop shape the app
// names; nothing is cropped.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
