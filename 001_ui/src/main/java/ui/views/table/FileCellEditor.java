package ui.views.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import ui.utils.swing.button.DotsButton;

/**
 * The editor of a table cell that holds a file path: a text field for the path and a "..." button
 * that opens the file selection dialog of the project with the editor's chooser settings. The cell
 * holds the path as a String array (its first entry) or a String; editing gives a File.
 */
public class FileCellEditor extends AbstractCellEditor implements TableCellEditor {

  /** What the file selection dialog offers: its title, the file extensions, and whether it picks folders. */
  public static class ChooserSettings {
    private final String title;
    private final String[] extensions;
    private final boolean directories;

    public ChooserSettings(String title, String[] extensions, boolean directories) {
      this.title = title;
      // Copied both in and out, so the settings cannot be changed through the array; null becomes
      // an empty array.
      this.extensions = extensions != null ? extensions.clone() : new String[0];
      this.directories = directories;
    }

    public String getTitle() {
      return title;
    }

    public String[] getExtensions() {
      return extensions.clone();
    }

    public boolean isDirectories() {
      return directories;
    }
  }

  final JTextField textField = new JTextField();
  final DotsButton dotsButton = new DotsButton(null);
  final ChooserSettings chooserSettings;
  final EditorBase delegate;
  private final JPanel component = new JPanel(new BorderLayout());

  public FileCellEditor(ChooserSettings chooserSettings) {
    this.chooserSettings = chooserSettings;
    this.delegate = new PathCellEditor(this);
    // Without a border the field fills the cell like a plain table editor.
    textField.setBorder(null);
    // Enter in the field ends editing and commits the path.
    textField.addActionListener(e -> stopCellEditing());
    dotsButton.addActionListener(new FileChooserListener(this, dotsButton));
    component.add(textField, BorderLayout.CENTER);
    component.add(dotsButton, BorderLayout.EAST);
  }

  public ChooserSettings getChooserSettings() {
    return chooserSettings;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // The same panel is returned on every call, and only the value it shows changes; table,
    // selection, row and column are ignored.
    delegate.setValue(value);
    return component;
  }

  @Override
  public Object getCellEditorValue() {
    return delegate.getCellEditorValue();
  }

  @Override
  public boolean isCellEditable(EventObject event) {
    return delegate.isCellEditable(event);
  }

  @Override
  public boolean shouldSelectCell(EventObject event) {
    return delegate.shouldSelectCell(event);
  }

  @Override
  public boolean stopCellEditing() {
    // The delegate may refuse; because of the short-circuit, the listeners are told that editing
    // stopped only when it accepts.
    return delegate.stopCellEditing() && super.stopCellEditing();
  }

  @Override
  public void cancelCellEditing() {
    // The delegate is told first, then the listeners get editingCanceled.
    delegate.cancelCellEditing();
    super.cancelCellEditing();
  }
}
