/*
 * Listens on the popup list of a box that runLater set up, and passes presses and releases on a
 * selected row to the box's onPress and onRelease hooks.
 */
package ui.utils.swing.combo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

class ComboListMouseAdapter extends MouseAdapter
{
    final JList list;
    final BlockDesignComboBoxBase owner;

    ComboListMouseAdapter (BlockDesignComboBoxBase box, JList aList)
    {
        this.owner = box;
        this.list = aList;
    }
 
    @Override
    public void mousePressed (MouseEvent ev)
    {
        if (list.getSelectedValue() == null)
            return;

        owner.onPress (ev);
        // Deferred so that the click action runs after this press has been handled.
        SwingUtilities.invokeLater (()-> owner.clickAction.run());
    }

    @Override
    public void mouseReleased (MouseEvent ev)
    {
        if (list.getSelectedValue() == null)
            return;

        owner.onRelease (ev);
    }
}
