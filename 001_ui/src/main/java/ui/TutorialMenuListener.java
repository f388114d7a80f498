/*
 * On each click, builds a fresh popup menu with a single tutorial item and shows it below the
 * button. The item's listener is the owner's getPrevAction().
 */
package ui;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.resources.MainMenuMgr;
import ui.utils.swing.SwingUtils;

class TutorialMenuListener implements ActionListener {

  final JideButton button;
  final ProjectWindow owner;

  TutorialMenuListener(ProjectWindow owner, JideButton button) {
    this.owner = owner;
    this.button = button;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    PopupMenu tutorialMenu = new PopupMenu();
    MenuItem vivadoTutMenuItem =
        new MenuItem("Vivado Tutorial", MainMenuMgr.MainWindow_VIVADO_TUTORIAL);
    vivadoTutMenuItem.addActionListener(owner.getPrevAction());
    tutorialMenu.add(vivadoTutMenuItem);
    // The offset (0, height) puts the menu's top-left corner at the button's bottom-left corner.
    SwingUtils.showPopup(tutorialMenu, button, 0, button.getHeight());
  }
}
