/*
 * A DataTable for the IP status view that picks a renderer and an editor for each cell from the
 * model column's IpStatusColumn, builds tooltips for the upgrade checkbox, and sends mouse events
 * to the panel's context menu. The column mapping depends on the design manager's read-only flag,
 * so one model column can map to different IpStatusColumn values. Custom renderers and editors are
 * used only while the panel has an actionSource and a design manager; otherwise the base table's
 * defaults apply. A new renderer or editor object is created on each lookup.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableCellRenderer;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.coregen.IpChangeUtil;
import ui.frmwork.resources.Resource;
import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.table.DataTable;

class IpStatusTreeTable extends DataTable {

	final IpStatusPanel panel;

	IpStatusTreeTable(IpStatusPanel panel,Resource resource) {
		super(resource);
		this.panel = panel;

	}
    @Override
	protected void dispatchMouseEvent(MouseEvent event) {
		// Each event goes to the panel's context-menu handler; no superclass dispatch is made
		// here.
		panel.showContextMenu(event);
	}


	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		if (panel.actionSource != null && panel.parentView.getDesignManager() != null) {
			int modelColumn = CellRenderContext.getModelColumn(this, column);
			TableModelWrapperUtils.getActualRowAt(panel.table.getModel(),
					panel.table.convertRowIndexToModel(row),
					panel.rowCache);
			TableCellRenderer renderer;
			IpStatusColumn tableColumn = IpStatusColumn
					.fromColumnIndex(modelColumn,
							panel.parentView.getDesignManager().isReadOnly());

			switch (tableColumn) {
			case INST_NAME:
				renderer = new IpNameCellRenderer(this, panel);
				break;
			case RECOMMENDATION:
				renderer = new RecommendationRenderer(panel);
				break;
			case STATUS:
				renderer = new StatusRenderer(panel);
				break;
			case CHANGE_LOG:
				renderer = new ChangeLogLinkRenderer(panel);
				break;
			case TARGET_LIC:
				// returned as is, without the tree cell wrapper
				return new LicenseStatusRenderer(panel);
			case UPGRADE_CHECKBOX:
				renderer = new UpgradeCheckBoxRenderer(this);
				break;
			default:
				renderer = new BaseCellRenderer(panel);
				break;
			}
			// Only the expandable tree column wraps the chosen renderer in a
			// TreeTableCellRenderer, so the tree cell decoration surrounds it.
			if (column == this.getExpandableColumnViewIndex()) {
				TreeTableCellRenderer treeTableRenderer = (TreeTableCellRenderer) createCellRenderer();
				treeTableRenderer.setActualCellRenderer(renderer);
				return treeTableRenderer;
			}
			return renderer;
		}
		// Without an action source or design manager the base table's cell renderer is created.
		return super.createCellRenderer();
	}


	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		if (panel.actionSource != null && panel.parentView.getDesignManager() != null) {
			// The checkbox editor is built up front but returned only for the upgrade column.
			UpgradeCheckBoxEditor upgradeEditor = new UpgradeCheckBoxEditor(this);
			IpStatusColumn tableColumn = IpStatusColumn
					.fromColumnIndex(CellRenderContext.getModelColumn(this, column),
							panel.parentView.getDesignManager().isReadOnly());
			switch (tableColumn) {
			case RECOMMENDATION:
				// These link classes are editor-renderers, so the same class edits the cell it
				// draws and its actionPerformed receives the clicks.
				return new RecommendationRenderer(panel);
			case STATUS:
				return new StatusRenderer(panel);
			case CHANGE_LOG:
				return new ChangeLogLinkRenderer(panel);
			case TARGET_LIC:
				return new LicenseStatusRenderer(panel);
			case UPGRADE_CHECKBOX:
				return upgradeEditor;
			// INST_NAME and any other column fall back to the default editor for that column.
			default:
				break;
			}
		}
		return super.getDefaultCellEditor(column);
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		// The view column is mapped to its model index, so the UPGRADE_CHECKBOX check still holds
		// after columns are reordered.
		int column = this.columnAtPoint(event.getPoint());
		int modelColumn = panel.table.getColumnModel().getColumn(column).getModelIndex();
		int row = this.rowAtPoint(event.getPoint());
		Row rowObject = panel.table.getRowAt(row);
		if (rowObject instanceof IpTreeRow) {
			IpChangeUtil ipInstance = ((IpTreeRow) rowObject).getIpInstance();
			if (ipInstance != null) {
				if (modelColumn == IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber()) {
					Object value = ((IpTreeRow) rowObject).getCellValue(IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber());
					// A custom tip appears only for a checked box on an IP that supports opt-out
					// and is either required or not fully generated; e.g. checked, opt-out
					// supported and required gives the first message, and every other case gets
					// the base tooltip.
					if ((value instanceof Boolean) && (boolean) value && ipInstance.supportsOptOut()) {
						if (ipInstance.isRequired()) {
							return "IP cannot be opted out of upgrade";
						}
						if (!ipInstance.isFullyGenerated()) {
							return "IP cannot be opted out of upgrade because its not fully generated";
						}
					}
				}
			}
		}
		return super.getToolTipText(event);
	}

}
