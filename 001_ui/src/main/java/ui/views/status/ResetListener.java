/*
 * When the picoseconds toggle fires, resets the chart view's model and then calls
 * updateEdgeChoices with 0.
 */
package ui.views.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {
    final DdrmcChartView view;

    ResetListener(DdrmcChartView view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.view.m_model.reset();
        this.view.updateEdgeChoices(0);
    }
}
