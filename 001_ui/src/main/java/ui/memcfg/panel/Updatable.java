package ui.memcfg.panel;

/**
 * A part of the memory configuration panels that fills itself again from its source (update) or
 * goes back to its first state (reset): the filter boxes, the part table and the table's model.
 */
interface Updatable {

  /** Fills this part again from its source, keeping what the user chose where it still applies. */
  void update();

  /** Brings this part back to its first state. */
  void reset();
}
