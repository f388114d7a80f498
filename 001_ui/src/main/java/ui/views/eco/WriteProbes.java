package ui.views.eco;

import ui.cellcreate.WriteProbesDialog;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.commands.AbstractViewCommand;

/**
 * ECO Command Handler for the command to write probes file
 *
 */
public class WriteProbes extends AbstractViewCommand {
	/**
	 * Constructs a WriteProbes object given a Design view instance
	 * 
	 * @param view Design View
	 */
	public WriteProbes(FloorplanView view) {
  	super(view);
	}
  
  @Override
  public boolean isEnabled() {
    // Always enabled; all input is gathered by the dialog.
    return true;
  }
  
  /* (non-Javadoc)
   * @see ui.views.commands.AbstractViewCommand#getActionName()
   */
  @Override
  public String getActionName() {
  	return "ECOWriteProbes";
  }
  
  @Override
	protected void run() {
	 ReportView navigator = view.getView(ViewType.ECO_NAVIGATOR);
	 // The ECO navigator view, possibly null if none is open, is passed to the dialog unchecked.
	 new WriteProbesDialog(navigator, view).showDialog();
	}
}
