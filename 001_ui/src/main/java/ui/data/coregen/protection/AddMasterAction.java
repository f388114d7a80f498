/*
 * Menu action that opens the partition list popup for its subsystem over the owning panel's tree
 * table, reaching the panel through the listener that built the menu.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddMasterAction extends BaseMasterAction {

    final MouseEvent mouseEvent;
    final PopupMouseListener listener;

    AddMasterAction(PopupMouseListener listener, String l, String subsytem,
            JComponent component, Icon icon, MouseEvent mouseEvent) {
        super(listener.owner, l, subsytem, component, icon);
        this.listener = listener;
        this.mouseEvent = mouseEvent;
    }

    /**
     * showPartitionPopup places the list at the current pointer position, so the screen location
     * of the stored right-click is passed but not used for placement.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        listener.owner.showPartitionPopup(mouseEvent.getLocationOnScreen(),
                subsystem, listener.owner.treeTable);
    }

}
