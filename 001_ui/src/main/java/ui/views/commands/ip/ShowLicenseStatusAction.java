/*
 * Shows a message on the selected core's license: a fixed note for a core that needs no license,
 * or else the license name and any warnings that a license check returns. Every core is available,
 * and the command always answers success.
 */
package ui.views.commands.ip;

import javax.swing.JOptionPane;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.ipupgrade.IpProductCommand;

/**
 * Shows the license that the selected IP needs and what the license check reports for it.
 */
public class ShowLicenseStatusAction extends IpProductCommand {

  public ShowLicenseStatusAction(ProjectView view) {
    super(view, true);
  }

  @Override
  protected boolean isAvailableFor(IpCoreRef core) {
    return true;
  }

  @Override
  protected boolean executeForDesign(IpCoreRef core, StringList errorMessages, TaskStatus status) {
    // The message starts with the core's display name, then a colon and a line break.
    StringBuilder text = new StringBuilder(core.getDisplayName()).append(":\n");
    if (!core.requiresLicense()) {
      text.append("Included; no license is needed.");
    } else {
      text.append("License: ").append(core.getLicense());
      // Warnings are fetched only when the core asks for a check; null and an empty string both
      // leave the text ending at the license line.
      String warnings = core.needsLicenseCheck() ? core.fetchLicenseWarnings() : null;
      if (warnings != null && !warnings.isEmpty()) {
        text.append('\n').append(warnings);
      }
    }
    CustomOptionPane.showTextDialog(view.getFrame(), text.toString(), getTitle(), JOptionPane.INFORMATION_MESSAGE);
    return true;
  }

  @Override
  protected String getProgressMessage() {
    return "Displaying IP License Status...";
  }

  @Override
  protected String getTitle() {
    return CommandId.SHOW_LICENSE_STATUS.getLabel(true);
  }

  @Override
  public String getActionId() {
    return "ShowLicenseStatus";
  }
}
