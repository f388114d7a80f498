package ui.constraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.design.ConstraintSet;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.views.FloorplanView;

/**
 * Clock Domain Crossings panel.  
 * 
 * The panel shows two tables: one for the recommended constraints and one
 * for the non-recommended constraints.
 */
public class ClockDomainCrossingsPanel extends ConstraintPanel {
	public static final String description = "Non-recommended CDC constraints will be created and flagged by the Methodology report or Report CDC as a problem which can lead to hardware malfunction."; //$NON-NLS-1$
	private ClockDomainCrossingsTablePanel recommendedTable;
	private NotRecommendedTable nonRecommendedTable;
	private boolean hasNonRecommended = false;
	
	/**
	 * Creates a new instance of ClockDomainCrossingsPanel 
	 * @param parent the parent wizard dialog
	 * @param page the page on which the content resides
	 * @param commandType the base command type to manage
	 * @param floorplan the floorplan view to associate
	 */
	public ClockDomainCrossingsPanel(TimingConstraintsWizard parent, 
			WizardPage page, CommandType commandType, FloorplanView floorplan) {
		// invoke the constructor in the super class
		super(parent, page, commandType, floorplan);
		
		// configure the column widths of the recommended table
		BaseTable recT = this.getRecommendedTable().getBaseTable();
		// getRecommendedTable returns null until buildRecommendedTable has run, which getPanel
		// does.
		recT.configureTable();
		
		// Columns 1 and 2 are fixed at 100 and column 3 at 170, the same in both tables so that
		// they line up.
		TableHelper.setColumnWidth(recT, 
				1,
				SwingUtils.fixedWidth(100.0F));
		TableHelper.setColumnWidth(recT, 
				2,
				SwingUtils.fixedWidth(100.0F));
		TableHelper.setColumnWidth(recT, 
				3,
				SwingUtils.fixedWidth(170.0F));
		
		// configure the column widths of the non-recommended table the same way
		BaseTable nrecT = this.getNonRecommendedTable().getBaseTable();
		nrecT.configureTable();
		
		TableHelper.setColumnWidth(nrecT, 
				1,
				SwingUtils.fixedWidth(100.0F));
		TableHelper.setColumnWidth(nrecT, 
				2,
				SwingUtils.fixedWidth(100.0F));
		TableHelper.setColumnWidth(nrecT, 
				3,
				SwingUtils.fixedWidth(170.0F));
		
		recommendedPanel.setBorder(
			SwingUtils.titledBorder(
				"Recommended Constraints (clock domain crossings are safe)", //$NON-NLS-1$
						true));

		// associate both tables with the path table
		if (pathTable != null && pathTable instanceof PathTable) {
			PathTable pt = (PathTable)pathTable;
			if (this.recommendedContent instanceof ClockDomainCrossingsTablePanel) {
				((ClockDomainCrossingsTablePanel) this.recommendedContent).addListener(pt);
			}
			
			if (this.nonRecommendedContent instanceof NotRecommendedTable) {
				((NotRecommendedTable) this.nonRecommendedContent).addListener(pt);
			}
		}
		
		String s = "Non-recommended CDC constraints will be created and flagged by Methodology/Timing DRCs or Report CDC as a problem which can lead to hardware malfunction."; //$NON-NLS-1$
		// set the panel description
		setDescription(description, Strings2.ClockDomainCrossingsPanel_NON_RECOMMENDED_CDC_CONSTRAINTS_WILL);
	}
	/**
	 * Get all available command types for this wizard
	 * @return the wizard command types
	 */
	@Override
	protected ArrayList<CommandType> getCommandTypes() {
		ArrayList<CommandType> list = new ArrayList<>(2);
		list.add(primaryCommand);
		list.add(CommandType.SET_FALSE_PATH);
		list.add(CommandType.SET_BUS_SKEW);
		return list;
	}
	/**
	 * Construct the table panel for the (R) page content.
	 */
	@Override
	public JPanel createContentPanel() {
		// build the tables and make accessible
		buildRecommendedTable();
		// Both tables are built, but only the recommended one is returned. The other is placed in
		// nonRecommendedPanel below.
		buildNonRecommendedTable();
		
		return recommendedTable;
	}
	/**
	 * Build the recommended table from a table model.
	 */
	protected void buildRecommendedTable() {
		// run-down constraints and extract the required ones
		ConstraintSet cset = getWizard().getConstraintSet();
		
		// construct the model first
		ConstraintTableModelBase model = new ClockDomainCrossingsTableModel(cset); 
		
		// prepare the constraints to be displayed - use only the command types
		// associated with the model
		model.setConstraints(cset.getConstraintsFor(model.getCommandTypes()));
		
		recommendedTable = new ClockDomainCrossingsTablePanel(getWizard(), floorplan, model);
		
		// Once assigned, recommendedContent feeds the constructor's listener setup and
		// updateConstraints.
		recommendedContent = recommendedTable;
	}
	
	protected void buildNonRecommendedTable() {
		// run-down constraints and extract the required ones
		ConstraintSet cset = getWizard().getConstraintSet();
		
		// construct the model first
		ConstraintTableModelBase model = new NotRecommendedTableModel(cset); 
		
		// prepare the constraints to be displayed - use only the command types
		// associated with the model
		model.setConstraints(cset.getConstraintsFor(model.getCommandTypes()));
		// Building a fresh table discards any listeners added to an earlier instance.
		nonRecommendedTable = new NotRecommendedTable(getWizard(), floorplan, model);
		/* use the same cell selection to avoid 2 selections active at once */
		nonRecommendedTable.setCellSelection(getCellSelection());
		
		nonRecommendedPanel = new JPanel(new BorderLayout());
		nonRecommendedContent = nonRecommendedTable;
		
		// nr panel is filled with the table.
		nonRecommendedPanel.setBorder(
		SwingUtils.titledBorder("Non-recommended Constraints (missing synchronizer" +
				" and/or set_max_delay -datapath_only already exists)", //$NON-NLS-1$
				true));
		// The title turns red only when the border is a CompoundBorder with a TitledLineBorder
		// outside; any other border keeps its color.
		Border b = nonRecommendedPanel.getBorder();
		if (b instanceof CompoundBorder) {
			Border ob = ((CompoundBorder)b).getOutsideBorder();
			if (ob instanceof TitledLineBorder) {
				((TitledLineBorder)ob).setTitleColor(Color.RED);
			}
		}
		JPanel tpan = nonRecommendedContent;
        // With no toolbar, the bare content panel fills the centre.
        if (nonRecommendedContent.toolbar != null) {
            // if there is a toolbar, paint the panel
            tpan = SwingUtils.withToolbar(nonRecommendedContent.toolbar, nonRecommendedContent);
        }
        nonRecommendedPanel.add(tpan, BorderLayout.CENTER);
	}
	/**
	 * Update the clock referencing constraints by passing the given set.
	 */
	@Override
	public void updateConstraints(ConstraintSet cset) {
		// note that cset is the global one
		ClockTableModelBase model = recommendedTable.getTableModel();
		ArrayList<Constraint> match = null;
		// extract the constraints we need and place into the model
		if (model != null) {
			// The match is built from the recommended model's command types and also given to the
			// non-recommended model, whose own types are not consulted.
			match = cset.getConstraintsFor(model.getCommandTypes());
		}
		// When the recommended model is null, neither model is updated.
		if (match != null) {
			model.setConstraints(match);
		}
		
		model = nonRecommendedTable.getTableModel();
		if ((match != null) && (model != null)) {
			model.setConstraints(match);
		}
		
		// reset the elements so contents are as expected
		recommendedContent.updateDependents();
		nonRecommendedContent.updateDependents();
		
		// Only an active apply view holds cached constraints that need a refresh.
		if (activeView instanceof ApplyPanel) {
			// need to refresh any cached constraints w/in preview generator
			refreshApply();
		}
	}
	
	/**
	 * Refresh the path table.
	 */
	public void refreshPathTable() {
		// refresh the table after the data model has changed
		if (pathTable != null && pathTable instanceof PathTable) {
			((PathTable)pathTable).reload();
		}
	}
	
	
	protected JPanel createPathTable() {
		String title = "Path Table"; //$NON-NLS-1$
		PathTable pathPanel = 
			new PathTable(floorplan, this, Strings2.ClockDomainCrossingsPanel_PATH_TABLE);
		pathPanel.setName("Timing Paths"); //$NON-NLS-1$
		// Storing the field lets the constructor and refreshPathTable find this table.
		pathTable = pathPanel;
		return pathPanel;
	}
	
	@Override
	protected void updateTitle(String clockName) {
		super.updateTitle(clockName);
		
		// The flag is recomputed on every title update, and the scan stops at the first
		// non-recommended row.
		hasNonRecommended = false;
		ConstraintTableModelBase model = nonRecommendedTable.getTableModel();
		for (int i = 0; i < model.getRowCount(); i++)
	    {
	    	// get each constraint in turn
	    	Constraint currConstr = model.getConstraintAt(i);
	    	if (isNonRecommended(currConstr)) {
	    		hasNonRecommended = true;
	    		break;
	    	}
	    }
		
		updateNonRecommendedFlag(hasNonRecommended);
	}
	
	public boolean hasNonRecommendedRows() {
		return hasNonRecommended;
	}
	
	public ClockDomainCrossingsTablePanel getRecommendedTable() {
		return recommendedTable;
	}
	
	public NotRecommendedTable getNonRecommendedTable() {
		return nonRecommendedTable;
	}
	/**
	 * Create a replacement for the path component.
	 * @return the replacement component.
	 */
	@Override
	protected Component createPathComponent() {
		return createPathTable();
	}
}
