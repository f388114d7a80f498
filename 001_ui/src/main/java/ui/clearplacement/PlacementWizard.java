package ui.clearplacement;

import java.awt.Component;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;

import javax.swing.AbstractButton;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import ui.TclConsole;
import ui.data.Design;
import ui.data.ahier.TypeHierarchy;
import ui.data.floorplan.Floorplan;
import ui.data.prefs.Cell;
import ui.data.signal.PortSignal;
import ui.utils.setup.wizard.WizardPage;
import ui.views.commands.base.ViewAction;

/**
 * The Clear Placement wizard: what becomes of the placement constraints, the ports and the cells
 * to unplace, the types of those cells, what becomes of the fixed ones, and a summary; Finish
 * runs the commands. Each page says which page comes next (setNextPage); the choices of the
 * wizard opened before are shown again.
 */
public class PlacementWizard extends WizardPage {

	/** The wizard opened last; the next one shows its choices again. */
	private static PlacementWizard lastWizard;

	/** The wizard opened before this one (null for the first); only one wizard back is kept. */
	PlacementWizard previousWizard;
	private final Design design;
	private final TypeHierarchy typeHierarchy;
	/** The page that Next goes to, as the current page set it (null: the page after it). */
	private AbstractDialogPage nextPage;
	/** The pages shown on the way to the current one, for Back. */
	private final Deque<AbstractDialogPage> visited = new ArrayDeque<AbstractDialogPage>();
	private boolean goingBack;

	public PlacementWizard(Component parent, Design design) {
		super(parent, "Clear Placement");
		this.design = design;
		this.typeHierarchy = new TypeHierarchy(design.getNetlist());
		// Only one wizard back is kept: clearing the previous wizard's own link leaves no older
		// wizard reachable from here.
		this.previousWizard = lastWizard;
		if (previousWizard != null) {
			previousWizard.previousWizard = null;
		}
		lastWizard = this;
		// The fields are set first because pages read them through the wizard,
		// ClearConstraintsPage reading previousWizard among them.
		initWizard();
	}

	/** Copies the selection of the button of the previous wizard onto this wizard's button. */
	static void copySelection(AbstractButton to, AbstractButton from) {
		if (to != null && from != null) {
			to.setSelected(from.isSelected());
		}
	}

	@Override
	protected void setupPages(PageList pages) {
		pages.append(new ClearConstraintsPage(this, design));
		pages.append(new UnplacePortsPage(this, design));
		pages.append(new UnplaceCellsPage(this, design));
		pages.append(new CellTypesPage(this, design));
		pages.append(new FixedPlacementPage(this));
		pages.append(new SummaryPage(this));
	}

	// ---------------------------------------------------------------------------------------------
	// Pages

	/** The page that Next goes to from the current page. */
	void setNextPage(AbstractDialogPage page) {
		nextPage = page;
	}

	@Override
	public void setCurrentPage(AbstractDialogPage page) {
		AbstractDialogPage current = getCurrentPage();
		// Going back pops the page without pushing it, so the history shrinks; reselecting the
		// current page adds nothing.
		if (current != null && current != page && !goingBack) {
			visited.push(current);
		}
		// A page's choice of the next page lasts only while it is current; pages set it again when
		// their buttons are set up.
		nextPage = null;
		super.setCurrentPage(page);
	}

	@Override
	public void next() {
		// A next page set by the current page overrides the list order; clearing constraints only
		// jumps from the first page to the summary.
		if (nextPage != null) {
			setCurrentPage(nextPage);
		} else {
			super.next();
		}
	}

	@Override
	public void back() {
		// Back from the first page does nothing.
		if (visited.isEmpty()) {
			return;
		}
		goingBack = true;
		// The flag is reset even if the page change throws, so later changes are recorded again.
		try {
			setCurrentPage(visited.pop());
		} finally {
			goingBack = false;
		}
	}

	/** Collects the selection of the design again on the pages that start from it. */
	void updatePages() {
		PageList pages = getPageList();
		for (int i = 0; pages != null && i < pages.getPageCount(); i++) {
			// The current page keeps its lists, so choices being made on it are not replaced.
			if (pages.getPage(i) instanceof PlacementPage && pages.getPage(i) != getCurrentPage()) {
				((PlacementPage) pages.getPage(i)).collectSelectionLists();
			}
		}
	}

	private boolean wasVisited(String title) {
		AbstractDialogPage page = getPageByTitle(title);
		// Only pages on the current path count. A page left by Back is popped off and its choices
		// are no longer used.
		return page != null && (visited.contains(page) || page == getCurrentPage());
	}

	// ---------------------------------------------------------------------------------------------
	// Cells and ports

	private Floorplan getFloorplan() {
		return design.getFloorplan();
	}

	boolean isPlacedCell(Cell cell) {
		return getFloorplan().isPlaced(cell);
	}

	boolean isFixedCell(Cell cell) {
		return getFloorplan().isFixed(cell);
	}

	/** All the placed cells of the design. */
	Collection<Cell> getAllPlacedCells() {
		Collection<Cell> cells = new ArrayList<Cell>();
		for (Cell cell : design.getNetlist().getAllOf(Cell.class)) {
			if (isPlacedCell(cell)) {
				cells.add(cell);
			}
		}
		return cells;
	}

	/** How many of the cells are fixed. */
	int countFixed(Collection<Cell> cells) {
		int count = 0;
		for (Cell cell : cells) {
			if (isFixedCell(cell)) {
				count++;
			}
		}
		return count;
	}

	/** The hierarchy type of the cell (-1 for none). */
	int getCellType(Cell cell) {
		return typeHierarchy.getTypeOf(cell);
	}

	boolean isPlacedPort(PortSignal port) {
		return port.getPackagePin() != null;
	}

	boolean isFixedPort(PortSignal port) {
		return port.isFixed();
	}

	/** All the placed ports of the design. */
	Collection<PortSignal> getAllPlacedPorts() {
		Collection<PortSignal> ports = new ArrayList<PortSignal>();
		for (PortSignal port : design.getNetlist().getAllOf(PortSignal.class)) {
			if (isPlacedPort(port)) {
				ports.add(port);
			}
		}
		return ports;
	}

	/** The cells that Finish unplaces, as the pages on the way chose them. */
	Collection<Cell> getCellsToUnplace() {
		// The later page wins: the fixed-placement page's list over the cell-type page's. With
		// neither visited the list is empty and no cell is unplaced.
		if (wasVisited(FixedPlacementPage.fixedPlacementTitle)) {
			return ((FixedPlacementPage) getPageByTitle(FixedPlacementPage.fixedPlacementTitle)).getCellsToUnplace();
		}
		if (wasVisited(CellTypesPage.cellTypesTitle)) {
			return ((CellTypesPage) getPageByTitle(CellTypesPage.cellTypesTitle)).getSelectedCells();
		}
		return new ArrayList<Cell>();
	}

	/** The ports that Finish unplaces, as the pages on the way chose them. */
	Collection<PortSignal> getPortsToUnplace() {
		// As for cells, the fixed-placement page's choice comes first; with neither page visited
		// no port is unplaced.
		if (wasVisited(FixedPlacementPage.fixedPlacementTitle)) {
			return ((FixedPlacementPage) getPageByTitle(FixedPlacementPage.fixedPlacementTitle)).getPortsToUnplace();
		}
		if (wasVisited(UnplacePortsPage.unplacePortsTitle)) {
			return ((UnplacePortsPage) getPageByTitle(UnplacePortsPage.unplacePortsTitle)).getPortsToUnplace();
		}
		return new ArrayList<PortSignal>();
	}

	// ---------------------------------------------------------------------------------------------
	// Finish

	/** Finish: the constraints are cleared and the cells and ports unplaced, as chosen. */
	@Override
	public void onFinishing() {
		ClearConstraintsPage constraintsPage =
				(ClearConstraintsPage) getPageByTitle(ClearConstraintsPage.clearConstraintsTitle);
		TclConsole console = TclConsole.getInstance();
		// Clearing constraints only unfixes every placed cell and port and unplaces nothing.
		if (constraintsPage.isClearConstraintsOnly()) {
			unfix(console, getAllPlacedCells(), getAllPlacedPorts());
		} else {
			Collection<Cell> cells = getCellsToUnplace();
			Collection<PortSignal> ports = getPortsToUnplace();
			if (constraintsPage.isClearConstraints()) {
				// Constraints are cleared on the same cells and ports that are unplaced, before
				// they are unplaced.
				unfix(console, cells, ports);
			}
			// An empty collection runs no command.
			if (!cells.isEmpty()) {
				console.runCommand("place_cell -unplace " + ViewAction.tclObjects("get_cells", cells));
			}
			if (!ports.isEmpty()) {
				// A port is unplaced by emptying PACKAGE_PIN; isPlacedPort treats a port with a
				// package pin as placed.
				console.runCommand("set_property PACKAGE_PIN {} " + ViewAction.tclObjects("get_ports", ports));
			}
		}
		// Called only after every command has been run.
		super.onFinishing();
	}

	/** Clears the fixed placement of the cells and ports. */
	private static void unfix(TclConsole console, Collection<Cell> cells, Collection<PortSignal> ports) {
		if (!cells.isEmpty()) {
			// Cells lose both their LOC and BEL fixed flags; ports have only LOC cleared.
			console.runCommand("set_property IS_LOC_FIXED false " + ViewAction.tclObjects("get_cells", cells));
			console.runCommand("set_property IS_BEL_FIXED false " + ViewAction.tclObjects("get_cells", cells));
		}
		if (!ports.isEmpty()) {
			console.runCommand("set_property IS_LOC_FIXED false " + ViewAction.tclObjects("get_ports", ports));
		}
	}
}
