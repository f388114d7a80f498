/*
 * Watches key events for a folder chooser that has a hint popup. When a plain key is pressed while
 * no popup is showing, it clicks the chooser's approve button later on the event thread and then
 * unregisters itself from the toolkit. A Tab while the popup is showing accepts the highlighted
 * hint through FolderChooserSupport.handleEnterKey. State is shared through FolderChooserSupport's
 * static fields popup, approveButtonText, globalListener and intelliHints.
 */
package ui.chooser.helpers;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;

class PopupKeyDispatcher implements AWTEventListener
{
    @Override
    public void eventDispatched(AWTEvent event)
    {
        KeyEvent ke = (KeyEvent) event;
        if (SwingUtils.isPlainKey(ke)) {
            // Releases are ignored; only the press of a plain key acts.
            if (ke.getID() == KeyEvent.KEY_RELEASED) {
                return;
            }
            if (FolderChooserSupport.popup == null || !FolderChooserSupport.popup.isPopupVisible()) {
                ButtonPanel butPanel = (ButtonPanel)
                        JideSwingUtilities.getDescendantOfClass(
                                ButtonPanel.class,
                                FileDialogs.fileChooser);
                // The button is found by comparing its label to FolderChooserSupport.approveButtonText, so a
                // relabelled button is not matched.
                ArrayList<Component> components = new ArrayList<>(2);
                ComponentFinder.collectInstances(
                        butPanel, JButton.class, components);
                for (Component comp : components) {
                    JButton button = (JButton) comp;
                    if (button.getText() != null &&
                                button.getText().equals(FolderChooserSupport.approveButtonText)) {
                        // Consuming keeps the key from reaching other handlers. The click is
                        // deferred and is skipped if the dialog has been disposed by the time it
                        // runs.
                        ke.consume();
                        SwingUtilities.invokeLater(() -> {
                            if (FileDialogs.disposed) {
                                return;
                            }
                            button.doClick();
                        });
                        break;
                    }
                }
                // The listener removes itself after the first plain key press with no popup
                // showing, whether or not an approve button was found, so this branch runs once
                // per registration.
                Toolkit.getDefaultToolkit()
                        .removeAWTEventListener(FolderChooserSupport.globalListener);
                FolderChooserSupport.globalListener = null;
            }
        }
        else if (ke.getKeyCode() == KeyEvent.VK_TAB) {
            if (FolderChooserSupport.popup != null && FolderChooserSupport.popup.isPopupVisible()) {
                JList list
                        = (JList) FolderChooserSupport.intelliHints.getDelegateComponent();
                // With no hint highlighted, the Tab is left unconsumed and passes on to other
                // handlers.
                if (list.getSelectedValue() == null) {
                    return;
                }
                ke.consume();
                FolderChooserSupport.handleEnterKey(ke, list);
            }
        }
    }
}
