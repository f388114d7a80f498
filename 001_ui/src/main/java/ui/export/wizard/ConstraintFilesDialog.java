/*
 * Modal dialog with two constraint-file tables, synthesis above implementation. Each table edits a
 * copy of the platform's current list, and nothing reaches the platform until applyChanges runs
 * the stored save actions, which write both copies back. createDialogContent must run before
 * applyChanges, because it is what registers those save actions.
 */
package ui.export.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.panels.TablePanel;

class ConstraintFilesDialog extends BaseDialog
{

   /**
    * Filled by createDialogContent with one action per table; applyChanges runs them in insertion
    * order.
    */
   private List<Runnable> saveActions = new ArrayList<Runnable>();
   final PlatformPropertiesPage page;

   public ConstraintFilesDialog(PlatformPropertiesPage page, Component parent)
   {
      super(parent, "Vitis Constraint Files", true);
      this.page = page;
      init();
   }


   @Override
   protected String getDescriptionText()
   {
      return "Configure additional constraint files for designs compiled by Vitis with this platform.<br>" +
         "These are in addition to the project constraint files.";
   }


   @Override
   protected Resource getHelpResource()
   {
      return null;
   }


   @Override
   protected Component createDialogContent()
   {
      // Synthesis Constraints
      List<ConstraintFile> synthFiles = new ArrayList<ConstraintFile>();
      // This is a copy, not the platform's own list, so table edits stay local until the save
      // action runs.
      synthFiles.addAll(page.wizard.platform.getSynthesisConstraints());
      TablePanel synthPanel = new SynthesisConstraintTable(this,
         "Synthesis Constraint Files", synthFiles);
      synthPanel.getTable().setVisibleRowCount(8);
      // The lambda captures the copy, so the setter receives the list as it stands at apply time,
      // with every add and remove.
      saveActions.add(() -> page.wizard.platform.setSynthesisConstraints(synthFiles));

      // Implementation Constraints
      List<ConstraintFile> implFiles = new ArrayList<ConstraintFile>();
      implFiles.addAll(page.wizard.platform.getImplementationConstraints());
      TablePanel implPanel = new ImplementationConstraintTable(this,
         "Implementation Constraint Files", implFiles);
      implPanel.getTable().setVisibleRowCount(8);
      saveActions.add(() -> page.wizard.platform.setImplementationConstraints(implFiles));

      FormBuilder fileBuilder = new FormBuilder(false, new Insets(0, 0, 0, 0));
      int row = 0;
      // Synthesis table goes in row 0 anchored north, implementation table in row 1 anchored
      // south.
      fileBuilder.addCell(0, row++, 1, GridBagConstraints.NORTH, 1, 1.0, synthPanel);
      fileBuilder.addCell(0, row++, 1, GridBagConstraints.SOUTH, 1, 1.0, implPanel);

      return fileBuilder;
   }


   @Override
   public void applyChanges()
   {
      // Trigger commit
      for (Runnable saveAction : saveActions)
         saveAction.run();

      // The platform lists are updated before the base class finishes applying.
      super.applyChanges();
   }

}
