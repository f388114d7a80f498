package ui.data.coregen.protection;

import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;

/**
 * Makes the toolbar of a view that shows a parameter group: the title of the group and a button
 * that shows the group's values again.
 */
public final class CachedItem {

    private CachedItem() {
    }

    /** The toolbar of the view for the group, with the title. */
    public static Toolbar create(String title, ParamGroup group, ReportView view) {
        Toolbar toolbar = new Toolbar(view, view);
        toolbar.setTitle(title, (Resource) null);
        // Each click asks the group to refresh its state. The listener keeps the group for as long
        // as the button lives.
        toolbar.addButton("refresh", "Refresh", (Resource) null) //$NON-NLS-1$ //$NON-NLS-2$
                .addActionListener(e -> group.refreshState());
        return toolbar;
    }
}
