package ui.data.addr;

/**
 * Stand-in for the native design database: a port of a block design as a port of a block, which
 * the design lists with its display string; every NetTerminal is one (see NetTerminal).
 */
public interface Link2 {

  /** The block that the port belongs to. */
  BlockObject getParentBlock();
}
