/*
 * Navigator group node for the summaries of one SummaryType. It describes itself from the type's
 * name and offers a close-all command chosen by the type.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.commands.FrankCommand;
import ui.analyzer.config.AppContext2;
import ui.analyzer.navigator.actions.CloseAction;
import ui.tree.nodes.TreeNodeBase;
import ui.analyzer.report.SummaryType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

/**
 * Navigator node grouping the summaries of one report type.
 *
 */
public class SummaryGroupNode extends TreeNodeBase {

    private final SummaryType kind;

    public SummaryGroupNode(String label, SummaryType kind) {
        super(label);
        this.kind = kind;
    }

    @Override
    public String getDescription() {
        // Lower-cases kind.toString() and turns underscores into spaces, so a toString of
        // RUN_SUMMARY gives run summary; kind must not be null.
        return kind.toString().toLowerCase().replace("_", " ");
    }

    @Override
    public void showPopup(MouseEvent e, ClickInfo clickI) {
        PopupMenu p = new PopupMenu();

        p.add(new MenuItem(new CloseAction(e, clickI), (Resource) null));

        // The checks run in order compile, link, compile-and-link, so the first one that holds
        // picks the command. Any kind that fails all three falls back to closing run summaries.
        FrankCommand closeAll
                = kind.isCompileSummary() ? FrankCommand.CLOSE_ALL_COMPILE_SUMMARIES
                        : kind.isLinkSummary() ? FrankCommand.CLOSE_ALL_LINK_SUMMARIES
                        : kind.isCompileAndLinkSummary() ? FrankCommand.CLOSE_ALL_COMPILE_AND_LINK_SUMMARIES
                        : FrankCommand.CLOSE_ALL_RUN_SUMMARIES;

        p.add(new MenuItem(closeAll, AppContext2.getContext()));
        SwingUtils.showPopup(p, e);
    }
}
