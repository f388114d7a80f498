package ui.utils.graph.helpers;

import com.yworks.yfiles.utils.D;
import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.cS;
import com.yworks.yfiles.view.input.dF;

import ui.utils.zoom.selection.SelectionInputMode;

/**
 * This class is required to route the incoming graph events to the event handlers
 * implemented in {@link SelectionInputMode}.
 * 
 */
public class InputEventDispatcher implements F<cS> {

  // Event handler definitions
  private SelectionInputMode handler;

  public InputEventDispatcher(SelectionInputMode handler) {
    this.handler = handler;
  }

  /**
   * Dispatches an input event to the handler method of {@link #handler}
   * that matches the event's type.
   * 
   * @param sender
   *          The event source.
   * @param event
   *          The event to dispatch.
   */
  public void dispatch(Object sender, cS event) {
    // The checks run in this order and at most one handler is called per event. An event that none
    // of the four tests match is dropped without any call.
    if (dF.deK.u(sender, event)) {
      handler.onMouseDown(sender, event);
    } else if (dF.deD.u(sender, event)) {
      handler.onMouseMove(sender, event);
    } else if (dF.deP.u(sender, event)) {
      handler.onMouseUp(sender, event);
    } else if (dF.deL.u(sender, event)) {
      handler.onMouseWheel(sender, event);
	}
  }

  @Override
  public void onEvent(Object who, D what) {
	// The cast throws ClassCastException if what is not a cS, so only cS events may be routed
	// here.
	dispatch(who, (cS) what);
  }

}
