/*
 * Repeating timer that defers the start of customize or recustomize gui mode until no background
 * task is active. It then stops itself and, if the chosen action can still run, starts that
 * action's gui mode. openProjectInGuiMode passes both actions, and only the one matching
 * customizeMode is used.
 */
package ui.views.ipupgrade;

import ui.data.coregen.IpCoreRef;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Starts the customize or recustomize gui mode once no background task is active.
 */

class GuiInitTimer extends AnimationTimer {
	/**
	 * True selects customizeCore; false selects recustomizeCore.
	 */
	final boolean customizeMode;
	final CustomizeCoreAction customizeCore;
	final String startPath;
	final IpCoreRef design;
	final RecustomizeCoreAction recustomizeCore;
	
	GuiInitTimer(int delay, boolean repeat, String name, boolean bCustomize, CustomizeCoreAction customizeAction, 
			String startCorePath, IpCoreRef ir, RecustomizeCoreAction recustomizeAction) {
		super(delay, repeat, name);
		
		customizeMode = bCustomize;
		customizeCore = customizeAction;
		startPath = startCorePath;
		design = ir;
		recustomizeCore = recustomizeAction;
	}
	
	@Override
	public void timerActionPerformed() {
		if (AppEnvironment.isBackgroundTaskActive()) {
			return;
		} 
		
		// can stop this timer already
		stop();
		
		if (customizeMode) {
			if (customizeCore.canRun()) {
				// Customize is first given the start path and the core's source file name, which
				// can be null.
				customizeCore.initCustomize(startPath, IpGuiModeSupport.getDesignFileName(design));
				customizeCore.startGuiMode();
			}	
		} else {
			if (recustomizeCore.canRun()) {
				recustomizeCore.startGuiMode();
			}
		}
	}
}
