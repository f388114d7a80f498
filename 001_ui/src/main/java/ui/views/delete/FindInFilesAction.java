/*
 * Opens the find-in-files dialog for a project view. It wires a FindReplaceRequest to an adapter
 * over the code editor taken from the triggering event and over the view's flow navigator.
 * setReplace and setTitle turn the same flow into replacing, and ReplaceInFilesAction calls them
 * before delegating to run.
 */
package ui.views.delete;

import com.jidesoft.editor.CodeEditor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.utils.AppUtils;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.FindAndReplaceAdapter;
import ui.views.editor.actions.FindInFilesDialog;
import ui.views.editor.actions.FindReplaceRequest;

public class FindInFilesAction extends ViewAction {
    private ActionEvent event;
    /**
     * Set only through setReplace; it drives the request's replace flag and hides the toolbar
     * entry.
     */
    private boolean replaceMode;
    private String m_title;

    public FindInFilesAction(ProjectView view) {
        this(view, null);
    }

    public FindInFilesAction(ProjectView view, ActionEvent event) {
        super(view);
        m_title = "Find in Files";
        replaceMode = false;
        this.event = event;
    }

    public void setTitle(String text) {
        m_title = text;
    }

    public void setReplace(boolean flag) {
        replaceMode = flag;
    }

    @Override
    public String getCommandName() {
        // Uses the runtime class name, so subclasses such as ReplaceInFilesAction get their own
        // command name.
        return getClass().getName();
    }

    @Override
    protected boolean isActionEnabled() {
        return true;
    }

    @Override
    protected void run() {
        // An empty project ends here with a warning and no dialog.
        if (!project.hasFiles()) {
            CustomOptionPane.showTextDialog(parentWindow, "There are no files in the project", "Find in Files", JOptionPane.WARNING_MESSAGE);
            return;
        }
        FindReplaceRequest findreplacerequest = new FindReplaceRequest();
        findreplacerequest.setReplace(replaceMode);
        ProjectWindow projectwindow = view.getProjectWindow();
        Cursor cursor = projectwindow.getCursor();
        // The wait cursor covers dialog construction and is restored before setVisible, so it is
        // not left on while the dialog is shown.
        projectwindow.setCursor(SwingUtils.WAIT_CURSOR);
        CodeEditor codeeditor = CodeEditorBase.getCodeEditor(event);
        FindAndReplaceAdapter findandreplaceadapter = new FindAndReplaceAdapter(codeeditor, view.getFlowNavigator());
        findreplacerequest.addTarget(findandreplaceadapter);
        // The same adapter is both added to the target list and made the current target.
        findreplacerequest.setTarget(findandreplaceadapter);
        FindInFilesDialog findinfilesdialog = new FindInFilesDialog(view, m_title, findreplacerequest);
        findinfilesdialog.pack();
        findinfilesdialog.setLocationRelativeTo(projectwindow);
        projectwindow.setCursor(cursor);
        findinfilesdialog.setVisible(true);
    }

    @Override
    public boolean isShownInToolbar() {
        return !AppUtils.isTimingWizard() && !replaceMode;
    }
}
