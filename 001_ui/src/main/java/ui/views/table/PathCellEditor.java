/*
 * Edits a file path cell through the file editor's text field: values come in as a String or a
 * String array and go out as a File.
 */
package ui.views.table;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;

import ui.utils.StringUtils2;

/**
 * Allows the user to input a string path into a text field.
 */

class PathCellEditor extends EditorBase {
  final FileCellEditor editor;

  PathCellEditor(FileCellEditor component) {
    super(component);
    this.editor = component;
  }

  @Override
  public void setValue(Object value) {
    String stringValue = "";
    // A non-empty array shows its first element; any other value type shows an empty field.
    if (value != null && value instanceof String[] &&
        ((String[]) value).length > 0) {
      stringValue = ((String[]) value)[0];
    } else if (value instanceof String) {
      stringValue = value.toString();
    }
    editor.textField.setText(stringValue);
  }

  @Override
  public Object getCellEditorValue() {
    String path = editor.textField.getText();
    // Text rejected by StringUtils2.isValid yields null rather than a File.
    return StringUtils2.isValid(path) ? new File(path) : null;
  }

  @Override
  public boolean shouldSelectCell(EventObject event) {
    if (event instanceof MouseEvent) {
      int id = ((MouseEvent) event).getID();
      // Mouse drags do not select the cell; every other event does.
      return id != MouseEvent.MOUSE_DRAGGED;
    } else {
      return true;
    }
  }
}
