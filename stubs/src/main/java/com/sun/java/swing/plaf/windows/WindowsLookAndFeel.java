/*
 * Stands in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, a class that only Windows' JDK
 * holds. The served JIDE extension (jide-oss) tests the current look and feel against it when it
 * installs its defaults and when it paints styled labels; without the class those calls fail.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The Windows look: here the Metal look under that name, as no Windows theme can be had.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {

    @Override
    public String getName() {
        return "Windows";
    }

    @Override
    public String getID() {
        return "Windows";
    }

    /** Mnemonics are hidden unless the look is told to show them ("Button.showMnemonics"). */
    public static boolean isMnemonicHidden() {
        // Only this setting decides here; the JDK's Windows look also keeps a flag that pressing
        // Alt flips.
        return !UIManager.getBoolean("Button.showMnemonics");
    }
}
