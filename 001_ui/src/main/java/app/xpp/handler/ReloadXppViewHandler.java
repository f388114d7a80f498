/*
 * Debug command that prints a line to standard output and refreshes the status bar, offered only
 * in XPP mode; it has no other effect.
 */
package app.xpp.handler;

import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.views.ContentView;

public class ReloadXppViewHandler extends XppCommandHandler {

    public ReloadXppViewHandler(ContentView parent) {
        super(parent);
    }

    @Override
	public boolean isAvailable() {
        if (!AppEnvironment.isXppMode()) {
            return false;
        }
        
        return true;
    }
        
	@Override
    protected void run() {
        System.out.println("DBG-000: reload xpp view");

        UiActions.getStatusBar().refresh();
    }

	@Override
	public String getHandlerId() {
		return "XppReloadXppViewHandler";
	}
}
