/*
 * Banner action that asks the workspace's exit prompt to confirm a design reload. It is enabled
 * unless a synthesized or implemented project still has a relevant run that is not done. The
 * disabled banner shows a fixed text resource.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.data.experiment.Run;
import ui.project.Project;
import ui.strings.UiStrings;
import ui.views.workspace.ExitPrompt;

@SuppressWarnings("serial")
class ReloadDesignAction extends BannerAction {
	final ProjectView owner;
	
	ReloadDesignAction(ProjectView owner) {
		this.owner = owner;
	}
	
 public void actionPerformed(ActionEvent e) {
	 new ExitPrompt(owner.getWorkspace()).confirm(owner.getProjectHolder());
 }
 
 @Override
 public Component createDisabledComponent() {
	 Project project = owner.getProjectHolder(); 
	 String whenAvail = "run";
	 // Implementation wins when a project is both implemented and synthesized.
	 if (project.isImplemented())
		 whenAvail = "implementation";
	 else if (project.isSynthesized())
		 whenAvail = "synthesis";
	 String s = "Design can be reloaded after "+whenAvail+" is complete.";
	 String d  = "Design can be reloaded after run is complete.";
	 return StaleBanner.createTextPanel(s, UiStrings.ProjectTab_DESIGN_CAN_BE_RELOADED_AFTER_RUN); 
 }
 
 @Override
 public Component createEnabledComponent() {
	 return StaleBanner.createTextPanel("Reload design", UiStrings.ProjectTab_RELOAD_DESIGN); 
 }

 @Override
 public boolean isEnabled() {
	 Project project = owner.getProjectHolder(); 
	 // A project that is neither synthesized nor implemented can always be reloaded.
	 if (! (project.isImplemented() || project.isSynthesized()))
		 return true;
	 if (owner.project.isOpen()){
		 // In an open project, the synthesis stage checks the experiment's run and any other stage
		 // checks the spec's run. A missing run counts as done, so a synthesized project with no
		 // run returns true.
		 Run run = project.isSynthStage() ? project.getExperimentRun().getRun()
				 : project.getSpec().getRun();
		 return run != null ? run.isDone() : true;
	 } else if (project.isImplStage()) {
		 return project.getSpec().getRun() != null ? 
				 project.getSpec().getRun().isDone() : true; 
	 } else
		 return true;
 }

}
