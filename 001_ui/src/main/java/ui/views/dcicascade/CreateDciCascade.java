package ui.views.dcicascade;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.CellSelection;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.DciCascadeManager;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Create Dci Cascade command handler.
 */
public class CreateDciCascade extends AbstractViewCommand {
  /**
   * Master bank passed in the constructor
   */
  private ConstraintHolder bank;
  /**
   * Slave banks (in order of cascading) passed in the constructor
   */
  private List<ConstraintHolder> banks;

  /**
   * Create a DCI Cascade using the banks selected in the floorplan
   * 
   * @param view FloorplanView
   */
  public CreateDciCascade(FloorplanView view) {
    // Passing null for both master and slaves makes getSelectedBanks fall back to the floorplan
    // selection.
    this(view, null, null);
  }

  /**
   * Create a DCI Cascade using the given master and slave banks
   * 
   * @param view FloorplanView
   * @param bank Master I/O Bank
   * @param banks List of slaves. First slave is the slave after master and so on.
   */
  public CreateDciCascade(FloorplanView view, ConstraintHolder bank, List<ConstraintHolder> banks) {
    // The master and slave list are kept as given; getSelectedBanks copies the list before
    // prepending the master, so run never changes these fields.
    super(view);
    this.bank = bank;
    this.banks = banks;
  }

  @Override
  public boolean isEnabled() {
    // Enabled only when at least two banks are available: a master and at least one slave.
    return getSelectedBanks() != null;
  }

  @Override
  protected void run() {
    List<ConstraintHolder> selectedBanks = getSelectedBanks();

    // Kept even though isEnabled checks the same thing, because the selection can change between
    // the enabled check and execution.
    if (selectedBanks == null) {
      CustomOptionPane.showTextDialog(view.getDialogParent(), "Select at least two I/O banks", "Could not create DCI Cascade", JOptionPane.ERROR_MESSAGE);
    } else {               
      // First, make sure that all banks can have dci cascade changes created.
      List<ConstraintHolder> invalidBanks = new ArrayList<ConstraintHolder>(selectedBanks);
      // After removeAll, only selected banks that are not cascadable remain; any leftover bank
      // stops the whole command.
      invalidBanks.removeAll(DciCascadeManager.getCascadableBanks(getDesign()));

      if (!invalidBanks.isEmpty()) {
        String errorMsg = "Could not create DCI Cascade";
        String errorTxt;

        // Create error message based on which or how many banks that cannot be part of a DCI cascade
        if (invalidBanks.size() == 1) {
          errorTxt = "Bank " + invalidBanks.get(0).getId() + " cannot be added to a DCI Cascade.";
        } else {
          // For invalid banks 12, 13 and 14 this builds "These banks cannot be added to a DCI
          // Cascade: 12, 13, 14."
          errorTxt = "These banks cannot be added to a DCI Cascade: " + invalidBanks.get(0).getId();

          StringBuilder id = new StringBuilder();

          // Starts at index 1 because the first id was already added without a leading separator.
          for (int i = 1; i < invalidBanks.size(); i++) {
            id.append(", ").append(invalidBanks.get(i).getId());
          }

          errorTxt += id.toString() + ".";
        }

        errorTxt += " Check the bank type (HR, HP, etc.)";
        CustomOptionPane.showTextDialog(view.getDialogParent(), errorTxt, errorMsg, JOptionPane.ERROR_MESSAGE);
      }
      // Check if master bank of existing DCI cascade was selected
      else if (DciCascadeManager.getMasterBanks(getDesign()).contains(selectedBanks.get(0))) {
        // Move/remove slave bank change to match selected banks
        List<ConstraintHolder> currentSlaves = DciCascadeManager.getSlaveBanks(getDesign(), selectedBanks.get(0));
        // Everything after the first selected bank, which is the existing master, in selection
        // order.
        List<ConstraintHolder> newSlaves = new ArrayList<ConstraintHolder>(selectedBanks.subList(1, selectedBanks.size()));
        List<ConstraintHolder> removedSlaves = new ArrayList<ConstraintHolder>(currentSlaves);

        // See which slave banks tha have to be removed
        removedSlaves.removeAll(newSlaves);

        // See which slaves banks from current cascade that matches the ones selected
        newSlaves.removeAll(currentSlaves);

        // If there are changes that have to be moved re-order them and remove superfluous ones
        if (!newSlaves.isEmpty() || !removedSlaves.isEmpty()) {
          // Slaves no longer selected are removed before newly selected ones are moved under the
          // master.
          if (!removedSlaves.isEmpty()) {
            DciCascadeManager.removeChanges(getDesign(), removedSlaves, false);
          }

          if (!newSlaves.isEmpty()) {
            // newSlaves now holds only selected banks that are not already slaves of this master.
            DciCascadeManager.moveSlaveChanges(getDesign(), newSlaves, selectedBanks.get(0), 0, false);
          }
        }
      } else {
        // remove(0) runs before selectedBanks is passed on, so the master goes in the second
        // argument and only the slaves in the third. The list is a fresh copy, so this mutation
        // does not touch the fields.
        DciCascadeManager.createCascadeChanges(getDesign(), selectedBanks.remove(0), selectedBanks, false);
      }
    }
  }

  @Override
  public String getActionName() {
    return "CreateDciCascade";
  }

  /**
   * Collect the banks to add to a DCI Cascade. When a master or slaves were passed in the constructor,
   * send back the master followed by the slaves. Otherwise, retrieve the banks from view's selection.
   * If not enough banks are found, this command should be disabled.
   * 
   * @return banks to add to a DCI Cascade
   */
  private List<ConstraintHolder> getSelectedBanks() {
    // Return banks set in constructor
    if (bank != null || banks != null) {
      // A non-empty slave list is required; the master is inserted at index 0, so the result is
      // master followed by slaves in cascading order.
      if (!banks.isEmpty()) {
        List<ConstraintHolder> allBanks = new ArrayList<ConstraintHolder>(banks);
        allBanks.add(0, bank);
        return allBanks;
      }
    } else {
      // Longer path, collect banks from view's selection
      CellSelection selection = view.getSelection();
      // The first selected bank becomes the master in run; at least two banks are needed.
      List<ConstraintHolder> allBanks = new ArrayList<ConstraintHolder>(selection.getItemsOf(ConstraintHolder.class));

      if (allBanks.size() > 1) {
        return allBanks;
      }
    }

    // Null means too few banks and is checked by both isEnabled and run.
    return null;
  }
}
