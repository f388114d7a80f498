package ui.constraints;

import java.util.ArrayList;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.wizard.model.items.CombinationalConstraint;
import ui.data.design.ConstraintSet;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.columns.ColumnDescriptor;

/** Table model for I/O constraints such as:
 * - set_input_delay
 * - set_output_delay
 */
public class CombinationalConstraintsTableModel extends ClockTableModelBase
{
	/**
	 * Column ids start at 1 because id 0 is the name column. The port columns are read-only; the
	 * four delay columns hold Float values and can be edited.
	 */
	public final static int INPUT_PORT_COLUMN = 1;
	public final static int OUTPUT_PORT_COLUMN = 2;
	public final static int INPUT_MIN_DELAY_COLUMN = 3;
	public final static int INPUT_MAX_DELAY_COLUMN = 4;
	public final static int OUTPUT_MIN_DELAY_COLUMN = 5;
	public final static int OUTPUT_MAX_DELAY_COLUMN = 6;

	/** Constructor
     * @param constraintSet the constraints for this model
     */
    public CombinationalConstraintsTableModel( ConstraintSet constraintSet )
    {
        super( constraintSet );
    }
	
	@Override
	public ArrayList<ConstraintEntry> getCommandTypes()
	{
		ArrayList<ConstraintEntry> commands = new ArrayList<ConstraintEntry>( 2 );
		commands.add( CommandType.SET_INPUT_DELAY );
		commands.add( CommandType.SET_OUTPUT_DELAY );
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
		if ( StringUtils2.isValid( superTip ) )
			return superTip;

		// Define tooltip for CombinationalConstraintsTableModel
		Strings2 key = null;
		// Each case's local tooltip string is unused; only the key is resolved, and a column with
		// no case leaves key null.
		switch ( column ) {
			case INPUT_PORT_COLUMN:
			{
				String tooltip = "(Read Only) The input port to constrain."; //$NON-NLS-1$
				key = Strings2.CombinationalConstraintsTableModel_READ_ONLY_INPUT_PORT_TO_CONSTRAIN;
				break;
			}
				
			case OUTPUT_PORT_COLUMN:
			{
				String tooltip = "(Read Only) The output port to constrain."; //$NON-NLS-1$
				key = Strings2.CombinationalConstraintsTableModel_READ_ONLY_OUTPUT_PORT_TO_CONSTRAIN;
				break;
			}
				
			case INPUT_MIN_DELAY_COLUMN:
			{
				String tooltip = "(Required) The minimum input delay relative to the virtual clock."; //$NON-NLS-1$
				key = Strings2.CombinationalConstraintsTableModel_REQUIRED_MINIMUM_INPUT_DELAY_RELATIVE;
				break;
			}
				
			case INPUT_MAX_DELAY_COLUMN:
			{
				String tooltip = "(Required) The maximum input delay relative to the virtual clock."; //$NON-NLS-1$
				key = Strings2.CombinationalConstraintsTableModel_REQUIRED_MAXIMUM_INPUT_DELAY_RELATIVE;
				break;
			}
				
			case OUTPUT_MIN_DELAY_COLUMN:
			{
				String tooltip = "(Required) The minimum output delay relative to the virtual clock."; //$NON-NLS-1$
				key = Strings2.CombinationalConstraintsTableModel_REQUIRED_MINIMUM_OUTPUT_DELAY;
				break;
			}
				
			case OUTPUT_MAX_DELAY_COLUMN:
			{
				String tooltip = "(Required) The maximum output delay relative to the virtual clock."; //$NON-NLS-1$
				key = Strings2.CombinationalConstraintsTableModel_REQUIRED_MAXIMUM_OUTPUT_DELAY;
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
		super.initColumns();
		
		// Input Port
		int columnIndex = INPUT_PORT_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				"Input Port", getColumnTooltip( columnIndex ), false ) ); //$NON-NLS-1
		
		// Output Port
		columnIndex = OUTPUT_PORT_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, String.class, 
				"Output Port", getColumnTooltip( columnIndex ), false ) ); //$NON-NLS-1
		
		// Input min delay
		columnIndex = INPUT_MIN_DELAY_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, Float.class, 
				"Input Min Delay (ns)", getColumnTooltip( columnIndex ), true ) ); //$NON-NLS-1
		
		// Input max delay
		columnIndex = INPUT_MAX_DELAY_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, Float.class, 
				"Input Max Delay (ns)", getColumnTooltip( columnIndex ), true ) ); //$NON-NLS-1
		
		// Output min delay
		columnIndex = OUTPUT_MIN_DELAY_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, Float.class, 
				"Output Min Delay (ns)", getColumnTooltip( columnIndex ), true ) ); //$NON-NLS-1
		
		// Output max delay
		columnIndex = OUTPUT_MAX_DELAY_COLUMN;
		columnModel.addColumn( new ColumnDescriptor( columnIndex, Float.class, 
				"Output Max Delay (ns)", getColumnTooltip( columnIndex ), true ) ); //$NON-NLS-1
		super.finishColumns();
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
		if ( ( c != null ) && ( c instanceof CombinationalConstraint ) )
		{
			CombinationalConstraint ioc = (CombinationalConstraint) c;
			
			// Return the column's value
			int cid = columnModel.getColumnId( column );
			switch( cid ) {
				case 0: return ioc.getName();
				case INPUT_PORT_COLUMN: return ioc.getInputPort();
				case OUTPUT_PORT_COLUMN: return ioc.getOutputPort();
				case INPUT_MIN_DELAY_COLUMN: return ioc.getInputMinDelay();
				case INPUT_MAX_DELAY_COLUMN: return ioc.getInputMaxDelay();
				case OUTPUT_MIN_DELAY_COLUMN: return ioc.getOutputMinDelay();
				case OUTPUT_MAX_DELAY_COLUMN: return ioc.getOutputMaxDelay();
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
		// The port columns have no setter case, so edits to them are ignored. Unlike the clock
		// domain crossing model, changes here only fire a cell update, with no notifyChanged and
		// no updateRowState.
		if ( ( c != null ) && ( c instanceof CombinationalConstraint ) )
		{
			boolean changed = false;
			CombinationalConstraint ioc = (CombinationalConstraint) c;
			
			// Set the column's value
			int cid = columnModel.getColumnId( column );
			switch( cid ) {
				case 0:
					changed = ioc.setName( value );
					break;

				case INPUT_MIN_DELAY_COLUMN:
					changed = ioc.setInputMinDelay( value );
					break;
				case INPUT_MAX_DELAY_COLUMN:
					changed = ioc.setInputMaxDelay( value );
					break;
				case OUTPUT_MIN_DELAY_COLUMN:
					changed = ioc.setOutputMinDelay( value );
					break;
				case OUTPUT_MAX_DELAY_COLUMN:
					changed = ioc.setOutputMaxDelay( value );
					break;
			}
			if ( changed )
				fireTableCellUpdated( row, column );
		}
	}
}
