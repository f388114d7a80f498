package com.yworks.yfiles.view;

import java.awt.Color;

/**
 * Stand-in for yFiles (graph drawing library, not served): named colors.
 */
public final class ar {

    public static final Color LIGHT_GRAY = new Color(0xD3D3D3);

    private ar() {
    }
}
