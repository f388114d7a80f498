/*
 * Tree node for one report. It registers itself with the report when built, reads the file and
 * caption from it, and opens it on request. Its context menu offers open, the report's own entries
 * and remove. Its icon depends on whether the report has a run session and whether the parent file
 * node's source is the application's current source.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.config.AppContext2;
import ui.analyzer.menus.ReportMenus;
import ui.analyzer.navigator.actions.OpenAction;
import ui.analyzer.navigator.actions.RemoveAction;
import ui.tree.nodes.FileNodeBase;
import ui.analyzer.navigator.tree.ReportNodeBase;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

public class ReportNode extends ReportNodeBase {

    private final ReportBase report;

    public ReportNode(ReportBase report) {
        super(report);
        this.report = report;
        // A null report is accepted here, but getFile, getCaption and openReport all dereference
        // it.
        if (this.report != null) this.report.attachNode(this);
    }

    @Override
    public ImageIcon getIcon() {
        ReportSource s = getParent() != null && getParent() instanceof FileNodeBase
                ? ((FileNodeBase) getParent()).getSourceItem()
                : null;

        // The report is focused while its file node's source is the current source.
        boolean isFocused = AppEnvironment.isVitisAnalyzerAlias() &&
                (s != null && s.equals(AppContext2.getCurrentSource()));

        // Outside the alias mode, or with no report or no run session, the default icon is used;
        // otherwise isFocused picks the focused or the plain open-report icon.
        return AppEnvironment.isVitisAnalyzerAlias() && report != null && report.getRunSession() != null
                ? isFocused
                    ? IconSet.OPEN_REPORT_FOCUSED.getIcon()
                    : IconSet.OPEN_REPORT.getIcon()
                : IconSet.byKey(IconSet.defaultKey());
    }

    @Override
    public File getFile() {
        return report.getFile();
    }

    @Override
    public ReportBase getReport() {
        return report;
    }

    @Override
    public String getCaption() {
        return report.getCaption();
    }

    @Override
    public ReportBase openReport() {
        // Opens the report and hands back the same instance, not a new one.
        report.open();
        return report;
    }

    @Override
    public void showContextMenu(MouseEvent e, final ClickInfo clickI) {
        PopupMenu p = new PopupMenu();

        p.add(new MenuItem(new OpenAction(e, clickI), (Resource) null));
        // Report-specific entries go between the open and remove items.
        ReportMenus.addItems(this.getReport(), p);
        p.add(new MenuItem(new RemoveAction(e, clickI), (Resource) null));
        SwingUtils.showPopup(p, e);
    }
}
