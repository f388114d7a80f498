package ui.open.handler;

import java.io.File;
import java.util.List;

import ui.commands.FrankCommand;
import ui.utils.files.ExtensionFileFilter;
import ui.views.ContentView;

/**
 * Command for opening summary files.
 */
public class OpenFilesCommand extends OpenFileHandler {

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Instantiates a new 'Open File' command using the given parameters.
     *
     * @param type command type
     * @param title dialog title
     * @param description file selection text
     * @param filterName name of file filter
     * @param extensions file extensions accepted by command
     */
    public OpenFilesCommand(ContentView owner, FrankCommand type,
    		       String title, String description, String filterName, String... extensions) {
    	// Passes everything through unchanged; only the handler name differs from OpenFileHandler.
    	super(owner, type, title, description, filterName, extensions);
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Instantiates a new 'Open File' command using the given parameters.
     *
     * @param type command type
     * @param title dialog title
     * @param description file selection text
     * @param initialDirectory initially selected directory
     * @param filterName name of file filter
     * @param extensions file extensions accepted by command
     */
    public OpenFilesCommand(ContentView owner, FrankCommand type,
           String title, String description, File initialDirectory, String filterName, String... extensions) {
        // The initial directory overrides the one remembered for the command type, and a file path
        // makes the dialog start at its parent.
        super(owner, type, title, description, initialDirectory, filterName, extensions);
    }

//-----------------------------------------------------------------------------------------------------------------
    /**
     * Instantiates a new 'Open File' command using the given parameters.
     *
     * @param type command type
     * @param title dialog title
     * @param description file selection text
     * @param entries listing of known file filter entries
     */
    public OpenFilesCommand(ContentView owner, FrankCommand type,
    		           String title, String description, List<ExtensionFileFilter> entries) {
    	// With entries, the dialog offers the given filters, and extensions and filter name stay
    	// null.
    	super(owner, type, title, description, entries);
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHandlerName() {
        // Every instance reports this one name, unlike the parent, which appends its extensions.
        return "OpenSummaryFileHandler";
    }

}
