package ui.boards.reports;

import ui.data.timing.PathDelayType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * The delay types a timing paths report can take (report_timing -delay_type): max, min, min_max
 * and the rise / fall variants; the given type is selected first.
 */
public class PathDelayCombo extends BlockDesignComboBoxBase {

    private static final long serialVersionUID = 1L;

    /**
     * The order here is the order shown in the list. The constructor chooses the first selection,
     * not this array.
     */
    private static final PathDelayType[] TYPES = {
        PathDelayType.MAX, PathDelayType.MIN, PathDelayType.MIN_MAX,
        PathDelayType.MAX_RISE, PathDelayType.MAX_FALL, PathDelayType.MIN_RISE, PathDelayType.MIN_FALL
    };

    public PathDelayCombo(PathDelayType selected) {
        super("Path delay type", (Resource) null);
        for (PathDelayType type : TYPES) {
            addItem(type);
        }
        // A null type selects MAX, the same fallback that getSelectedDelayType uses.
        setSelectedItem(selected != null ? selected : PathDelayType.MAX);
        setEditable(false);
    }

    /** The chosen delay type (MAX when none). */
    public PathDelayType getSelectedDelayType() {
        Object item = getSelectedItem();
        // Falls back to MAX when nothing is selected or the item is not a delay type.
        return item instanceof PathDelayType ? (PathDelayType) item : PathDelayType.MAX;
    }
}
