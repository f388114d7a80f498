/*
 * Panel that shows a ParamTableModel of NocParamSet components against the parameter names of its
 * NocParamHolder. setComponents stores the components and names, and refreshTable pushes them into
 * the model. The transposed flag, which the model reads directly, decides which of the two lists
 * becomes the rows.
 */
package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import ui.data.prefs.DataObject;
import ui.data.coregen.NocComponent;
import ui.views.ProjectView;
import ui.resources.MainMenuMgr;
import ui.panel.selection.base.TablePanel;
import ui.utils.table.FilterTableScrollPane;

public class ParamTablePanel extends TablePanel {
	final NocParamHolder paramSource;
	protected JTable table;
	ParamTableModel tableModel;
	Vector<NocParamSet> components = new Vector<>();
	Vector<String> columnNames = new Vector<>();
	boolean transposed = false;

	public ParamTablePanel(ProjectView projectView, NocParamHolder paramSource) {
		super(projectView.getResource(), true, MainMenuMgr.NOCClockTablePanel_TABLE);
		// tableModel is assigned only in createScrollPane, so it must exist before setTransposed,
		// refreshTable or clearTable run.
		table = tableScrollPane.getMainTable();
		this.paramSource = paramSource;
	}

	protected void setModel(TableModel tableModel) {
		table.setModel(tableModel);
	}

	public void setTransposed(boolean transpose) {
		transposed = transpose;
		// The model is cleared and then rebuilt from the same lists with rows and columns swapped.
		tableModel.clearTable();
		refreshTable();
		repaint();
	}

	/** Shows the clocks as the rows of the table (true) or as its columns (see setTransposed). */
	public void setClocksView(boolean clocksView) {
		setTransposed(clocksView);
	}

	public Icon getIcon(DataObject object) {
		return null;
	}

	public boolean isSelectable(DataObject object) {
		return false;
	}

	protected void fillPopupMenu(JPopupMenu menu) {
	}

	public Integer getColumnIndex(DataObject object) {
		return null;
	}

	public ArrayList<DataObject> getComponentList() {
		return new ArrayList<>();
	}

	protected void onComponentClick(DataObject object) {
	}

	public boolean isEditable() {
		return false;
	}

	protected void onTableReset() {
	}

	@Override
	protected FilterTableScrollPane createScrollPane() {
		tableModel = new ParamTableModel(this);
		return new ParamTableView(this, tableModel, getResource());
	}

	public void setComponents(final Vector<NocParamSet> comps) {
		components.clear();
		// Components for which isNocToMc is true are left out.
		for (NocParamSet comp : comps) {
			if (comp.isNocToMc() == false) {
				components.add(comp);
			}
		}
		// Names accumulate: existing ones are kept and only new ones are appended, so [A, B]
		// followed by [B, C] gives columns [A, B, C] until clearTable.
		for (String param : paramSource.getParameterNames()) {
			if (columnNames.contains(param) == false) {
				columnNames.add(param);
			}
		}
		refreshTable();
	}

	public void refreshTable() {
		tableModel.setRowsAndColumns(components, columnNames);
		applyTableStyle();
	}

	protected String getComponentName(final DataObject object) {
		final NocComponent component = (NocComponent) object;
		return component.getName();
	}

	public DataObject getRow(int index) {
		return null;
	}

	public void clearTable() {
		tableModel.clearTable();
		components.clear();
		columnNames.clear();
	}

}
