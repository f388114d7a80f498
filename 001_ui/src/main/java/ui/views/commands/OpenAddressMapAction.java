/*
 * HtmlViewAction for the address map page, enabled only when the design model has an address
 * space.
 */
package ui.views.commands;

import javax.swing.SwingUtilities;

import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.views.schematic.DesignContext;

public class OpenAddressMapAction extends HtmlViewAction {

  public OpenAddressMapAction(DesignContext view) {
    super(view, "zen/ipi/addrmap", "Address Map");
  }

  @Override
  protected boolean isEnabledCheck() {
    return view.getDesignModel().hasAddressSpace();
  }

  @Override
  public String getCommandName() {
    return "OpenAddressMapHtml";
  }

  @Override
  protected void run() {
    final String url = getUrl();
    // getUrl returns an empty string when the web server is not running, so the command stops
    // before notifying or opening anything.
    if (!StringUtils2.isValid(url)) return;
    // The notification is queued for the Swing event thread, while openUrl runs right away on the
    // current thread.
    SwingUtilities.invokeLater(() -> {
      EventDispatcher.showNotification("Open Address Map", "Opening Address Map...", 2);
    });
    view.getEditor().openUrl(url, true);
  }
}
