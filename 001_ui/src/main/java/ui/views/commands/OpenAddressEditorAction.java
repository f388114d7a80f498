/*
 * Command that shows the design editor's address editor; it is enabled only when the design model
 * has an address space and is hidden in the system view.
 */
package ui.views.commands;

import ui.utils.AppEnvironment;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

public class OpenAddressEditorAction extends ViewAction {

  private DesignContext view;

  public OpenAddressEditorAction(DesignContext view) {
    super(view);
    this.view = view;
  }

  @Override
  protected boolean isEnabledCheck() {
    return view.getDesignModel().hasAddressSpace();
  }

  @Override
  public boolean isVisibleCheck() {
    return !AppEnvironment.isSystemView();
  }

  @Override
  public String getCommandName() {
    return "OpenAddressEditor";
  }

  @Override
  protected void run() {
    view.getEditor().showAddressEditor(true);
  }
}
