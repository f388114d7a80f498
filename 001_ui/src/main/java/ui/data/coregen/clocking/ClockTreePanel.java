/*
 * Shows the whole clock parameter group in a single view, with the parameter header beside it. The
 * constructor creates the group from the page's group definition through ClockParamFactory and
 * lays out the header and the group. Afterwards applyChange passes edits to the group, and a
 * framework event of type 7 triggers refreshView. Unlike ClockConfigPanel, it registers no model
 * listener.
 */
package ui.data.coregen.clocking;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.protection.ParamChangeEvent;
import ui.data.coregen.protection.ParamGroup;
import ui.data.coregen.config.pages.protection.ParamViewHeader;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.ReportView;
import ui.views.ViewType;

class ClockTreePanel extends ReportView implements ClusterEventListener,
		FrameworkListener {

	ParamGroup params = null;


	private static final String BROWSER_VIEW_KEY = "browser_view";
	private static final String GROUP_VIEW_KEY = "groupView";
	// Are we ready?
	private boolean ready;
	private JComponent contentComponent;
	final ClockingPage  page;

	public ClockTreePanel(ClockingPage page, HACGCJModel model) {
		super(ViewType.CORE_VIEW, null);
		this.page = page;
		// Here the factory uses the model argument rather than page.model.
		ClockParamFactory factory = ClockParamFactory.getInstance(model);
		params = factory.createGroup("Clock Configuration", page.groupDefinition);
		long time = System.currentTimeMillis();
		this.ready = true;
		viewHeader = ParamViewHeader.create(
				"Clock Configuration", params, this);
		// Synthetica puts the header on top and other looks put it on the left; the group fills
		// the center in both cases.
		if (LookAndFeelManager.isSynthetica()) {
			this.add(viewHeader, BorderLayout.NORTH);
		} else {
			this.add(viewHeader, BorderLayout.WEST);
		}
		JPanel overallPanel = new JPanel(new BorderLayout());
		JPanel content = new JPanel(new BorderLayout());
		content.add(params, BorderLayout.CENTER);
		this.add(content, BorderLayout.CENTER);
	}

	@Override
	public void accepts(FrameworkEvent e) {
		// Type 7 refreshes the view; other events are ignored.
		if (e.getType() == 7) {
			refreshView();
		}
	}

	@Override
	public void onEvent(ConfigNotification notice) {

	}

	public void applyChange(ParamChangeEvent e) {
		params.handleChange(e);
	}

	public ParamGroup getParams() {
		return params;
	}
}
