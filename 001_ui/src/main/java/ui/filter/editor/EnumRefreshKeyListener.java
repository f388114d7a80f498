/*
 * After every key release in an enum filter's text field, asks the enclosing form to revalidate
 * its content; other key events do nothing.
 */
package ui.filter.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.boards.widgets.FormBuilder;

class EnumRefreshKeyListener extends KeyAdapter {

  final FormBuilder refresher;

  final EnumFilterEditor owner;

  EnumRefreshKeyListener(EnumFilterEditor enumFilterEditor, FormBuilder panel) {
    super();
    owner = enumFilterEditor;
    refresher = panel;
  }

  public void keyReleased(KeyEvent keyevent) {
    refresher.revalidateContent();
  }
}
