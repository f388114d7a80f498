package ui.views.eco;

import ui.cellcreate.CreateNetDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Create Nets ECO Handler
 * 
 * 
 */

public class CreateNets extends AbstractViewCommand {
  /**
   * Constructor requires associated FloorplanView instance
   * @param view FloorplanView
   */
  public CreateNets(FloorplanView view) {
    super(view);
  }
  
  @Override
  public boolean isEnabled() {
    // Always enabled; the dialog gathers and validates all input.
    return true;
  }
  
  /* (non-Javadoc)
   * @see ui.views.commands.AbstractViewCommand#getActionName()
   */
  @Override
  public String getActionName() {
    return "CreateNets";
  }

  @Override
  protected void run() {
	// The dialog does all the work; nothing is read back from it here.
	CreateNetDialog<?> dialog = new CreateNetDialog<>(view.getDialogParent(), view);
	dialog.showDialog();
  }
}
