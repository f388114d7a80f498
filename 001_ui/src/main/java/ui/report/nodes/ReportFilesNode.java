/*
 * Navigator group node for report files whose popup can close the clicked node or close every open
 * report.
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
 * Navigator node grouping report files.
 *
 */
public class ReportFilesNode extends TreeNodeBase {

    public ReportFilesNode(String label) {
        super(label);
    }

    @Override
    public String getDescription() {
        return "report files";
    }

    @Override
    public void showPopup(MouseEvent e, ClickInfo clickI) {
        PopupMenu p = new PopupMenu();

        p.add(new MenuItem(new CloseAction(e, clickI), (Resource) null));
        FrankCommand closeAll = FrankCommand.CLOSE_ALL_REPORTS;
        // The close-all command is paired with the application context, while the close item above
        // wraps an action built from the click.
        p.add(new MenuItem(closeAll, AppContext2.getContext()));
        SwingUtils.showPopup(p, e);
    }
}
