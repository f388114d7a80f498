/*
 * Wraps a list selection listener so the owner's syntax checking listener has updates disabled
 * while the wrapped one runs, keeping it from marking the page modified, then re-enables them.
 */
package ui.settings.pages;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionGuard implements ListSelectionListener {

  /** The wrapped list selection listener */
  final ListSelectionListener delegate;
  
  /** The parent preference page */
  final SyntaxCheckingPage owner;

  
  ListSelectionGuard(SyntaxCheckingPage owner, ListSelectionListener delegate) {
    this.owner = owner;
    this.delegate = delegate;
  }
  
  @Override
  public void valueChanged(ListSelectionEvent e) {
    owner.listener.setUpdatesEnabled(false);
    delegate.valueChanged(e);
    owner.listener.setUpdatesEnabled(true);
  }
}
