/*
 * Contract for an object that names a shortcut key and its component, and reacts when shortcuts
 * change.
 */
package ui.frmwork.shortcuts;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.JComponent;

public interface ShortcutListener2 {


    String getName();

    String getShortcutKey();

    JComponent getComponent();

    void shortcutChanged(ShortcutEvent event);
}
