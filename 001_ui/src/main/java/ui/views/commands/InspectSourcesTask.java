/*
 * Background task behind InspectSourcesAction. execute saves the edited files through the action,
 * then evaluates check_syntax in the shared Tcl console. setProgress then asks the action to show
 * the results. The constructor registers the task with ConfigRegistry for file-set change events.
 */
package ui.views.commands;

import java.util.Collection;

import ui.TclConsole;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.codeview.CodeView;
import ui.frmwork.BackgroundTask;

class InspectSourcesTask extends BackgroundTask implements FrameworkListener {
   final InspectSourcesAction action;
	private Collection<CodeView> files;
	
	public InspectSourcesTask(InspectSourcesAction action, Collection files) {
	   super(action.getWorkspace());
	   this.action = action;
      this.files = files;
      ConfigRegistry registry = ConfigRegistry.getInstance();
      registry.addListener(ConfigEventType.FILE_SET_CHANGE, null, this);
   }
	
	@Override
	public String getTitle() {
		return "Inspect Sources";
	}

	@Override
	public String getMessage() {
		return "Inspecting sources...";
	}
	
	@Override
	public boolean isAvailable() {
		return false;
	}
	
	@Override
	public void execute() {
	   action.saveFiles(files);
	   TclConsole console = TclConsole.getInstance();
	   console.evalTclCommand(InspectSourcesAction.CHECK_SYNTAX_COMMAND);
	}
	
	@Override
	public void setProgress(int value) {
	   // The progress value is ignored, so the message panel is shown for the check whatever value
	   // arrives.
	   action.runSyntaxCheck(true);
	}

   @Override
   public void onEvent(ConfigNotification message) {
      if(message.getEventType() == ConfigEventType.FILE_SET_CHANGE) {
      }
   }
}
