package ui.views.schematic;

import com.jidesoft.popup.JidePopup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.JComboBox;

import ui.data.coregen.IpCoreRef;

/**
 * Enter in the IP name popup: the IP chosen in its combo box becomes the editor's core, the popup
 * closes, and the canvas's action adds it.
 */
class AddIpByNameAction implements ActionListener {
    final BlockEditor owner;
    final JidePopup popup;
    final Runnable task;

    AddIpByNameAction(BlockEditor owner, JidePopup popup, Runnable task) {
        this.owner = owner;
        this.popup = popup;
        this.task = task;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        Component focus = popup.getDefaultFocusComponent();
        // The combo that fired the event is used; otherwise the popup's default focus component,
        // if it is a combo.
        JComboBox<?> combo = source instanceof JComboBox ? (JComboBox<?>) source
                : focus instanceof JComboBox ? (JComboBox<?>) focus : null;
        Object item = combo == null ? null : combo.getSelectedItem();
        // Without a selected IpCoreRef the popup stays open and nothing is added.
        if (!(item instanceof IpCoreRef)) {
            return;
        }
        // Replaces any earlier cores with a one-element list that cannot be changed.
        owner.coreIps = Collections.singletonList((IpCoreRef) item);
        // The popup is closed before the task runs.
        popup.hidePopup();
        if (task != null) {
            task.run();
        }
    }
}
