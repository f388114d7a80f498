/*
 * Panel that keeps a reference to its owning start page and reports the shared default insets
 * instead of its border's insets.
 */
package ui.views.gettingstarted;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class ContentPanel extends JPanel {

  final StartPageBase owner;

  ContentPanel(StartPageBase owner, LayoutManager layout) {
    super(layout);
    this.owner = owner;
  }

  @Override
  public Insets getInsets() {
    return SwingUtils.defaultInsets();
  }
}
