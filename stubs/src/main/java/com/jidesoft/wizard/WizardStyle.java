/*
 * Replaces JIDE's com.jidesoft.wizard.WizardStyle, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.wizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.border.Border;

/**
 * The settings of the wizard dialogs (sizes, borders, fonts, colors), in one table of defaults
 * that can be changed, and the wizard style in use.
 */
public class WizardStyle {

    public static final int JAVA_STYLE = 0;
    public static final int WIZARD97_STYLE = 1;
    public static final int MACOSX_STYLE = 2;

    private static final UIDefaults DEFAULTS = new UIDefaults();
    private static int _style = JAVA_STYLE;

    static {
        DEFAULTS.put("Wizard.standardSize", new Dimension(600, 400));
        DEFAULTS.put("Wizard.largerSize", new Dimension(700, 500));
        DEFAULTS.put("Wizard.standardLeftPaneWidth", 160);
        DEFAULTS.put("Wizard.largerLeftPaneWidth", 200);
        DEFAULTS.put("Wizard.bannerHeight", 60);
        DEFAULTS.put("Wizard.bannerBackground", Color.WHITE);
        DEFAULTS.put("Wizard.bannerBorder", BorderFactory.createEmptyBorder(8, 8, 8, 8));
        DEFAULTS.put("Wizard.pageBorder", BorderFactory.createEmptyBorder(8, 8, 8, 8));
        DEFAULTS.put("Wizard.buttonPanelBorder", BorderFactory.createEmptyBorder(8, 8, 8, 8));
        DEFAULTS.put("Wizard.titleFont", new Font(Font.DIALOG, Font.BOLD, 14));
        DEFAULTS.put("Wizard.bannerTitleFont", new Font(Font.DIALOG, Font.BOLD, 14));
        DEFAULTS.put("Wizard.buttonGap", 6);
        DEFAULTS.put("Wizard.buttonGroupGap", 12);
        DEFAULTS.put("Wizard.minButtonWidth", 75);
    }

    private WizardStyle() {
    }

    /** The defaults of the wizards; changes to them apply to the wizards made after. */
    public static UIDefaults getDefaults() {
        return DEFAULTS;
    }

    public static int getStyle() {
        return _style;
    }

    public static void setStyle(int style) {
        _style = style;
    }

    public static Border getBorder(String key) {
        return DEFAULTS.getBorder(key);
    }

    public static Color getColor(String key) {
        return DEFAULTS.getColor(key);
    }

    public static Font getFont(String key) {
        return DEFAULTS.getFont(key);
    }

    public static int getInt(String key) {
        return DEFAULTS.getInt(key);
    }

    public static Dimension getDimension(String key) {
        return DEFAULTS.getDimension(key);
    }
}
