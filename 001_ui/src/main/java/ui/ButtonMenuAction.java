/*
 * Opens the popup menu already set on the button as its component popup menu, so the menu's items
 * come from whoever set it; a button with no such menu does nothing.
 */
package ui;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Shows the menu of a tool bar button below it.
 */
class ButtonMenuAction implements ActionListener
{
  final ProjectWindow owner;
  final JideButton button;

  ButtonMenuAction(ProjectWindow owner, JideButton button)
  {
    this.owner = owner;
    this.button = button;
  }

  public void actionPerformed(ActionEvent e)
  {
    JPopupMenu menu = button.getComponentPopupMenu();
    if (menu != null)
    {
      // The coordinates are relative to the button, so a y equal to its height puts the menu's top
      // edge at the button's bottom edge.
      menu.show(button, 0, button.getHeight());
    }
  }
}
