/*
 * Report node for a report backed by a file. It shows the report's caption together with the file
 * name or the full path. In the analyzer alias mode it uses the icon ProjectFileView gives for
 * that file.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.menus.ReportMenus;
import ui.analyzer.navigator.actions.OpenAction;
import ui.analyzer.navigator.actions.ReportAction;
import app.waveform.ReportBase;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

public class FileNode extends ReportNode {

    private final Icon fileIcon;

    public FileNode(ReportBase report) {
        super(report);
        // The icon is computed once here, so a later change of file does not refresh it; report is
        // checked first because getFile reads through the report.
        fileIcon = report == null || getFile() == null ? null : new ProjectFileView().getIcon(getFile());
    }

    @Override
    public String getCaption() {
        // With a caption of Timeline and a file at /r/run.csv, getCaption gives Timeline (run.csv)
        // and getLabel gives Timeline /r/run.csv.
        return getReport() == null || getFile() == null
                ? ""
                : getReport().getConfig().captionFor(false) + " (" + getFile().getName() + ")";
    }

    @Override
    public String getLabel(boolean isCollapsed) {
        return getReport() == null || getFile() == null
                ? super.getLabel(isCollapsed)
                : getReport().getConfig().captionFor(false) + " " + getFile().getAbsolutePath();
    }

    @Override
    public ImageIcon getIcon() {
        return (AppEnvironment.isVitisAnalyzerAlias() && fileIcon != null)
                ? (ImageIcon) fileIcon
                : super.getIcon();
    }

    @Override
    public void showContextMenu(MouseEvent e, final ClickInfo clickI) {
        PopupMenu p = new PopupMenu();

        p.add(new MenuItem(new OpenAction(e, clickI), (Resource) null));

        // The ReportAction item is added whether or not it is available; only the separator before
        // it depends on isAvailable. This override replaces ReportNode's menu, so it has no remove
        // entry.
        ReportAction miAction = new ReportAction(e, clickI);

        if (miAction.isAvailable()) {
            p.addSeparator();
        }
        p.add(new MenuItem(miAction, (Resource) null));
        ReportMenus.addItems(this.getReport(), p);

        SwingUtils.showPopup(p, e);
    }
}
