package ui.views.editor.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.views.ProjectView;
import ui.views.probes.force.ForceTarget;
import ui.views.simulation.Document2;
import ui.views.simulation.settings.SettingsView;

/**
 * An editor action on the signal named at the caret of a source of a running simulation: it forces
 * the signal (to a clock or a constant) through the simulation, or shows it in the wave window.
 * A subclass overrides the pair of methods of what it does; the others do nothing.
 */
public abstract class AbstractForceAction extends EditorAction {
    private static final long serialVersionUID = 1L;

    /** The view of the simulation that the action ran in last. */
    protected ProjectView projectView;

    /** Forces the signal through the target; the value is the subclass's (steps, radix). */
    public void apply(ForceTarget target, String path, int value, boolean forceModel) {
    }

    public boolean canApply(ForceTarget target, String path, int value, boolean forceModel) {
        return false;
    }

    /** Shows the signal of the source line in the wave window of the simulation. */
    public void showInWaveWindow(SettingsView view, String name, int line, boolean focus) {
    }

    public boolean isWaveVisible(SettingsView view, String name, int line, boolean focus) {
        return false;
    }

    /** The simulation view that holds the editor, or null. */
    private static Document2 simulationOf(CodeEditorBase editor) {
        // A null editor, a missing project window, or another kind of current view all give null.
        Object window = editor == null ? null : SwingUtilities.getAncestorOfClass(ProjectWindow.class, (Component) editor);
        ProjectView view = window instanceof ProjectWindow ? ((ProjectWindow) window).getCurrentView() : null;
        return view instanceof Document2 ? (Document2) view : null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CodeEditorBase editor = (CodeEditorBase) CodeEditorBase.getCodeEditor(e);
        Document2 document = simulationOf(editor);
        if (document == null) {
            return;
        }
        // The view is recorded before the word check, so it names the last simulation even when no
        // word is at the caret.
        projectView = document;
        String name = EditorActions.getWordAtCaret(editor);
        if (name.isEmpty()) {
            return;
        }
        // Adding 1 makes the caret's line number one-based.
        int line = editor.getLineNumber(editor.getCaretPosition()) + 1;
        Object simulation = document.simulation;
        // Showing and forcing are checked independently, so one invocation can do both. Focus is
        // true only here, when the user acts.
        if (simulation instanceof SettingsView && isWaveVisible((SettingsView) simulation, name, line, true)) {
            showInWaveWindow((SettingsView) simulation, name, line, true);
        }
        // The action always passes 0 and false. A subclass that needs a value supplies it in its
        // override.
        if (simulation instanceof ForceTarget && canApply((ForceTarget) simulation, name, 0, false)) {
            apply((ForceTarget) simulation, name, 0, false);
        }
    }

    @Override
    public void updateState(CodeEditorBase editor) {
        Document2 document = simulationOf(editor);
        // The action is disabled without a simulation view or a word at the caret.
        if (document == null || EditorActions.getWordAtCaret(editor).isEmpty()) {
            setEnabled(false);
            return;
        }
        String name = EditorActions.getWordAtCaret(editor);
        int line = editor.getLineNumber(editor.getCaretPosition()) + 1;
        Object simulation = document.simulation;
        // The action is enabled when either half would act. Focus is false because this only asks.
        setEnabled((simulation instanceof SettingsView && isWaveVisible((SettingsView) simulation, name, line, false))
                || (simulation instanceof ForceTarget && canApply((ForceTarget) simulation, name, 0, false)));
    }
}
