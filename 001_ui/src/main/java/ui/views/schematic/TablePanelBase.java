package ui.views.schematic;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.TclConsole;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.design.Connection;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.EngineMgr;
import ui.data.addr.HierarchyObject;
import ui.data.addr.Instance;
import ui.data.addr.InterfacePin;
import ui.data.addr.Net;
import ui.frmwork.resources.Resource;
import ui.actions3.MenuItem;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.table.BaseTable;
import ui.widgets.common.BaseTablePanel;

/**
 * Base for schematic tables; subclass constructors must set columnCount and model, which
 * resetView, loadRows and getItemAt all use.
 */
public abstract class TablePanelBase extends BaseTablePanel
{
	//-----------------------------------------------------------------------------
	protected static final int INDEX_NONE = 0;
	
	protected int columnCount;
	/**
	 * Static, so shared by every table; each constructor overwrites it with its own context's
	 * engine manager.
	 */
	protected static EngineMgr sharedSettings;
	protected SessionContext sessionContext;
	protected Project2 project;
	protected ItemTableModel model;
	
	//-----------------------------------------------------------------------------
	public TablePanelBase(SessionContext ctxt,Resource res) {
		super(ctxt,true,res);
		
		project = ctxt.getProject();
		sessionContext = ctxt;
		sharedSettings = sessionContext.getMainContext().getDesign().getEngineMgr();
		
		// Subclasses must remove this listener in cleanup, as PinsTablePanel does.
		project.addListener(this);
	}

	//---------------------------------------------------------------------------------------------
	@Override
	public void resetView() {
		// model must already be set when this runs.
		super.resetView();
		// remove all the entries from the grid
		model.reset();
	}

	//-----------------------------------------------------------------------------
	protected abstract ItemTableModel createModel();
	
	//-----------------------------------------------------------------------------
	protected abstract String getColumnsResourceKey();
	
	//-----------------------------------------------------------------------------
	@Override
	protected void populateMenu(JPopupMenu menu) {
		// Clears the menu first, so anything added before this call is dropped and each popup is
		// built from scratch.
		menu.removeAll();
		
		Design design = sessionContext.getDesign();
		// When read-only, the editing entries are left out and only the viewing entries remain.
		boolean isReadOnly = design.isReadOnly();

		BlockKind[] kinds = { BlockKinds.RSB_BLOCK, 
							  BlockKinds.RSB_BLOCK_INTERFACE, 
							  BlockKinds.RSB_EXTERNAL_INTERFACE, 
							  BlockKinds.RSB_BLOCK_PORT,
							  BlockKinds.RSB_EXTERNAL_PORT,
							  BlockKinds.RSB_INTERFACE_CONN,
							  BlockKinds.RSB_HIERBLOCK,
							  BlockKinds.RSB_SYSTEM,
							  BlockKinds.RSB_NET,
		};
		
		CellSelection sel = parentView.getSelection();
		Collection blocks = sel.getItemsOfKinds(kinds);

		BlockEditor editor = new BlockEditor(sessionContext,blocks);

		int count = blocks.size();
		
		// With no selected item of the listed kinds, only the base menu entries are added.
		if (count > 0) {
			menu.add(editor.createMenuItem());
			if (!isReadOnly) {
				menu.add(editor.deleteItem());
			}
			menu.addSeparator();

			// item can be null; the instanceof tests below are false for null, so they skip it.
			DataObject item = sel.getSingleSelection();

			// && binds tighter than ||: (non-null BlockObject that is not a BlockContainer) ||
			// InterfacePin || Instance, all ANDed with the environment checks.
			if (!isReadOnly && !AppEnvironment.isBackgroundTaskActive()	&& TclConsole.getInstance().isTclEventLoopRunning() && 
				(item != null && item instanceof BlockObject && !(item instanceof BlockContainer) || 
								(item instanceof InterfacePin || item instanceof Instance))) {
				
				// findRunScript fills both lists; only index 0 is used, so at most one script is
				// offered.
				ArrayList commands = new ArrayList();
				ArrayList labels = new ArrayList();

				// ask the rule manager for a run script
				if (design.getRuleMgr().findRunScript((DesignItem)item, commands, labels))
					menu.add(editor.runAutomationItem((DesignItem)item, 
													  (String)commands.get(INDEX_NONE), 
													  (String)labels.get(INDEX_NONE)));
			}
			
			// only add make connection item if we have something that can actually be connected
			if (!isReadOnly && item != null &&
					(item instanceof Instance || 
					 item instanceof Connection ||
					 item instanceof Net)) {

				menu.add(editor.makeConnectionItem());
				menu.add(editor.disconnectPinItem());
				
				// Nets get no hierarchical disconnect entry.
				if (!(item instanceof Net))
					menu.add(editor.disconnectHierPinItem());
			}
			
			// context menu action to go to the source of the selected item
			MenuItem gotoSourceItem = editor.gotoSourceItem();
			// The go-to-source entry is added only when visible.
			if (gotoSourceItem.isVisible())
				menu.add(gotoSourceItem);
			
			// determine if the selected item is a hierarchy object
			HierarchyObject hitem = null;
			// hitem stays null for non-hierarchy items, which then take the generic open-hierarchy
			// path.
			if (item != null && item instanceof HierarchyObject)
				hitem = (HierarchyObject) item;
		
			if (hitem != null) {
				// only add block design item if 'hitem' is getting rendered as
				// a hierarchical block or system
				if (hitem.isRenderedAsHierarchy()) 
					menu.add(editor.viewBlockDesignItem());
				
				// only add refresh block item if 'hitem' is getting rendered as
				// a sub-system or an updated hierarchical block
				if (hitem.isRenderedAsSubsystem() || hitem.isUpdatedHierBlock())
					menu.add(editor.refreshBlockItem());
			} else {
				// add the generic hierarchy open/view menu only if 
				// valid
				MenuItem hierMenuItem = editor.viewBlockDesignItem();
				// The item may be null, and then nothing is added.
				if (hierMenuItem != null)
					menu.add(hierMenuItem);
			}
			
			// add customize block action only if currently selected item is a block object that has a config GUI
			if (item instanceof BlockObject && ((BlockObject)item).hasConfigGui()) {
				menu.add(editor.customizeBlockItem()); 
			}
				
			// add ungroup hierarchy only when current item is a block container whose design contains blocks
			if (!isReadOnly && item instanceof BlockContainer && !((BlockContainer)item).hasConfigGui() &&
					((BlockContainer)item).getDesign().getBlocks().size() > 0)
				menu.add(editor.ungroupHierarchyItem());
					
			// Needs a net or interface connection selected, and is skipped for a system design in
			// the system view.
			if (!isReadOnly && (sel.containsKind(BlockKinds.RSB_NET) || sel.containsKind(BlockKinds.RSB_INTERFACE_CONN)) && 
					!(AppEnvironment.isSystemView() && design.isSystemDesign())) {

				menu.add(editor.markDebugItem());

				menu.add(editor.clearDebugItem());
			}

			if (!isReadOnly && sel.containsKind(BlockKinds.RSB_INTERFACE_CONN) && 
					!(AppEnvironment.isSystemView() && design.isSystemDesign())) {

				menu.add(editor.markSimulationItem());

				menu.add(editor.clearSimulationItem());
			}
			
			// Trace and HDL attribute entries exist only in the system view.
			if (AppEnvironment.isSystemView()) {
				if (!isReadOnly && sel.containsKind(BlockKinds.RSB_INTERFACE_CONN)) {
					menu.add(editor.toggleTraceItem());
					menu.add(editor.setHdlAttributeItem());
				}
			}

			// Only expose the "Elf File Association" menu item if this is a MicroBlaze
			if (!isReadOnly && item instanceof BlockObject && ((BlockObject)item).getVlnv().contains(":microblaze")) {
				menu.add(editor.elfFileAssociationItem());
			}
			
			
			if(!isReadOnly)
			{				
				if (item instanceof BlockObject)
				{
					MenuItem openIpExampleItem = editor.openIpExampleItem();
					
					// The separator follows only when the example entry is added.
					if(openIpExampleItem.isEnabled())
					{
						menu.add(openIpExampleItem);
						menu.addSeparator();
					}
				}

				MenuItem createPartitionDefinitionItem = editor.createPartitionDefinitionItem();
				if (createPartitionDefinitionItem.isEnabled())
				{
					menu.add(createPartitionDefinitionItem);
				}
			}
		}

		// Base entries are appended after those built here.
		super.populateMenu(menu);
	}

  /**
   * Shows the rows of the model in the table; the subclass constructors call it with the model
   * they made.
   */
  protected void setModel(ItemTableModel model) {
    this.model = model;
    if (table != null) {
      table.setModel(model);
    }
  }

  @Override
  protected void loadRows(Iterator<? extends Object> rows) {
    model.setRows(rows);
  }

  @Override
  public DataObject getItemAt(int row) {
    // Takes a model row; out-of-range rows give null rather than an exception.
    if (row >= 0 && row < model.rows.size())
      return model.rows.get(row);

    return null;
  }

  @Override
  protected BaseTable createTableView() {
    // Stored in table as well as returned, so both factory methods yield a new BaseTableView.
    table = new BaseTableView(this, getResource());
    return (BaseTable) table;
  }

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }

}
