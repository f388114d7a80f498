/*
 * Writes the window's project to an XML file the user picks; the command is offered only in XPP
 * mode.
 */
package app.xpp.handler;

import java.io.File;
import java.io.IOException;
import ui.k.xppview.XppProject;
import ui.utils.files.ProjectFileView;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class ExportXmlHandler extends XppCommandHandler {

    public ExportXmlHandler(ContentView parent) {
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
        // With no project, no dialog is shown. Because this is a save dialog, chooseFile appends
        // the extension to a chosen name that does not end in it.
        File file = (project == null) ? null : chooseFile("Export XML", ProjectFileView.XML, "XML Files", true);
        if (file == null) {
            return;
        }
        try {
            project.exportXml(file);
        } catch (IOException e) {
            showError("Export XML", e);
        }
	}

	@Override
	public String getHandlerId() {
		return "XppExportXmlHandler";
	}
}
