/*
 * Adds a string aspect type to uCrop's AspectRatio, which keeps the name and the x and y values.
 */
package com.talvatia.pay.saas.model;

import com.yalantis.ucrop.model.AspectRatio;

public class MyAspectRatio extends AspectRatio {

    private String aspectType;

    public MyAspectRatio(String name,float x, float y, String aspectType) {
        super(name, x, y);
        this.aspectType=aspectType;
    }

    public String getAspectType() {
        return aspectType;
    }
}
