package ui.boards;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.actions.PblockCommands2;
import ui.data.Design;
import ui.data.prefs.Pblock;
import ui.data.prefs.Cell;
import ui.views.ProjectView;

/**
 * Changes the Pblock assignment of cells of the view's design. UNASSIGN takes each cell out of the
 * Pblock it is assigned to; the cells of one Pblock go in one command.
 */
public class PblockAssignmentCommand implements Runnable {

    /** Takes the cells out of their Pblocks. */
    public static final int UNASSIGN = 0;

    private final ProjectView view;
    private final Collection<?> cells;
    private final int mode;

    public PblockAssignmentCommand(ProjectView view, Collection<?> cells, int mode) {
        this.view = view;
        this.cells = cells;
        this.mode = mode;
    }

    @Override
    public void run() {
        Design design = view != null ? view.getFloorplan() : null;
        // Nothing happens without a design or without cells.
        if (design == null || cells == null || cells.isEmpty()) {
            return;
        }
        // Only UNASSIGN does anything; any other mode leaves the cells as they are.
        if (mode == UNASSIGN) {
            // Group the cells by the Pblock they are in, so each Pblock gets one removal.
            Map<Pblock, ArrayList<Cell>> byPblock = new LinkedHashMap<Pblock, ArrayList<Cell>>();
            for (Object object : cells) {
                // Objects that are not cells are skipped.
                if (!(object instanceof Cell)) {
                    continue;
                }
                Cell cell = (Cell) object;
                Pblock pblock = design.getPblock(cell, true);
                // Cells that are in no Pblock are skipped.
                if (pblock != null) {
                    // The LinkedHashMap keeps the Pblocks in the order their first cell appears,
                    // so the removals run in that order.
                    byPblock.computeIfAbsent(pblock, p -> new ArrayList<Cell>()).add(cell);
                }
            }
            for (Map.Entry<Pblock, ArrayList<Cell>> entry : byPblock.entrySet()) {
                PblockCommands2.removeCellsFromPblock(design, entry.getKey(), entry.getValue());
            }
        }
    }
}
