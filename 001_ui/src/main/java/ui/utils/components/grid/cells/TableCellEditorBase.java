package ui.utils.components.grid.cells;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableCellEditorRenderer;

/**
 * The editor of a table cell that also renders it with a component of the same kind (a drop-down,
 * say): the subclass makes the component and sets it up for a cell; this class shows it in the
 * colors and font of the table and keeps the value that the user picks in it.
 */
public abstract class TableCellEditorBase extends AbstractCellEditor implements TableCellEditorRenderer, ActionListener {

	private static final long serialVersionUID = 1L;

	/** The renderer whose font the components take. */
	protected final StyledTableCellRenderer cellRenderer;

	/** The component that edits the cell now; null while no cell is edited. */
	protected Component _editorComponent;

	/** The component that getTableCellRendererComponent made last; null before any cell was drawn. */
	protected Component _rendererComponent;

	/**
	 * The value the editor hands back: set to the cell's value when editing starts, replaced when
	 * the user picks in a drop-down.
	 */
	private Object value;

	public TableCellEditorBase(StyledTableCellRenderer cellRenderer) {
		this.cellRenderer = cellRenderer;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A component is made and set up on each call; forEditor false tells the subclass that the
		// cell is drawn, not edited.
		Component component = createTableCellEditorRendererComponent(table, row, column);
		configureTableCellEditorRendererComponent(table, component, false, value, isSelected, hasFocus, row, column);
		_rendererComponent = component;
		return component;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Kept before the component is made, so getCellEditorValue returns the cell's value when
		// the user picks nothing.
		this.value = value;
		_editorComponent = createTableCellEditorRendererComponent(table, row, column);
		// An edited cell is always set up as focused.
		configureTableCellEditorRendererComponent(table, _editorComponent, true, value, isSelected, true, row, column);
		return _editorComponent;
	}

	/**
	 * Shows the component in the colors of the table (those of the selection when the cell is
	 * selected) and in the renderer's font; the subclass shows the value in it.
	 */
	@Override
	public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean forEditor,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Selected cells take the selection colors, so the component matches its row.
		component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		// The renderer's font when it has one, else the table's.
		component.setFont(cellRenderer != null && cellRenderer.getFont() != null ? cellRenderer.getFont() : table.getFont());
	}

	/** The value the user picked in the component, or the cell's value when nothing was picked. */
	@Override
	public Object getCellEditorValue() {
		return value;
	}

	/** Takes the value that the user picked in the component. */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Only a drop-down is read; with any other component the value stays the one editing
		// started with. Picks reach here only where this object is added to the component as an
		// action listener.
		if (_editorComponent instanceof JComboBox) {
			value = ((JComboBox<?>) _editorComponent).getSelectedItem();
		}
	}
}
