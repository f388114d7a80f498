package ui.data.design;

import java.util.ArrayList;

import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockObject;

/**
 * Stand-in for the native design database: a design of a block design as the container that the
 * views place new objects in and walk up through (the design that holds a block, or the design of
 * a hierarchical block). It is the database's design object (see BlockContainer2).
 */
public class DesignContainer extends BlockContainer2 {

  public DesignContainer(long handle) {
    super(handle);
  }

  /** The blocks directly in the design. */
  public ArrayList<BlockObject> getChildren() {
    return getBlocks();
  }
}
