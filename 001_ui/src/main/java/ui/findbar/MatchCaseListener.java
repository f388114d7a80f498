/*
 * Item listener on the match-case box. When the event source is a button, its selected state
 * becomes the selected log's match-case setting and the search is run again with it.
 */
package ui.findbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

/** Listener for Match /Case /Sensitive Select */
class MatchCaseListener implements ItemListener {

  final FindToolBar toolBar;

  MatchCaseListener(FindToolBar toolBar) {
    this.toolBar = toolBar;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {

    if (e.getSource() instanceof AbstractButton) {
      toolBar.owner.getSelectedLog().setMatchCase(((AbstractButton) e.getSource()).isSelected());
      toolBar.onSearchTextChanged();
    }
  }
}
