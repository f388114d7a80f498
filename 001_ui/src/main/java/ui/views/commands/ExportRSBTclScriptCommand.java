/*
 * Command that is always visible and enabled and opens an ExportTclScriptDialog owned by the
 * context's parent window, passing the context itself; each run builds a new dialog.
 */
package ui.views.commands;

import ui.views.schematic.DesignContext;
import ui.views.schematic.ExportTclScriptDialog;
import ui.views.commands.base.ViewAction;

public class ExportRSBTclScriptCommand extends ViewAction {
  private DesignContext view;

  public ExportRSBTclScriptCommand(DesignContext host) {
    super(host);
    view = host;
  }

  @Override public boolean isVisibleCheck() { return true; }
  @Override protected boolean isEnabledCheck() { return true; }
  @Override public String getCommandName() { return "ExportRSBTclScript"; }

  @Override protected void run() {
    new ExportTclScriptDialog(view.getParentWindow(), view).showDialog();
  }
}
