package com.incors.plaf.alloy;

import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in for the Alloy look and feel (not served). It hands on to Swing's Metal look and feel:
 * the properties are kept as given, and a theme is installed as the current Metal theme.
 */
public class AlloyLookAndFeel extends MetalLookAndFeel {

    private static final Map<String, String> properties = new HashMap<>();

    public static void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public static String getProperty(String key) {
        return properties.get(key);
    }

    @Override
    public String getName() {
        return "Alloy";
    }

    @Override
    public String getID() {
        return "Alloy";
    }

    @Override
    public String getDescription() {
        return "Alloy stand-in on Metal";
    }

    /**
     * Makes the theme current; with update set, the look and feel is installed again and every open
     * window takes the new colors.
     */
    public void setTheme(AlloyTheme theme, boolean update) {
        setCurrentTheme(theme);
        if (!update) {
            return;
        }
        try {
            UIManager.setLookAndFeel(this);
        } catch (UnsupportedLookAndFeelException e) {
            throw new IllegalStateException(e);
        }
        for (Window window : Frame.getWindows()) {
            SwingUtilities.updateComponentTreeUI(window);
        }
    }
}
