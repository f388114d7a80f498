/*
 * Builds the margin chart tabs for one view: a read canvas always, a write canvas only for
 * pairwise models, and tabs of bit charts. Each chart sits in a scroll pane, which may be wrapped
 * in a margin section, under the shared toolbar. configureMode adds one tab per row in a single
 * alignment, while configureTabs adds a left-aligned and a center-aligned tab for each row. The
 * toolbar's picoseconds toggle feeds isOptionalSelected, which every new chart receives, and
 * pressing it resets the model through ResetListener. Selecting a tab refreshes its chart, and
 * wrapTable pulls the chart state out of a scrolled chart.
 */
package ui.views.status;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import ui.frmwork.event.ConfigNotification;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.calibration.margins.AbstractMarginsPanel;
import ui.views.calibration.margins.ChartData;
import ui.views.calibration.margins.ChartState;

public class DdrmcChartView extends AbstractMarginsPanel {
    /** The toolbar key of the picoseconds toggle (static: the toolbar is built in the super constructor). */
    private static final String toolbarGroup = "ddrmc_picoseconds";

    public DdrmcChartView(MarginsChartView chartView) {
        super(chartView, "ddrmc_chart");
    }

    @Override
    protected void createPanels() {
        this.m_readPanel = new ui.views.status.chart.ChartCanvas(this.m_model, true);
        if(this.m_model.isPairwise())
            this.m_writePanel = new ui.views.status.chart.ChartCanvas(this.m_model, false);
        else
            this.m_writePanel = null;
    }

    @Override
    public void onTableSelected(ScrollPaneFactory j) {
        // A null pane, or one whose first viewport child is not a bit chart, is left untouched.
        if(j != null) {
            Component c = j.getViewport().getComponent(0);
            if(c instanceof ui.views.status.chart.BitChartPanel) {
                ui.views.status.chart.BitChartPanel chart = (ui.views.status.chart.BitChartPanel)c;
                chart.refreshChart();
            }
        }

    }

    @Override
    protected void configureMode(boolean isRead) {
        // Rows are counted with both flags false, and the four-slot section array is indexed by
        // row number, so rows 0 to 3 have a slot.
        int j = this.m_model.getRowCount(false, false);
        this.m_sections = new ComponentWrapper[4];

        int tabIndex;
        for(tabIndex = 0; tabIndex < j; ++tabIndex) {
            ui.views.status.chart.BitChartPanel chart;
            if(isRead)
                chart = new ui.views.status.chart.BitChartPanel(this.m_model, tabIndex, true, false, this.isOptionalSelected());
            else
                chart = new ui.views.status.chart.BitChartPanel(this.m_model, tabIndex, false, false, this.isOptionalSelected());

            ScrollPaneFactory js = new ScrollPaneFactory(chart);
            this.m_sections[tabIndex] = this.createMarginSection(js, tabIndex);
            JPanel panel;
            // When createMarginSection returns a section, the chart is taken out of the scroll
            // pane's viewport and the section goes into the tab; otherwise the scroll pane itself
            // does.
            if(this.m_sections[tabIndex] != null) {
                js.getViewport().remove(chart);
                panel = SwingUtils.wrapWithToolbar(this.toolbar, this.m_sections[tabIndex], false);
                // A read chart is titled Left Aligned and any other Center Aligned; for example,
                // row 2 in read mode gives "Chart (" + namePrefix + "2) - Left Aligned".
                this.m_tabbedPane.addTab("Chart (" + this.m_model.namePrefix + tabIndex + ") - " + (isRead?"Left":"Center") + " Aligned", panel, (Resource)null);
            } else {
                panel = SwingUtils.wrapWithToolbar(this.toolbar, js, false);
                this.m_tabbedPane.addTab("Chart (" + this.m_model.namePrefix + tabIndex + ") - " + (isRead?"Left":"Center") + " Aligned", panel, (Resource)null);
            }
        }

    }

    private void addChart(int tabIndex, ChartData chart, boolean leftAligned) {
        ScrollPaneFactory js = new ScrollPaneFactory(chart);
        // two sections per tab: left-aligned first, center-aligned second
        int sectionIdx = tabIndex * 2 + (leftAligned?0:1);
        this.m_sections[sectionIdx] = this.createMarginSection(js, tabIndex);
        JPanel panel;
        if(this.m_sections[sectionIdx] != null) {
            js.getViewport().remove(chart);
            panel = SwingUtils.wrapWithToolbar(this.toolbar, this.m_sections[sectionIdx], false);
            this.m_tabbedPane.addTab("Chart (" + this.m_model.namePrefix + tabIndex + ") - " + (leftAligned?"Left":"Center") + " Aligned", panel, (Resource)null);
        } else {
            panel = SwingUtils.wrapWithToolbar(this.toolbar, js, false);
            this.m_tabbedPane.addTab("Chart (" + this.m_model.namePrefix + tabIndex + ") - " + (leftAligned?"Left":"Center") + " Aligned", panel, (Resource)null);
        }

        // Horizontal scrolling is turned off for tabs built here, which the tabs from
        // configureMode do not do.
        js.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }

    @Override
    protected void configureTabs() {
        int j = this.m_model.getRowCount(true, false);
        this.m_sections = new ComponentWrapper[4];

        // Each row adds two tabs, so row 0 fills sections 0 and 1 and row 1 fills sections 2 and
        // 3; the read chart comes first and is left aligned.
        for(int i = 0; i < j; ++i) {
            this.addChart(i, new ui.views.status.chart.BitChartPanel(this.m_model, i, true, true, this.isOptionalSelected()), true);
            this.addChart(i, new ui.views.status.chart.BitChartPanel(this.m_model, i, false, true, this.isOptionalSelected()), false);
        }

    }

    @Override
    public boolean isOptionalSelected() {
        // Returns false until configureToolbar has created the toggle.
        return this.m_optionalToggle != null?this.m_optionalToggle.isSelected():false;
    }

    @Override
    protected void setOptionalVisible(boolean b) {
        if(this.m_optionalToggle != null) this.m_optionalToggle.setVisible(true);
    }

    @Override
    protected void updateOptionalState(boolean selected) {
        if(this.m_optionalToggle != null) {
            this.m_optionalToggle.setVisible(true);
            this.m_optionalToggle.setEnabled(true);
        }
    }

    @Override
    protected void configureToolbar(Toolbar bar) {
        // The toggle starts unselected, so the first charts are built with the optional mode off;
        // pressing it runs ResetListener.
        this.m_optionalToggle = bar.addIconToggleButton(this.toolbarGroup, IconSet.PICOSECOND, "Show table in picoseconds", (Resource)null);
        this.m_optionalToggle.addActionListener(new ResetListener(this));
        this.m_optionalToggle.setVisible(true);
        this.m_optionalToggle.setSelected(false);
    }

    @Override
    protected ChartState wrapTable(ScrollPaneFactory j) {
        Component c = j.getViewport().getComponent(0);
        // Gives null when the viewport's first child is not a bit chart.
        return c instanceof ui.views.status.chart.BitChartPanel?((ui.views.status.chart.BitChartPanel)c).getChartState():null;
    }

    @Override
    public void onEvent(ConfigNotification ce) {
    }

}
