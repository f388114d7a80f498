package ui.data.coregen.config.pages.protection;

import ui.data.coregen.protection.CachedItem;
import ui.data.coregen.protection.ParamGroup;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;

/**
 * Makes the header of a view that shows a parameter group (see CachedItem).
 */
public final class ParamViewHeader {

    /**
     * Holds only static methods and is never instantiated.
     */
    private ParamViewHeader() {
    }

    /** The header of the view for the group, with the title. */
    public static Toolbar create(String title, ParamGroup group, ReportView view) {
        // The title, group and view are passed through unchanged.
        return CachedItem.create(title, group, view);
    }
}
