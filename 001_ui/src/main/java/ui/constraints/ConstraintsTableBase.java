package ui.constraints;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

/**
 * The table of a table panel of the timing constraints wizard: a base table over the panel's
 * model, whose cells and editors the subclasses choose by column id.
 */
class ConstraintsTableBase extends BaseTable {

    /** The table panel that shows the table. */
    final AbstractConstraintsPanel parentPanel;

    /** The same panel, under the name that some tables use. */
    final AbstractConstraintsPanel panel;

    ConstraintsTableBase(AbstractConstraintsPanel parentPanel, Resource resource) {
        super(resource);
        this.parentPanel = parentPanel;
        // Both fields always hold the same panel, so a subclass may read either one.
        this.panel = parentPanel;
    }
}
