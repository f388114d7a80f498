/*
 * Connects one report model to a report view tab. The constructors register the tab as the model's
 * toolbar and can also place a waveform panel in the view and attach it to the report. The title,
 * icon, panel, busy state and availability all come from the model. Lifecycle calls (activate,
 * deactivate, cancel, refresh, release, cleanup) go to both the view superclass and the model,
 * each in a fixed order.
 */
package ui.analyzer.reports.core.tab;

import javax.swing.Icon;
import javax.swing.JComponent;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportPanel;
import ui.d.j.c.contract.ReportTabView;
import app.waveform.view.WaveformPanelBase;
import ui.views.ReportView;

/**
 * Manages a report panel.
 */
public abstract class ReportViewTab extends ReportView implements ReportTabView {
    /**
     * The report this tab shows. It is set in both constructors, and most methods use it without a
     * null check; only isBusy and isAvailable test for null.
     */
    private ReportBase model;

    /**
     * Creates a report view tab
     */
    public ReportViewTab(ReportBase value) {
        super(value.getConfig(), AppContext2.getContext(), value.getTabTitle());

        model = value;
        // Makes the report point back at this tab as its toolbar. Toolbar content is then built
        // through initToolBar, which hands the work to the report.
        model.setToolBar(this);
    }

    /**
     * Creates a report view tab
     */
    public ReportViewTab(ReportBase value, WaveformPanelBase p) {
        super(value.getConfig(), AppContext2.getContext(), value.getTabTitle());
        model = value;
        model.setToolBar(this);

        // With a null panel the tab holds no waveform. Otherwise the same panel is added to this
        // view and attached to the report, so both refer to one component.
        if (p != null) {
            add(p);
            value.attachPanel(p);
        }
    }

    @Override
    public boolean equals(Object value) {
        // A bare report is accepted as well as another tab, so a tab counts as equal to the report
        // it shows. Two tabs are equal when their reports are equal.
        if (value instanceof ReportBase) {
            return ((ReportBase) value).equals(getReport());
        }
        if (value instanceof ReportViewTab) {
            return ((ReportViewTab) value).getReport().equals(getReport());
        }
        return super.equals(value);
    }

    @Override
    public Icon getIcon() {
        // The icon shows only while the tab is busy, that is while the report has no source yet.
        // At all other times the icon is null.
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
    public void initToolBar(JComponent value) {
        model.onToolBarInit();
    }

    @Override
    public boolean isBusy() {
        return getReport() != null && getReport().getReportSource() == null;
    }

    @Override
    public boolean isAvailable() {
        // The tab is available only once a report is present and says it is ready.
        return model != null && model.isReady();
    }

    @Override
    public void cancel() {
        // The view cancels first, and then the report stops any loading still running.
        super.cancel();

        model.cancelLoading();
    }

    @Override
    public void refresh() {
        // The report refreshes its data first, then its panel if one exists, and the view last.
        // This way the panel and the view redraw from refreshed data.
        model.refresh();

        if (getPanel() != null) {
            getPanel().refresh();
        }

        super.refresh();
    }

    @Override
    public void release() {
        // The report is released before the view, and cleanup calls this before the superclass
        // cleanup. The model is therefore freed while the view is still intact.
        model.release();
        super.release();
    }

    @Override
    public void activate() {
        super.activate();
        
        // The view activates first, and then the report is notified and expanded. deactivate
        // follows the same order to notify the report and collapse it.
        model.onActivate();
        model.setExpanded(true);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        
        model.onDeactivate();
        model.setExpanded(false);
    }
    
    @Override
    public void cleanup() {
        release();
        super.cleanup();
    }
}
