package ui.views.eco;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Handler for ECO Scratch Pad command.
 * 
 *
 */
public class ScratchPadAction extends ScratchPadBase {

	/**
	 * Constructs an ScratchPadAction object given a FloorplanView instance.
	 * @param view FloorplanView
	 */
	public ScratchPadAction(FloorplanView view) {
	  super(view, ViewType.ECO_SCRATCH_PAD);
	}
  
  @Override
  public boolean isEnabled() {
    // Both enabled states follow scratch pad availability.
    return view.isScratchPadAvailable();
  }

  @Override
  public boolean isSelectionEnabled() {
    return isEnabled();
  }
}
