package ui.ip.packager.project;

import ui.TclConsole;
import ui.data.coregen.IpComponent;
import ui.utils.StringUtils2;

/**
 * The projects of the IP packager: each IP being packaged is edited in a packager project of its
 * own, which is saved with the IP, reloaded when another view changed it and discarded when its
 * view closes. The commands run in the console, like typed ones.
 */
public final class PackagerProjects {

    private PackagerProjects() {
    }

    /** Saves the packager project of the IP, with the IP's packaging state. */
    public static void saveProject(IpComponent component) {
        // Without a valid project name the IP has no packager project to save, so no command runs.
        if (component == null || !StringUtils2.isValid(component.getProjectName())) {
            return;
        }
        // The IP name is braced, so Tcl takes it as one word even with spaces.
        TclConsole.getInstance().evaluate("ipx::save_core [ipx::find_open_core {" + component.getName() + "}]");
    }

    /** Reads the packager project of that name again from its files. */
    public static void reloadProject(String projectName) {
        // An invalid name runs no command, here and in discardProject.
        if (StringUtils2.isValid(projectName)) {
            TclConsole.getInstance().evaluate("ipx::reload_core -project {" + projectName + "}");
        }
    }

    /** Closes the packager project of that name without saving it. */
    public static void discardProject(String projectName) {
        if (StringUtils2.isValid(projectName)) {
            TclConsole.getInstance().evaluate("ipx::unload_core -project {" + projectName + "}");
        }
    }
}
