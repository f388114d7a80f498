/*
 * Runs a fresh search on every change to the search field's document, whether text is inserted,
 * removed or restyled, so the highlights follow each keystroke.
 */
package ui.findbar;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Listener for Text events in Search Text field */
class SearchTextListener implements DocumentListener {

  final FindToolBar toolBar;

  SearchTextListener(FindToolBar toolBar) {
    this.toolBar = toolBar;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    toolBar.onSearchTextChanged();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    toolBar.onSearchTextChanged();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    toolBar.onSearchTextChanged();
  }
}
