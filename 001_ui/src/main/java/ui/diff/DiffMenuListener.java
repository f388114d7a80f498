/*
 * Holds a global AppContext2 flag true while the diff submenu is selected, and sets it false once
 * the submenu is deselected or cancelled.
 */
package ui.diff;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.analyzer.config.AppContext2;

class DiffMenuListener implements MenuListener {

  @Override
  public void menuSelected(MenuEvent me) {
    AppContext2.setVivadoFound(true);
  }

  @Override
  public void menuDeselected(MenuEvent me) {
    AppContext2.setVivadoFound(false);
  }

  @Override
  public void menuCanceled(MenuEvent me) {
    AppContext2.setVivadoFound(false);
  }
}
