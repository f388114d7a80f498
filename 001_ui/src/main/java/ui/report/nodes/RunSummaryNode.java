/*
 * Tree node for a run summary that reads its caption, file, source and icon from the summary. Its
 * popup ends with run control. It shows a stop item when the run registry holds a live session for
 * the summary file. Otherwise it shows a run item when the summary carries a session, and neither
 * when it has none.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.config.AppContext2;
import ui.analyzer.export.ExportAction;
import ui.analyzer.navigator.actions.CloseAction;
import ui.analyzer.navigator.actions.DeleteAction;
import ui.analyzer.navigator.actions.ReportTypeAction;
import ui.tree.nodes.FileNodeBase;
import ui.d.j.c.contract.ReportSource;
import ui.runconfig.RunRegistry;
import ui.runconfig.model.RunSession;
import ui.binarycontainer.RunSummarySelectable;
import ui.analyzer.report.SummaryType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

/**
 * Tree node for a run summary.
 *
 */
public class RunSummaryNode extends FileNodeBase {

    private final RunSummarySelectable summary;
    private final RunRegistry          runRegistry;

    public RunSummaryNode(RunSummarySelectable summary) {
        super(summary);
        this.summary = summary;
        // The registry is fetched once, when the node is built, and reused by every popup.
        runRegistry  = AppContext2.getConfigStore();
    }

    @Override
    public String getCaption() {
        return summary.getCaption();
    }

    public File getSummaryFile() {
        return summary.getRunSummaryFile();
    }

    @Override
    public File getFile() {
        return getSummaryFile();
    }

    @Override
    public ReportSource getSourceItem() {
        return summary.getReportSource();
    }

    @Override
    public ImageIcon getIcon() {
        return summary.getStyle().getIcon();
    }

    public SummaryType getSummaryKind() {
        return SummaryType.RUN_SUMMARY;
    }

    public RunSummarySelectable getSummary() {
        return this.summary;
    }

    @Override
    public void showPopup(MouseEvent e, final ClickInfo clickI) {
        PopupMenu p = new PopupMenu();

        p.add(new MenuItem(new DeleteAction(e, clickI), (Resource) null));

        if (!getSummary().isArchive()) {
            p.add(new MenuItem(new ExportAction(e, clickI), (Resource) null));
        }

        p.addSeparator();
        p.add(new MenuItem(new CloseAction(e, clickI), (Resource) null));
        p.add(new MenuItem(new ReportTypeAction(e, clickI, getSummaryKind()), (Resource) null));

        // Liveness comes from the registry's record for the summary file, not from the summary. A
        // summary whose session is not alive there gets a run item for that session's
        // configuration.
        RunSession rp = runRegistry.findByFile(getSummaryFile());
        if (rp != null && rp.isAlive()) {
            p.add(new StopTaskAction(rp));
        } else if (getRunningProcess() != null) {
            p.add(new RunTaskAction(getRunningProcess().getConfiguration()));
        }

        SwingUtils.showPopup(p, e);
    }

    /**
     * Returns the session stored on the summary, whether or not it is still running.
     */
    private RunSession getRunningProcess() {
        return summary.getSession();
    }
}
