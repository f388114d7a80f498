package app.xpp.handler;

import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class ReCalculateHandler extends XppCommandHandler {

    public ReCalculateHandler(ContentView parent) {
        super(parent);
    }

    @Override
	public boolean isAvailable() {
        // Repeats the XPP-mode check of the base class.
        if (!AppEnvironment.isXppMode()) {
            return false;
        }
        
        return true;
    }
        
	@Override
    protected void run() {
        // the window's estimate (its project's, or the default choices' while none is open) is computed again
        getDialogOwner().getParentWindow().reinitDevice();
	}

	@Override
	public String getHandlerId() {
		return "XppReCalculateHandler";
	}
}
