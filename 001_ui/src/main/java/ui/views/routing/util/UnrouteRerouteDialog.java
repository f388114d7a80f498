package ui.views.routing.util;

import java.awt.Component;

import ui.boards.widgets.PromptDialog;
import ui.frmwork.resources.Resource;

/**
 * The notice that moving placement unroutes and reroutes the branches of the nets that it
 * touches, as the device options set; it can be turned off for good.
 */
class UnrouteRerouteDialog extends PromptDialog {

  private static final long serialVersionUID = 1L;

  /**
   * All arguments pass unchanged to PromptDialog; the preference key names the setting that turns
   * the notice off.
   */
  UnrouteRerouteDialog(Component parent, int messageType, String message, String preferenceKey, String title,
      boolean yesNo, boolean modal, Resource resource) {
    super(parent, messageType, message, preferenceKey, title, yesNo, modal, resource);
  }
}
