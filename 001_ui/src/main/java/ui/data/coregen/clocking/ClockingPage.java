package ui.data.coregen.clocking;

import javax.swing.JTabbedPane;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * The clock page of the processing system (the ClockPage widget): a tab with the clock
 * configuration group and a tab with the PLL options of the advanced clock configuration.
 */
public class ClockingPage extends PushyWidget {

	/** The descriptions of the parameters from which the groups of the page are made. */
	final ClockNodeRegistry groupDefinition;
	private final ClockTreePanel clockTree;
	private final ClockConfigPanel clockConfig;

	public ClockingPage(HACGCJModel model, HACGCGuiCustomWidget widget, ClockNodeRegistry registry) {
		super(model, widget, registry);
		// The registry is set before the panels are made, so a panel built with this page already
		// finds it.
		groupDefinition = registry;
		clockTree = new ClockTreePanel(this, model);
		clockConfig = new ClockConfigPanel(this, model);
		JTabbedPane tabs = new JTabbedPane();
		// The clock tree is the first tab, so it shows when the page opens.
		tabs.addTab("Clock Configuration", clockTree); //$NON-NLS-1$
		tabs.addTab("Advanced Clock Configuration", clockConfig); //$NON-NLS-1$
		addComponent(tabs);
	}

	/** The registry of the page's parameter descriptions. */
	public ClockNodeRegistry getGroupDefinition() {
		return groupDefinition;
	}
}
