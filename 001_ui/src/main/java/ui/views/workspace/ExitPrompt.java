package ui.views.workspace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.actions.DesignActions;
import ui.actions.ProjectActions;
import ui.data.prefs.DesignData;
import ui.project.DisplayType;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;

/**
 * Asks to save what changed in a project window before an action that would lose it: closing or
 * reloading a design, opening another stage, exporting, exiting. The designs with unsaved changes
 * and the modified source files are listed; Save saves them and goes on, Don't Save goes on
 * without saving, Cancel stops the action. Nothing is asked when nothing changed, or when the
 * session does not confirm.
 */
public class ExitPrompt {
    /**
     * The answers of askToSave, as indexes into the dialog's options. Any other answer counts as
     * Cancel.
     */
    private static final int SAVE = 0;
    private static final int DISCARD = 1;
    private static final int CANCEL = 2;

    private final DialogOwner owner;

    public ExitPrompt(DialogOwner owner) {
        this.owner = owner;
    }

    /** The prompt of the project window that the frame shows (the active one if it shows none). */
    public ExitPrompt(Window window) {
        this(ownerOf(window));
    }

    /**
     * A null window, or one with no project window inside, falls back to the window manager as
     * owner.
     */
    private static DialogOwner ownerOf(Window window) {
        ProjectWindow projectWindow = (window != null) ? findProjectWindow(window) : null;
        return (projectWindow != null) ? projectWindow.getViews() : UiActions.getWindowManager();
    }

    /**
     * Searches the component tree depth first; the first project window found wins.
     */
    private static ProjectWindow findProjectWindow(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof ProjectWindow) {
                return (ProjectWindow) child;
            }
            if (child instanceof Container) {
                ProjectWindow found = findProjectWindow((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ======================================================================== whole window

    /** Asks to save every change of the window before the action, then runs it. */
    public void runWithPrompt(String action, Runnable next) {
        if (askToSave(getUnsavedDesigns(), getModifiedFiles(), action) != CANCEL) {
            next.run();
        }
    }

    /**
     * This and the next three methods only forward to runWithPrompt.
     */
    public void runWithMessage(String action, Runnable next) {
        runWithPrompt(action, next);
    }

    public void promptAndRun(String action, Runnable next) {
        runWithPrompt(action, next);
    }

    public void runTask(String action, Runnable next) {
        runWithPrompt(action, next);
    }

    public void confirm(String action, Runnable next) {
        runWithPrompt(action, next);
    }

    public void confirmExit(String action, Runnable next) {
        runWithPrompt(action, next);
    }

    /**
     * Asks before the application exits: Cancel stops the exit; with force set, nothing is asked
     * and the changes are dropped. onCancel runs when the user cancels, next when the exit goes on.
     */
    public void promptExit(String action, boolean force, Runnable onCancel, Runnable next) {
        // With force set, nothing is asked and nothing is saved; next runs. onCancel may be null.
        if (!force && askToSave(getUnsavedDesigns(), getModifiedFiles(), action) == CANCEL) {
            if (onCancel != null) {
                onCancel.run();
            }
            return;
        }
        next.run();
    }

    public void promptExitDefault(String action, Runnable onCancel, Runnable next) {
        promptExit(action, false, onCancel, next);
    }

    /** True when the window has changes and the user chose to keep the window open. */
    public boolean isBlocking() {
        // This asks the question itself: Save saves before false is returned. With nothing
        // changed, or confirmations skipped, it is false without a dialog.
        return askToSave(getUnsavedDesigns(), getModifiedFiles(), "exiting") == CANCEL;
    }

    /** Tells that the current project closes before the action, then runs it unless canceled. */
    public void showClosingMessage(String action, String projectName, Runnable next) {
        // With confirmations skipped, only this notice is left out; the save question below still
        // runs.
        if (!AppEnvironment.skipConfirmations()) {
            String message = "The current project '" + projectName + "' will be closed. OK to continue "
                    + action.trim() + "?";
            int answer = CustomOptionPane.showTitledDialog(owner.getFrame(), message, "Close Project",
                    JOptionPane.OK_CANCEL_OPTION);
            if (answer != JOptionPane.OK_OPTION) {
                return;
            }
        }
        // The question covers every change of the window, not only the current project's.
        if (askToSave(getUnsavedDesigns(), getModifiedFiles(), "closing") != CANCEL) {
            next.run();
        }
    }

    /**
     * Saves the project under a new name and location, after asking to save what changed; a
     * project upgraded outside an interactive session saves its changes without asking.
     */
    public void saveAs(String name, String location, Runnable next, boolean includeRuns, boolean upgrade) {
        Collection<Project> designs = getUnsavedDesigns();
        // An upgrade saves every design and file without asking, so it cannot be cancelled here.
        if (upgrade) {
            saveAll(designs, getModifiedFiles());
        } else if (askToSave(designs, getModifiedFiles(), "saving the project as '" + name + "'") == CANCEL) {
            return;
        }
        ProjectActions.saveProjectAsWithMode(owner.getProject(), name, location, includeRuns, false);
        next.run();
    }

    // ======================================================================== one design

    /**
     * Asks to save the design before the action, then runs it; with later set, it runs after the
     * events that are waiting.
     */
    public void confirmClose(Project design, String action, Runnable next, boolean later) {
        ArrayList<Project> designs = new ArrayList<>();
        // A null or saved design adds no design to the question. A null design also makes
        // getModifiedFiles ask about every modified file of the window.
        if (design != null && design.needsSaveNow()) {
            designs.add(design);
        }
        if (askToSave(designs, getModifiedFiles(design), action) == CANCEL) {
            return;
        }
        if (later) {
            // The question is already answered; only next waits for the queued events.
            SwingUtilities.invokeLater(next);
        } else {
            next.run();
        }
    }

    public void prompt(Project design, String action, Runnable next, boolean later) {
        confirmClose(design, action, next, later);
    }

    /** The design of the database: its project design in the window is the one asked about. */
    public void promptToSave(DesignData design, String action, Runnable next, boolean later) {
        // A database with no design in the window gives null, which asks about every modified file
        // of the window.
        confirmClose(findDesignOf(design), action, next, later);
    }

    /** Asks to save the design before the action (disabling its source, say), then runs it. */
    public void confirmSave(Project design, String action, Runnable next, boolean later) {
        confirmClose(design, action, next, later);
    }

    /**
     * Before the action (closing the project, say) the running tasks must stop: with tasks
     * running, the user confirms that they are cancelled; then the unsaved changes are offered
     * for saving, and the action runs.
     */
    public void prompt(String action, java.util.List<? extends ui.frmwork.BackgroundTask> runningTasks, Runnable next) {
        // With confirmations skipped, the tasks are neither listed nor cancelled here.
        if (runningTasks != null && !runningTasks.isEmpty() && !AppEnvironment.skipConfirmations()) {
            StringBuilder message = new StringBuilder("These tasks are running and will be cancelled before ")
                    .append(action.trim()).append(":\n\n");
            for (ui.frmwork.BackgroundTask task : runningTasks) {
                message.append("    ").append(task.getTitle()).append('\n');
            }
            message.append("\nContinue?");
            int answer = JOptionPane.showConfirmDialog(owner.getFrame(), message.toString(), "Running Tasks",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) {
                return;
            }
            for (ui.frmwork.BackgroundTask task : runningTasks) {
                // The tasks are cancelled before the save question, so Cancel there still leaves
                // them cancelled.
                task.cancel();
            }
        }
        runWithPrompt(action, next);
    }

    /** Asks to save the designs of the kind before the action, then runs it. */
    public void prompt(String action, Runnable next, DisplayType kind) {
        ArrayList<Project> designs = new ArrayList<>();
        // Only results that are Projects needing a save are asked about; source files are not.
        for (Object result : owner.getProject().getResultsOf(kind)) {
            if (result instanceof Project && ((Project) result).needsSaveNow()) {
                designs.add((Project) result);
            }
        }
        if (askToSave(designs, new ArrayList<>(), action) != CANCEL) {
            next.run();
        }
    }

    /** Reloads the design from its run, after asking to save the changes that the reload drops. */
    public void confirm(Project design) {
        ProjectView view = findViewOf(design);
        // A design shown by no view of the window is not reloaded, and nothing is asked.
        if (view == null) {
            return;
        }
        confirmClose(design, "before reloading", view::refreshDesign, false);
    }

    // ======================================================================== the question

    /** The file names, one a line, each after the prefix. */
    public static String formatFileList(String prefix, Collection<CodeView> files) {
        StringBuilder list = new StringBuilder();
        for (CodeView file : files) {
            list.append(prefix).append(file.getFileName()).append('\n');
        }
        return list.toString();
    }

    private int askToSave(Collection<Project> designs, Collection<CodeView> files, String action) {
        // Nothing changed: the action goes on without a dialog.
        if (designs.isEmpty() && files.isEmpty()) {
            return DISCARD;
        }
        // Skipped confirmations drop the changes rather than save them.
        if (AppEnvironment.skipConfirmations()) {
            return DISCARD;
        }
        StringBuilder message = new StringBuilder("Save the changes before ").append(action.trim()).append("?\n\n");
        for (Project design : designs) {
            message.append("    ").append(design.getDisplayName(false)).append('\n');
        }
        message.append(formatFileList("    ", files));
        Object[] options = {"Save", "Don't Save", "Cancel"};
        int answer = CustomOptionPane.showChoiceDialog(owner.getFrame(), message.toString(), "Save Changes",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, options, options[0]);
        // SAVE is returned whatever the saves report, so the action goes on after a failed save.
        if (answer == SAVE) {
            saveAll(designs, files);
            return SAVE;
        }
        return answer == DISCARD ? DISCARD : CANCEL;
    }

    private void saveAll(Collection<Project> designs, Collection<CodeView> files) {
        // Source files are saved before the designs.
        for (CodeView file : files) {
            file.saveWithErrorDialog(owner.getFrame());
        }
        for (Project design : designs) {
            DesignActions.saveDesign(design);
        }
    }

    private Collection<Project> getUnsavedDesigns() {
        // A design held by several views is listed once, in the order of the views.
        LinkedHashSet<Project> designs = new LinkedHashSet<>();
        for (ProjectView view : owner.getViews()) {
            Project design = view.getProjectHolder();
            if (design != null && design.needsSaveNow()) {
                designs.add(design);
            }
        }
        return designs;
    }

    private Collection<CodeView> getModifiedFiles() {
        return getModifiedFiles(null);
    }

    /** The modified source files open in the window, or in the view of the design when given. */
    private Collection<CodeView> getModifiedFiles(Project design) {
        LinkedHashSet<CodeView> files = new LinkedHashSet<>();
        for (ProjectView view : owner.getViews()) {
            // Matches the design by identity, not equals.
            if (design != null && view.getProjectHolder() != design) {
                continue;
            }
            Collection<CodeView> open = view.getCodeViews();
            // A view with no source files open is skipped.
            if (open == null) {
                continue;
            }
            for (CodeView file : open) {
                if (file.isModified()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    private ProjectView findViewOf(Project design) {
        for (ProjectView view : owner.getViews()) {
            if (view.getProjectHolder() == design) {
                return view;
            }
        }
        return null;
    }

    private Project findDesignOf(DesignData design) {
        for (ProjectView view : owner.getViews()) {
            Project holder = view.getProjectHolder();
            // A null database matches no design.
            if (holder != null && design != null && design.equals(holder.getDesign())) {
                return holder;
            }
        }
        return null;
    }
}
