package ui.clearplacement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.prefs.Pblock;
import ui.data.prefs.DataType;
import ui.data.prefs.DataObject;
import ui.data.prefs.BlockKind;
import ui.data.floorplan.Floorplan;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.setup.wizard.WizardPage;

/**
 * The Clear Placement wizard's Unplace Cells page.
 *
 */
class UnplaceCellsPage extends PlacementPage {
    public final static String unplaceCellsTitle = "Unplace Cells";
    
	private ArrayList<Cell> directCells;
	private ArrayList<Pblock> pblocks;
    private ResourceRadioButton unplaceLeafCellsButton;
    private ResourceRadioButton unplaceSelectedButton;
    private ResourceRadioButton unplaceExceptSelectedButton;
    private ResourceRadioButton unplaceAllButton;
	
	/**
	 * Constructs the page.
	 * @param wizard The parent Clear Placement wizard.
	 * @param design The design for which this page exists.
	 */
	public UnplaceCellsPage(PlacementWizard wizard, Design design) {
		super(wizard, design, unplaceCellsTitle);
	}

	@SuppressWarnings("unused")
	public JComponent createWizardContent() {
		FormBuilder form = new FormBuilder(false, WizardPage.PADDING);
		
		FormBuilder cellsForm = new FormBuilder();
		ButtonGroup group = new ButtonGroup();
		
		int pos = 0;
		// The Pblock option exists only when a selected Pblock has a placed leaf cell, and it is
		// then the default choice.
		if (getPblockCount() > 0) {
			String tooltip = "Unplace all leaf cells belonging to selected Pblock";
			String text = "Unplace all leaf cells belonging to selected Pblock";
			if (getPblockCount() > 1) {
			    text += "s";
			}
			
			unplaceLeafCellsButton = cellsForm.addRadioButton(0, pos++, text, Strings2.ClearPlacementWizard_UNPLACE_ALL_LEAF_CELLS_BELONGING, group, true, true, false);
		}
		
		if (getDirectCellCount() > 0) {
			String tooltip;
			String text;
			String tooltip2;
			
			if (getDirectCellCount() == 1) {
				tooltip = "Unplace selected cell";
				text = "Unplace selected cell";
				tooltip2 = "Unplace all except for selected cell";
			} else {
				tooltip = "Unplace all except for selected cells";
				// The button text stays singular here; the plural count shows only in tooltip2.
				text = "Unplace " + getDirectCellCount() + " selected cell";
				tooltip2 = "Unplace all except for " + getDirectCellCount() + " selected cells";
			}
			
			// This is the default only when no Pblock option exists.
			unplaceSelectedButton = cellsForm.addRadioButton(0, pos++, text, Strings2.ClearPlacementWizard_UNPLACE_SELECTED_CELL, group, true, getPblockCount() == 0, true);
			unplaceExceptSelectedButton = cellsForm.addRadioButton(0, pos++, tooltip2, Strings2.ClearPlacementWizard_UNPLACE_ALL_EXCEPT_FOR_SELECTED_CELLS, group, true, false, true);
		}
		
		String text = "Unplace all cells";
		
		
		// This is the default only when the selection supplies neither cells nor Pblocks.
		unplaceAllButton = cellsForm.addRadioButton(0, pos++, text,Strings2.ClearPlacementWizard_UNPLACE_ALL_CELLS, group, true, getDirectCellCount() == 0 && getPblockCount() == 0, true);
		
		ResourceRadioButton doNotUnplaceButton = cellsForm.addRadioButton(0, pos, "Do not unplace any cells", Strings2.ClearPlacementWizard_DO_NOT_UNPLACE_ANY_CELLS, group, true, false, true);
		UnplaceCellsListener unplaceCellsListener = new UnplaceCellsListener(this);
		if (unplaceLeafCellsButton != null) {
			unplaceLeafCellsButton.addActionListener(unplaceCellsListener);
		}
		if (unplaceSelectedButton != null) {
			unplaceSelectedButton.addActionListener(unplaceCellsListener);
		}
		if (unplaceExceptSelectedButton != null) {
			unplaceExceptSelectedButton.addActionListener(unplaceCellsListener);
		}
		unplaceAllButton.addActionListener(unplaceCellsListener);
		doNotUnplaceButton.addActionListener(unplaceCellsListener);
		cellsForm.setBorder(SwingUtils.createTitledBorder( "Cells to Unplace"));
		form.addComponent(0,0,cellsForm, true);
		return form;
	}
	
	public boolean isInitial() {
		// With nothing usable selected, only the all-cells choice makes sense, so the page acts as
		// "unplace all".
		return (getDirectCellCount() == 0 && getPblockCount() == 0);
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Pages are refreshed before the next page is computed from them.
		wizard.updatePages();
		setDescription("Specify the leaf cells to be unplaced", Strings2.ClearPlacementWizard_SPECIFY_LEAF_CELLS_TOBE_UNPLACED);
		updateNextPage();
	}
	
	@Override
	protected void collectSelectionLists() {
	    directCells = new ArrayList<Cell>();
	    pblocks = new ArrayList<Pblock>();
		Floorplan fp = design.getFloorplan();
		for (DataObject object : design.getSelection().getObjects()) {
			BlockKind k = object.getKind();
			if (k == DataType.INSTANCE) {
				Cell cell = (Cell) object;
				// Cells that are only assigned also count as direct cells.
				if (fp.isPlaced(cell) || fp.isAssigned(cell)) directCells.add(cell);
			} else if (k == DataType.PHY_BLOCK) {
				Pblock pb = (Pblock) object;
				// A Pblock is added once, at its first placed leaf cell.
				for (Cell cell : pb.getLeafCells(design.getNetlist())) {
				    if (fp.isPlaced(cell)) {
				    	pblocks.add(pb);
				    	break;
				    }
				}
			}
		}
	}
	
	/**
	 * Returns the number of direct cells that could be unplaced--
	 * i.e., the number of qualifying selected instances.
	 * @return The number of direct cells that could be unplaced.
	 */
	public int getDirectCellCount() {
		return directCells.size();
	}
	
	/**
	 * Returns the number of selected pblocks relevant to this operation.
	 * @return The number of pblocks relevant to this operation.
	 */
	public int getPblockCount() {
		return pblocks.size();
	}
	
	/**
	 * Returns whether the option to unplace the leaf cells of the
	 * selected pblocks is chosen.
	 * @return Whether the pblock leaf cells option is chosen.
	 */
	public boolean isLeafCellsSelected() {
		return !isInitial() && unplaceLeafCellsButton != null && unplaceLeafCellsButton.isSelected();
	}
	
	/**
	 * Returns whether to unplace everything
	 * @return Whether to unplace everything.
	 */
	public boolean isAll() {
		return isInitial() || unplaceAllButton.isSelected();
	}
	
	/**
	 * Returns an ArrayList containing the selected pblocks relevant to
	 * this operation.
	 * @return An ArrayList containing all pblocks relevant to this
	 * operation.
	 */
	public ArrayList<Pblock> getPblocks() {
		return pblocks;
	}
	
	/**
	 * Returns the collection of cells to unplace based on the user selections
	 * of this page.
	 * 
	 * @return The collection of cells to unplace based on the user selections.
	 */
	public Collection<Cell> getCellsToUnplace() {
	    Collection<Cell> cells = new ArrayList<Cell>();
	    ClearConstraintsPage constraintsPage = (ClearConstraintsPage) wizard.getPageByTitle("Clear Placement Constraints");
	    // Clearing constraints only means no cells are unplaced, whatever the radio choice.
	    if (constraintsPage.isClearConstraintsOnly()) {
	        return cells;
	    }
	    if (!isInitial()) {
			if (unplaceAllButton.isSelected()) {
				cells = wizard.getAllPlacedCells();
			} else if (unplaceSelectedButton != null && unplaceSelectedButton.isSelected()) {
				// Returns the internal list itself, so cleanup also empties this result.
				cells = directCells;
			} else if (unplaceLeafCellsButton != null && unplaceLeafCellsButton.isSelected()) {
				for (Pblock pb : pblocks) {
					for (Cell cell : pb.getLeafCells(design.getNetlist())) {
						if (wizard.isPlacedCell(cell)) {
							cells.add(cell);
						}
					}
				}
			} else if (unplaceExceptSelectedButton != null && unplaceExceptSelectedButton.isSelected()) {
				HashSet<Cell> s = new HashSet<Cell>(directCells);
				for (Cell c : wizard.getAllPlacedCells()) {
					if (!s.contains(c)) cells.add(c);
				}
			}
		} else if (unplaceAllButton == null || unplaceAllButton.isSelected()) {
		    cells = wizard.getAllPlacedCells();
		}
		return cells;
	}
	
	/**
	 * Returns the wizard's fixed count for the cells which will be
	 * unplaced based on the user selections on this wizard page.
	 * 
	 * @return The wizard's fixed count for the cells to unplace.
	 */
	public int countCellsToUnplace() {
	    return wizard.countFixed(getCellsToUnplace());
	}
	
    /**
     * Update the next page based on the selections on this page. If no
     * cells are selected for unplacement, skip to the Fixed Placement page
     * when there are fixed ports, otherwise to the summary page.
     */
    final void updateNextPage() {
        // With no cells, the Cell Types page is skipped.
        if (getCellsToUnplace().size() > 0) {
            wizard.setNextPage(getOwner().getPageByTitle(CellTypesPage.cellTypesTitle));
        } else {
            UnplacePortsPage ppage = (UnplacePortsPage) wizard.getPageByTitle("Unplace Ports");
            if (ppage.countFixedPorts() > 0) {
                wizard.setNextPage(getOwner().getPageByTitle(FixedPlacementPage.fixedPlacementTitle));
            } else {
                wizard.setNextPage(getOwner().getPageByTitle(SummaryPage.summaryTitle));
            }
        }
    }

	/**
	 * Clear up the temporary lists. (e.g. directCells, pblocks.)
	 */
    public void cleanup() {
        // After this call, the page must not be queried again until collectSelectionLists runs.
        directCells.clear();
        pblocks.clear();
    }
}
