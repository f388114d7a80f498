package ui.views.catalog;

import javax.swing.JOptionPane;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.ipupgrade.IpProductCommand;

/**
 * Checks the license of the selected IP of the catalog before it is customized: the warnings of
 * the license check are shown, or that the IP can be customized.
 */
public class CheckCustomizeLicenseAction extends IpProductCommand {

  public CheckCustomizeLicenseAction(ProjectView view) {
    super(view, true);
  }

  @Override
  protected boolean isAvailableFor(IpCoreRef core) {
    // Only cores that need a license check offer this command.
    return core.needsLicenseCheck();
  }

  @Override
  protected boolean executeForDesign(IpCoreRef core, StringList errorMessages, TaskStatus status) {
    String warnings = core.fetchLicenseWarnings();
    // A null or empty warning text counts as licensed.
    boolean licensed = warnings == null || warnings.isEmpty();
    // When warnings exist, the dialog shows them in place of the confirmation text.
    String text = licensed ? "The license of " + core.getDisplayName() + " allows it to be customized." : warnings;
    CustomOptionPane.showTextDialog(view.getFrame(), text, getTitle(),
        licensed ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
    // The result is false whenever the license check gave warnings.
    return licensed;
  }

  @Override
  protected String getProgressMessage() {
    return "Checking IP License...";
  }

  @Override
  protected String getTitle() {
    return CommandId.CHECK_CUSTOMIZE_LICENSE.getLabel(true);
  }

  @Override
  public String getActionId() {
    return "CheckCustomizeLicense";
  }
}
