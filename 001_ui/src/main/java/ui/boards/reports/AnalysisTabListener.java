package ui.boards.reports;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.timing.analysis.AnalysisState;

/**
 * On each tab change of a report dialog: the dialog fits the new tab, and timing results that are
 * out of date are brought up to date so the tab shows current values.
 */
class AnalysisTabListener implements ChangeListener {

    final TabbedPane tabbedPane;
    final AnalysisState state;

    AnalysisTabListener(TabbedPane tabbedPane, AnalysisState state) {
        this.tabbedPane = tabbedPane;
        this.state = state;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // The dialog is fitted to the new tab before the refresh.
        SwingUtils.fitToContent(tabbedPane.getSelectedComponent());
        // Without a state only the fit is done; results already current are not refreshed again.
        if (state != null && !state.isUpToDate()) {
            state.refresh();
        }
    }
}
