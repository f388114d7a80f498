package ui.views.violations;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import com.jidesoft.swing.StyledLabel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;

/**
 * The table of the flat violations list: one row for each violation message. Its tool tip is the
 * message of the violation under the mouse, which the message column may show cut short.
 */
class ViolationTable extends BaseTable implements RowLabelTable {

	private static final long serialVersionUID = 1L;

	final ViolationFlatTablePanel panel;

	ViolationTable(ViolationFlatTablePanel panel, Resource resource) {
		super(resource);
		this.panel = panel;
	}

	/** The message builder of the row (a view index): the message column draws its text. */
	@Override
	public ViolationMessageBuilder getBuilderAt(int row) {
		// The view row is turned into a model row first, since sorting makes them differ. A row
		// outside the model gives null rather than an exception.
		int modelRow = convertRowIndexToModel(row);
		if (panel.model == null || modelRow < 0 || modelRow >= panel.model.getRowCount()) {
			return null;
		}
		return panel.model.getMessageBuilder(modelRow);
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		Point p = event.getPoint();
		int row = rowAtPoint(p);
		// Off the rows, with no model, or with a row that has no builder, the table's own tool tip
		// is used. Otherwise the tip is the full message text.
		if (row < 0 || panel.model == null) {
			return super.getToolTipText(event);
		}
		int modelRow = convertRowIndexToModel(row);
		if (modelRow < 0 || modelRow >= panel.model.getRowCount()) {
			return super.getToolTipText(event);
		}
		ViolationMessageBuilder builder = panel.model.getMessageBuilder(modelRow);
		return builder != null ? builder.getText() : super.getToolTipText(event);
	}

	/**
	 * Makes the renderer wrap its text over several lines, or keep it on one line; with fitColumns
	 * the wrapping columns then take the width that the other columns leave.
	 */
	void setRendererWrapping(TableCellRenderer renderer, boolean lineWrap, boolean fitColumns) {
		// Only a StyledLabel renderer can wrap. Any other renderer keeps its layout, but the
		// columns are still fitted and the table is redrawn.
		if (renderer instanceof StyledLabel) {
			((StyledLabel) renderer).setLineWrap(lineWrap);
		}
		if (fitColumns) {
			TableHelper.fitStretchColumns(getParent(), getColumnModel());
		}
		revalidate();
		repaint();
	}
}
