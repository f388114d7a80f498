/*
 * Runs a run configuration: either the one fixed at construction or, when none was given, whatever
 * the session state reports as active at the time of each call. When validate() passes and
 * isEnabled() is false, it marks the configuration active, runs a RunTask through TaskRunner and
 * then schedules a refresh of the main view. Otherwise it opens RunConfigsDialog on that
 * configuration. Captions and titles follow the same choice of configuration.
 */
package ui.executable.handlers;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.commands.CommandHandler;
import ui.analyzer.main.window.Command;
import ui.runconfig.RunConfigList;
import ui.analyzer.runconfig.RunTask;
import ui.runconfig.dialog.RunConfigsDialog;
import ui.runconfig.model.RunConfiguration;
import ui.boards.widgets.TaskRunner;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.views.ContentView;

@SuppressWarnings("serial")
public class RunExecutableHandler extends CommandHandler {
    private final String label = "Run Executable";
    /**
     * This stays null when the one-argument constructor is used, and every lookup then falls back
     * to executableProvider.
     */
    private RunConfiguration executable;
    private RunConfigList executableProvider;

    public RunExecutableHandler(ContentView contentView, RunConfiguration run) {
        super(contentView);
        executable = run;
        executableProvider = AppContext2.getSessionState();
    }

    public RunExecutableHandler(ContentView contentView) {
        super(contentView);
        executableProvider = AppContext2.getSessionState();
    }

    @Override
    protected boolean isCommandEnabled() {
        if (!AppEnvironment.isVitisAnalyzerMode()) return false;

        // The command is enabled as soon as either source yields a configuration.
        return (executable != null || executableProvider.getActiveConfiguration() != null);
    }

    @Override
    protected void run() {
        RunConfiguration settings = null;
        if (executable != null) {
            settings = executable;
        } else {
            settings = executableProvider.getActiveConfiguration();
        }
        assert (settings != null);

        // validate() is evaluated on every run, before isEnabled() is tested, rather than being
        // short-circuited.
        boolean valid = settings.validate();
        if (!settings.isEnabled() && valid) {
            // getExecutable follows the same precedence as the lookup above, so this activates the
            // same configuration that settings holds.
            executableProvider.activate(getExecutable());

            RunTask task = new RunTask(settings);
            new TaskRunner(AppContext2.getParentWindow(), task, false, false).runTask();

            // The refresh is queued on the event thread, so it happens after runTask has returned
            // and the current event has finished.
            SwingUtilities.invokeLater(() -> ((Command) UiActions.getStatusBar().getMainView()).refreshView());

        } else {
            // Every other case, including a failed validation, opens the configurations dialog on
            // this same configuration.
            RunConfigsDialog dialog = new RunConfigsDialog(contentView, settings);
            dialog.showDialog();
        }
    }

    @Override
    public String getHandlerId() {
        return "RunExecutableHandler";
    }

    /**
     * For a configuration named "vadd", the localized title is " vadd" with a leading space and
     * the caption is "vadd (active)"; with no configuration they are "" and "Run Executable".
     */
    public String getTitle(boolean localized) {
        if (localized) {
            RunConfiguration s = getExecutable();
            if (s != null) {
                return String.format(" %s", s.getName());
            } else {
                return "";
            }
        } else
            return getCaption();
    }

    @Override
    public String getCaption() {
        RunConfiguration s = getExecutable();
        if (s != null) {
            return String.format("%s (active)", s.getName());
        } else {
            return label;
        }
    }

    private RunConfiguration getExecutable() {
        if (executable != null) return executable;
        return executableProvider.getActiveConfiguration();
    }
}
