package ui.utils.grid.table.cells;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Makes a cell renderer whose component the user works with (a link, a button, a drop-down) the
 * editor of its column as well: the cell is rendered by the renderer, and while it is edited the
 * same renderer's live component takes the clicks. The value of the cell does not change by the
 * editing; the component acts on it itself.
 */
public class CellEditorAdapter extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;

	private final TableCellRenderer renderer;
	/**
	 * The value the editing started with, handed back unchanged when the editing ends.
	 */
	private Object value;

	public CellEditorAdapter(TableCellRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Kept so that ending the edit writes back the same value and the model sees no change.
		this.value = value;
		// Drawn as selected and focused, so the cell looks the same as a focused cell while it
		// takes clicks.
		return renderer.getTableCellRendererComponent(table, value, true, true, row, column);
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}

	/** A single click starts the editing, so that the click reaches the component. */
	@Override
	public boolean isCellEditable(EventObject event) {
		// Every event starts the editing, a key press included, not only a mouse click.
		return true;
	}
}
