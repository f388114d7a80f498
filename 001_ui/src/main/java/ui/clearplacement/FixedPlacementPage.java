/*
 * Lets the user decide whether fixed cells and fixed ports among those picked on earlier pages
 * stay placed or get unplaced. createWizardContent builds one pair of radio buttons for cells and
 * one for ports, then copies the choices from a previous run of the wizard if there is one. Each
 * time the page is shown, setupWizardButtons reads the selected cells from the Cell Types page and
 * the ports from the Unplace Ports page. It then relabels the buttons and the description with the
 * counts, hides any panel with nothing fixed, and sets Summary as the next page. getCellsToUnplace
 * and getPortsToUnplace apply the chosen option by dropping fixed items unless unplacing them was
 * chosen.
 */
package ui.clearplacement;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.data.prefs.Cell;
import ui.strings.Strings2;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.data.signal.PortSignal;

/**
 * The Clear Placement wizard's Fixed Placement page.
 *
 */
class FixedPlacementPage extends WizardPage2 {
    /**
     * Other pages pass this title to getPageByTitle to reach this page, and the constructor also
     * hands it to the superclass as the page title.
     */
    public static String fixedPlacementTitle = "Fixed Placement";
    
    private PlacementWizard wizard;
	/**
	 * Each panel is shown or hidden by setupWizardButtons depending on whether anything of its
	 * kind is fixed.
	 */
	private FormBuilder fixedCellsPanel;
	private ResourceRadioButton keepFixedCellsButton;
	private ResourceRadioButton unplaceFixedCellsButton;
    private FormBuilder fixedPortsPanel;
    private ResourceRadioButton keepFixedPortsButton;
    private ResourceRadioButton unplaceFixedPortsButton;
    /**
     * Stays true until createWizardContent runs; before then all four radio fields are null.
     */
    private boolean initial = true;
	
	/**
	 * Constructs the page.
	 * @param wizard The parent Clear Placement wizard.
	 */
	public FixedPlacementPage(PlacementWizard wizard) {
		super(fixedPlacementTitle);
		this.wizard = wizard;		// Set the wizard reference
	}
	
	public JComponent createWizardContent() {
		FormBuilder form = new FormBuilder(false, WizardPage.PADDING);
	    // From this point the radio buttons exist, so isInitial reports false.
	    initial = false;

        // Create and add the fixed cell options
        fixedCellsPanel = new FormBuilder();
        ButtonGroup fixedCellsGroup = new ButtonGroup();
        // The buttons are created with empty labels; setupWizardButtons fills in the text from the
        // current counts each time the page is shown.
        keepFixedCellsButton = fixedCellsPanel.addRadioButton(0, 0, "", null, fixedCellsGroup, true, true, true);
        unplaceFixedCellsButton = fixedCellsPanel.addRadioButton(0, 1, "", null, fixedCellsGroup, true, false, true);
        form.addComponent(0, 0, fixedCellsPanel, true);
        
        // Create and add the fixed port options
        fixedPortsPanel = new FormBuilder();
        ButtonGroup fixedPortsGroup = new ButtonGroup();
        keepFixedPortsButton = fixedPortsPanel.addRadioButton(0, 0, "", null, fixedPortsGroup, true, true, true);
        unplaceFixedPortsButton = fixedPortsPanel.addRadioButton(0, 1, "", null, fixedPortsGroup, true, false, true);
        form.addComponent(0, 1, fixedPortsPanel, true);
        
        fixedCellsPanel.setBorder(SwingUtils.createTitledBorder(
                "Fixed Cells"));
        fixedPortsPanel.setBorder(SwingUtils.createTitledBorder(
                "Fixed Ports"));
		
		// This must run after all four buttons are built, because it reads and sets them.
		restoreSelections();
		return form;
	}
	
	/**
	 * Restores previously remembered selections whenever recreating and
	 * revisiting this page.
	 */
	private void restoreSelections() {
		// previousWizard is an earlier run of this wizard; when it is absent there is nothing to
		// restore. copySelection receives this page's button first and the earlier page's matching
		// button second.
		PlacementWizard otherWizard = wizard.previousWizard;
		if (otherWizard == null) return;
		FixedPlacementPage other = (FixedPlacementPage) otherWizard.getPageByTitle(fixedPlacementTitle);
		PlacementWizard.copySelection(keepFixedCellsButton, other.keepFixedCellsButton);
		PlacementWizard.copySelection(unplaceFixedCellsButton, other.unplaceFixedCellsButton);
        PlacementWizard.copySelection(keepFixedPortsButton, other.keepFixedPortsButton);
        PlacementWizard.copySelection(unplaceFixedPortsButton, other.unplaceFixedPortsButton);
	}
	
	/**
	 * Reports whether createWizardContent has not yet built the controls.
	 */
	public boolean isInitial() {
		return initial;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Both counts are read again from the earlier pages on every display, so changes made
		// after going back are reflected here.
		UnplacePortsPage ppage = (UnplacePortsPage) getOwner().getPageByTitle("Unplace Ports");
		CellTypesPage ctPage = (CellTypesPage) getOwner().getPageByTitle("Cell Types to Unplace");
		Collection<Cell> pCells = ctPage.getSelectedCells();
		Collection<PortSignal> pPorts = ppage.getPortsToUnplace();
		
		int fixedPorts = ppage.countFixedPorts();
		int fixedCells = ctPage.countSelectedCells();
		
		// Sets the description before the count checks, so it is updated even when nothing is
		// fixed.
		showUnplaceConfirmation(pCells, pPorts, fixedCells, fixedPorts);
		if (fixedCells > 0) {
			// Worked example with 5 selected cells of which 2 are fixed: "Keep 2 fixed cells" and
			// "Unplace all 5 placed cells". With 3 cells that are all fixed, the labels become "Do
			// not unplace any fixed cells" and "Unplace all 3 fixed cells".
			if (fixedCells < pCells.size()) {
				// Some fixed cells but with some not fixed
				String text = "Keep " + fixedCells + " fixed cell";
				if (fixedCells > 1) text += "s";
				String tooltip = "Keep fixed cells";
				keepFixedCellsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_KEEP_FIXED_CELLS);
				if (pCells.size() == 1) {
					text = "Unplace one placed cell";
					unplaceFixedCellsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_UNPLACE_ONE_PLACED_CELL);
				} else {
					text = "Unplace all placed cells";
					unplaceFixedCellsButton.setTextAndResource(
					                "Unplace all " + pCells.size() + " placed cells",
								    Strings2.ClearPlacementWizard_UNPLACE_ALL_PLACED_CELLS);
				}
			} else {
				// All fixed cells; none not fixed
				String text = "Do not unplace any fixed cells";
				keepFixedCellsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_DO_NOT_UNPLACE_ANY_FIXED_CELLS);
				// Reached with a single selected cell only when that cell is fixed, which gives
				// the singular label.
				if (pCells.size() == 1) {
					text = "Unplace one fixed cell";
					unplaceFixedCellsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_UNPLACE_ONE_FIXED_CELL);
				} else {
					text = "Unplace all fixed cells";
					unplaceFixedCellsButton.setTextAndResource(
					                "Unplace all " + pCells.size() + " fixed cells",
					                Strings2.ClearPlacementWizard_UNPLACE_ALL_FIXED_CELLS);
				}
			}
			
			// Shows the panel again in case an earlier visit hid it.
			fixedCellsPanel.setVisible(fixedCells > 0);
		} else {
			// With no fixed cells there is no choice to make, so the panel is hidden.
			fixedCellsPanel.setVisible(false);
		}
        // Ports are labelled the same way as cells; for example, 4 ports with 1 fixed give "Keep 1
        // fixed port", with no plural because the count is 1, and "Unplace all 4 placed ports".
        if (fixedPorts > 0) {
            if (fixedPorts < pPorts.size()) {
                // Some fixed ports but with some not fixed
                String text = "Keep " + fixedPorts + " fixed port";
                if (fixedPorts > 1) text += "s";
                String tooltip = "Keep fixed port(s)";
                keepFixedPortsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_KEEP_FIXED_PORT);
                if (pPorts.size() == 1) {
                    text = "Unplace one placed port";
                    unplaceFixedPortsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_UNPLACE_ONE_PLACED_PORT);
                } else {
                    text = "Unplace all placed ports";
                    unplaceFixedPortsButton.setTextAndResource(
                            "Unplace all " + pPorts.size() + " placed ports",
                            Strings2.ClearPlacementWizard_UNPLACE_ALL_PLACED_PORTS);
                }
            } else {
                // All fixed ports; none not fixed
                String text = "Do not unplace any fixed ports";
                keepFixedPortsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_DO_NOT_UNPLACE_ANY_FIXED_PORTS);
                if (pPorts.size() == 1) {
                    text = "Unplace one fixed port";
                    unplaceFixedPortsButton.setTextAndResource(text, Strings2.ClearPlacementWizard_UNPLACE_ONE_FIXED_PORT);
                } else {
                    text = "Unplace all fixed ports";
                    unplaceFixedPortsButton.setTextAndResource(
                            "Unplace all " + pPorts.size() + " fixed ports",
                            Strings2.ClearPlacementWizard_UNPLACE_ALL_FIXED_PORTS);
                }
            }
            
            fixedPortsPanel.setVisible(fixedPorts > 0);
        } else {
            fixedPortsPanel.setVisible(false);
        }
		// Replaces any next page set earlier; this page always leads to Summary.
		wizard.setNextPage(getOwner().getPageByTitle(SummaryPage.summaryTitle));
	}
	
	/**
	 * Returns the list of cells to unplace, according to the user's selection.
	 * 
	 * @return Returns the list of cells to unplace.
	 */
	public Collection<Cell> getCellsToUnplace() {
		// Reads the Cell Types page at call time, so the result follows its current checkboxes.
		CellTypesPage ctPage = (CellTypesPage) getOwner().getPageByTitle("Cell Types to Unplace");
		Collection<Cell> pCells = ctPage.getSelectedCells();
		int fixedCellsCount = ctPage.countSelectedCells();
		// The unfiltered collection is returned when it is empty, when none of it is fixed, or
		// when the user chose to unplace fixed cells.
		if (pCells.size() == 0) return pCells;
		if (fixedCellsCount == 0) return pCells;
		if (unplaceFixedCellsButton.isSelected()) return pCells;
		// Otherwise only cells the wizard does not report as fixed are kept; for example, 5 cells
		// with 2 fixed yield 3.
		ArrayList<Cell> cells = new ArrayList<Cell>();
		for (Cell cell : pCells) {
			if (!wizard.isFixedCell(cell)) {
				cells.add(cell);
			}
		}
		return cells;
	}
	
    /**
     * Returns the list of ports to unplace, according to the user's selection.
     * 
     * @return Returns the list of ports to unplace.
     */
    public Collection<PortSignal> getPortsToUnplace() {
        UnplacePortsPage ppage = (UnplacePortsPage) getOwner().getPageByTitle("Unplace Ports");
        Collection<PortSignal> pPorts = ppage.getPortsToUnplace();
        int fixedPortCount = ppage.countFixedPorts();
        // Uses the same early returns and filter as for cells, this time on the Unplace Ports
        // page's list and the wizard's isFixedPort.
        if (pPorts.size() == 0) return pPorts;
        if (fixedPortCount == 0) return pPorts;
        if (unplaceFixedPortsButton.isSelected()) return pPorts;
        ArrayList<PortSignal> ports = new ArrayList<PortSignal>();
        for (PortSignal port : pPorts) {
            if (!wizard.isFixedPort(port)) {
                ports.add(port);
            }
        }
        return ports;
    }
	
	private void showUnplaceConfirmation(Collection<Cell> pCells, Collection<PortSignal> portsToUnplace, int fixedCellsCount, int fixedPortsCount) {
		String title = "";
		int sizeCells = pCells.size();
		int sizePorts = portsToUnplace.size();
		
		String cellOrPort = "The";
		// With no fixed ports the sentence names cells, with no fixed cells it names ports, and
		// otherwise it names both. "All" is used when the fixed count equals the listed count, and
		// "Some" otherwise.
		if (fixedPortsCount == 0) {
			if (sizeCells == 1) {
				cellOrPort += " cell";
			} else if (fixedCellsCount == sizeCells) {
				cellOrPort = "All of the cells";
			} else {
				cellOrPort = "Some of the cells";
			}
		} else if (fixedCellsCount == 0) {
			if (sizePorts == 1) {
				cellOrPort += " port";
			} else if (fixedPortsCount == sizePorts) {
				cellOrPort = "All of the ports";
			} else {
				cellOrPort = "Some of the ports";
			}
		} else if ((fixedCellsCount + fixedPortsCount) == (sizePorts + sizeCells)){
			cellOrPort = "All of the cells and ports";
		} else {
		    cellOrPort = "Some of the cells and ports";
		}
		
		// The verb, determiner and noun follow the combined total. 3 cells and no ports give
		// "are", "these" and "cells", while 2 cells and 1 port give "objects".
		int size = pCells.size() + portsToUnplace.size() ;
		String s = size == 1 ? "is" : "are";
		String t = size == 1 ? "this" : "these";
		String c = "";
		if (size > 1) {
			if (pCells.size() == 0) {c += "ports";}
			else if (portsToUnplace.size() == 0) {c += "cells";}
			else {c += "objects";}  
		} else {
			// "port" is also chosen when the total is zero.
			if (pCells.size() == 1) {c += "cell";}
			else {c += "port";}
		}
		// For example, one fixed cell and no ports give "The cell you are about to unplace is
		// marked as Fixed. Do you want to unplace this fixed cell?".
		title += cellOrPort + " you are about to unplace " + s 
			+ " marked as " + "Fixed. Do you want to unplace " 
			+ t + " fixed " + c + "?";
		setDescription(title, Strings2.ClearPlacementWizard_YOU_ABOUT_TO_UNPLACE);
	}

	/**
	 * Returns whether or not the user chose to keep fixed cells.
	 * @return Returns whether or not the user chose to keep fixed cells.
	 */
	public boolean isKeepFixedCells() {
		// Reads the radio state directly, so createWizardContent must have run first.
		return keepFixedCellsButton.isSelected();
	}

    /**
     * Returns whether or not the user chose to keep fixed ports.
     * @return Returns whether or not the user chose to keep fixed ports.
     */
    public boolean isKeepFixedPorts() {
        // Has the same precondition as isKeepFixedCells.
        return keepFixedPortsButton.isSelected();
    }

}
