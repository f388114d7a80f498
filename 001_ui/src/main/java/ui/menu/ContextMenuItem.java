package ui.menu;

import javax.swing.JMenuItem;

import ui.frmwork.actions.MenuAction;

/**
 * An entry of a context menu: its text, and the action it runs (none when the menu's maker adds
 * listeners of its own).
 */
public class ContextMenuItem extends JMenuItem {

  public ContextMenuItem(String text, MenuAction action) {
    super(text);
    if (action != null) {
      setAction(action);
      // setAction replaces the text with the action's name, so the given text is set again.
      setText(text);
    }
  }
}
