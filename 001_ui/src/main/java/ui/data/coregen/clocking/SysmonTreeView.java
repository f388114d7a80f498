package ui.data.coregen.clocking;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.protection.ParamChangeEvent;
import ui.data.coregen.config.panels.protection.ParamPanel;
import ui.data.coregen.config.panels.protection.ProtectionPanelFactory;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Class SysmonTreeView.
 */
class SysmonTreeView extends ReportView implements ClusterEventListener, FrameworkListener {

	/** The model. */
	HACGCJModel model;
	
	/** The title. */
	String title;
	
	/** The param panel. */
	ParamPanel paramPanel = null;

	/**
	 * Instantiates a new sysmon tree view.
	 *
	 * @param owner the owner
	 * @param ps_pl_model the ps pl model
	 * @param displayName the display name
	 */
	public SysmonTreeView(SysmonPanel owner, HACGCJModel ps_pl_model, String displayName) {

		super(ViewType.CORE_VIEW, null);

		this.owner = owner;
		
		this.model = ps_pl_model;		
	    this.title = displayName;

		// This uses the owner's paramCache, so the owner's superclass constructor must have set it
		// up first.
		paramPanel = ClockParamFactory.forModel(this.model).createGroup("OnChipMonitorPanel",
				owner.paramCache);

		// panelHelper must exist before layoutComponents adds it.
		panelHelper = ProtectionPanelFactory.create("PS-PL Configuration",
				paramPanel, this);

		layoutComponents();
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.event.ClusterEventListener#accepts(ui.frmwork.event.FrameworkEvent)
	 */
	@Override
	public void accepts(FrameworkEvent event) {

		switch (event.getType()) {
		// Only event type 7 refreshes the panel helper. All other types are ignored.
		case 7:
			refreshPanelHelper();
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.event.FrameworkListener#onEvent(ui.frmwork.event.ConfigNotification)
	 */
	@Override
	public void onEvent(ConfigNotification notification) {

	}

	/**
	 * Apply state.
	 *
	 * @param paramEvent the param event
	 */
	public void applyState(ParamChangeEvent paramEvent) {
		// This forwards to the panel built in the constructor.
		paramPanel.applyState(paramEvent);
	}

	/**
	 * Gets the param panel.
	 *
	 * @return the param panel
	 */
	public ParamPanel getParamPanel() {
		return paramPanel;
	}

	/**
	 * Layout components.
	 */
	private void layoutComponents() {

		// Under Synthetica the helper sits above the parameter panel. Otherwise it sits to the
		// left.
		if(LookAndFeelManager.isSynthetica())
		{
			add(panelHelper,BorderLayout.NORTH);
		}
		else
		{
			add(panelHelper,BorderLayout.WEST);
		}

		add(paramPanel,BorderLayout.CENTER);

	}
	
	/** The owner. */
	final SysmonPanel owner;

	

}
