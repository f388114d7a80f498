package ui.boards.packaging.checks.core;

import ui.boards.packaging.tasks.PackagerComponentAdapter;
import ui.data.coregen.IpComponent;
import ui.data.coregen.packagerTasks;
import ui.project.Project2;

/**
 * Runs the integrity checks of the packager on an IP component; their messages go to the
 * component's messages, which the packager shows.
 */
public final class IpChecker {

    private IpChecker() {
    }

    /** The checks that run as the component is edited. */
    public static void runChecks(IpComponent component) {
        // The component is adapted anew on each call.
        packagerTasks.PackagerTasks_runChecks(PackagerComponentAdapter.adapt(component));
    }

    /** True when the last checks of the component left errors or warnings to show. */
    public static boolean hasIssues(IpComponent component) {
        return packagerTasks.PackagerTasks_hasIssues(PackagerComponentAdapter.adapt(component));
    }

    /**
     * True when the project that the component was packaged from holds changes that the packager
     * has not taken in yet, so the packager's view of that type (one of PackagerView's) offers to
     * merge them. The component keeps its changes as one list, so every view of it offers the merge.
     */
    public static boolean isMergeNeeded(Project2 project, IpComponent component, int viewTypeId) {
        // Without pending changes the answer is false before the project name is read.
        if (project == null || component == null || !component.hasPendingChanges()) {
            return false;
        }
        String projectName = component.getProjectName();
        // An empty project name counts as a match for any project; otherwise only the project of
        // that name matches.
        return projectName.isEmpty() || projectName.equals(project.getName());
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
