package ui.constraints;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableModel;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.tcl.constraints.model.PathConstraint;
import ui.strings.Strings2;
import ui.panels.common.support.ToolbarFactory;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.FloorplanView;

public class NotRecommendedTable extends AbstractConstraintsPanel {
	
	ConstraintTableModelBase model;
	/**
	 * Listeners are called in registration order; adding one twice makes it fire twice.
	 */
	private List<CrossingListener> listeners = new ArrayList<>();

	public NotRecommendedTable(TimingConstraintsWizard parent, FloorplanView floorplan, ConstraintTableModelBase model) {
		super(parent, floorplan, model, Strings2.ClockDomainCrossingsNotRecommendedTablePanel_TABLE);
		String s = "Table";
	}
	
	public void addListener(CrossingListener listener) {
		this.listeners.add(listener);
	}
	
	public void applyExemption(long id, CrossingExemption exemption) {
		// only act on the non-recommended model
		if (model instanceof NotRecommendedTableModel) {
			for (CrossingListener l : this.listeners) {
				l.apply(id, exemption);
			}
		}
	}
	/**
	 * Get the searchable text from the source constraint.
	 * @param constraint the source 
	 * @param data the collection of strings that may be searched
	 */
	@Override
	protected void collectSearchText(Constraint constraint, Collection<String> data) {
		// collect the superclass text
		super.collectSearchText(constraint, data);
		// collect path-specific info
		if (constraint instanceof PathConstraint) {
			// collect clocks
			data.add(((PathConstraint)constraint).getSourceClock().trim());
			// Both clock names are trimmed before they are added, so neither may be null.
			data.add(((PathConstraint)constraint).getDestClock().trim());
		}
	}
	
	@Override
	protected void setModel(TableModel model) {
		if (model instanceof ConstraintTableModelBase) {
			// A model that is not a ConstraintTableModelBase leaves the field as it was but is still
			// passed to the superclass.
			this.model = (ConstraintTableModelBase)model;
		}
		super.setModel(model);
	}
	/**
	 * Delegation for subclasses that return a table
	 * @return the constraint table
	 */
	@Override
	protected BaseTable createTable() {
		// The table field is assigned here. Rollover support is installed before configuring so
		// that the link cells react to hover.
		table = new NotRecommendedTableView(this, this, getResource());
		
		// roll overs
		RolloverTableUtils.install(table);
		
		// configure the table
		table.configureTable();
		return table;
	}
	/**
	 * Build the standard toolbar for this content.
	 */
	@Override
	protected Toolbar createToolbar() {
		Toolbar toolbar = new Toolbar("TCW", this, menuOwner, 1);
		// The default buttons are keyed by tableKey; a separator divides them from the extra
		// items.
		ToolbarFactory.addDefaultButtons(this, toolbar, this, tableKey, false);
		toolbar.addSeparator();
		addToolbarItems(toolbar);
		return toolbar;
	}
	/**
	 * Update any features that need it when the dependent component
	 * changes.
	 * Refreshes the toolbar.
	 */
	@Override
	protected void updateDependents() {
		// This may run before the toolbar exists, so null is tolerated.
		if (toolbar != null) {
			toolbar.refresh();
		}
	}
	
	/**
	 * Delegation for subclasses that return a table instance.
	 * Override to return the required table.
	 * @return the table instance.
	 */
	@Override
	protected SortableTable createSortableTable() {
		// Every call builds, configures and stores a new table.
		return createTable();
	}
	/** Key for this page and toolbar */
	private static final String tableKey = "_tcw_cdc_not_recommended_table"; //$NON-NLS-1$
}
