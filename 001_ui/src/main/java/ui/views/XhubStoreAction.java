package ui.views;

import ui.PlanAheadBaseTab;
import ui.boards.info.StoreDialog;
import ui.frmwork.ActionHandler;
import ui.utils.AppEnvironment;

/**
 * Opens the XHub Stores dialog: the Tcl apps and the catalogs of the board and example design
 * stores, to browse, download and install apps (Tools > XHub Stores, and the start page's XHub
 * Stores button).
 */
public class XhubStoreAction extends ActionHandler {

    public XhubStoreAction(PlanAheadBaseTab view) {
        super(view);
    }

    @Override
    public boolean isAvailable() {
        // Offered where the Tools menu shows its item.
        return AppEnvironment.isAlwaysTrueM();
    }

    @Override
    protected boolean canRunSelf() {
        // No condition of its own: once offered, the action can always run.
        return true;
    }

    @Override
    protected void run() {
        // The handler's view must be a PlanAheadBaseTab, as the constructor's parameter is, or the
        // cast fails.
        StoreDialog dialog = new StoreDialog((PlanAheadBaseTab) getView());

        dialog.showDialog();
    }

    @Override
    public String getHandlerName() {
        return "XhubStore";
    }

}
