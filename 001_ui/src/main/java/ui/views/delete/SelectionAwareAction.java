package ui.views.delete;

import java.util.ArrayList;
import java.util.List;

import ui.TclConsole;
import ui.data.Design;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.views.FloorplanView;

/**
 * A command of a floorplan view that acts on the cells selected in it: it unplaces the selected
 * cells that are placed. After run, hasSelection tells whether there were cells to act on, so that
 * a subclass can hint the user when there were none.
 */
public class SelectionAwareAction extends ActionHandler {

  protected final FloorplanView view;
  /** Whether the last run found selected cells. */
  protected boolean hasSelection;

  public SelectionAwareAction(FloorplanView view) {
    super(view);
    this.view = view;
  }

  /** The cells among the objects selected in the view. */
  protected List<Cell> getSelectedCells() {
    List<Cell> cells = new ArrayList<Cell>();
    // A view without a selection counts as no cells, so hasSelection ends false.
    if (view.getSelection() == null) {
      return cells;
    }
    for (DataObject object : view.getSelection().getSelectedObjects()) {
      if (object instanceof Cell) {
        cells.add((Cell) object);
      }
    }
    return cells;
  }

  @Override
  protected void run() {
    List<Cell> cells = getSelectedCells();
    // Set on every run, so it reflects only the last run.
    hasSelection = !cells.isEmpty();
    if (hasSelection) {
      actOn(cells);
    }
  }

  /** Unplaces the placed cells, in one Tcl command. */
  protected void actOn(List<Cell> cells) {
    Design design = view.getFloorplan();
    if (design == null) {
      return;
    }
    StringBuilder names = new StringBuilder();
    for (Cell cell : cells) {
      // Unplaced cells are skipped; when none is placed, no command runs at all.
      if (design.getPlacement().isPlaced(cell)) {
        // Braces keep each name one Tcl list element even with spaces or brackets; cells a and b/c
        // give " {a} {b/c}".
        names.append(" {").append(cell.nameIn(design.getNetlist())).append('}');
      }
    }
    if (names.length() > 0) {
      // For example "unplace_cell [get_cells [list {a} {b/c}]]": all cells go in one command.
      TclConsole.getInstance().runCommand("unplace_cell [get_cells [list" + names + "]]", true);
    }
  }
}
