/*
 * Table view for the coverage data that builds a CoverageTableModel, attaches it to its table and
 * publishes both on the tracker as coverageModel and resourcesTable. The table is the
 * CoverageTable made in createTable, so every column renders with a BaseCellRenderer owned by this
 * view. It adds JIDE header menus for auto-resize, selection and the inherited header customizer,
 * and a right-click menu whose single item exports the table.
 */
package ui.frmwork.tracker;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.SelectTablePopupMenuCustomizer;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.widgets.selection.TableView;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;

// The coverage table view of the tracker.
class TrackerTableView extends TableView {

	// The application frame.
	final TestTracker tracker;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker not null.
	// Post: Initializes the coverage model, the table and the header popup menu.
	TrackerTableView(TestTracker ptracker) {
		super(null, (Resource) null);
		tracker = ptracker;
		
		// The constructor body relies on table already being set, as createTable assigns it; the
		// model is stored on the tracker before init is called.
		tracker.coverageModel = new CoverageTableModel(tracker, new ArrayList<>());
		table.setModel(tracker.coverageModel);
		tracker.coverageModel.init();
		
		((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		// Sized after init, so the widths are fitted to the columns the model has at that point.
		TableHelper.fitAllColumns(table);

		// The same table object is shared, so the settings below apply to the table the tracker
		// sees.
		tracker.resourcesTable = table;
		
		// Jide..
		tracker.resourcesTable.setColumnSelectionAllowed(true);
		tracker.resourcesTable.getTableHeader().setReorderingAllowed(true);
		TableHeaderPopupMenuInstaller thepm = new TableHeaderPopupMenuInstaller(tracker.resourcesTable);
		thepm.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
		thepm.addTableHeaderPopupMenuCustomizer(new SelectTablePopupMenuCustomizer());
		thepm.addTableHeaderPopupMenuCustomizer(getHeaderMenuCustomizer());
	}
	
	//-----------------------------------------------------------------------------------------
	// Interrupts
	//-----------------------------------------------------------------------------------------
	
	// Interrupt: No row data.
	@Override
	public DataObject getRowData(int row) {
		// Null row data and an empty ImageIcon mean rows carry no DataObject or visible icon.
		return null;
	}
	
	// Interrupt: No icon.
	@Override
	public Icon getIcon(DataObject userObject) {
		return new ImageIcon();
	}
	
	// Interrupt: No table specific menu items.
	@Override 
	protected void customizePopup(JPopupMenu popup) {}

	@Override
	@SuppressWarnings("serial")
	protected SortableTable createTable() {
		table = new CoverageTable(this, (Resource) null);
		return table;
	}
	
	//-----------------------------------------------------------------------------------------
	// XCallbacks
	//-----------------------------------------------------------------------------------------

	// Callback: Context menu.
	@Override
	@SuppressWarnings("serial")
	protected void showPopupMenu(MouseEvent event) {
		
		JPopupMenu   pmnuContext = new PopupMenu();
		final String tipExport  = "Export to Spreadsheet...";
		
		// The export action comes from TableHelper, bound to the tracker frame and to this view's
		// table.
		pmnuContext.add(new MenuItem(TableHelper.createExportAction(tracker.frame, table), null));
		
		SwingUtils.showPopupMenu(pmnuContext, event);
	}
}
