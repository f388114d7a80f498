/*
 * Abstract view beside the constraint table that shows a waveform image for the first delay
 * constraint row and an editor for the delay parameters of the selected rows. Row-selection
 * changes, constraint notifications and editor changes all end in update. update redraws the
 * waveform and then decides, in updateOverlay, whether the editor gets the editable selected rows
 * or a hint message covers it. The controller is created in createControlPanel, and getController
 * returns null until that has run.
 */
package ui.constraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import ui.data.prefs.DataObject;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;
import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.clock.constr.constraints.DelayConstraint;
import ui.resources.MainMenuMgr;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.views.FloorplanView;

public abstract class DelayParameterView extends ConstraintPanel implements ListSelectionListener, ConstraintListener, AddrBlock {
  protected MessageOverlay waveform; // Shows the waveform image of the first selected constraint
  protected Design controller; // Editor for the delay parameters of the selected rows
  private ComponentWrapper overlay; // Shows a hint instead of the editor when the selection cannot be edited

  public DelayParameterView(TimingConstraintsWizard wizard, WizardPage page, CommandType cmd, FloorplanView view) {
    super(wizard, page, cmd, view);
    // Listens to both the panel's row selection and the selection table's list selection; each
    // settled change calls update.
    tablePanel.getRowSelectionModel().addListSelectionListener(this);
   
    tablePanel.getConstraintNotifier().addListener(this);
    
    if (!tablePanel.isEmpty()) {
      // Selects the first row when the table has any, before the initial update.
      tablePanel.selectRow(0, true, true);
    }
    getController().addChangeListener(this);
    
    selectionTable.getListSelectionModel().addListSelectionListener(this);
    update();
  }

  /**
   * Builds the image name from the constraint's settings. Input, Source, Center and Single Rise
   * give TCWInputSourceSynchronousCenterRise, which becomes ...Rising. Output, Source, Setup/Hold
   * and Single Fall end in Falling, and removing spaces and slashes gives
   * TCWOutputSourceSynchronousSetupHoldFalling. Dual is left as it is.
   */
  public static String buildConstraintName(DelayConstraint constraint) {
    String synchronous = constraint.getSynchronous();
    String result =  "TCW"+ (constraint.isInput() ? "Input" : "Output") + synchronous + "Synchronous";
    result += constraint.isInput() ? (constraint.getInputAlignment(synchronous)) : (constraint.getOutputAlignment(synchronous));
    result += constraint.getDataRate().replace("Single ", "");
    if (result.endsWith("Fall")) {
      result += "ing";
    } else if (result.endsWith("Rise")) {
      result = result.replace("Rise", "Rising");
    }
    return result.replace(" ", "").replace("/", "");
  }

  @Override
  protected Component createWaveformView() {
    waveform = new MessageOverlay(this);
    // The overlay also becomes viewComponent, which updateWaveform checks before setting the
    // title; it is drawn at once.
    viewComponent = waveform;
    viewComponent.setName("Waveform");
    updateWaveform();
    return waveform;
  }

  @Override
  public void onConstraintsChanged(ConstraintList list) {
    super.onConstraintsChanged(list);
    updateOverlay();
  }

  @Override
  protected boolean supportsWaveform() {
    return true;
  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {
    if (isVisible) {
      TclPreviewList list = previewHost.getPreviewList();
      if (list != null) {
        list.repaint();
      }
    }
    // The filter is reapplied on every visibility change; when the view appears, the next row is
    // selected and the editor focused.
    if (tablePanel instanceof ConstraintTablePanel) {
      ((ConstraintTablePanel)tablePanel).refreshFilter();
      if (isVisible) {
        ((ConstraintTablePanel)tablePanel).selectNextRow();
         getController().focusEditor();
      }
    }
  }

  protected void updateWaveform() {
    // Uses the first delay constraint row regardless of whether it is editable; with none, the
    // previous image and title stay.
    ArrayList<DelayConstraint> selection = getSelectedRows(true);
    if (selection.size() > 0) {
      waveform.update(buildConstraintName(selection.get(0)));
      if (viewComponent instanceof MessageOverlay) {
        setTitle("Waveform - " + ConstraintTablePanel.describeConstraint(selection.get(0)));
      }
    }
  }

  public Design getController() {
    return controller;
  }

  protected void updateOverlay() {
    // Editors are reset first. The cases are tried in order: only a uniform selection hands
    // constraints to the editor, while the others pass null and show a hint over it.
    getController().resetEditors();
    String text = null;
    if (noneChecked()) {
      getController().setConstraints(null);
      text = "No checked rows are selected. Select one or more checked rows";
      overlay.showMessage(noCheckedMessage(), MainMenuMgr.InputOutputConstraintsPanel_NO_CHECKED_ROWS_SELECTED_SELECT);
      overlay.setOverlayVisible(true);
    } else if (getSelectedRows(false).isEmpty()) {
      getController().setConstraints(null);
      text = "Select one or more checked rows";
      overlay.showMessage(selectMessage(), MainMenuMgr.InputOutputConstraintsPanel_SELECT_ONE_OR_MORE_CHECKED_ROWS);
      overlay.setOverlayVisible(true);
    } else if (hasUniformSelection()) {
      ArrayList<DelayConstraint> data = getSelectedRows(false);
      getController().setConstraints(data);
      getController().refresh();
      overlay.setOverlayVisible(false);
    } else {
      getController().setConstraints(null);
      text = "Selected rows are of mixed types";
      overlay.showMessage(mixedTypesMessage(), MainMenuMgr.InputOutputConstraintsPanel_SELECTED_ROWS_OF_MIXED_TYPES);
      overlay.setOverlayVisible(true);
    }
  }

  /** Returns the delay constraints among the table panel's rows, keeping only editable ones unless <code>checked</code> is set. */
  protected ArrayList<DelayConstraint> getSelectedRows(boolean checked) {
    ArrayList<DataObject> list = tablePanel.getRows();
    ArrayList<DelayConstraint> result = new ArrayList<DelayConstraint>(list.size());
    for (DataObject object : list) {
      // Unlike ConstraintTablePanel.getCheckedRows, rows that are not delay constraints are
      // skipped instead of cast.
      if ((object instanceof DelayConstraint) && (checked || editable((DelayConstraint)object))) {
        result.add((DelayConstraint)object);
      }
    }
    return result;
  }

  @Override
  public JPanel createControlPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);
    controller = new Design(panel);
    
    panel.setBorder(SwingUtils.createTitledBorder("Delay Parameters"));
    // This wrapper around the editor shows the hint messages and hides them through
    // setOverlayVisible.
    overlay = new ComponentWrapper(getController(), false);

    Color bg = LookAndFeelManager.isDark() ? Colors.darkBackground() : Colors.lightBackground();
    overlay.setBackground(bg);
    panel.add(overlay);
    return panel;
  }

  private String selectMessage() {
    // Reads, for example, "Select one or more checked rows, with the same Synchronous, Alignment
    // and Data Rate and Edge values, to edit their delay parameters."
    return "Select one or more checked rows, " + constraintPrefix() + editSuffix();
  }

  private String noCheckedMessage() {
    return "No checked rows are selected. Select one or more checked rows, " + constraintPrefix() + editSuffix();
  }

  private String mixedTypesMessage() {
    return "Selected rows are of mixed types. Select rows " + constraintPrefix() + editSuffix();
  }

  private String editSuffix() {
    return "to edit their delay parameters.";
  }

  private String constraintPrefix() {
    return "with the same Synchronous, Alignment and Data Rate and Edge values, ";
  }

  /** Calls <code>update</code> on the parts of the view. */
  public void update() {
    updateWaveform();
    updateOverlay();
  }

  /** Returns whether the selected rows share the same Synchronous, Alignment and Data Rate and Edge values. */
  protected boolean hasUniformSelection() {
    if (getSelectedRows(false).isEmpty()) {
      return false;
    }
    boolean commonSynchronous = true;
    BaseTable table = tablePanel.getBaseTable();
    TableModel model = tablePanel.getTableModel();
    String firstSynch = "";
    String firstAlignment = "";
    String firstDatarate = "";
    // No selected table rows gives false, and the loop below does not run.
    commonSynchronous = (table.getSelectedRowCount() == 0) ? false : true;
    int[] selectedRowIndices = table.getSelectedRows();
    for (int viewIndex : selectedRowIndices) {
      // Selection indices are in view order, which sorting and filtering change, so each is mapped
      // to a model row before its column values are read.
      int modelIndex = table.getActualRowAt(viewIndex);
      String synchronous = (String)model.getValueAt(modelIndex, ConstraintTableModel.COLUMN_SYNCHRONOUS);
      // An empty reference value counts as unset and is taken from the current row. Columns are
      // compared in order, and the first mismatch ends the loop; for Source/Center/Dual and
      // Source/Skew/Dual the alignment differs, giving false.
      if (firstSynch.isEmpty()) {
        firstSynch = synchronous;
      }
      if (!firstSynch.equals(synchronous)) {
        commonSynchronous = false;
        break;
      } else {
        String alignment = (String)model.getValueAt(modelIndex, ConstraintTableModel.COLUMN_ALIGNMENT);
        if (firstAlignment.isEmpty()) {
          firstAlignment = alignment;
        }
        if (!firstAlignment.equals(alignment)) {
          commonSynchronous = false;
          break;
        }
        else {
          String datarate = (String)model.getValueAt(modelIndex, ConstraintTableModel.COLUMN_DATA_RATE_EDGE);
          if (firstDatarate.isEmpty()) {
            firstDatarate = datarate;
          }
          if (!firstDatarate.equals(datarate)) {
            commonSynchronous = false;
            break;
          }
        }
      }
    }
    return commonSynchronous;
  }

  /** Returns whether delay constraint rows are selected but none of the selected rows is checked. */
  protected boolean noneChecked() {
    // Gives false when there are no delay constraint rows at all.
    if (getSelectedRows(true).isEmpty()) {
      return false;
    }
    BaseTable table = tablePanel.getBaseTable();
    int[] selectedRowIndices = table.getSelectedRows();
    for (int row : selectedRowIndices) {
      // Model column 0 holds the check box, looked up in view coordinates since columns can be
      // reordered; any checked selected row ends the search with false.
      if ((Boolean)table.getValueAt(row, table.convertColumnIndexToView(0))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void valueChanged(ListSelectionEvent evt) {
    // Skips intermediate events while a selection is still changing, so update runs once per
    // finished change.
    if (!evt.getValueIsAdjusting()) {
      update();
    }
  }

  @Override
  public boolean isEditing() {
    // The view counts as editing while either the base panel or the parameter editor is mid-edit.
    return super.isEditing() || getController().isEditing();
  }

  @Override
  public void onConstraintUpdated(Constraint constraint, ConstraintChangeInfo change) {
    update();
  }

  @Override
  public void onConstraintAdded(Constraint constraint) {
    update();
  }
}
