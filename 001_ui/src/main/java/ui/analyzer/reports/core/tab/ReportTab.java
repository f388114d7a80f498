package ui.analyzer.reports.core.tab;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.io.FileUtils;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportPanel;
import ui.d.j.c.contract.ReportTabView;
import ui.utils.files.FileUtils2;
import ui.views.codeview.DiagramDialog;

/**
 * Manages a report panel.
 */
public abstract class ReportTab extends DiagramDialog implements ReportTabView {
    private ReportBase model;

    /**
     * Creates a report tab view
     */
    public ReportTab(ReportBase value) {
        this(value, false);
    }

    /**
     * The tab path is resolved before the model field is set, so archived reports are extracted to
     * disk while the superclass is still being built.
     */
    public ReportTab(ReportBase value, boolean value2) {
        super(value.getConfig(), AppContext2.getContext(), resolveTabPath(value), value2);

        model = value;
        model.setToolBar(this);
        // The view built its toolbar while it was made, before the tab knew its report.
        model.onToolBarInit();
        setTitle(value.getTabTitle());
    }

    private static String resolveTabPath(ReportBase value) {
        if (value.isArchive()) {
            return extractArchive(value);
        }

        return value.getPath();
    }

    // Copies the archived report file to a local folder and returns its path
    private static String extractArchive(ReportBase value) {
        File baseDir = AppContext2.getReportCacheDir(value.getTableModel().getFile());
        File entryDir = new File(baseDir, FileUtils2.getPathHash(value.getFile()));
        File file = new File(entryDir, value.getFile().getName());

        try (InputStream is = value.openStream(value.getFile())) {
            // A null stream copies nothing, and an IOException is swallowed; both still return the
            // target path, which may not exist.
            if (is != null) {
                FileUtils.copyInputStreamToFile(is, file);
            }
        } catch (IOException e) {
            return FileUtils2.canonicalPathOf(file);
        }

        return FileUtils2.canonicalPathOf(file);
    }

    /**
     * Two report tabs are equal when they hold equal reports; any other type falls back to the
     * superclass.
     */
    @Override
    public boolean equals(Object value) {
        if (!(value instanceof ReportTab)) {
            return super.equals(value);
        }
        return ((ReportTab) value).getReport().equals(getReport());
    }

    @Override
    public Icon getIcon() {
        return isBusy() ? getReport().getIcon() : null;
    }

    @Override
    public String getTitle(boolean value) {
        return getReport().getTitle(value);
    }

    @Override
    public ReportPanel getPanel() {
        return model.getPanel();
    }

    @Override
    public ReportBase getReport() {
        return model;
    }

    @Override
    public boolean isBusy() {
        return getReport() != null && getReport().getReportSource() == null;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /** The report's part of the toolbar; while the tab is being made, its constructor does it. */
    @Override
    public void initToolBar(JComponent toolBar) {
        if (model != null) {
            model.onToolBarInit();
        }
    }

    /**
     * Superclass resources are released before the model, the reverse of ReportViewTab.
     */
    @Override
    public void release() {
        super.release();
        model.release();
    }

    @Override
    public void activate() {
        super.activate();
        model.setExpanded(true);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        model.setExpanded(false);
    }

    /** Whether the tab's header can be collapsed to give the report more room; the tabs that cannot say so. */
    protected boolean isCollapsible() {
        return true;
    }

    /** Whether the report's text can be searched from the tab's find bar. */
    public boolean isSearchable() {
        return true;
    }

    /** Whether files dropped on the tab are opened in it. */
    protected boolean allowsDrop() {
        return false;
    }

    /** Whether the report of the tab can be exported to a file. */
    public boolean canExport() {
        return true;
    }

    /** Whether the tab offers to run the command that made its report again. */
    public boolean isRunnable() {
        return true;
    }

    /**
     * Resets layout.
     */
    protected void resetLayout() {
        setHeaderVisible(false);
        setFooterVisible(false);
    }

    /**
     * Synchronized on the tab; release runs before the superclass cleanup.
     */
    @Override
    public synchronized void cleanup() {
        release();
        super.cleanup();
    }
}
