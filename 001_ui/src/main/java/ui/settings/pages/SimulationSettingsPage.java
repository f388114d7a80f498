package ui.settings.pages;

import ui.boards.settings.ProjectSettingsPage;
import ui.boards.settings.SettingsContext;
import ui.boards.simulation.settings.constraints.ConstraintPanel;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.data.design.ConstraintSet;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.views.workspace.DialogOwner;

/**
 * Simulation settings page. Contains the simulation constraint list box.
 */
public class SimulationSettingsPage extends ProjectSettingsPage {

   /** Name of simulation panel */
   public static final String NAME = "Simulation";

   /** The owner window */
   private DialogOwner window;

   /** The panel containing the constraint combo */
   private ConstraintPanel constraintPanel;

   /**
    * The constructor for the simulation panel class.
    * @param context The parent context that contains the settings
    * @param project Project to be edited
    * @param window The owner window
    */
   public SimulationSettingsPage(SettingsContext context, Project2 project, DialogOwner window) {
      super(context, project, NAME);
      this.window = window;
   }

   @Override
   protected void buildContent() {
      // Constraint panel edits call back into this task, and it marks the page dirty.
      Runnable task = new SimulationUpdateTask( this);

      ScrollablePanel outer = new ScrollablePanel(false, false);
      outer.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
      FormBuilder fb = outer.getInnerPanel();
      constraintPanel = new ConstraintPanel(context, window.getParentWindow(), task, false, false);
      fb.addRow(0, 0, constraintPanel, true);
      content = outer;
   }

   @Override
   protected String getDescription() {
      return "Specify various settings associated to Simulation";
   }

   @Override
   protected Resource getLocalizedDescription() {
      return ResourceStrings.SettingsProjectSimulationPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
   }

   @Override
   protected boolean applyChanges() {
      // Apply changes to project
      if (project.isReadOnly() && !context.getApplyButton().isEnabled()) {
         return true;
      } else if (!window.isActive()) {
         // Do nothing if window is disabled
      } else if (window.isBusy()) {
         // Do nothing if window is busy
      } else {
         // Pending constraint edits are not written here; Apply is only refused while a background
         // task runs or when no set is pending.
         if (constraintPanel.isDirty()) {
            if (AppEnvironment.warnIfBackgroundTaskRunning(context)) {
               return false;
            }
            // A dirty panel with no pending set stops Apply.
            if (constraintPanel.getPendingSet() == null) {
               return false;
            }
         }
         return true;
      }
      // Reached when the window is inactive or busy.
      return false;
   }

   @Override
   protected void reset() {
      // no action
   }

   @Override
   public void initialize(SettingsContext context, Project2 project, DialogOwner window) {
      // The window can change after the build, so the constraint panel is given the new owner too.
      this.window = window;
      if (constraintPanel != null) {
         constraintPanel.setWindow(this.window);
      }
   }
   public void refreshConstraints() {
      // The page must be built before this is called; constraintPanel is null until buildContent
      // runs.
      constraintPanel.refreshConstraints();
   }
   public ConstraintSet getConstraintSet() {
      return constraintPanel.getConstraintSet();
   }
}
