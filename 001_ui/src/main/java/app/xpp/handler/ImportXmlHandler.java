/*
 * Loads an XML file the user picks into the window's project; the command is offered only in XPP
 * mode.
 */
package app.xpp.handler;

import java.io.File;
import java.io.IOException;
import ui.k.xppview.XppProject;
import ui.utils.files.ProjectFileView;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class ImportXmlHandler extends XppCommandHandler {

    public ImportXmlHandler(ContentView parent) {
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
        XppProject project = getProject();
        // With no open project the dialog is skipped; as an open dialog, the chosen path is used
        // as is, with no extension added.
        File file = (project == null) ? null : chooseFile("Import XML", ProjectFileView.XML, "XML Files", false);
        if (file == null) {
            return;
        }
        try {
            project.importXml(file);
        } catch (IOException e) {
            // Read failures are reported in an error dialog instead of propagating.
            showError("Import XML", e);
        }
	}

	@Override
	public String getHandlerId() {
		return "XppImportXmlHandler";
	}
}
