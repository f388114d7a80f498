package ui.views.editor.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

// Shows the combo box popup list when a selected list entry is pressed
class ComboListMouseAdapter extends MouseAdapter {
    final JList list;
    final JComboBox comboBox;
    final FindInFilesDialog owner;

    ComboListMouseAdapter(FindInFilesDialog owner, JList list, JComboBox comboBox) {
        this.owner = owner;
        this.list = list;
        this.comboBox = comboBox;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Presses while the list has no selection are ignored.
        if (list.getSelectedValue() == null) {
            return;
        }

        // Show the list later on the event queue.
        SwingUtilities.invokeLater(() ->
                owner.showPopupList(comboBox, true));
    }
}
