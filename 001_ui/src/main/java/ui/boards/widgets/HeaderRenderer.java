package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;

/**
 * The check box of a form that shows or hides one kind of drawn element: each click stores the
 * element's visibility, and the views are told.
 */
class HeaderRenderer implements ActionListener {
    final FormBuilder owner;
    final ColorKey key;
    final AbstractButton box;

    HeaderRenderer(FormBuilder owner, ColorKey key, AbstractButton box) {
        this.owner = owner;
        this.key = key;
        this.box = box;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The box's state is read after the click has toggled it, so the new state is stored; true
        // has the views told.
        Preferences.getInstance().setVisible(key, box.isSelected(), true);
    }
}
