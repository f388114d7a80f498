/*
 * Opens the bitstream-generation dialog for the ECO view, attached to the ECO navigator view.
 * Selection is allowed unless the project's part family is secured. With no project or no family
 * it stays allowed, the reverse of WriteDeviceImage, so for a known family only one of the two
 * commands is selectable.
 */
package ui.views.eco;

import ui.cellcreate.WriteBitstreamDialog;
import ui.project.Project2;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.commands.AbstractViewCommand;

/**
 * Implements handler for the ECO Write Bitstream command
 * 
 * 
 */
public class WriteBitstream extends AbstractViewCommand {
  /**
   * Default constructor; invokes parent
   * 
   * @param view Design view
   */
	public WriteBitstream(FloorplanView view) {
		super(view);
	}
	
	@Override
	public boolean isSelectionEnabled() {
	  Project2 project = getProject();
	  
	  if (project != null && project.getPartFamily() != null) {
	    // Example: a secured family makes this false, and WriteDeviceImage true.
	    return !(project.getPartFamily().isSecured());
	  }
	  
	  return true;
	}
	
	  @Override
	  public boolean isEnabled() {
	    return true;
	  }
	  
	/* (non-Javadoc)
	 * @see ui.views.commands.AbstractViewCommand#getActionName()
	 */
	@Override
	public String getActionName() {
		return "ECOWriteBitstream";
	}
	
	  @Override
	  protected void run() {
		 ReportView navigator = view.getView(ViewType.ECO_NAVIGATOR);
		 new WriteBitstreamDialog(navigator, view, "Generate Bitstream").showDialog();
	 }
}
