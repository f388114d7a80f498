/*
 * Repeating timer that waits until no background task is active, then stops itself and tears down
 * IP gui mode. It hides the primary panel, empties the card panel, returns to the primary card,
 * clears the flag set on entry, stops the gui and reports completion for the design path and
 * options. IpGuiModeSupport.closeProjectInGuiMode creates it on the event thread.
 */
package ui.views.ipupgrade;

import ui.FrameHolder;
import ui.PlanAhead;
import ui.actions.DesignActions;
import ui.project.Project2;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigMap;

/**
 * Closes the gui mode once no background task is active.
 */
class GuiCloseTimer extends AnimationTimer {
    final ProjectView project;
    final String designPath;
    final ConfigMap options;
    
    GuiCloseTimer(int delay, boolean repeat, String name, ProjectView projectView, String designFilePath, ConfigMap configOptions) {
        super(delay, repeat, name);
        
        project = projectView;
        designPath = designFilePath;
        options = configOptions;
    }
    
    @Override
    public void timerActionPerformed() {
        // While work is still running, this tick does nothing and the timer fires again later.
        if (AppEnvironment.isBackgroundTaskActive()) {
            return;
        } 
        
        // can stop this timer already
        stop();
        
        FrameHolder frame = project.getParentWindow().getFrameHolder();
        frame.getPrimaryPanel().setVisible(false);
        frame.getCardPanel().removeAll();
        frame.getCardPanel().revalidate();
        frame.showPrimaryCard();
        // Keeps the shared card state in step with the switch; openProjectInGuiMode sets "CARD
        // SECONDARY" when it enters gui mode.
        FrameHolder.cardState = "CARD PRIMARY";
        // Undoes the setFlagC(true) made by openProjectInGuiMode.
        AppEnvironment.setFlagC(false);

        Project2 prj = project.getProject();

        PlanAhead pAhead = PlanAhead.getInstance();
        pAhead.stopGui();
		DesignActions.guiDone(prj, designPath, options);
    }
}
