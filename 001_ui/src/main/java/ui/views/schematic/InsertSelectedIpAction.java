package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.compatibility.popup.AddIpPopup;
import ui.data.coregen.IpCoreRef;
import ui.data.prefs.DataType;

/**
 * Inserts the IPs that are selected in the IP catalog popup: they become the editor's cores, the
 * popup closes, and the canvas's action adds them.
 */
class InsertSelectedIpAction implements ActionListener {
    final BlockEditor owner;
    final AddIpPopup popup;
    final Runnable task;

    InsertSelectedIpAction(BlockEditor owner, AddIpPopup popup, Runnable task) {
        this.owner = owner;
        this.popup = popup;
        this.task = task;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        insertSelected();
    }

    /** Adds the selected IPs; does nothing while none is selected. */
    void insertSelected() {
        ArrayList<IpCoreRef> cores = new ArrayList<>();
        // Only valid IpCoreRef objects of the selection are kept; anything else selected is
        // ignored.
        for (Object o : owner.designContext.getSelection().getSelectedOfKind(DataType.CORE)) {
            if (o instanceof IpCoreRef && ((IpCoreRef) o).isValid()) {
                cores.add((IpCoreRef) o);
            }
        }
        // With nothing valid selected, the popup stays open.
        if (cores.isEmpty()) {
            return;
        }
        // The cores are set before the popup closes and the task runs, because the task adds the
        // editor's cores.
        owner.coreIps = cores;
        popup.hidePopupImmediately(true);
        if (task != null) {
            task.run();
        }
    }
}
