/*
 * Loads icons through IconsFactory relative to the Shortcut class, returning null for a null path;
 * main runs IconsFactory.generateHTML on this class.
 */
package ui.frmwork.shortcuts;

import com.jidesoft.icons.IconsFactory;
import com.jidesoft.shortcut.Shortcut;

import javax.swing.ImageIcon;

class IconLoader {

  public static ImageIcon getImageIcon(String path) {
    if (path != null) {
      return IconsFactory.getImageIcon(Shortcut.class, path);
    }

    return null;
  }

  public static void main(String[] args) {
    IconsFactory.generateHTML(IconLoader.class);
  }

}
