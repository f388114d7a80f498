package ui.views.commands;

import ui.actions.BlockDesignCommands;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

/**
 * Assigns the addresses of the block design (the address editor's Assign All): every address block
 * that an address space reaches and no segment maps yet gets a segment.
 */
public class AutoAssignAddressAction extends ViewAction {

  private final DesignContext designContext;

  public AutoAssignAddressAction(DesignContext designContext) {
    super(designContext);
    this.designContext = designContext;
  }

  /** Enabled while the design has an address space and may change. */
  @Override
  protected boolean canRun() {
    // canModify is checked first, and the model is checked for null before it is asked for an
    // address space.
    return designContext.canModify() && designContext.getDesignModel() != null
        && designContext.getDesignModel().hasAddressSpace();
  }

  @Override
  protected void run() {
    // confirmEditable may still refuse at run time, and then nothing is assigned.
    if (designContext.confirmEditable()) {
      BlockDesignCommands.autoAssignAddresses(designContext.getProject(), designContext.getRsbDesign());
    }
  }

  @Override
  protected String getCommandName() {
    return "AutoAssignAddress";
  }
}
