/*
 * Static entry points for IP gui mode. openProjectInGuiMode reads a config notification, enters
 * gui mode if it is not already on, applies the design or core to the active view and schedules a
 * GuiInitTimer on the Swing event thread. closeProjectInGuiMode schedules a GuiCloseTimer, which
 * reverses the card state and flag set here. cancelGuiMode presses the card panel's Cancel button.
 */
package ui.views.ipupgrade;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.FrameHolder;
import ui.PlanAhead;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.frmwork.event.ConfigNotification;
import ui.utils.AppEnvironment;
import ui.utils.swing.ComponentFinder;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigMap;

/**
 * Starts and ends the IP gui mode for customize/recustomize.
 */
public class IpGuiModeSupport {
	
	/**
	 * Opens the project for customizing (entry 1 is 1) or recustomizing (entry 1 is 0) the core of entry 0.
	 * 
	 * @param ui
	 * @param notification
	 */
	public static void openProjectInGuiMode(PlanAhead ui, ConfigNotification notification) {
		// The gui is started only once; if gui mode is already on, the card state and flag are
		// left unchanged.
		if (!AppEnvironment.isGuiMode()) {
		    AppEnvironment.setFlagC(true);
		    FrameHolder.cardState = "CARD SECONDARY";
		
		    ui.startGui();
		}
		
		// Data slot 0 is read twice: as a core instance, used for its file path, and as a core
		// reference.
		CoreInstance instance = new CoreInstance(notification.getDataPtr(0), false);
		IpCoreRef ir = new IpCoreRef(notification.getDataPtr(0), false);
		
		// A value of 1 in slot 1 means customize; any other value means recustomize.
		boolean bCustomize = notification.getDataPtr(1) == 1;
		String startCorePath = "";
		if (bCustomize) {
			// path for Customize core mode 
			StringList paths = new StringList(notification.getDataPtr(2), false);
			// Only the first path is used, and next() throws if the list is empty.
			startCorePath = paths.iterator().next();
		}
		
		ProjectView pv = ui.getActiveFrameCanvas();
		
		pv.toggleUnselectAll(false);
		
		
		if (!bCustomize) {
			// recustomize opens design
			File f = new File(instance.getFilePath());
			BlockDesign d = pv.getProject().getDesignMgr().loadDesign(f);
			pv.getDesignFlags().applyTo(d, pv); 
		} else {
			// customize applies the core itself
			pv.getDesignFlags().applyTo(ir, pv);
		}
		
		// When the matching handler is missing, the method returns before any timer is created,
		// but after the design or core has already been applied to the view.
		final RecustomizeCoreAction recustomizeAction = (RecustomizeCoreAction)pv.findHandler(CommandId.RECUSTOMIZE_CORE);
		final CustomizeCoreAction customizeAction = (CustomizeCoreAction)pv.findHandler(CommandId.CUSTOMIZE_CORE);
		
		if (bCustomize && (customizeAction == null)) {
			return;
		} else if (!bCustomize && (recustomizeAction == null)) {
			return;
		}
		
		final boolean customizeMode = bCustomize;
		final String startPath = startCorePath;
		final IpCoreRef design = ir;
		// The timer is created on the event thread, and it retries every 500 ms until background
		// tasks have finished.
		SwingUtilities.invokeLater(new Runnable() { public void run() {
		    GuiInitTimer timer = new GuiInitTimer(500, true, "Start IP Gui Mode Init", customizeMode, customizeAction, startPath, design, recustomizeAction);
		}});
	}
	
	
	/**
	 * Clicks the Cancel button of the card panel.
	 * @param frame
	 */
	public static void cancelGuiMode(final FrameHolder frame) {
	    SwingUtilities.invokeLater(new Runnable() { public void run() {
        	// Looks up the button by its text "Cancel" in the card panel; if no such button is
        	// found, nothing happens.
        	AbstractButton btnCancel = ComponentFinder.findButtonByText(frame.getCardPanel(), "Cancel", true);
        	if (btnCancel != null) {
        		btnCancel.doClick();
        	}
	    }});
	}
	
	
	/**
	 * Closes the gui mode for customize/recustomize.
	 * @param project
	 * @param designPath
	 * @param options
	 */
	public static void closeProjectInGuiMode(final ProjectView project, final String designPath, final ConfigMap options) {
	    SwingUtilities.invokeLater(new Runnable() { public void run() {
	        GuiCloseTimer timer = new GuiCloseTimer(500, true, "Start IP Gui Mode Close", project, designPath, options);
	    }});
	}
	
	
	/**
	 * Returns only the file name without its directory, or null when the reference or its source
	 * file is null.
	 */
	public static String getDesignFileName(IpCoreRef ir) {
		if (ir == null) return null;
		if (ir.getSourceFile() ==null) return null;
		
		return ir.getSourceFile().getName();
	}
}
