package ui.constraints;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.ArrayList;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.wizard.model.items.ClockDomainCrossing;
import ui.data.design.ConstraintSet;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.columns.ColumnDescriptor;

/** Clock domain crossing constraint table model
 * 
 */
public class ClockDomainCrossingsTableModel extends ClockTableModelBase implements
		HeaderLineWrapModel
{
	/**
	 * Column ids start at 1 because id 0 is the name column that getValueAt and setValueAt read
	 * and write as case 0; these ids are matched through columnModel.getColumnId, not by view
	 * position.
	 */
	public final static int SOURCE_CLOCK_COLUMN = 1;
	public final static int DESTINATION_CLOCK_COLUMN = 2;
	public final static int CONSTRAINT_COLUMN = 3;
	public final static int ENDPOINTS_COLUMN = 4;
	public final static int SAFE_COLUMN = 5;
	public final static int UNSAFE_UNKNOWN_COLUMN = 6;
	public final static int NO_ASYNC_REG_COLUMN = 7;
	public final static int MAX_DELAY_DATAPATH_ONLY_COLUMN = 8;

	/** Column Headers
	 * 
	 */
	public final static String SOURCE_CLOCK_HEADER = "Source Clock";
	public final static String DESTINATION_CLOCK_HEADER = "Destination Clock";
	public final static String CONSTRAINT_HEADER = "Constraint";
	public final static String ENDPOINTS_HEADER = "Endpoints";
	public final static String SAFE_HEADER = "Safe";
	public final static String UNSAFE_UNKNOWN_HEADER = "Unsafe/Unknown";
	public final static String NO_ASYNC_REG_HEADER = "No ASYNC_REG";
	public final static String MAX_DELAY_DATAPATH_ONLY_HEADER = "Max Delay Datapath Only";

	/** Constructor
     * @param constraintSet the constraints for this model
     */
    public ClockDomainCrossingsTableModel( ConstraintSet constraintSet )
    {
        super( constraintSet );
    }

	/**
	 * Header line wrap: row 0 allows no extra lines and every other row allows at most two.
	 */
	@Override
	public int getMaximumRows( int row )
	{
		return ( row == 0 ) ? 0 : 2;
	}
	
	/**
	 * Returns -1 for the minimum rows and -1 for the preferred width; 2 is the preferred row
	 * count.
	 */
	public int getMinimumRows( int row )
	{
		return -1;
	}
	
	public int getPreferredRows( int row )
	{
		return 2;
	}
	
	public int getPreferredWidth( int row )
	{
		return -1;
	}

	/** Does the given constraint belong on this page?
	 * @param constraint the constraint to examine
	 * @return true if the constraint goes on this page, false otherwise
	 */
	@Override
	protected boolean isEligible( Constraint constraint )
	{
		// The base class result only stands for constraints that are not crossings; a crossing's
		// own isEligibleForCrossing replaces it, even when the base check was false.
		boolean eligible = super.isEligible( constraint );
		
		if ( constraint instanceof ClockDomainCrossing )
		{
			ClockDomainCrossing clockDomainCrossing = (ClockDomainCrossing) constraint;
			eligible = clockDomainCrossing.isEligibleForCrossing();
		}
		
        return eligible;
	}
	
	@Override
	public ArrayList<ConstraintEntry> getCommandTypes()
	{
		// Only these two command types feed this page, which is why the list is sized 2.
		ArrayList<ConstraintEntry> commands = new ArrayList<ConstraintEntry>( 2 );
		commands.add( CommandType.SET_CLOCK_GROUPS );
		commands.add( CommandType.SET_FALSE_PATH );
		return commands;
	}

	/** Get tooltip for specified column
	 * @param column the column index
	 * @return a string containing the tooltip or null if there is no tooltip
	 */
	@Override
	public String getColumnTooltip( int column )
	{
		// Check if any of the parent classes have a tooltip defined 
		String superTip = super.getColumnTooltip( column );
		// A tooltip from a parent class takes priority, so the cases below only cover columns the
		// parent leaves blank.
		if ( StringUtils2.isValid( superTip ) )
			return superTip;

		// Define tooltip for ClockDomainCrossingsTableModel 
		Strings2 key = null;
		// Each case's local tooltip string is never read; only the Strings2 key is resolved. A
		// column with no case leaves key null for resolveText.
		switch ( column ) {
			case SOURCE_CLOCK_COLUMN:
			{
				String tooltip = "The clock used to launch clock domain crossing path."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_CLOCK_USED_TO_LAUNCH_CLOCK_DOMAIN;
				break;
			}
				
			case DESTINATION_CLOCK_COLUMN:
			{
				String tooltip = "The clock used to capture clock domain crossing path."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_CLOCK_USED_TO_CAPTURE_CLOCK_DOMAIN;
				break;
			}
				
			case CONSTRAINT_COLUMN:
			{
				String tooltip = "The recommended constraint between the two clock domains."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_RECOMMENDED_CONSTRAINT_BETWEEN;
				break;
			}
				
			case ENDPOINTS_COLUMN:
			{
				String tooltip = "The number of path endpoints between the clock domains."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_NUMBER_OF_PATH_ENDPOINTS_BETWEEN;
				break;
			}
				
			case SAFE_COLUMN:
			{
				String tooltip = "The number of safe clock domain crossings."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_NUMBER_OF_SAFE_CLOCK_DOMAIN_CROSSINGS;
				break;
			}
				
			case UNSAFE_UNKNOWN_COLUMN:
			{
				String tooltip = "A synchronizer was not detected between the two clock domains."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_SYNCHRONIZER_WAS_NOT_DETECTED_BETWEEN;
				break;
			}
				
			case NO_ASYNC_REG_COLUMN:
			{
				String tooltip = "The ASYNC_REG property should be added to these registers."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_ASYNC_REG_PROPERTY_SHOULD_BE_ADDED;
				break;
			}
				
			case MAX_DELAY_DATAPATH_ONLY_COLUMN:
			{
				String tooltip = "The clock domain crossing is already constrained with max delay data path only. Will not override."; //$NON-NLS-1$
				key = Strings2.ClockDomainCrossingsTableModel_CLOCK_DOMAIN_CROSSING_ALREADY;
				break;
			}
		}
		
		// Return the resolved string, if defined
		return resolveText( key );
	}

	/** Initialize columns
	 */
	@Override
	protected void initColumns()
	{
		// The parent adds its columns first, so the columns below come after them, and
		// finishColumns must run only once all of them have been added.
		super.initColumns();
		
		// Source Clock
		int columnIndex = SOURCE_CLOCK_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				SOURCE_CLOCK_HEADER, getColumnTooltip( columnIndex ), false ) );
		
		// Destination Clock
		columnIndex = DESTINATION_CLOCK_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				DESTINATION_CLOCK_HEADER, getColumnTooltip( columnIndex ), false ) );
		
		// Constraint
		columnIndex = CONSTRAINT_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				CONSTRAINT_HEADER, getColumnTooltip( columnIndex ), false ) );
		
		// Endpoints
		columnIndex = ENDPOINTS_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				ENDPOINTS_HEADER, getColumnTooltip( columnIndex ), false ) );
		
		// Safe
		columnIndex = SAFE_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				SAFE_HEADER, getColumnTooltip( columnIndex ), false ) );
		
		// Unsafe/Unknown
		columnIndex = UNSAFE_UNKNOWN_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				UNSAFE_UNKNOWN_HEADER, getColumnTooltip( columnIndex ), false ) );
		
		// No ASYNC_REG
		columnIndex = NO_ASYNC_REG_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				NO_ASYNC_REG_HEADER, getColumnTooltip( columnIndex ), false ) );
		
		// Max Delay Datapath Only
		columnIndex = MAX_DELAY_DATAPATH_ONLY_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				MAX_DELAY_DATAPATH_ONLY_HEADER, getColumnTooltip( columnIndex ), false ) );

		super.finishColumns(); 
	}

	/** Get the name of the column as displayed in the column header
	 * @param column index of the column
	 */
	@Override
	public String getColumnName( int column )
	{
		return columnModel.getColumnName( column );
	}
	
	/** Get the value of the specified cell
	 * @param row the cell's row index
	 * @param column the cell's column index
	 */
	@Override
	public Object getValueAt( int row, int column )
	{
		// Get the constraint at the given row
		Constraint c = getConstraintAt( row );
		// A row that is not a crossing, or an id with no case here, falls through to the parent's
		// value.
		if ( ( c != null ) && ( c instanceof ClockDomainCrossing ) )
		{
			ClockDomainCrossing cdc = (ClockDomainCrossing) c;
			
			// Return the column's value
			int cid = columnModel.getColumnId( column );
			switch( cid ) {
				// Name
				case 0: return cdc.getName();
				
				// Source Clock
				case SOURCE_CLOCK_COLUMN: return cdc.getSourceClock();
				
				// Destination Clock
				case DESTINATION_CLOCK_COLUMN: return cdc.getDestinationClock();
				
				// Constraint
				case CONSTRAINT_COLUMN: return cdc.getTypeAsString();
				
				// Endpoints
				case ENDPOINTS_COLUMN: return cdc.getEndpoints();
				
				// Safe
				case SAFE_COLUMN: return cdc.isSafe();
				
				// Unsafe/Unknown
				case UNSAFE_UNKNOWN_COLUMN: return cdc.getUnsafeUnknown();
				
				// No ASYNC_REG
				case NO_ASYNC_REG_COLUMN: return cdc.getNoAsyncReg();
				
				// Max Delay Datapath Only
				case MAX_DELAY_DATAPATH_ONLY_COLUMN: return cdc.getMaxDelayDatapathOnly();
			}
		}
		
		return super.getValueAt( row, column );
	}
	
	/** Set the value of a cell (for editable columns)
	 * @param value the new cell value
	 * @param row the cell's row index
	 * @param column the cell's column index
	 */
	@Override
	public void setValueAt( Object value, int row, int column )
	{
		// Get the constraint at the given row
		Constraint c = getConstraintAt( row );
		// Only crossing rows can be edited, and only the name (id 0); every other column is
		// ignored.
		if ( ( c == null ) || ( !( c instanceof ClockDomainCrossing ) ) )
			return;
		
		boolean changed = false;
		// The change info is read before the edit so that notifyChanged gets the state from before
		// the change.
		ConstraintChangeInfo changeInfo = c.getChangeInfo();
		ClockDomainCrossing cdc = (ClockDomainCrossing) c;
		int cid = columnModel.getColumnId( column );
		switch ( cid ) {
			case 0:
				changed = cdc.setName( value );
				break;
		}
			
		// Listeners and row state are only updated when the setter reports a real change.
		if ( changed )
		{
			fireTableCellUpdated( row, column );
			notifyChanged( c, changeInfo );
			updateRowState( c );
		}
	}
}
