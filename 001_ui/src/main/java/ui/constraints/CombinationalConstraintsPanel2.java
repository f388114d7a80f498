/*
 * Panel for PortConstraint rows, each with an input port, an output port and input/output min and
 * max values, shown in a ConstraintsTable. Missing values are highlighted by MissingValueRenderer,
 * and ConstraintValidator returns an error result for columns 3 to 6. Rows that pass editable()
 * can be changed together through a batch dialog reached from the context menu. checkAll scans
 * every active row and can report all problem kinds in one dialog.
 */
package ui.constraints;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;

import ui.actions3.MenuItem;
import ui.data.prefs.DataObject;
import ui.data.timing.model.constraints.types.PortConstraint;
import ui.icons.IconSet;
import ui.resources.Command;
import ui.resources.ResourceHelper;
import ui.utils.table.BaseTable;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

public class CombinationalConstraintsPanel2 extends AbstractConstraintsPanel {
  public CombinationalConstraintsPanel2(TimingConstraintsWizard parent, FloorplanView view,
                                        ConstraintTableModelBase helpResource) {
    super(parent, view, helpResource, Command.CombinationalConstraintsTablePanel_TABLE);
    String label = "Table";
  }

  @Override
  public void editingStopped(ChangeEvent e) {
    super.editingStopped(e);
  }


  @Override
  protected BaseTable createTable() {
    // Stored in the inherited table field as well as returned; showBatchEditDialog works through
    // that field.
    table =
        new ConstraintsTable(this, this, getResource());
    // Initialize the table
    table.initialize();
    return table;
  }

  /**
   * Create a validator for the panel.
   * @return an instance of a validation class.
   */
  @Override
  protected Validator createValidator() {
    return new ConstraintValidator(this);
  }

  /**
   * Get the constraints. If includeAll is false, only the eligible constraints are included. Else,
   * all constraints are included.
   * @param includeAll true to include all, else false
   * @return the list of constraints
   */
  final ArrayList<PortConstraint> getConstraints(boolean includeAll) {

    ArrayList<DataObject> dataList = this.getRows();
    // Each row is cast to PortConstraint, so every row must be one; the result keeps table row
    // order.
    ArrayList<PortConstraint> combinationList = new ArrayList<PortConstraint>(dataList.size());

    for (DataObject data : dataList) {
      PortConstraint tableData = (PortConstraint) data;
      if (includeAll || editable(tableData)) {
        combinationList.add(tableData);
      }
    }
    return combinationList;
  }

  /**
   * Determine if the selected rows can be edited.
   * @return true if the rows are editable; false otherwise.
   */
  private boolean canEditSelectedRows() {
    // If the panel is not editable, the rows are not editable
    if (isEditable() == false) {
      return false;
    }

    // Get the eligible constraints
    ArrayList<PortConstraint> combinationList = getConstraints(false);

    // The result comes from editable() over all rows, not from the current selection: it is true
    // when at least one row qualifies.
    return !combinationList.isEmpty();
  }


  /**
   * Show the batch edit dialog.
   */
  @Override
  protected void showBatchEditDialog() {
    // Stop editing
    table.editingStopped(new ChangeEvent(this));

    // Create the batch edit dialog
    BatchEditDialog dialog = new BatchEditDialog(this);
    // showDialog runs only after editingStopped, so any open cell edit is already committed to the
    // model; the superclass step runs after the dialog.
    dialog.showDialog();

    // Call the parent
    super.showBatchEditDialog();
  }


  @Override
  protected void addEditMenu(JPopupMenu menu) {
    // The item is added only when canEditSelectedRows() holds, so a read-only panel, or one with
    // no eligible rows, shows no edit item.
    if (canEditSelectedRows()) {
      ResourceHelper.pendingDescription = "Configure the divide factor and duty cycle values.";
      MenuItem menuItem = new MenuItem("Edit Selected Rows...",
          IconSet.EDIT,
          Command.CombinationalConstraintsTablePanel_EDIT_SELECTED_ROWS);
      menuItem.setAutoClose(false);
      // EditSelectedRowsListener calls showBatchEditDialog on this panel.
      menuItem.addActionListener(new EditSelectedRowsListener(this));
      menu.add(menuItem);
    }
  }

  // Checks constraints for errors or missing values.
  public boolean checkAll(boolean suppressDialog) {
    // A row can fail several checks; success turns false at the first failure, but the loop keeps
    // scanning so that every kind of problem is collected.
    boolean success = true;

    // Get the table model
    ClockTableModelBase model = getTableModel();
    // Each message is one line per problem kind, not per row. The isEmpty()-guarded ones are set
    // once and the missing-value ones are reassigned the same text, so ten rows missing input min
    // still yield one line.
    String errorMessageEnterA = "";
    String errorMessageMissingA = "";
    String errorMessageEnterB = "";
    String errorMessageMissingB = "";
    String errorMessageMissingC = "";
    String errorMessageEnterA1 = "";
    String errorMessageMissingA1 = "";
    String errorMessageEnterB1 = "";
    String errorMessageMissingB1 = "";
    String errorMessageMissingC1 = "";

    // Process each row in the table
    for (int i = 0; i < model.getRowCount(); i++) {
      // Get the constraint of the row
      PortConstraint combinationData = (PortConstraint) model.getConstraintAt(i);
      // Null and inactive rows are skipped, in line with the dialog's advice to uncheck a row.
      if (combinationData != null && combinationData.isActive()) {

        if (combinationData.getInputMin() == null) {
          errorMessageMissingA = "Some ports have a missing input min value.\n";
          success = false;
        } else {
          float min = combinationData.getInputMin();
          // Zero or below counts as invalid: 0.0 fails, 0.1 passes.
          if (errorMessageEnterA.isEmpty() && min <= 0) {
            errorMessageEnterA = "Some ports have an invalid input min value.\n";
            success = false;
          }
        }

        if (combinationData.getInputMax() == null) {
          errorMessageMissingB = "Some ports have a missing input max value.\n";
          success = false;
        } else {
          float max = combinationData.getInputMax();
          if (errorMessageEnterB.isEmpty() && max <= 0) {
            errorMessageEnterB = "Some ports have an invalid input max value.\n";
            success = false;
          }
        }

        // The order check runs only when both values are present; min 2 with max 2 passes, min 2
        // with max 1.5 fails.
        if (combinationData.getInputMin() != null && combinationData.getInputMax() != null) {
          float min = combinationData.getInputMin();
          if (combinationData.getInputMax() < min && errorMessageMissingC.isEmpty()) {
            errorMessageMissingC = "Some ports have an input max value that is less " +
                "than its input min.\n";
            success = false;
          }
        }

        // The output checks mirror the input ones, each with its own message.
        if (combinationData.getOutputMin() == null) {
          errorMessageMissingA1 = "Some ports have a missing output min value.\n";
          success = false;
        } else {
          float min = combinationData.getOutputMin();
          if (errorMessageEnterA1.isEmpty() && min <= 0) {
            errorMessageEnterA1 = "Some ports have an invalid output min value.\n";
            success = false;
          }
        }

        if (combinationData.getOutputMax() == null) {
          errorMessageMissingB1 = "Some ports have a missing output max value.\n";
          success = false;
        } else {
          float max = combinationData.getOutputMax();
          if (errorMessageEnterB1.isEmpty() && max <= 0) {
            errorMessageEnterB1 = "Some ports have an invalid output max value.\n";
            success = false;
          }
        }

        if (combinationData.getOutputMin() != null && combinationData.getOutputMax() != null) {
          float min = combinationData.getOutputMin();
          if (combinationData.getOutputMax() < min && errorMessageMissingC1.isEmpty()) {
            errorMessageMissingC1 = "Some ports have an output max value that is less " +
                "than its output min.\n";
            success = false;
          }
        }
      }
    }

    // With suppressDialog true nothing is shown, but the return value still reports the failure.
    if (!success && !suppressDialog) {
      // The missing/invalid pairs for input min, input max, output min and output max come first,
      // then both order messages, then the fixed advice line.
      String message = errorMessageMissingA + errorMessageEnterA +
          errorMessageMissingB + errorMessageEnterB +
          errorMessageMissingA1 + errorMessageEnterA1 +
          errorMessageMissingB1 + errorMessageEnterB1 +
          errorMessageMissingC + errorMessageMissingC1 +
          "Please specify valid values or uncheck the row, if you don't want to create that constraint.";

      CustomOptionPane.showTextDialog(wizard, message,
          "Combinational Constraints",
          JOptionPane.OK_OPTION);
    }
    return success;
  }

  @Override
  protected boolean hasBatchEditor() {
    // The combinational constraints panel does not have a batch editor
    return false;
  }

  @Override
  protected SortableTable createSortableTable() {
    // Delegates to createTable, so each call builds, stores and initializes a new
    // ConstraintsTable.
    return createTable();
  }

}
