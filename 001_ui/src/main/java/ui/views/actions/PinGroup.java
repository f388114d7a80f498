package ui.views.actions;

import ui.data.labtools.XvcServer;
import ui.tcl.TargetActions;

/**
 * The context in which a virtual cable (XVC) target is added to a hardware server: the action that
 * adds it and the server that gets it. Once the target is added, the server's targets are
 * refreshed so that the hardware manager lists it.
 */
public class PinGroup {

  private final AddXvcTargetAction action;
  /** The server that the target is added to; null adds it to the current server. */
  private final XvcServer server;

  public PinGroup(AddXvcTargetAction action, XvcServer server) {
    this.action = action;
    this.server = server;
  }

  public AddXvcTargetAction getAction() {
    return action;
  }

  public XvcServer getServer() {
    return server;
  }

  /** Refreshes the targets of the server, so that the new target is listed. */
  public void onTargetAdded() {
    // Refreshes through TargetActions without naming this group's server.
    TargetActions.refresh();
  }
}
