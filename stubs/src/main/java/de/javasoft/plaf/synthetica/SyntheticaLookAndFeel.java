package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in for the Synthetica look and feel (not served). It hands on to Swing's own Metal look and
 * feel, which the JIDE extension knows on every platform; theme values are read from the UI
 * defaults, where the application puts its "Synthetica.*" keys.
 */
public class SyntheticaLookAndFeel extends MetalLookAndFeel {

    @Override
    public String getName() {
        return "Synthetica";
    }

    @Override
    public String getID() {
        return "Synthetica";
    }

    @Override
    public String getDescription() {
        return "Synthetica stand-in on Metal";
    }

    /**
     * Returns the color stored under the key in the UI defaults, for the component's locale, or null
     * when none is set.
     */
    public static Color getColor(String key, Component component) {
        Locale locale = component != null ? component.getLocale() : Locale.getDefault();
        return UIManager.getColor(key, locale);
    }
}
