package ui.clearplacement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.ahier.TypeHierarchy;
import ui.data.common.primitive.IntIterator;
import ui.data.common.primitive.IntSet;
import ui.strings.Strings2;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.setup.wizard.WizardPage;

/**
 * The Clear Placement wizard's Cell Types page.
 *
 */
class CellTypesPage extends WizardPage2 {
    /**
     * Title used as the lookup key by the other pages; it must match the literal strings they pass
     * to getPageByTitle.
     */
    public final static String cellTypesTitle = "Cell Types to Unplace";
    
	ArrayList<CellTypeButton> cellTypeButtons;
	private PlacementWizard wizard;
    TypeHierarchy hierarchy;
    Design design;
	
	/**
	 * Constructs the page.
	 * @param wizard The parent Clear Placement wizard.
	 * @param design The design whose cell types are listed.
	 */
	public CellTypesPage(PlacementWizard wizard, Design design) {
		super(cellTypesTitle, Strings2.ClearPlacementWizard_BELOW_LIST_OF_TYPES_OF_SPECIFIED);
		this.wizard = wizard;
		// The hierarchy is built once from the netlist when the page is constructed.
		this.hierarchy = new TypeHierarchy(design.getNetlist());
		this.design = design;
	}

	public JComponent createWizardContent() {
		FormBuilder form = new FormBuilder(false, WizardPage.PADDING);
		form.setContent(createTypeListPanel());
		return form;
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Counts must be refreshed before picking the next page, because getSelectedTypes and the
		// visible buttons depend on them.
		updateCounts();
		updateNextPage();
	}

	private JPanel createTypeListPanel() {
		JPanel panel = new LayoutPanel(new BorderLayout());
		ScrollablePanel iPanel = new ScrollablePanel();
		FormBuilder form = iPanel.getInnerPanel();
		
		panel.setBorder(SwingUtils.createPanelBorder(
		                "Leaf Cell Types to Unplace"));
		cellTypeButtons = new ArrayList<CellTypeButton>();
		int pos = 0;
		IntSet types = hierarchy.getTypes(design.getDevice().getFamily());
		CellTypesRefreshListener refreshListener = new CellTypesRefreshListener(this);
		IntIterator typeIterator = types.intIterator();
		while (typeIterator.hasNext()) {
		    int iType = typeIterator.next();
		    String text = TypeHierarchy.getTypeName(iType);
		    // Types excluded for the device family start unchecked. The same rule drives the
		    // Default button.
		    boolean check = !hierarchy.isExcluded(design.getDevice().getFamily(), iType);
		    CellTypeButton btn = new CellTypeButton(text, check, iType, null);
		    cellTypeButtons.add(btn);
		}
		// Catch-all button with type -1, which is always added last and starts checked.
		CellTypeButton btn = new CellTypeButton("Other", true, -1, Strings2.ClearPlacementWizard_OTHER);
		cellTypeButtons.add(btn);
		for (CellTypeButton button : cellTypeButtons) {
		    form.addComponent(0, pos++, button, false);
		    button.setToolTipText(Localizer.localize(TypeHierarchy.getTypeDescription(button.type)));
		    button.addActionListener(refreshListener);
		}
		
		JPanel quickButtons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		ResourceButton selectAllButton = new ResourceButton("Set All", Strings2.ClearPlacementWizard_SET_ALL);
		ResourceButton selectNoneButton = new ResourceButton("Select None", Strings2.ClearPlacementWizard_SELECT_NONE);
		ResourceButton setDefaultButton = new ResourceButton("Default", Strings2.ClearPlacementWizard_DEFAULT);
		// Runs after every button is created, because it copies selections by list index.
		restoreSelections();
		selectAllButton.addActionListener(new SelectAllListener(this));
		selectNoneButton.addActionListener(new SelectNoneListener(this));
		setDefaultButton.addActionListener(new DefaultSelectionListener(this));
		quickButtons.add(selectAllButton);
		quickButtons.add(selectNoneButton);
		quickButtons.add(setDefaultButton);
		panel.add(iPanel, BorderLayout.CENTER);
		Dimension defSize = iPanel.getPreferredSize();
		// The scroll area is kept to one third of its natural height.
		Dimension size = new Dimension(defSize.width, defSize.height / 3);
		iPanel.setPreferredSize(size);
		panel.add(quickButtons, BorderLayout.SOUTH);
		
		return panel;
	}
	
	/**
	 * Returns whether the button for the given cell type is selected.
	 */
	private boolean isTypeSelected(int type) {
		// A type with no button reads as unselected, so its cells are dropped.
		for (CellTypeButton btn : cellTypeButtons) {
			if (btn.type == type) {
				return btn.isSelected();
			}
		}
		return false;
	}
	
	final void updateNextPage() {
	    UnplacePortsPage ppage = (UnplacePortsPage) wizard.getPageByTitle("Unplace Ports");
	    boolean hasFixedPorts = ppage.countFixedPorts() > 0;
	    boolean hasFixedCells = false;
	    // When fixed ports exist, the fixed-placement page is needed anyway, so the scan of cells
	    // is skipped.
	    if (!hasFixedPorts) {
	        for (Cell cell : getSelectedCells()) {
	            if (wizard.isFixedCell(cell)) {
	                hasFixedCells = true;
	                break;
	            }
	        }
	    }
	    if (hasFixedCells || hasFixedPorts) {
	        wizard.setNextPage(wizard.getPageByTitle(FixedPlacementPage.fixedPlacementTitle));
	    } else {
	        wizard.setNextPage(wizard.getPageByTitle(SummaryPage.summaryTitle));
	    }
	}
	
	/**
	 * Restores previously remembered selections whenever recreating and
	 * revisiting this page.
	 */
	private void restoreSelections() {
		PlacementWizard pWizard = wizard.previousWizard;
		if (pWizard == null) return;
		CellTypesPage other = (CellTypesPage) pWizard.getPageByTitle("Cell Types to Unplace");
		if (other.cellTypeButtons == null) return;
		int size = cellTypeButtons.size();
		// Pairs buttons by position. This assumes both wizards list the same types in the same
		// order; a longer list here would overrun the other one.
		for (int i = 0; i < size; i++) {
			CellTypeButton myBtn = cellTypeButtons.get(i);
			CellTypeButton otherBtn = other.cellTypeButtons.get(i);
			myBtn.setSelected(otherBtn.isSelected());
		}
	}
	
	/**
	 * Updates the cell type text items from the previous page,
	 * to show the user what cell types are present.
	 */
	private void updateCounts() {
		UnplaceCellsPage uppage = (UnplaceCellsPage) wizard.getPageByTitle("Unplace Cells");
		Collection<Cell> cells = uppage.getCellsToUnplace();
		
		// Zero the counts
		for (CellTypeButton btn : cellTypeButtons) {
		    btn.cellCount = 0;
		}
		
		// Count the counts
		for (Cell cell : cells) {
		    int type = wizard.getCellType(cell);
		    for (CellTypeButton btn : cellTypeButtons) {
		        // A cell whose type has no button is not counted anywhere and stays hidden.
		        if (btn.type == type) {
		            btn.cellCount++;
		            break;
		        }
		    }
		}
		
		// Now show, hide, and update text of happenin' buttons
		for (CellTypeButton btn : cellTypeButtons) {
		    int type = btn.type;
		    // Buttons for types with no cells are hidden, but their checked state is kept.
		    btn.setVisible(btn.cellCount > 0);
		    String text = TypeHierarchy.getTypeName(type);
		    if (btn.type == -1) text = "Other";
	        btn.setText(text + " (" + btn.cellCount + ")");
		}
		
		String message = "Below is a list of types of specified cells. Only cells of the selected types will be unplaced.";
		setDescription("Below is a list of types of the " 
			+ cells.size() + " specified cells. Only cells of the selected types will be unplaced."
			, Strings2.ClearPlacementWizard_BELOW_LIST_OF_TYPES_OF_SPECIFIED);
	}
	
	/**
	 * Returns the wizard's fixed count for the selected cells.
	 * @return The wizard's fixed count for the selected cells.
	 */
	public int countSelectedCells() {
	    return wizard.countFixed(getSelectedCells());
	}
	
	/**
	 * Returns the selected types on this wizard page.
	 * 
	 * @return The set of selected types on this wizard page.
	 */
	public IntSet getSelectedTypes() {
	    IntSet ret = new IntSet();
	    for (CellTypeButton btn : cellTypeButtons) {
	        // Hidden buttons with zero cells are skipped even when they are checked.
	        if (btn.cellCount > 0) {
	            if (btn.isSelected()) {
	                ret.add(btn.getType());
	            }
	        }
	    }
	    return ret;
	}
	
	/**
	 * Returns the cells which should be unplaced based on
	 * this wizard page. The cells list is obtained by populating
	 * it with the cells to unplace from the previous wizard page
	 * and, then, deselecting cells which are not among the
	 * selected types on this page.
	 * 
	 * @return Returns a collection of cells which should be unplaced
	 * based on this wizard page.
	 */
	public Collection<Cell> getSelectedCells() {
		UnplaceCellsPage uppage = (UnplaceCellsPage) wizard.getPageByTitle("Unplace Cells");
		Collection<Cell> pCells = uppage.getCellsToUnplace();
		Collection<Cell> cells = new ArrayList<Cell>(pCells.size());
		for (Cell cell : pCells) {
			if (isTypeSelected(wizard.getCellType(cell))) cells.add(cell);
		}
		return cells;
	}
}
