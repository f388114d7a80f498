/*
 * A JScrollBar whose name is built on each call from the panel's name, so a panel named diagram
 * yields diagram_hscrollBar.
 */
package app.galmevel;

import javax.swing.JScrollBar;

class HorizontalScrollBar extends JScrollBar {
  final SystemDiagramPanel view;

  HorizontalScrollBar(SystemDiagramPanel view, int orientation, int value, int thumbExtend, int low, int high) {
    super(orientation, value, thumbExtend, low, high);
    this.view = view;
  }

  @Override
  public String getName() {
    return view.getName() + "_hscrollBar";
  }
}
