/*
 * Task that refreshes the design graph for the active constraint set and sorts its elements into
 * top module names and block designs counted as missing an HDL wrapper. execute fills the two
 * collections and setProgress reads them, so setProgress must run after execute. When no top
 * module is found, setProgress shows a dialog and clears the wizard's next page. Neither
 * collection is ever cleared, so repeated executions of one instance accumulate results.
 */
package ui.ipPackager.wizard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.data.common.TaskStatus;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignElement;
import ui.data.design.DesignFileType;
import ui.data.design.DesignRegistry;
import ui.data.design.DesignScope;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.utils.swing.CustomOptionPane;

/**
 * The task class to find the top modules.
 */
class FindTopModulesTask implements Task {
  /**
   * A set, so a module name seen in several elements is kept once.
   */
  final HashSet<String> topModuleNames;
  /**
   * A list; an explicit contains check keeps duplicates out.
   */
  final ArrayList<BlockDesign> modulesMissingWrapper;
  final PackagerWizard wizard;

  FindTopModulesTask(PackagerWizard wizard) {
    this.wizard = wizard;
    topModuleNames = new HashSet<String> (1);
    modulesMissingWrapper = new ArrayList<BlockDesign> ();
  }

  @Override
  public String getTitle() {
    return "Analyze source files for top modules";
  }

  @Override
  public String getMessage() {
    return "Finding top modules...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() throws CommandFailedException {
    // use design graph for finding top module name.
    updateTopModuleGraph (wizard.appContext.getProject().getScopes().getActiveConstraints());
  }

  /**
   * Uses the scope already bound to the constraint set and refreshes its graph only when the scope
   * reports it needs an update; with no bound scope, the graph is built in a throwaway scope.
   */
  private void updateTopModuleGraph(ConstraintSet constraints) {
    ////
    // Update the graph with new results
    ////
    TaskStatus status = new TaskStatus("updating graph");
    DesignRegistry registry = wizard.appContext.getProject().getDesignRegistry();

    DesignScope scope = wizard.appContext.getProject().getScopes().findScope(constraints);
    if (scope != null) {
      if (scope.needsUpdate()) {
        DesignActions.updateGraph(wizard.appContext.getProject(), scope, true, status);
      }
      collectNonWrapperModules (scope);
   // No scope exists for the constraint set: use a temporary one and remove it afterwards
    } else { 
      // Temporary scope named after the constraint set, e.g. constrs_1 gives find_top_constrs_1.
      // It is removed once its elements are collected, so the registry keeps no extra scope.
      DesignScope tempScope = registry.createScope("find_top_" + constraints.getName());
      tempScope.setConstraints(constraints);
      DesignActions.updateGraph(wizard.appContext.getProject(), tempScope, true, status);
      collectNonWrapperModules (tempScope);
      registry.removeScope(tempScope.getName());
   }
  }

  // Sort the non-block elements into top module names and block designs that lack an HDL wrapper.
  private void collectNonWrapperModules(DesignScope scope) {
    for (Iterator j = scope.getElements().iterator(); j.hasNext(); ) {
      DesignElement element = (DesignElement)j.next();
      // Block elements are skipped and count in neither collection.
      if (element.isBlock())
        continue;
      DesignFileType fileType = null;
      if (element.getBlockDesign() != null)
        fileType = element.getBlockDesign().getFileType();

      // Only an element whose block design has a VHDL or Verilog file type lands here. An element
      // with no block design, or with another file type, contributes its module name instead.
      if (fileType != null && (fileType.isVhdl() || fileType.isVerilog())) {
        if (!modulesMissingWrapper.contains(element.getBlockDesign())) {
          modulesMissingWrapper.add(element.getBlockDesign());
        }
      } else {
        topModuleNames.add(element.getModuleName());
      }
    }
  }

  @Override
  public boolean isIndeterminate() { return false; }

  @Override
  public boolean isFinished() { return true; }

  @Override
  public void setProgress(int progress) { 
    // There are two failure cases. In the first, no top module was found but at least one block
    // design is listed: the message names a single design, or gives a count for more, e.g. three
    // designs give '3' files. In the second, nothing was found at all. If any top module was
    // found, no dialog is shown.
    if (topModuleNames.isEmpty() && modulesMissingWrapper.size() > 0) {
      String message = "";
      String hdlWrapperCaption = CommandId.CREATE_TOP_HDL.getCaption();
      if (modulesMissingWrapper.size() == 1) {
        message += "'" + modulesMissingWrapper.get(0).getName() + "' does not have a HDL wrapper. ";
        message += "To generate the HDL wrapper, right-click on '" + modulesMissingWrapper.get(0).getName() + "' in the 'Sources' view and select \"" + hdlWrapperCaption + "\"";
      }
      else {
        message += "HDL wrappers are missing for '" + modulesMissingWrapper.size() + "' files. ";
        message += "Please select \"" + hdlWrapperCaption + "\"  from right click menu from Sources view to generate HDL wrapper.";
      }
      CustomOptionPane.showTextDialog(wizard.appContext.getMainFrame(), message, "No Modules were Found", JOptionPane.INFORMATION_MESSAGE);
      // Clearing the next page keeps the wizard from advancing.
      wizard.setNextPage(null);
    } else if (topModuleNames.isEmpty()) {
      CustomOptionPane.showTextDialog(wizard.appContext.getMainFrame(), 
        "No modules were found in your design. Please check 'Messages' for errors and 'Add Sources' if needed.", 
        "No Modules were Found", JOptionPane.INFORMATION_MESSAGE);
      wizard.setNextPage(null);
    }

  }

}
