/*
 * Lets the user pick one or more directories, records them as recent and as the last-used
 * locations, then hands them to a MultiFileOpener run by a TaskRunner. run() goes through the
 * chooser, while openDirectory() and openFiles() skip it, so callers that already know a path
 * reach the same opening step directly. Both routes end in openFiles(), which writes the
 * preferences and starts the opener.
 */
package ui.open.handler;

import java.util.Arrays;
import java.util.List;

import ui.analyzer.config.AnalyzerConstants;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.commands.CommandHandler;
import ui.commands.FrankCommand;
import ui.open.handler.summary.MultiFileOpener;
import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.views.ContentView;

public class OpenDirectoryCommand extends CommandHandler {
    private static final String DIALOG_TITLE = "Open Directory";

//-----------------------------------------------------------------------------------------------------------------
    public OpenDirectoryCommand(ContentView owner) {
        super(owner);
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    protected void run() {
        String[] dirs = FileDialogs.chooseDirectories(getView().getParentWindow(), DIALOG_TITLE,
            AppContext2.getDirectoryFor(FrankCommand.OPEN_DIRECTORY), AnalyzerConstants.SUMMARY_KEYWORDS);
        // Returns when the chooser yields no directories, so nothing is recorded as recent and
        // nothing is opened.
        if (!CollectionUtils.isNotEmpty(dirs)) {
            return;
        }
        AppContext2.getSettings().addRecentDirectories(dirs, true, true, true);
        openFiles(dirs);
    }

//-----------------------------------------------------------------------------------------------------------------
    public void openDirectory(String path) {
        openFiles(new String[] { path });
    }

//-----------------------------------------------------------------------------------------------------------------
    public void openFiles(String[] files) {
        RecentFilesManager.setPreference("FRANK_LAST_CURRENT_DIRECTORY", FileUtils2.canonicalPathOf(FileDialogs.getFolderChooser().getCurrentDirectory()));
        // files[0] is read without a length check, so callers must pass at least one path; only
        // the first one is stored as the last open directory.
        RecentFilesManager.setPreference("FRANK_LAST_OPEN_DIRECTORY", files[0]);
        List<String> paths = Arrays.asList(files);
        // The directories go in as paths to open, not as search roots (roots is null), so
        // MultiFileOpener.execute() scans nothing and the paths reach its open step as given.
        MultiFileOpener opener = new MultiFileOpener(DIALOG_TITLE, "Opening directory...", null, paths, false, AnalyzerConstants.SUMMARY_KEYWORDS);
        TaskRunner runner = new TaskRunner(getView().getParentWindow(), opener, true, false);
        // Registering the opener as cancel listener lets a cancel in the runner stop its scanner
        // and set its cancelled flag, which makes the later open step do nothing.
        runner.addCancelListener(opener);
        runner.setInitDelay(100);
        runner.startTask();
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHandlerName() {
        return "FrankOpenDirectory";
    }

}
