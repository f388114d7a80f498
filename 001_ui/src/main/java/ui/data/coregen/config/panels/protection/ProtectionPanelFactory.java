package ui.data.coregen.config.panels.protection;

import ui.data.coregen.protection.CachedItem;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;

/**
 * Makes the toolbar of a view that shows a ParamPanel (see CachedItem).
 */
public final class ProtectionPanelFactory {

    /**
     * Holds only a static factory method, so it is never instantiated.
     */
    private ProtectionPanelFactory() {
    }

    /**
     * Passes title, panel and view straight to CachedItem.create and returns its toolbar.
     */
    public static Toolbar create(String title, ParamPanel panel, ReportView view) {
        return CachedItem.create(title, panel, view);
    }
}
