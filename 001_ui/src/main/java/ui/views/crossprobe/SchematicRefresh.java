package ui.views.crossprobe;

import ui.views.schematic.SchematicView;

/**
 * Refreshes a schematic of a block design once it is ready, so that it shows the objects that
 * cross-probing selected.
 */
class SchematicRefresh implements Runnable {

  final SchematicView schematic;

  SchematicRefresh(SchematicView schematic) {
    this.schematic = schematic;
  }

  @Override
  public void run() {
    // Holds no state beyond the schematic, so the same instance can be posted more than once.
    schematic.refresh();
  }
}
