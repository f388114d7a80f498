/*
 * Lets a combo box use a QuickFilterField as its editor, so choosing a history entry writes its
 * text into the quick filter.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import ui.utils.StringUtils2;

class FilterComboEditor implements ComboBoxEditor {
  final QuickFilterField field;
  final FilterFieldPanel owner;
  
  FilterComboEditor(FilterFieldPanel fixedFilterPanel, QuickFilterField ff) {
    super();
    owner = fixedFilterPanel;
    field = ff;
  }
  
  @Override
  public Component getEditorComponent() {
    return field;
  }

  @Override
  public void setItem(Object anObject) {
    // Items that StringUtils2.isValid rejects leave the field's text unchanged.
    if (StringUtils2.isValid(anObject))
      field.setText(anObject.toString());
  }

  @Override
  public Object getItem() {
    // This always returns null, so the combo never reads a value back from the field; action
    // listeners are likewise ignored below.
    return null;
  }

  @Override
  public void selectAll() {
  }

  @Override
  public void addActionListener(ActionListener l) {
  }

  @Override
  public void removeActionListener(ActionListener l) {
  }
}
