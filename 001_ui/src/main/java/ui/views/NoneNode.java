/*
 * Marker node for the folder of banks without an internal VREF, shown as "NONE".
 */
package ui.views;

class NoneNode implements CountedNode, FolderNode {
  final InternalVrefView view;

  NoneNode(InternalVrefView view) {
    this.view = view;
  }

  @Override
  public String toString() {
    return "NONE";
  }
}
