package com.talvatia.pay.saas.pictureselector;

import com.talvatia.pay.saas.views.CustomPopWindow;

/**
 * The choice made in the picture source pop-up: camera, gallery or a picture from the net; onCancel
 * when it closes without a choice.
 */
public interface PicSelectorListener {
    void onTakePic(CustomPopWindow window);

    void onGallery(CustomPopWindow window);

    void onNet(CustomPopWindow window);

    void onCancel();
}
