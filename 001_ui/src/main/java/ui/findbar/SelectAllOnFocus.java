package ui.findbar;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Selects current text when a focus event occurs */
class SelectAllOnFocus extends FocusAdapter {
  
  final FindToolBar toolBar;
  
  SelectAllOnFocus(FindToolBar toolBar) {
    super();
    this.toolBar = toolBar;
  }

  @Override
  public void focusGained(FocusEvent e) {
    // Focusing the field selects its text, so the next keystroke replaces the old search.
    toolBar.textField.selectAll();
  }
}
