/*
 * Shows NOC connectivity parameters in a read-only sortable table whose rows, columns and stream
 * signals come from a NocParamHolder. The table is built in createTable, which gives its header a
 * VerticalLabelRenderer. The constructor then installs a ParamTableModelImpl through setModel,
 * turns filtering off and wraps that header renderer in a TopAlignRenderer. refreshTable hands off
 * to the model's initTable, and clearTable empties both the base panel and the model. The
 * selection, popup, icon, click and event hooks are empty or return null, false or an empty list.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.prefs.DataObject;
import ui.data.coregen.NocComponent;
import ui.views.ProjectView;
import ui.boards.table.FilterableList;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.resources.MainMenuMgr;

public class ConnectivityTablePanel extends CellRenderContext {
	final NocParamHolder paramSource;
	protected BaseTable table;
	ParamTableModelImpl tableModel;

	public ConnectivityTablePanel(ProjectView projectView, NocParamHolder paramSource) {
		super(projectView.getResource(), MainMenuMgr.NOCConnectivityParamTablePanel_TABLE);

		this.paramSource = paramSource;

		// setModel and installHeaderRenderer both use the table field, which is assigned only in
		// createTable, so createTable must have run before this point.
		tableModel = new ParamTableModelImpl(this);
		setModel(tableModel);
		setFilterEnabled(false);
		installHeaderRenderer();
	}

	@Override
	protected void initModel(TableModel tableModel) {
	}

	public void installHeaderRenderer() {
		// Wrapping keeps the renderer set in createTable as the inner renderer, so header labels
		// are both vertical and top-aligned; calling this a second time would wrap the wrapper.
		TableCellRenderer fDefaultHeaderRenderer = table.getTableHeader().getDefaultRenderer();
		table.getTableHeader().setDefaultRenderer(new TopAlignRenderer(this, fDefaultHeaderRenderer));
	}

	protected void setModel(TableModel tableModel) {

		// The old model is reset before the new one is attached, and the view is updated only
		// after initModel, which is empty here.
		table.resetModel();

		table.setModel(tableModel);
		initModel(table.getModel());
		updateView();
	}

	@Override
	public Icon getIcon(DataObject object) {
		return null;
	}
	
	@Override
	public void applyTableStyle() {
		TableHelper.fitAllColumns(table);
	}

	@Override
	public boolean isSelectable(DataObject object) {
		return false;
	}

	@Override
	protected void fillPopupMenu(JPopupMenu menu) {
	}

	@Override
	public Integer getColumnIndex(DataObject object) {
		return null;
	}

	@Override
	public ArrayList<DataObject> getComponentList() {
		return new ArrayList<>();
	}

	@Override
	protected void onComponentClick(DataObject object) {
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	protected void onTableReset() {
	}

	@Override
	public FilterableList getTableView() {
		return table;
	}

	@Override
	public void handleEvent(int eventsType, DataObject dataObj) {
	}

	@Override
	protected MouseListener createMouseListener() {
		return null;
	}

	protected BaseTable createTable() {
		table = new BusPathColumnFactory(this, getResource());
		table.getTableHeader().setDefaultRenderer(new VerticalLabelRenderer(this));
		return table;
	}

	public void initTable() {
		refreshTable();
		applyTableStyle();
	}

	final Vector<NocParamSet> getStreamSignals() {
		return paramSource.getStreamSignals();
	}

	final Vector<NocParamSet> getRowParamSets() {
		return paramSource.getRowParamSets();
	}

	final Vector<NocParamSet> getColumns() {
		return paramSource.getColumnParamSets();
	}

	public void refreshTable() {
		tableModel.initTable();
	}

	protected String getComponentName(final DataObject object) {
		NocComponent component = (NocComponent) object;
		return component.getName();
	}

	@Override
	public DataObject getRow(int index) {
		return (DataObject) tableModel.rowNames.get(index);
	}

	@Override
	public void clearTable() {
		super.clearTable();
		tableModel.clearTable();
	}

	@Override
	protected SortableTable createSortableTable() {
		return createTable();
	}

}
