package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Window behavior action listener.
 */
class WindowBehaviorActionListener implements ActionListener {

  /** reference to enclosing page */
  final WindowBehaviorPage page;
  
  /**
   * Constructor
   * 
   * @param page enclosing container
   */
  WindowBehaviorActionListener(WindowBehaviorPage page) {
    // Keeps the page so each click can report a change to it.
    this.page = page;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // Any toggle of a shared box marks its page as changed, whatever the new state.
    page.notifyChanged();
  }
}
