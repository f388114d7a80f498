/*
 * Replaces JIDE's com.jidesoft.wizard.WizardIconsFactory, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.wizard;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the icons of the wizards from the class path next to this class; an icon that is not
 * there is a blank 16x16 placeholder.
 */
public class WizardIconsFactory {

    private WizardIconsFactory() {
    }

    public static ImageIcon getImageIcon(String name) {
        URL url = name == null ? null : WizardIconsFactory.class.getResource(name);
        if (url != null) {
            return new ImageIcon(url);
        }
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
