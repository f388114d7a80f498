/*
 * Stops running sessions tracked by the RunRegistry from AppContext2.getConfigStore(). With one
 * session, or fewer, run() calls processes.stop() directly. With several, it shows a
 * StopProcessMenu centred over the main window so the user can pick one session or all of them.
 * The caption and the icon change with the number of running sessions, and the command is enabled
 * only while something is running.
 */
package ui.executable.handlers;

import java.awt.Point;
import java.util.List;

import javax.swing.Icon;

import ui.analyzer.config.AppContext2;
import ui.commands.CommandHandler;
import ui.runconfig.RunRegistry;
import ui.runconfig.model.RunSession;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

@SuppressWarnings("serial")
public class StopExecutableHandler extends CommandHandler {
    final RunRegistry processes;
    private final String stopLabel = "Stop Executable";

    public StopExecutableHandler(ContentView contentView) {
        super(contentView);
        processes = AppContext2.getConfigStore();
    }

    @Override
    protected boolean isCommandEnabled() {
        if (!AppEnvironment.isVitisAnalyzerMode()) return false;

        return processes.hasRunning();
    }

    @Override
    public boolean isToggle() {
        return false;
    }

    @Override
    protected void run() {
        if (processes.hasMultipleRunning()) {
            StopProcessMenu stopExecutableMenu = new StopProcessMenu(processes);

            // Center the menu over the main frame
            Point location = AppContext2.getParentWindow().getLocation();
            // Example: with the window at x=100 and 800 wide, and the menu 200 wide, x = 100 + 400
            // - 100 = 400; y is computed the same way from the heights.
            int x = (int) (location.x + AppContext2.getParentWindow().getWidth() / 2 - stopExecutableMenu.getPreferredSize().getWidth() / 2);
            int y = (int) (location.y + AppContext2.getParentWindow().getHeight() / 2 - stopExecutableMenu.getPreferredSize().getHeight() / 2);
            stopExecutableMenu.show(AppContext2.getParentWindow(), x, y);
        } else 
            processes.stop();
    }

    @Override
    public String getHandlerId() {
        return "StopExecutableHandler";
    }

    @Override
    public String getCaption() {
        // Several sessions give "Stop...", one session named "vadd" gives "Stop 'vadd'", and none
        // gives "Stop Executable".
        if (processes.hasMultipleRunning())
            return "Stop...";
        else {
            List<RunSession> list = processes.getRunning();
            if (list.size() > 0) {
                RunSession process = list.get(0);
                return String.format("Stop '%s'", process.getName());
            } else {
                return stopLabel;
            }
        }
    }

    /**
     * The STOP icon is decorated only when more than one session is running, which matches the
     * "Stop..." caption.
     */
    public Icon getIcon() {
        if (processes.hasMultipleRunning())
            return IconSet.decorate(IconSet.STOP.getIcon());
        else
            return IconSet.STOP.getIcon();
    }

}
