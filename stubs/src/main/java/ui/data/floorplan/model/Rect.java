package ui.data.floorplan.model;

import ui.data.common.DiagramDialog;

/**
 * Stand-in for the native design database: a rectangle of a pblock on the device grid (see
 * DiagramDialog, the grid rectangle).
 */
public class Rect extends DiagramDialog {

  public Rect(long handle, boolean owned) {
    super(handle, owned);
  }
}
