/*
 * Dialog that asks which system design to build hardware for, and on confirm runs
 * BuildHardwareTask in the background on the view's parent window. The combo is filled from the
 * project's board repository system designs. When the view is a SessionContext whose selected
 * design is in that list, that design is preselected. The task reads the combo's selection itself
 * when it executes, so the combo must be built before confirm.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.List;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

@SuppressWarnings("serial")
public class BuildHardwareDialog 
   extends BaseDialog 
{
   private static final String TITLE = "Build Hardware";
   private ProjectView view;
   /**
    * Kept package-private because BuildHardwareTask reads the chosen design from it.
    */
   SystemComboBox systemCombo;
   private Project2 project;

   public
   BuildHardwareDialog(Component parent, ProjectView view)
   {
      super(parent, "Build Hardware");
      this.view = view;
      project = view.getProject();
      initDialog();
      SwingUtils.setPreferredSize(getContentPane(), SwingUtils.scaledWidth(400.0F));
   }

   @Override
   protected String getPromptText()
   {
      return "Please specify the system to build hardware";
   }

   @Override
   protected Resource getTitleResource()
   {
      return Strings2.BuildVsiHardwareDialog_SPECIFY_SYSTEM_TO_BUILD_HARDWARE;
   }

   @Override
   protected Component createFormPanel()
   {
      FormBuilder form = new FormBuilder(false, new Insets(5, 5, 5, 5));
	  List<BlockDesign> systems = project.getBoardRepository().getSystemDesigns();
      systemCombo = new SystemComboBox(this, "System", systems.iterator(), Strings2.BuildVsiHardwareDialog_SYSTEM);
      if (view instanceof SessionContext) {
    	 BlockDesign design = ((SessionContext)view).getSelectedDesign();
    	 // A selected design that is not among the system designs leaves the combo's own initial
    	 // choice in place.
    	 if (systems.contains(design)) {
    		 systemCombo.setSelectedItem(design);
    	 }
      }
      form.addLabel(0, 0, "System:", Strings2.BuildVsiHardwareDialog_SYSTEM);
      form.addComponent(1, 0, systemCombo, true);
      return form;
   }

   @Override
   public void onConfirm()
   {
	  // The task is created only after the base confirm handling has run.
	  super.onConfirm();
      BuildHardwareTask task = new BuildHardwareTask(this);
      TaskRunner taskRunner = new TaskRunner(view.getParentWindow(), task);
      taskRunner.execute();
   }
}
