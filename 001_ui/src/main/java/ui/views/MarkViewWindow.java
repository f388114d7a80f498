/*
 * Panel that lists marked design objects in a sortable table, with a toolbar Unmark button and a
 * context menu. The constructor builds the highlight model over the given rows, registers the
 * window on the shared cluster, then builds the toolbar; cleanup removes that listener. The button
 * and the popup both act on the selected table rows, which are mapped back to entries of the rows
 * list. Cluster events either refresh the button's enabled state or repaint the panel.
 */
package ui.views;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.swing.JideButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import ui.boards.widgets.TablePanelBase;
import ui.boards.widgets.support.WidgetSupport;
import ui.data.prefs.DataObject;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;

@SuppressWarnings("serial")
class MarkViewWindow extends TablePanelBase implements ClusterEventListener {
	/**
	 * Rows shown by the table, shared with the model and the column-1 renderer; getRow and the
	 * context menu index into this list with model indices.
	 */
	List<DataObject> rows;
	private HighlightTableModel markModel;
	private JideButton unmarkButton;
	Toolbar toolbar;
	final MarkPanel owner;
	
	public MarkViewWindow(MarkPanel owner, ProjectView project, List rows) {
		super(project, true, (Resource) null);
		this.owner = owner;
		this.rows = rows;
		createModel();
		// Listening starts before setupToolbar creates unmarkButton, which is why accepts checks
		// the button for null.
		cluster.addListener(this);
		setupToolbar(project);
	}

	private void setupToolbar(ProjectView project) {
		toolbar = new Toolbar(ViewType.MARK, null, project);
		toolbar.setOrientation(SwingConstants.HORIZONTAL);
		
		ParamWidget widget = WidgetSupport.createWidget(toolbar, this, "_mark_table_view");

		toolbar.addSeparator();
		unmarkButton = toolbar.addButton("Unmark", IconSet.UNMARK, "Unmark", (Resource) null);
		// Starts out matching the current selection; accepts keeps it in step after that.
		unmarkButton.setEnabled(cluster.hasSelection());
		unmarkButton.addActionListener(new UnmarkActionListener2(this));
		
		WidgetSupport.attachWidget(widget, this);
	}


	@Override
	public void setActive(boolean active) {
		super.setActive(active);
	}
	
	@Override
	protected BaseTable createTable() {
		String tableName = "Mark View Table";
		table = new MarkViewTable(this, markModel, (Resource) null);
		TableHeaderPopupMenuInstaller tableHeaderPopupMenuInstaller = new TableHeaderPopupMenuInstaller(table);
		tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
		table.configureColumns();
		table.installDefaults();
		
		// Multiple-interval selection lets Unmark and the context menu act on several non-adjacent
		// rows at once.
		table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);	
		setPreferredSize(SwingUtils.createDimension(100, 100));
		attachListeners(table, rows);
		return table;
	}
	
	
	  private void createModel()
	  {

		// The model wraps the same rows list that getRow and populateContextMenu read, so their
		// indices refer to the same objects.
		markModel = new  HighlightTableModel(owner, rows);
	    markModel.setTable(table);
	    table.setModel(markModel);
	    markModel.fireTableDataChanged();	

	  }
	
	@Override
	public void accepts(FrameworkEvent event){
		// event type 7 refreshes the unmark button state, anything else repaints
		if(event.getType() == 7){
			if(unmarkButton != null)
				unmarkButton.setEnabled(hasSelection());
		} else
			repaint();
	}
	
	@Override
	public void cleanup(){
		// Removing the listener before the base cleanup stops cluster events from reaching a
		// disposed window.
		cluster.removeListener(this);
		super.cleanup();
	}
	
	@Override
	protected void populateContextMenu(JPopupMenu menu) {
	    // Selected indices are view positions, so getModelRowIndex converts each one before
	    // lookup; for example, if sorting moves model row 3 to view row 0, selecting view row 0
	    // yields rows.get(3).
	    int[] rows =  table.getSelectedRows();
	    int sz = rows.length;
	    Object[] objs = this.rows.toArray();
	    ArrayList a = new ArrayList(10);
	    for (int i = 0; i < sz; i++){
	    	a.add(objs[table.getModelRowIndex(rows[i])]);
	    }
	    // Unmark receives only the selected objects, while Unmark All receives the whole rows list
	    // regardless of selection.
	    menu.add(owner.createUnmarkMenuItem(a));
	    menu.add(owner.createUnmarkAllMenuItem(this.rows));
	}
	

	private void attachListeners(BaseTable table, List<DataObject> rows) {
		table.addMouseListener(new MarkTableMouseListener(this, table));
	}
	
	/**
	 * Left empty, so rows passed to this hook are ignored and the table shows only the
	 * constructor's list.
	 */
	@Override
	protected void processRows(Iterator<?> object) {
	}

	
	@Override
	public DataObject getRow(int index){
		// Index is a model index into rows; an index outside the list throws
		// IndexOutOfBoundsException.
		return  rows.get(index);
	}
	
    @Override
    protected SortableTable createSortableTable() {
        // The sortable table is the same MarkViewTable that createTable builds and configures.
        return createTable();
    }
}
