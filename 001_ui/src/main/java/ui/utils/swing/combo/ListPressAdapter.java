/*
 * Added by ResourceCheckBoxComboBox.setupList when a click action is already set. A press while
 * the list has a selected value queues that action on the event thread.
 */
package ui.utils.swing.combo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Runs the owner's click action when a list item is pressed.
 */
class ListPressAdapter extends MouseAdapter
{
    final JList list;
    final ResourceCheckBoxComboBox owner;

    ListPressAdapter (ResourceCheckBoxComboBox box, JList aList)
    {
        this.owner = box;
        this.list = aList;
    }

    @Override
    public void mousePressed (MouseEvent e)
    {
        if (list.getSelectedValue() == null)
            return;

        SwingUtilities.invokeLater (()-> owner.clickAction.run());
    }
}
