package com.incors.plaf.alloy;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Stand-in for a theme of the Alloy look and feel (not served): a named Metal theme, since the
 * stand-in look and feel hands on to Metal.
 */
public class AlloyTheme extends DefaultMetalTheme {

    private final String name;

    public AlloyTheme(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
