/*
 * Shows violations as a flat table, one row per violation message, and ties the rows to the view
 * selection, the clipboard and waiver creation. The constructor builds the model and column
 * renderers and registers with the project; cleanup removes that registration. onUpdate reloads
 * the model, and handleEvent forwards events to the view's router. The right-click menu is built
 * on each request and wires CopyAction, the wrap-lines action and CreateWaiverAction2. Waiver
 * creation ends in TaskEndListener, which calls back into updateSelection.
 */
package ui.views.violations;

import ui.data.prefs.DataObject;
import com.jidesoft.grid.SortableTable;

import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.boards.widgets.TablePanelBase;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataItem;
import ui.data.prefs.ItemType;
import ui.actions3.ActionMenuItem;
import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;
import ui.frmwork.event.FrameworkEvent;
import ui.messages.Messages;

public class ViolationFlatTablePanel extends TablePanelBase implements RowSource{
	/**
	 * The new table is stored in the inherited table field as well as returned, so
	 * createSortableTable yields the same ViolationTable that setWrapLines casts to.
	 */
	@Override  
	protected BaseTable createTable() {
		return (table = new ViolationTable(this, getResource()));
	}  

	@Override
	protected SortableTable createSortableTable() {
		return createTable();
	}

	final ViolationsPanel controller;
	IpColumn model;
	private TableCellRenderer cellRenderer;
    
    public ViolationFlatTablePanel(ProjectView context, ViolationsPanel controller) {
    	super(context, Messages.VioFlatTablePanel_VIO_FLAT_TABLE);
        String viewName = "Vio Flat Table";
        this.controller = controller;
        model = new IpColumn(projectView);
        setModel(model);
        // With automatic column creation off, a change in the model's structure does not rebuild
        // the TableColumns, so the renderers installed below stay in place.
        table.setAutoCreateColumnsFromModel(false); 
		// Initialize column cell renderers
		TableColumn column = TableHelper.getColumnAt(table, 2);
		if(column != null) {
			column.setCellRenderer(new ViolationColumnRenderer(this));
		}
		// The message column's renderer is kept in cellRenderer because setWrapLines switches
		// wrapping on that renderer only. If the column is missing, wrapping is never applied.
		column = TableHelper.getColumnAt(table, convertColumnIndex(table,3));
		if(column != null) {
			column.setCellRenderer(cellRenderer = new MessageColumnRenderer(this));
		}
		setWrapLines(this.controller.isWrapLines());
        context.getProject().addListener(this);
        ToolTipManager.sharedInstance().registerComponent(table);
    }

	void setWrapLines(boolean wrapLines) {
		if (cellRenderer != null)
			((ViolationTable) table).setRendererWrapping(cellRenderer, wrapLines, false);
	}

    @Override
    public void onActivate() {
    	super.onActivate();
    }  
    
	@Override  
	public void onUpdate() {
		super.onUpdate();      
		model.refresh();  
	}

    @Override
    public DataItem getItemAt(int row) {
        // The row is a model index; updateSelection passes model rows here and converts them to
        // view rows itself.
        return model.getMessageBuilder(row).getViolation();
    }
   
    @Override
    protected void populatePopupMenu(final JPopupMenu menu) {
    	menu.add(new CopyAction(this));
    	menu.addSeparator();
        CellSelection sel = projectView.getSelection();
        ArrayList items = new ArrayList<>();
        // Only violation and violation-spec items of the view selection go into the selection
        // submenu.
        items.addAll(sel.getItemsOfKinds(new BlockKind[]{ItemType.VIO, ItemType.VIOSPEC}));
        SelectionMenu smenu = new SelectionMenu(projectView, items);      
        menu.add(smenu.createMenuItem());  
   
        SelectionMarkMenus.addSelectionMenuItems(menu);
        menu.addSeparator(); 

		String wrapLinesText = "Wrap lines";

		ActionMenuItem item = new ActionMenuItem(controller.getWrapLinesAction(), Messages.VioFlatTablePanel_WRAP_LINES);
		item.setSelected(controller.isWrapLines());
		menu.add(item);
        if(AppEnvironment.isWaiverEnabled()) {
        	addWaiverMenuItem(menu);
        }
    }


	/**
	 * The item is enabled only when at least one selected item is a violation the controller does
	 * not report as waived, which is the same filter CreateWaiverAction2 applies when it runs.
	 */
	private void addWaiverMenuItem(JPopupMenu menu) {
		MenuItem item = new MenuItem("Create Waiver...", Messages.VioFlatTablePanel_CREATE_WAIVER); 
		
		boolean found = false;
		for(DataItem item2 : getSelectedItems()) {
			if(!(item2 instanceof ui.data.drc.Violation)) { 
				continue; 
			}
			if(!controller.isWaived((ui.data.drc.Violation)item2)) {
				found = true;
			}
		}
        
        item.setEnabled(found);
        item.addActionListener(new CreateWaiverAction2(this));
        menu.add(item);
	}

	public void createWaivers(ArrayList<ui.waiver.Waiver> list) {
		// The listener handed to the dialog refreshes waivers and the row selection once the
		// dialog's task ends with DONE.
		TaskEndListener listener2 = new TaskEndListener(this);
		new ui.waiver.CreateWaiverDialog(projectView,
				controller.getWaiverType(), list, listener2).showDialog();
	}

	@Override
	protected void setData(Iterator it) {
		this.model.setItems(it);
		// After loading, rows are sorted by the model column behind view column 2, the column that
		// carries ViolationColumnRenderer. If there is no such column, the load order stays.
		TableColumn column = TableHelper.getColumnAt(table, 2);
		if(column != null) {
			int index = column.getModelIndex();
			table.sortColumn(index, true, true);
		}
	}

	@Override  
	public void handleEvent(FrameworkEvent event) {    
		super.handleEvent(event);
		Object source = event.getSource();
		// The second argument tells the router whether the event came from a RowSource, such as
		// this panel.
		projectView.getEventRouter().dispatch(event, source instanceof RowSource);
	}  
	
	/** Selects the rows whose violations are selected in the view's selection, and only those. */
	public void updateSelection(CellSelection selection) {
		table.clearSelection();
		if (selection == null) {
			return;
		}
		for (int row = 0; row < model.getRowCount(); row++) {
			Object item = getItemAt(row);
			if (item instanceof DataObject && selection.isSelected((DataObject) item)) {
				// Rows not present in the view convert to -1 and are skipped.
				int viewRow = table.convertRowIndexToView(row);
				if (viewRow >= 0) {
					table.addRowSelectionInterval(viewRow, viewRow);
				}
			}
		}
	}

	final void copyToClipboard(String text) {
		// With a null owner, nothing is notified when another program takes over the clipboard.
		getToolkit().getSystemClipboard().setContents(
				new StringSelection(text), null);
	}

	@Override
	public void cleanup() {
		// Removes the listener registered in the constructor before the base class cleans up.
		this.projectView.getProject().removeListener(this);
		super.cleanup();
	}
}
