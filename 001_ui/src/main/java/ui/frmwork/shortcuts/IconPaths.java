/*
 * Relative resource paths of the keyboard and mouse icon images.
 */
package ui.frmwork.shortcuts;

public class IconPaths {

  public static final String KEYBOARD = "icons/keyboard.png";
  public static final String MOUSE = "icons/mouse.png";

}
