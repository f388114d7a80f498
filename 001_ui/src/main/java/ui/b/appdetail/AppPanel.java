package ui.b.appdetail;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.PlanAheadBaseTab;

/**
 * The page of one app: its details, with the banner action that runs it (RunAppAction).
 */
public class AppPanel extends JPanel {

	final PlanAheadBaseTab host;

	/** The app shown */
	final String appName;

	private final AppDetailPanel detailPanel;

	public AppPanel(PlanAheadBaseTab host, String appName) {
		this.host = host;
		this.appName = appName;
		setLayout(new BorderLayout());
		setOpaque(false);
		// Made once, for the app the page was built with; the page never changes its app.
		detailPanel = new AppDetailPanel(host, appName);
		add(detailPanel, BorderLayout.CENTER);
	}

	/** @return the action that runs the app of this page */
	public RunAppAction getRunAction() {
		// A new action on every call, so two calls give two separate actions.
		return new RunAppAction(this);
	}

	public AppDetailPanel getDetailPanel() {
		return detailPanel;
	}

	public String getAppName() {
		return appName;
	}
}
