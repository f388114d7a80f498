package ui.constraints;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.text.Document;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.items.CombinationalConstraint;
import ui.data.design.ConstraintSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.TextFieldUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.views.FloorplanView;

/** Used to create I/O constraints that rely on a virtual clock
 * 
 */
public class CombinationalConstraintsPanel extends ConstraintPanel
{
	ResourceTextField virtualClockPeriodField;
	private ResourceTextField commandField;
	private CombinationalConstraint virtualClock;
	
	private CombinationalConstraintsPanel2 combinationalTablePanel;
	
	/** Constructor
	 * @param owner the wizard that owns us
	 * @param page the wizard page that owns us
	 * @param commandType the type of command associated with I/O constraints
	 * @param menuOwner the menu owner to use for getting native menu drop down icons
	 */
	public CombinationalConstraintsPanel( TimingConstraintsWizard owner, WizardPage page,
			CommandType commandType, FloorplanView menuOwner )
	{
		super( owner, page, commandType, menuOwner );
		
		// finishSetup runs before the widths are fixed so the columns already exist; indices 1 and
		// 2 are view positions.
		BaseTable table = this.getTablePanel().getBaseTable();
		table.finishSetup();

		// Fix the width of columns 1 & 2
		TableHelper.setColumnWidth( table, 1, SwingUtils.scaleWidth(140.0F) );
		TableHelper.setColumnWidth( table, 2, SwingUtils.scaleWidth(140.0F) );

		// Watch for clock period changes
		Document periodDoc = virtualClockPeriodField.getDocument();
		ClockPeriodDocumentListener listener = new ClockPeriodDocumentListener(this);
		periodDoc.addDocumentListener( listener );

		// Apply the current period to the virtual clock
		refreshCommand();
	}
	
	@Override
	protected JPanel createMainPanel()
	{
		JPanel panel = super.createMainPanel();
		LayoutManager lm = panel.getLayout();
		if ( lm instanceof BorderLayout )
		{
			BorderLayout bLayout = (BorderLayout) lm;
			bLayout.setVgap( 4 );
		}

		// Add our input config panel
		JPanel inputPanel = createInputPanel();
		panel.add( inputPanel, BorderLayout.NORTH );

		return panel;
	}
	
	/**
	 * The virtual clock is taken from set index 0, but only when the set has rows and that entry
	 * is a CombinationalConstraint.
	 */
	public JPanel createContentPanel()
	{
		//get the constraint for this panel if it exists
		ConstraintSet cs = getWizard().getConstraintSet();
		// This runs before createInputPanel reads virtualClock, so an existing period can seed the
		// field.
		if (cs.getTotalRowCount() > 0)
		{
			Constraint c = cs.getConstraintAt(0);
			if (c instanceof CombinationalConstraint)
				virtualClock = (CombinationalConstraint)c;
		}
		ConstraintTableModelBase model = new CombinationalConstraintsTableModel(cs);
		model.setFilter(cs.filterByCommandTypes(model.getSelectableCommandTypes()));
		combinationalTablePanel = new CombinationalConstraintsPanel2(getWizard(), floorplan, model);
		return combinationalTablePanel;
	}
	
	@Override
	protected ArrayList<CommandType> getCommandTypes()
	{
		ArrayList<CommandType> commandTypes = new ArrayList<CommandType>(2);
		commandTypes.add(primaryCommand);
		commandTypes.add(CommandType.SET_OUTPUT_DELAY);
		return commandTypes;
	}

	/** Create input (virtual clock) configuration panel
	 * 
	 * @return the new panel
	 */
	protected JPanel createInputPanel()
	{		
		ResourceHelper.currentDescription = "Virtual clock period that applies to the constraints below."; //$NON-NLS-1$

		// Clock period label
		ResourceLabel virtualClockPeriodLabel = new ResourceLabel( "Virtual clock period",
				Strings2.CombinationalConstraintsPanel_VIRTUAL_CLOCK_PERIOD ); //$NON-NLS-1
		
		// Clock period text field
		virtualClockPeriodField = new ResourceTextField( Strings2.CombinationalConstraintsPanel_VIRTUAL_CLOCK_PERIOD );
		TextFieldUtils.setValidator( virtualClockPeriodField, new FloatValidator() );
		// Default period of 0.0 unless a virtual clock already exists
		String vcp = "0.0"; //$NON-NLS-1$
		if (virtualClock != null)
		{
			vcp = Float.toString(virtualClock.getVirtualClockPeriod());
		}
		virtualClockPeriodField.setText( vcp );
		
		// Units field
		String unitsDescription = "The units in which the virtual clock period is expressed."; //$NON-NLS-1$
		ResourceLabel unitsLabel = new ResourceLabel( " (ns): ", //$NON-NLS-1
				Strings2.CombinationalConstraintsPanel_UNITS_IN_WHICH_VIRTUAL_CLOCK );
		
		// Command field
		String commandDescription = "The constraint that will be created before the constraints below"; //$NON-NLS-1$
		ResourceLabel commandLabel = new ResourceLabel( "   Command:", //$NON-NLS-1
				Strings2.CombinationalConstraintsPanel_CONSTRAINT_THAT_WILL_BE_CREATED );
		commandField = new ResourceTextField( Strings2.CombinationalConstraintsPanel_CONSTRAINT_THAT_WILL_BE_CREATED );
		commandField.setCollapseBorderWhenLocked( false );
		commandField.setEditable( false );
		
		// Create panel
		LayoutPanel panel = new LayoutPanel( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();
		int x = 0;
		
		// Clock period label
		SwingUtils.applyDefaults( c );
		c.gridx = x;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		panel.add( virtualClockPeriodLabel, c );
		++x;
		
		// Units label
		SwingUtils.applyDefaults( c );
		c.gridx = x;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		panel.add( unitsLabel, c );
		++x;
		
		// Clock period field
		SwingUtils.applyDefaults( c );
		c.gridx = x;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		panel.add( virtualClockPeriodField, c );
		++x;
		
		// Command label
		SwingUtils.applyDefaults( c );
		c.gridx = x;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		panel.add( commandLabel, c );
		++x;
		
		// Command field
		SwingUtils.applyDefaults( c );
		c.gridx = x;
		c.gridy = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets.set(0, 4, 0, 0);
		c.anchor = GridBagConstraints.LINE_START;
		c.weightx = 1;
		panel.add( commandField, c );
		
		// Return the panel
		return panel;
	}
	
	/** Load constraints from the specified set
	 * 
	 * @param constraintSet the set of constraints for this panel
	 */
	@Override
	public void loadConstraints( ConstraintSet constraintSet )
	{
		// The virtual clock is the first entry among the relevant command types; if there is none,
		// the previous clock is kept.
		super.loadConstraints( constraintSet );
		ArrayList<Integer> indices = constraintSet.filterByCommandTypes( getCommandTypes() );
		if ( ( indices == null ) || indices.isEmpty() )
			return;

		Constraint c = constraintSet.getConstraintAt( indices.get( 0 ) );
		if ( c instanceof CombinationalConstraint )
		{
			virtualClock = (CombinationalConstraint) c;
			// The loaded clock's period is shown in the field.
			virtualClockPeriodField.setText( Float.toString( virtualClock.getVirtualClockPeriod() ) );
		}
	}

	/** Update local fields (e.g. command preview)
	 * 
	 */
	public void refreshCommand()
	{
		applyClockPeriod();
	}

	/** Apply the new clock period to the virtual clock
	 * 
	 */
	protected void applyClockPeriod()
	{
		// Without a virtual clock the command preview is left as it is.
		if ( virtualClock != null )
		{
			String vcp = virtualClockPeriodField.getText();
			// An unparsable period is treated as no period
			Float period;
			try
			{
				// Text that cannot be parsed, such as "" or "5ns", becomes a null period rather
				// than an error, and is passed on as null to both the setter and the command.
				period = (vcp==null) ? null : Float.valueOf(vcp);
			}
			catch (NumberFormatException e)
			{
				period = null;
			}
			
			virtualClock.setVirtualClockPeriod( period );
			virtualClock.updateCommand(period);
			commandField.setText( virtualClock.getCommand().getCmdStr() );
		}
	}
	
	public CombinationalConstraintsPanel2 getTablePanel ()
	{
		return combinationalTablePanel;
	}

	public boolean checkAll(boolean state)
	{
		return combinationalTablePanel.checkAll(state);
	}
}
