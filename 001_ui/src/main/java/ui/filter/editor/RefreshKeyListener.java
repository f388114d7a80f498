/*
 * Asks the form holding a text filter's field to revalidate its content after every key release;
 * other key events do nothing.
 */
package ui.filter.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.boards.widgets.FormBuilder;

class RefreshKeyListener extends KeyAdapter {

  final FormBuilder refresher;

  final TextFilterEditor owner;

  RefreshKeyListener(TextFilterEditor textFilterEditor, FormBuilder panel) {
    this.owner = textFilterEditor;
    refresher = panel;
  }

  public void keyReleased(KeyEvent keyevent) {
    refresher.revalidateContent();
  }
}
