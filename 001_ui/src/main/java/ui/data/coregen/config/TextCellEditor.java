/*
 * Renders a model GUI text element as a table cell, using one TextAreaLabel for every cell it
 * paints. The label follows the model itself, and each render applies the cell colour from the
 * model's view settings. The editor methods give no editing component and report the element's
 * text as the value.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.utils.swing.border.PaddingBorder;
import ui.xpeguajni.RgbColor;
import ui.xpeguajni.XPG_GuiText;
import ui.xpeguajni.XPG_JModel;

public class TextCellEditor extends AbstractCellEditor implements SwingConstants,
																TableCellEditor,
																TableCellRenderer
{

	TextAreaLabel cellComponent;
	private XPG_JModel model;

	public TextCellEditor(XPG_JModel model_, XPG_GuiText param_) {
		cellComponent = new TextAreaLabel(model_, param_, null);
		model = model_;
		cellComponent.setBorder(new CompoundBorder(new PaddingBorder(new Insets(1, 4, 1, 4)), null));
		// Centering is read once here, so a later change to the element's centered flag does not
		// reach this renderer.
		if (cellComponent.getGuiText().isCentered())
			cellComponent.setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table_,
			Object value_,
			boolean isSelected_,
			boolean hasFocus_,
			int row_,
			int column_)
	{
		RgbColor color = new RgbColor();
		// set background color
		if(model.getViewSettings().getCellColors().getColor(cellComponent.getGuiText(), color))
		{
			cellComponent.setBackground(new Color(color.getRed(),color.getGreen(),color.getBlue()));
			cellComponent.setOpaque(true);
		}else {
			cellComponent.setBackground(null);
			cellComponent.setOpaque(false);
		}
		// The padding border is set again on each render so it replaces any border refresh applied
		// to the shared label.
		cellComponent.setBorder(new CompoundBorder(new PaddingBorder(new Insets(1, 4, 1, 4)), null));
		return cellComponent;
	}

	public int getMinWidth() {
		// Both size getters read the shared label's preferred size, so they reflect the text as of
		// its last refresh.
		return cellComponent.getPreferredSize().width;
	}

	public int getPreferredHeight() {
		return cellComponent.getPreferredSize().height;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table_, Object value_,
			boolean isSelected_, int row_, int column_) {
		// Returning no component means this class supplies no editor for the cell.
		return null;
	}

	@Override
	public Object getCellEditorValue() {
		return cellComponent.getGuiText().getText();
	}
}
