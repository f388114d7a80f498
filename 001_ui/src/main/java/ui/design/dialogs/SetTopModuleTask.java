/*
 * Applies the chosen top module on the event thread, reading the dialog's fields. In simulation
 * mode it sets the simulation set's top module. Otherwise it sets the design top module through a
 * new RtlOptions, then adds design sources and auto-orders sources when the matching checkboxes
 * are selected.
 */
package ui.design.dialogs;

import ui.actions.DesignActions;
import ui.data.rtl.RtlOptions;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

class SetTopModuleTask extends BackgroundTask {
  SetTopModuleTask(TopModuleDialog dialog, DialogOwner owner, String topModuleName) {
    super(owner);
    this.dialog = dialog;
    this.topModuleName = topModuleName;
  }

  @Override
  public String getTitle() {
    return TopModuleDialog.TITLE;
  }

  @Override
  public String getProgressMessage() {
      return "Setting top module";
  }

  @Override
  public boolean runsOnEventThread() {
    return true;
  }

  @Override
  public void runTask() {
    super.runTask();
    if (dialog.simulation) {
      // This path reads the name again from the field and trims it, instead of using the name
      // passed to the constructor.
      String topModuleName = dialog.topModuleField.getTopModuleName().trim();
      ui.actions.DesignActions.setTopModuleName(dialog.project, dialog.project.getSimulationSet(), topModuleName);
    }
    else {
      // A new RtlOptions carries only the top module name, with the remaining values as a new
      // object holds them.
      RtlOptions rtlOptions = new RtlOptions();
      rtlOptions.setTopModule(topModuleName);
      DesignActions.setTopModule(dialog.project, rtlOptions, false);
      // The checkboxes are created only for non-simulation RTL projects, so they can be null here.
      if (dialog.includeFilesCheckBox != null && dialog.includeFilesCheckBox.isSelected()) {
        DesignActions.addDesignSources(dialog.project, dialog.project.getDesignMgr().getMainConstraintSet(), true);
      }
      if (dialog.reorderCheckBox != null && dialog.reorderCheckBox.isSelected()) {
        DesignActions.autoOrderSources(dialog.project, dialog.project.getDesignMgr().getMainConstraintSet(), true);
      }
    }
  }

  final String topModuleName;
  final TopModuleDialog dialog;
}
