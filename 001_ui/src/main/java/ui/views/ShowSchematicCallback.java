package ui.views;

import ui.views.menu.TextSuffix;

/**
 * Runs when a new schematic has been generated: shows it as a document of the view's flow.
 */
class ShowSchematicCallback implements Runnable {

  final FloorplanView view;
  final TextSuffix schematic;

  ShowSchematicCallback(FloorplanView view, TextSuffix schematic) {
    this.view = view;
    this.schematic = schematic;
  }

  @Override
  public void run() {
    // This only displays the schematic; unlike ReadSchematicCallback it reads no file and adds no
    // message.
    view.getFlowNavigator().display(schematic);
  }
}
