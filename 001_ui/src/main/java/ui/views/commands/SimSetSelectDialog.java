/*
 * Dialog that lists the project's simulation sets in a filterable multi-select list for
 * MoveToSimSetAction. A selection listener enables or disables OK on each selection change. onOk
 * copies the chosen sets into selectedSets, while onCancel replaces that list with null, so
 * callers check isOK before reading getSelectedSets.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.design.ConstraintSet;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.resources.MainMenuMgr;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.filterlist.FilterableList;

// This dialog has the list of simulation source sets. It gets displayed
// when the design has more than one simulation source set.
//
class SimSetSelectDialog extends BaseDialog {
  private JList simSetList;

  /**
   * Starts empty and is filled only by onOk; it becomes null after a cancel.
   */
  private ArrayList<ConstraintSet> selectedSets = new ArrayList<ConstraintSet>();
  private Project2 project;

  public SimSetSelectDialog(Component parentWindow, Project2 project) {
    super(parentWindow, "Select Simulation Source Set");

    this.project = project;

    initDialog();
  }

  @Override
  protected String getDescription() {
    return "There are multiple simulation source sets in this design. \n" +
    "Please select simulation source sets from the list.";
  }

  @Override
  protected Resource getHelpResource() {
    String text = "There are multiple simulation source sets in this design. Please select simulation source sets from the list.";
    return MainMenuMgr.MoveToSimSet_THERE_MULTIPLE_SIMULATION_SOURCE;
  }

  @Override
  protected Component createContent() {
    FormBuilder fb = createForm("Simulation Source Sets");

    ArrayList simSets = project.getDesignMgr().getSimSets();
    simSetList = new FilterableList(simSets.toArray(new ConstraintSet[simSets.size()]), MainMenuMgr.MoveToSimSet_SIMULATION_SOURCE_SETS);
    ScrollPaneFactory sp = new ScrollPaneFactory(simSetList);

    DefaultListSelectionModel sm = new DefaultListSelectionModel();
    // Multiple intervals let the user pick any combination of sets; lead and anchor change
    // notification is turned off on this model.
    sm.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    sm.setLeadAnchorNotificationEnabled(false);
    simSetList.setSelectionModel(sm);
    simSetList.addListSelectionListener(new SimSetSelectListener(this));

    fb.addComponentRow(0, 0, sp, true);
    return fb;
  }

  final void updateButtons() {
    boolean valid = !simSetList.getSelectedValuesList().isEmpty();
    // okButton comes from BaseDialog; deselecting the last set, for example, disables it.
    okButton.setEnabled(valid);
  }

  @Override
  public void onCancel() {
    super.onCancel();
    selectedSets = null;
  }

  @Override
  public void onOk() {
    List chosenItems = simSetList.getSelectedValuesList();
    // Sets are added in the order getSelectedValuesList returns them, before super.onOk runs.
    for (Object item : chosenItems) {
      selectedSets.add((ConstraintSet)item);
    }

    super.onOk();
  }

  public ArrayList<ConstraintSet> getSelectedSets() {
    return this.selectedSets;
  }
}
