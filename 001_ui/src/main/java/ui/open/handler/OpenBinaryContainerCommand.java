/*
 * Reuses the generic file-open command unchanged, passing every dialog parameter straight to
 * OpenFileHandler, and only overrides the handler name so that this command is registered under
 * its own identifier.
 */
package ui.open.handler;

import ui.commands.FrankCommand;
import ui.views.ContentView;

/**
 * Command to open an TORDENEX file.
 */
public class OpenBinaryContainerCommand extends OpenFileHandler {

//----------------------------------------------------------------------------------------------------------------
    public OpenBinaryContainerCommand(ContentView owner, FrankCommand type, String title,
    		                          String description, String filterName, String... extensions) {
        super(owner, type, title, description, filterName, extensions);
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHandlerName() {
        return "OpenTordeNexFileHandler";
    }
}
