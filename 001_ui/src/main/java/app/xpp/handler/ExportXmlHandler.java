package app.xpp.handler;

import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class ExportXmlHandler extends XppCommandHandler {

    public ExportXmlHandler(ContentView parent) {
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
    }

	@Override
	public String getHandlerId() {
		return "XppExportXmlHandler";
	}
}
