/*
 * Menu item of the run toolbar that runs an edit-profile-configurations command against the
 * toolbar's workspace view when chosen.
 */
package ui.workspace;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import ui.actions3.MenuItem;
import ui.profile.action.EditProfileConfigurationsCommand;
import ui.frmwork.ActionKey;

class EditProfileAction extends MenuItem {
  final ExecutableToolbar owner;

  EditProfileAction(ExecutableToolbar owner, final String caption, final ActionKey actionKey, final Icon icon) {
    super(caption, actionKey, icon);
    this.owner = owner;
  }

  @Override
  public void onAction(final ActionEvent e) {
    // The view is read when the item is chosen, so the command follows whichever view is current
    // at that moment.
    EditProfileConfigurationsCommand cmd = new EditProfileConfigurationsCommand(this.owner.getWorkspaceView());
    cmd.execute();
  }
}
