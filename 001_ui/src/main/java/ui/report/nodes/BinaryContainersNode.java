/*
 * Navigator group node for binary containers whose popup can close the clicked node or close every
 * binary container at once.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.commands.FrankCommand;
import ui.analyzer.config.AppContext2;
import ui.analyzer.navigator.actions.CloseAction;
import ui.tree.nodes.TreeNodeBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

/**
 * Navigator node grouping binary containers.
 *
 */
public class BinaryContainersNode extends TreeNodeBase {

    public BinaryContainersNode(String label) {
        super(label);
    }

    @Override
    public String getDescription() {
        return "binary container";
    }

    @Override
    public void showPopup(MouseEvent e, ClickInfo clickI) {
        PopupMenu p = new PopupMenu();

        // The Resource cast only picks the MenuItem constructor overload that takes a Resource.
        // The close-all entry below is built from a command and the application context instead of
        // from an action object.
        p.add(new MenuItem(new CloseAction(e, clickI), (Resource) null));
        FrankCommand closeAll = FrankCommand.CLOSE_ALL_BINARY_CONTAINERS;
        p.add(new MenuItem(closeAll, AppContext2.getContext()));
        SwingUtils.showPopup(p, e);
    }
}
