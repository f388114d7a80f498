/*
 * Swing Action driven by a map of string properties: the "action" entry serves both as the
 * displayed name and as the Tcl command evaluated when the action fires, and the "enabled" entry
 * controls enablement.
 */
package ui;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.utils.AppEnvironment;

/**
 * An Action built from a property map
 */
public class ActionMapAction extends AbstractAction {

  final MainMenuManager owner    ;
  private Map           properties;


  /**
   * 构造器
   */
  public ActionMapAction(MainMenuManager owner, Map name) {
    super();
    this.owner = owner;
    this.properties = name;
    applyActionName();
  }


  /**
   * Sets NAME only when an "action" entry exists; otherwise NAME is left unset.
   */
  private void applyActionName() {
    if (this.properties.get("action") != null) putValue(Action.NAME, (String) this.properties.get("action"));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (this.properties.get("action") != null) TclConsole.getInstance().evalTclCommand((String) this.properties.get("action"));
  }

  @Override
  public boolean isEnabled() {
    String enabledStr = (String) this.properties.get("enabled");
    // Enabled only when "enabled" equals "1", ignoring case, and AppEnvironment.isGuiReady()
    // returns false; a missing "enabled" entry gives false.
    return (!AppEnvironment.isGuiReady()) && ((enabledStr != null) && (enabledStr.equalsIgnoreCase("1")));
  }
}
