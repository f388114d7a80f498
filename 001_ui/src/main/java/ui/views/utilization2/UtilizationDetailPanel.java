/*
 * Detail view for a utilization category. It shows a table rendering and then a chart, both built
 * from the utilization data, inside a white scrollable form.
 */
package ui.views.utilization2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.utils.swing.SwingUtils;
import ui.views.utilization.UtilizationChartModel;
import ui.views.utilization.UtilizationTableModel;
import ui.views.reports.charts.render.ChartRenderer;

class UtilizationDetailPanel extends AbstractUtilizationPanel {

    public UtilizationDetailPanel(ui.views.FloorplanView fpv, String title, String tardec, ResourceStore uUtil) {
        super(fpv, title, tardec, uUtil);
    }

    @Override
    protected Component createContent() {
        // The viewport is painted white and the inner form is made non-opaque, so white shows
        // behind the rendered table and chart.
        ScrollablePanel scrollPane = new ScrollablePanel();
        scrollPane.getScrollPane().getViewport().setBackground(Color.white);
        SwingUtils.styleScrollPane(scrollPane.getScrollPane());
        FormBuilder panel = scrollPane.getInnerPanel();
        panel.setOpaque(false);
        panel.setBackground(Color.WHITE);
        panel.addConstrained(
                0, 0, 1, 17, 3, 1.0, createDetailPanel());
        return scrollPane;
    }

    private FormBuilder createDetailPanel() {
        FormBuilder panel = new FormBuilder(null, new Insets(3, 3, 3, 3));
        panel.setOpaque(false);
        ChartRenderer repr = new ChartRenderer();
        int row = 0;
        UtilizationTableModel his = new UtilizationTableModel(getUtilizationData());
        // row++ puts the table at row 0 and the chart at row 1, both in column 0.
        panel.addCell(0, row++, repr.render(his), true);

        // The width is set after the table has been rendered, so only the chart uses the scaled
        // 500 width.
        repr.setChartWidth(SwingUtils.scale(500.0F));
        UtilizationChartModel uhcm = new UtilizationChartModel(getUtilizationData());
        panel.addCell(0, row++, repr.render(uhcm), true);
        return panel;
    }
}
