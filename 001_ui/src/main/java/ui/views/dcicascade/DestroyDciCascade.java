package ui.views.dcicascade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.CellSelection;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.DciCascadeManager;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Destroy Dci Cascade command handler.
 */
public class DestroyDciCascade extends AbstractViewCommand {
  private List<ConstraintHolder> banks;

  /**
   * Remove DCI cascade from selected banks in the floorplan
   * 
   * @param view FloorplanView
   */
  public DestroyDciCascade(FloorplanView view) {
    // The cast selects the List overload, because a bare null would match both the
    // ConstraintHolder and List constructors.
    this(view, (List<ConstraintHolder>) null);
  }

  /**
   * Remove DCI cascade from a given bank in the floorplan
   * 
   * @param view FloorplanView
   * @param bank Bank to remove dci cascade for
   */
  public DestroyDciCascade(FloorplanView view, ConstraintHolder bank) {
    // A null bank gives a null list, so the command falls back to the floorplan selection.
    this(view, bank != null ? Collections.singletonList(bank) : null);
  }

  /**
   * Remove DCI cascade from given banks in given order
   * 
   * @param view FloorplanView
   * @param banks List of banks to remove dci cascade from
   */
  public DestroyDciCascade(FloorplanView view, List<ConstraintHolder> banks) {
    super(view);
    this.banks = banks;
  }

  @Override
  public boolean isEnabled() {
    return getBanksToRemove() != null;
  }

  @Override
  protected void run() {
    List<ConstraintHolder> selectedBanks = getBanksToRemove();

    if (selectedBanks == null) {
      CustomOptionPane.showTextDialog(view.getDialogParent(), "Select at least one I/O bank", "Could not remove DCI Cascade banks", JOptionPane.ERROR_MESSAGE);
    } else {
      DciCascadeManager.removeChanges(getDesign(), selectedBanks, false);
    }
  }

  @Override
  public String getActionName() {
    return "DestroyDciCascade";
  }

  /**
   * Collects the banks to remove DCI Cascade from. First, the banks passed in constructor.
   * If none were passed, then the banks from view's selection. If no removable banks are found,
   * this command should be disabled.
   * 
   * @return banks to remove DCI Cascade from
   */
  private List<ConstraintHolder> getBanksToRemove() {
    List<ConstraintHolder> allBanks;

    // A null or empty list falls back to the floorplan selection.
    if (banks != null && !banks.isEmpty()) {
      allBanks = new ArrayList<ConstraintHolder>(banks);
    } else {
      CellSelection selection = view.getSelection();
      allBanks = new ArrayList<ConstraintHolder>(selection.getItemsOf(ConstraintHolder.class));
    }

    // Check if the banks can be removed
    allBanks.retainAll(DciCascadeManager.getCascadableBanks(view.getDesign()));
    // retainAll keeps only cascadable banks; removeAll then drops those not in any cascade. Only
    // banks currently in a cascade remain.
    allBanks.removeAll(DciCascadeManager.getUncascadedBanks(view.getDesign()));

    // Null when nothing can be removed, which disables the command and makes run show the error
    // dialog.
    return (allBanks.isEmpty()) ? null : allBanks;
  }
}
