package ui.utils.swing.celleditor;

import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.grid.ContextSensitiveCellEditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTable;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;
import ui.utils.widgets.table.renderers.NumberRenderer;

/** Table cell editor and renderer using a combo-box list.
 * Implement the model creation and the reaction on item changes. */
abstract public class ComboCellEditor extends AbstractCellEditor2
{
	private Preferences colorTheme = Preferences.getInstance();

	/** only instantiate the drop-down box (as also used for table-cell renderer) and
	 * assign listeners here. Later, assign combo-box model and selected value in
	 * getTableCellEditorComponent or getTableCellRendererComponent. */
	public ListComboBox comboBox; // used also by table render
	protected NumberRenderer label;

	/** Always instantiates comboBox, so that combo-renderer can use it. */
	public ComboCellEditor()
	{
		label = new NumberRenderer();

		comboBox = new ListComboBox();
		comboBox.setEditable(false);
		// Marks the combo box as a table cell editor for the JIDE combo box code.
		comboBox.putClientProperty("AbstractComboBox.isTableCellEditor", this);
		comboBox.setBorder(ContextSensitiveCellEditor.DEFAULT_CELL_EDITOR_BORDER); // remove inner border "in edition"

		// also remove the border of the combo's editor component
		JComponent tcEditor = (JComponent) comboBox.getEditor().getEditorComponent();

		tcEditor.setBorder(SwingUtils.createEmptyBorder());

		comboBox.addItemListener(new ComboItemListener(this));
		// Not focusable, so the table keeps keyboard focus while the combo box is used in a cell.
		comboBox.setFocusable(false);
	}
	abstract protected void onItemChanged(int row, int column, Object source);

	@Override public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		this.row = row;
		this.column = column;
		// A new model is created on every call; a null model leaves the previous one in place.
		ComboBoxModel cbModel = getModelFor(row, column); // (!)
		if (cbModel != null)
			comboBox.setModel(cbModel);

		Color fco;
		Color bco;

		if (isSelected)	{
			bco = table.getSelectionBackground();
			fco = table.getSelectionForeground();
		}	else {
			fco = colorTheme.get(ColorKey.WINDOW_FOREGROUND);
			bco = colorTheme.get(ColorKey.WINDOW_BACKGROUND);
		}
		comboBox.setBackground(bco);
		comboBox.setForeground(fco);

		return comboBox;
	}

	protected ComboBoxModel getModelFor(int row, int column) {
		ComboBoxModel cbModel = createModel(row);
		return cbModel;
	}

	abstract protected ComboBoxModel createModel(int row);


	@Override public Object getCellEditorValue() {
		// Reads the editor's item, not the selected item, although the combo box is not editable.
		Object item = comboBox.getEditor().getItem();
		return item;
	}

	@Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		ComboBoxModel cbModel = getModelFor(row, column); // (!)
		// Clear the text left over from the previous cell, since the label is reused.
		label.setText("");
		if (cbModel == null) {
			return label;
		}

		// While this combo box is the active editor, other cells are shown as plain labels.
		boolean inUse = table.getCellEditor() == this;
		if (!inUse)
			comboBox.setModel(cbModel);
		comboBox.setBorder(ContextSensitiveCellEditor.DEFAULT_CELL_EDITOR_BORDER); // remove inner border "in edition"

		// The combo box is drawn only when there is a real choice and the cell is editable;
		// otherwise the value is shown as a plain label.
		if (!inUse && cbModel.getSize() > 1 && table.getModel().isCellEditable(row, column)) {
			boolean b = comboBox.isEditable();
			// Made editable just for painting so the colors show, then restored to the saved
			// state.
			comboBox.setEditable(true); // set just to paint color

			Color fco;
			Color bco;

			if (isSelected)	{
					bco = table.getSelectionBackground();
					fco = table.getSelectionForeground();
			}	else {
				fco = table.getForeground();
				// Odd rows use the table's stripe color, matching the table's alternating rows.
				if (row % 2 == 0)
					bco = table.getBackground();
				else
					bco = TableHelper.DEFAULT_STRIPE_COLOR;
			}
			comboBox.setBackground(bco);
			comboBox.setForeground(fco);

			comboBox.setEditable(b);

			return comboBox;	
		} else {
			label.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			return label;
		}
	}
}
