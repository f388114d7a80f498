/*
 * Added by installClickListener to the popup list of a box whose click action is set. A press on a
 * selected row calls onPress and then queues the action.
 */
package ui.utils.swing.combo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Runs the owner's click action when a list item is pressed.
 */
class ComboListPressAdapter extends MouseAdapter
{
    final JList list;
    final BlockDesignComboBoxBase owner;

    ComboListPressAdapter (BlockDesignComboBoxBase box, JList aList)
    {
        this.owner = box;
        this.list = aList;
    }

    @Override
    public void mousePressed (MouseEvent ev)
    {
        // A press while no row is selected is ignored.
        if (list.getSelectedValue() == null)
            return;

        owner.onPress (ev);
        SwingUtilities.invokeLater (()-> owner.clickAction.run());
    }
}
