/*
 * Runs the "Apply Configuration..." menu item built by PresetsAction. Once the applier's confirm
 * call returns true, the configuration is applied to owner.ip directly, or through the owner's
 * preset reload when the reset-on-preset preference is set.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.data.common.AppMode;
import ui.data.coregen.config.ConfigurationApplier;

class ApplyConfigurationAction extends AbstractAction {
  final PresetsAction action;

  ApplyConfigurationAction(PresetsAction action) {
    this.action = action;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ConfigurationApplier applier = new ConfigurationApplier();
    if (applier.confirm(action.owner.ip, action.owner)) {
      boolean resetOnPreset = AppMode.getPreferences().
          getBoolean("ipgui.enableResetonPreset");
      if (resetOnPreset) {
        // Queued on the event thread, so the reload starts only after this handler has returned.
        SwingUtilities.invokeLater(() ->
            action.owner.reloadWithPreset(applier, "", false, false));
      } else {
        applier.applyTo(action.owner.ip);
      }
    }
  }
}
