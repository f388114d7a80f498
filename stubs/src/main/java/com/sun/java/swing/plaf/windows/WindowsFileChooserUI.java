package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * Stand-in for the Windows file chooser UI, which only the Windows JDK holds. It hands on to
 * Swing's cross-platform file chooser UI (Metal's), so its subclasses compile and work elsewhere.
 */
public class WindowsFileChooserUI extends MetalFileChooserUI {

    public WindowsFileChooserUI(JFileChooser filechooser) {
        super(filechooser);
    }

    public static ComponentUI createUI(JComponent c) {
        return new WindowsFileChooserUI((JFileChooser) c);
    }
}
