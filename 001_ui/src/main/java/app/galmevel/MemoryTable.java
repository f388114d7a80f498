/*
 * Panel listing the memory chips of a diagram context's platform. The constructor stores the
 * context and builds and sets a MemoryTableModel only when platform data is present. createTable,
 * reached also through createSortableTable, builds the MemoryColumnModel and a hidden toolbar with
 * search for it. Row lookups and icons read MemoryChip objects straight from the model's rows
 * list.
 */
package app.galmevel;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.panel.selection.ListPanelBase;
import ui.analysis.config.panels.TablePanelBase;
import ui.fpga.memory.MemoryChip;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;

public class MemoryTable extends TablePanelBase
{

	/**
	 * Column indexes in MemoryTableModel's order; COLUMN_COUNT matches its column count of 6.
	 */
	private static final int NAME_COLUMN = 0;
	private static final int TYPE_COLUMN = 1;
	private static final int USED_COLUMN = 2;
	private static final int SIZE_COLUMN = 3;
	private static final int BASE_ADDRESS_COLUMN = 4;
	private static final int SLR_COLUMN = 5;
	private static final int COLUMN_COUNT = 6;

	private MemoryTableModel model;
	DiagramContext memory;
	private Toolbar tableSupport;

	MemoryTable(DiagramContext memory)
	{
		super((Resource) null);
		this.memory = memory;

		// Without platform data no model is built or set and configureTable is skipped, so the
		// panel has no rows.
		if (memory.getPlatformData() == null)
		{
			return;
		}

		// MemoryTableModel reads memory.getPlatformData() in its constructor, so this must follow
		// the assignment and the null check above.
		model = new MemoryTableModel(this);
		setModel(model);
		configureTable();
	}

	@Override
	public Icon getItemIcon(DataObject item)
	{
		// Every row item is assumed to be a MemoryChip; any other DataObject causes a
		// ClassCastException.
		MemoryChip mem  = (MemoryChip)item;
		return mem.getChip().getIconKind().getIcon();
	}

	@Override
	protected BaseTable createTable()
	{
		baseTable = new MemoryColumnModel(this, getResource());
		baseTable.setRowSelectionAllowed(true);
		// initTableSupport links this panel's search to the toolbar; the toolbar is built but left
		// hidden, and getTableSupport exposes it.
		initTableSupport();
		return baseTable;
	}

	public Toolbar getTableSupport()
	{
		return tableSupport;
	}

	private void initTableSupport()
	{
		tableSupport = new Toolbar("vitis_memory_table", null, toolbarContext);
		// static helpers, called through a null reference
		ListPanelBase panel= null;
		panel.addToolbar(tableSupport, this, "_vitis_memory_table", false);
		panel.addSearch(tableSupport.getItem("search"), this);
		updateToolbar(true);
		tableSupport.build();
		tableSupport.setVisible(false);
	}

	@Override
	public String getName()
	{
		return "Memory";
	}

	@Override
	public void setItems(Iterator items)
	{
		this.model.setRows(items);
	}

	@Override
	public DataObject getItemAt(int row)
	{
		// Reads the model's rows list directly; a row outside 0 to size minus 1 throws
		// IndexOutOfBoundsException.
		return (DataObject) model.rows.get(row);
	}

	@Override
	protected void populateMenu(JPopupMenu menu)
	{

	}

	@Override
	protected SortableTable createSortableTable()
	{
		// Each call builds a new MemoryColumnModel and a new toolbar, replacing baseTable and
		// tableSupport.
		return createTable();
	}
}
