/*
 * Runs an IP upgrade in the background and shows the results once the upgrade is reported
 * complete. execute registers for IP_UPGRADE_COMPLETE events, collects design file names and core
 * instance names, and calls DesignActions.upgradeIp. onEvent marks the upgrade done when the
 * event's constraint set belongs to the project, and records that IP's designs. If requested,
 * convertible top-level designs are then converted. setProgress unregisters the listener and shows
 * the conversion and completion dialogs, deferring them to the Swing event thread while Tcl is
 * busy.
 */
package ui.views.ipupgrade;

import ui.ProjectWindow;
import ui.views.ProjectView;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.actions.DesignActions;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.IpDefinition;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.AppUtils;
import ui.frmwork.BackgroundTask;

class IpUpgradeTask extends BackgroundTask implements FrameworkListener {
	/**
	 * The action supplies the view, the project and lockOptedOutIps.
	 */
	final IpUpgradeAction action;

	private ArrayList<BlockDesign> designs;  
	private ArrayList<CoreInstance> coreInstances;
    private String logDir;
    /**
     * Set only by onEvent; it gates both the container conversion and the result dialogs.
     */
    private boolean upgraded = false;
    /**
     * Filled from the upgraded IP's source set in onEvent; it stays null until an event is
     * accepted.
     */
    private ArrayList<BlockDesign> upgradedIps;
    private boolean convertContainers;
    /**
     * Converted designs that ended up locked; when the list is not empty it is shown in a
     * CoreContainerConvertedDialog.
     */
    ArrayList<BlockDesign> dialogIps = new ArrayList<BlockDesign>();
    /** The view that runs the upgrade: no dialog shows once it is closed. */
    private final ProjectView frame;
    /** The window of the view: the dialogs show over its current view. */
    private final ProjectWindow views;

	/**
	 * designs and coreInstances are raw lists. execute iterates them as BlockDesign and
	 * CoreInstance entries, and null core instances are skipped.
	 */
	public IpUpgradeTask(IpUpgradeAction action, ArrayList designs, ArrayList coreInstances, String logDir, boolean convertContainers) {
		super(action.view);
		this.action = action;
		this.designs = designs;
		this.coreInstances = coreInstances;
		this.logDir = logDir;
		this.convertContainers = convertContainers;
		this.frame = action.view;
		this.views = action.view.getParentWindow();
	}
	
	@Override
	public void setProgress(int percent) {
		super.setProgress(percent);
		// Every progress update removes this listener, so completion events arriving after an
		// update are not received.
		ConfigRegistry.getInstance().removeListener(this);
		// While Tcl is busy the dialogs are deferred with invokeLater. The upgraded and disposed
		// checks are made inside the deferred code, so they use the state at the time it runs.
		if (AppUtils.isTclBusy()) {
		    SwingUtilities.invokeLater(() -> {
		        if (this.upgraded && !frame.isDisposed() ) {
		            if (dialogIps.size() > 0) {
		                new CoreContainerConvertedDialog(views.getCurrentView(), dialogIps).showDialog();
		            }
		            IpUpgradeAction.showUpgradeCompleted(views.getCurrentView(), upgradedIps);
		        }
		    });
		} else if (this.upgraded && !frame.isDisposed() ) {
		    if (dialogIps.size() > 0) {
		        new CoreContainerConvertedDialog(views.getCurrentView(), dialogIps).showDialog();
		    }
		    IpUpgradeAction.showUpgradeCompleted(views.getCurrentView(), upgradedIps);
		}
	}
	   @Override
	    public void onEvent(ConfigNotification event) {
	        switch ((ConfigEventType) event.getEventType()) {
	        case IP_UPGRADE_COMPLETE:
	            // The primary data carries the IP definition reference and the key carries the
	            // constraint set reference; a zero in either means the event is ignored.
	            long ipDefinitionRef = event.getPrimaryData();
	            long constraintSetRef = event.getKey();
	            if (ipDefinitionRef != 0 && constraintSetRef != 0) {
	                ConstraintSet c = new ConstraintSet(event.getKey());
	                // Only a constraint set that the project's design manager finds counts. The
	                // upgraded IP's designs then become the list reported as upgraded.
	                if (views.getProjectRef().getDesignMgr().findDesign(c) != null) {
	                    IpDefinition ipDef = new IpDefinition(ipDefinitionRef);
	                    upgradedIps = new ArrayList<>(ipDef.getSourceSet().getDesigns());
	                    upgraded = true;
	                }
	            }
	            break;
	        default:
	            break;
	        }
	 }
	
	@Override
	public String getMessage() {
		return "Upgrading IP...";
	}

	@Override
	public String getTitle() {
		return CommandId.UPGRADE_IP.getTitle(true);
	}

	@Override
	public void execute() {
	    // The listener is registered before the upgrade call, so a completion event raised during
	    // that call is caught.
	    ConfigRegistry.getInstance().addListener(ConfigEventType.IP_UPGRADE_COMPLETE, null, this);
		super.execute();
		// lockOptedOutIps runs before the upgrade list is built.
		action.lockOptedOutIps();
		
		// Collect the files of the designs and the names of the cores to upgrade
		IpRepository2 ipRepo = action.project.getIPMgr();
		StringList sl = new StringList();
		for(BlockDesign bd : designs) {
			ConstraintSet cs = bd.getConstraintSet();
			// Designs without a core instance or without a constraint set are left out of the
			// list.
			if(ipRepo.findInstance(bd) != null && cs != null) {
				sl.pushBack(bd.getFileName());
			}
		}
		
		for(CoreInstance ci : coreInstances) {
			if(ci != null) {
				// Core instances go in by name, in the same list as the design file names.
				sl.pushBack(ci.getName());
			}
		}

		// The first design's constraint set is used for the whole upgrade; with no designs it is
		// null.
		ConstraintSet cs = designs.isEmpty() ? null : designs.get(0).getConstraintSet();
		
		
		// The log is written as ip_upgrade.log under logDir.
		DesignActions.upgradeIp(action.project, cs, logDir, "ip_upgrade.log", sl);  
		// Conversion runs only if a completion event was accepted during the upgrade call and the
		// caller asked for conversion.
		if (upgraded && convertContainers) {
		    ArrayList<BlockDesign> bdList = new ArrayList<BlockDesign>();
		    for (int i = 0 ; i < designs.size(); i++) {
		        // Candidates are designs that have no owner, are not locked, and are convertible.
		        if (designs.get(i).getOwner() == null && !designs.get(i).isLocked() && designs.get(i).isConvertible()) {
		            bdList.add(designs.get(i));
		        }
		    }
		    try {
		        // A failed conversion is ignored, and the lock check below still runs.
		        DesignActions.convertCoreContainers(action.project, bdList);
		    } catch (CommandFailedException ex) {
		    }
		    for (int i = 0; i < bdList.size(); i++) {
		        // A candidate that is locked after conversion is treated as converted and listed
		        // for the dialog.
		        if (bdList.get(i).isLocked()) {
		            dialogIps.add(bdList.get(i));
		        }
		    }
		}
	}

    @Override
    public String getDialogKey() {
        return "SHOW_CW_MSG_DIALOG_UPGRADE_IP";
    }

}
