package ui.menu;

import javax.swing.JPopupMenu;

/**
 * A context menu of a view: the popup that a right click (or a click on an item with several
 * targets) opens beside the pointer.
 */
public class ContextMenu extends JPopupMenu {

  /**
   * The menu starts with no items; whoever builds it adds them.
   */
  public ContextMenu() {
    super();
  }
}
