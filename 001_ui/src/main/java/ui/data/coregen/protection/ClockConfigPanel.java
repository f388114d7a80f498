/*
 * Shows the "Clock Configuration" parameter group as a plain view: the helper panel goes on top
 * under Synthetica and on the west edge otherwise, with the group filling the center. A framework
 * event of type 7 refreshes the helper, applySettings passes change events straight to the group,
 * and config notifications are ignored.
 */
package ui.data.coregen.protection;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * This panel contains clock configuration elements
 * 
 */

class ClockConfigPanel extends ReportView implements 
		ClusterEventListener, FrameworkListener {

	

	/**
	 * Parameter group built from the model in the constructor and handed out by getConfigPanel.
	 */
	ParamGroup configPanel = null;

	private static final String browserViewId = "browser_view";
	private static final String groupViewId = "groupView";
	private boolean ready;
	private JComponent content;
	final ClockConfigTabsPanel outer;

	public ClockConfigPanel(ClockConfigTabsPanel clockConfigTabsPanel, HACGCJModel model) {
		super(ViewType.CORE_VIEW, null);
		outer = clockConfigTabsPanel;
		configPanel = ParamGroupFactory.of(model).create(
				"Clock Configuration");
		long start = System.currentTimeMillis();

		ready = true;

		// Created before the layout code below, which adds it to this view.
		panelHelper = CachedItem.create("Clock Configuration", configPanel,
				this);

		if (LookAndFeelManager.isSynthetica())
			add(panelHelper, BorderLayout.NORTH);
		else
			add(panelHelper, BorderLayout.WEST);
		JPanel cpanel = new JPanel(new BorderLayout());
		JPanel cfgpanel = new JPanel(new BorderLayout());

		cfgpanel.add(configPanel, BorderLayout.CENTER);

		add(cfgpanel, BorderLayout.CENTER);
	}

	@Override
	public void accepts(FrameworkEvent e) {
		int type = e.getType();
		switch (type) {
		case 7:
			refreshPanelHelper();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(ConfigNotification notification) {
		
	}
	
	public void applySettings(ParamChangeEvent e) {
		configPanel.apply(e);
	}

	public ParamGroup getConfigPanel() {
		return configPanel;
	}

}
