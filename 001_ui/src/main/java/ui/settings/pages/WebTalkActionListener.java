package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * WebTalk action listener.
 */
class WebTalkActionListener implements ActionListener {

  /** reference to enclosing page */
  final WebTalkPage page;
  
  /**
   * Constructor
   * 
   * @param page enclosing container
   */
  WebTalkActionListener(WebTalkPage page) {
    // Keeps the page so each click can report a change to it.
    this.page = page;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // Every action on the box marks the page as changed, whatever the new state.
    page.notifyChanged();
  }
}
