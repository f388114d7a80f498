/*
 * Relative resource paths of the menu variants of the keyboard and mouse icons.
 */
package ui.frmwork.shortcuts;

public class MenuIconPaths {

  public static final String KEYBOARD = "icons/keyboard_menu.png";
  public static final String MOUSE = "icons/mouse_menu.png";

}
