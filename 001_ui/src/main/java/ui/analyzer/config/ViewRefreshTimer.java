package ui.analyzer.config;

import ui.utils.AnimationTimer;
import ui.views.ReportPanel;

class ViewRefreshTimer extends AnimationTimer {
	final ReportPanel view;

	ViewRefreshTimer(final int delay, final boolean a,
	                 final boolean b, final String name, final ReportPanel panel) {
		super(delay, a, b, name);
		view = panel;
	}

	@Override
	public void timerActionPerformed() {
		// A null panel refreshes every view; otherwise the given view is shown again.
		if (view == null) {
			AppContext2.refreshWorkspaceViews();
		} else {
			AppContext2.showView((ui.views.ReportView) view);
		}
	}

}
