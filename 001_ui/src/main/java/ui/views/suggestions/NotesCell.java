/*
 * Renders a row's note as a label and edits it in a text field. Both components are created once
 * and reused for every row. Editing starts on any non-mouse event or on a double click. Pressing
 * Enter commits the field's text as the new value.
 */
package ui.views.suggestions;

import java.awt.Component;
import java.util.EventObject;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The notes cell of a QoR suggestions table: shows the note of the row, its full text as tip, and
 * edits it in a text field on a double click.
 */
class NotesCell extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

  private static final long serialVersionUID = 1L;

  final SuggestionTreeTablePanel owner;
  private final JLabel label = new JLabel();
  private final JTextField field = new JTextField();

  NotesCell(SuggestionTreeTablePanel owner) {
    this.owner = owner;
    // A JLabel paints no background unless opaque, so without this the selection color set below
    // would not show.
    label.setOpaque(true);
    // Enter fires the field's action, which stops editing so the table stores the text from
    // getCellEditorValue.
    field.addActionListener(e -> stopCellEditing());
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    String text = (value == null) ? "" : value.toString();
    label.setText(text);
    // A null tip hides the tooltip for empty notes rather than showing an empty box.
    label.setToolTipText(text.isEmpty() ? null : text);
    label.setFont(table.getFont());
    label.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    label.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    return label;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    field.setText((value == null) ? "" : value.toString());
    field.setFont(table.getFont());
    return field;
  }

  @Override
  public Object getCellEditorValue() {
    return field.getText();
  }

  @Override
  public boolean isCellEditable(EventObject event) {
    // Key or programmatic starts always edit, while mouse starts need two or more clicks. For
    // example, a click count of 1 returns false, so a single click only selects the row.
    return !(event instanceof MouseEvent) || ((MouseEvent) event).getClickCount() >= 2;
  }
}
