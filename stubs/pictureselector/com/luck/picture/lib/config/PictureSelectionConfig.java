// Stand-in for the one PictureSelector class v3.11.1 lacks: the default selector style read by the crop options.
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureSelectorStyle;

public class PictureSelectionConfig {
    public static PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
}
