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
		// A null panel refreshes every view; otherwise only the given panel is refreshed.
		if (view == null) {
			AppContext2.refreshAllViews();
		} else {
			AppContext2.refreshView(view);
		}
	}

}
