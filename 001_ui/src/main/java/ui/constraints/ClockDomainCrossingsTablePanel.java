package ui.constraints;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.items.ClockDomainCrossing;
import ui.panel.selection.ListPanelBase;
import ui.strings.Strings2;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.FloorplanView;

/** Panel that contains a sortable table of clock domain crossing constraints
 * 
 * @see ListPanelBase
 */
public class ClockDomainCrossingsTablePanel extends AbstractConstraintsPanel
{
	/**
	 * Holds the model most recently given to setModel; it stays null until a ConstraintTableModelBase
	 * is set, and the table's renderer lookups read it.
	 */
	ConstraintTableModelBase constraintModel;
	private List<TimingChangeListener> listeners = new ArrayList<TimingChangeListener>();
	
	private final static String TABLE_KEY = "_tcw_cdc_recommended_table"; //$NON-NLS-1$

	/** Constructor
	 * @param owner the wizard that owns us
	 * @param menuOwner the menu owner to use for getting native menu drop down icons
	 * @param model the table model
	 */
	public ClockDomainCrossingsTablePanel( TimingConstraintsWizard owner, FloorplanView menuOwner,
			ConstraintTableModelBase model )
	{
		super( owner, menuOwner, model, Strings2.ClockDomainCrossingsTablePanel_TABLE );
		String tableTitle = "Table"; //$NON-NLS-1$
	}
	
	public void addListener( TimingChangeListener listener )
	{
		listeners.add( listener );
	}
	
	/**
	 * Events are only passed on while the current model is a ClockDomainCrossingsTableModel;
	 * otherwise they are silently dropped.
	 */
	public void propagateChange( long commandId, TimingChangeEvent changeEvent )
	{
		if ( constraintModel instanceof ClockDomainCrossingsTableModel )
		{
			for ( TimingChangeListener listener : listeners )
				listener.onChange( commandId, changeEvent );
		}
	}

    /** Collect the clock names used to search constraints
    * @param constraint the constraint to examine
    * @param searchTexts the set of strings used for searching
    */
   @Override
   protected void collectSearchText( Constraint constraint, Collection<String> searchTexts )
   {
       super.collectSearchText( constraint, searchTexts );
       
		// Both clock names are added trimmed so they can be searched; the code assumes neither
		// getter returns null.
		if ( constraint instanceof ClockDomainCrossing )
		{
			ClockDomainCrossing cdc = (ClockDomainCrossing) constraint;
			searchTexts.add( cdc.getSourceClock().trim() );
			searchTexts.add( cdc.getDestinationClock().trim() );
		}
   }

	/** Set the model for the table
	 * 
	 * @param model the new table model
	 */
	@Override
	protected void setModel( TableModel model )
	{
		// Set before super.setModel so the field is already current if the parent triggers table
		// work that reads it.
		if ( model instanceof ConstraintTableModelBase )
			constraintModel = (ConstraintTableModelBase) model;

		super.setModel( model );
	}

	@Override
	protected BaseTable createTable()
	{
		// RolloverTableUtils must be installed before finishSetup. Each call builds and stores a
		// new table.
		table = new ClockDomainCrossingsTable( this, this, getResource() );
		RolloverTableUtils.install( table );
		table.finishSetup();
		return table;
	}

	@Override
	protected Toolbar createToolbar()
	{
		Toolbar tb = new Toolbar( "TCW", this, menuOwner, SwingConstants.VERTICAL ); //$NON-NLS-1$
		ListPanelBase.install( this, tb, this, TABLE_KEY, false);
		tb.addSeparator();
		addToolbarItems( tb );
		return tb;
	}
	
	/** Update dependent toolbars 
	 */
	@Override
	protected void updateDependents()
	{
		if ( toolbar != null )
			toolbar.refresh();
	}

	/**
	 * Every call creates a new table instead of returning the existing one.
	 */
	@Override
	protected SortableTable createSortableTable()
	{
		return createTable();
	}
}
