/*
 * Binds XPP commands to their handlers on a content view, and only when the application runs in
 * XPP mode. Each handler is built with the same view.
 */
package app.xpp.command;

import app.xpp.handler.CloseProjectHandler;
import app.xpp.handler.ExportXmlHandler;
import app.xpp.handler.ImportXmlHandler;
import app.xpp.handler.NewProjectHandler;
import app.xpp.handler.OpenProjectHandler;
import app.xpp.handler.ReCalculateHandler;
import app.xpp.handler.ReloadXppViewHandler;
import app.xpp.handler.SaveAsProjectHandler;
import app.xpp.handler.SaveProjectHandler;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class CommandRegistry {
    public static void registerHandlers(ContentView cv) {
        // Returning here leaves the view with none of these registrations, so outside XPP mode no
        // XPP command has a handler from this method.
        if (!AppEnvironment.isXppMode()) {
            return;
        }
        
        /* register handlers */
        cv.registerHandler(XppCommand.NEW_PROJECT, new NewProjectHandler(cv));
        cv.registerHandler(XppCommand.OPEN_PROJECT, new OpenProjectHandler(cv));
        cv.registerHandler(XppCommand.SAVE_PROJECT, new SaveProjectHandler(cv));
        cv.registerHandler(XppCommand.SAVE_AS_PROJECT, new SaveAsProjectHandler(cv));
        cv.registerHandler(XppCommand.CLOSE_PROJECT, new CloseProjectHandler(cv));
        cv.registerHandler(XppCommand.IMPORT_XML, new ImportXmlHandler(cv));
        cv.registerHandler(XppCommand.EXPORT_XML, new ExportXmlHandler(cv));

        // RELOAD_XPP_VIEW belongs to the DEBUG_INTERNAL category, yet it is registered like the
        // others, with no extra mode check.
        cv.registerHandler(XppCommand.RELOAD_XPP_VIEW, new ReloadXppViewHandler(cv));
        cv.registerHandler(XppCommand.RECALCULATE, new ReCalculateHandler(cv));

        /* handler without an action */
        cv.registerHandler(XppCommand.DOC_HELP, new NullCommandHandler(cv));
    }
}
