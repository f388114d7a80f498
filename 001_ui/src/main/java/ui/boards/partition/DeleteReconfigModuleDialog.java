package ui.boards.partition;

import ui.data.partition.ReconfigModule;
import ui.views.ProjectView;

/**
 * Deletes the reconfigurable modules selected in the view (delete_reconfig_modules), after asking.
 */
public class DeleteReconfigModuleDialog extends DeletePartitionsDialogBase {

    private static final long serialVersionUID = 1L;

    /** Quietly: objects that are gone already are skipped (-quiet on the lookup). */
    private final boolean quiet;

    public DeleteReconfigModuleDialog(ProjectView view, boolean quiet) {
        super(view, "Delete Reconfigurable Modules");
        // quiet is set after the base constructor has picked the targets. It is only read when the
        // command is built.
        this.quiet = quiet;
    }

    @Override
    protected boolean accepts(Object object) {
        return object instanceof ReconfigModule;
    }

    @Override
    protected String getQuestion() {
        return "Are you sure you want to delete the following reconfigurable modules?";
    }

    @Override
    protected String buildCommand(String names) {
        // Both branches leave one space on each side of the option. Quiet gives
        // "delete_reconfig_modules [get_reconfig_modules -quiet {a} {b}]"; otherwise the lookup is
        // "[get_reconfig_modules {a} {b}]".
        return "delete_reconfig_modules [get_reconfig_modules" + (quiet ? " -quiet " : " ") + names + "]";
    }
}
