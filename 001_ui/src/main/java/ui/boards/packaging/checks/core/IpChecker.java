package ui.boards.packaging.checks.core;

import ui.boards.packaging.tasks.PackagerComponentAdapter;
import ui.data.coregen.IpComponent;
import ui.data.coregen.packagerTasks;

/**
 * Runs the integrity checks of the packager on an IP component; their messages go to the
 * component's messages, which the packager shows.
 */
public final class IpChecker {

    private IpChecker() {
    }

    /** The checks that run as the component is edited. */
    public static void runChecks(IpComponent component) {
        packagerTasks.PackagerTasks_runChecks(PackagerComponentAdapter.adapt(component));
    }

    /** True when the last checks of the component left errors or warnings to show. */
    public static boolean hasIssues(IpComponent component) {
        return packagerTasks.PackagerTasks_hasIssues(PackagerComponentAdapter.adapt(component));
    }

    /**
     * All checks, as before the component is packaged or archived.
     * @param quiet reports no message that the checks pass
     * @param stopOnError stops at the first error
     */
    public static void validate(IpComponent component, boolean quiet, boolean stopOnError) {
        packagerTasks.PackagerTasks_validateComponent(PackagerComponentAdapter.adapt(component), quiet, stopOnError);
    }
}
