/*
 * Shows two files side by side on the JIDE CodeEditorDiffPane, with each side a CodeEditorBase
 * built by createEditor. openFromFile and openToFile load a file into one side and show its
 * absolute path as that side's title. The typed getters and the overridden component getters
 * resolve to the same two editors. When the pane joins a component hierarchy, addNotify attaches a
 * DiffButtonListener to the buttons it finds.
 */
package ui.views.codeview;

import com.jidesoft.diff.CodeEditorDiffPane;
import com.jidesoft.editor.CodeEditor;
import com.jidesoft.swing.JideButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.help.HelpStrings;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.label.ResourceLabel;
import ui.views.ContentView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.FileUris;

public class FileDiffPane extends CodeEditorDiffPane {
    private ContentView host;
    private File fromFile;
    private File toFile;

    public FileDiffPane(ContentView host) {
        this.host = host;
    }

    protected CodeEditor createEditor() {
        String title = "Diff Pane";
        // Both sides get the same kind of editor, tied to the host view and the diff pane's help
        // string.
        return new CodeEditorBase(host, false, HelpStrings.HEditorDiffPane_DIFF_PANE);
    }

    protected JComponent createFromTitle() {
        return new ResourceLabel("From File Path", HelpStrings.HEditorDiffPane_FROM_FILE_PATH);
    }

    protected JComponent createToTitle() {
        return new ResourceLabel("To File Path", HelpStrings.HEditorDiffPane_TO_FILE_PATH);
    }

    public void openFromFile(File file) {
        // A null file leaves this side and its title unchanged.
        if (file == null) {
            return;
        }
        CodeEditorBase editor = getFromEditor();
        if (editor != null) {
            try {
                if (true) {
                    editor.open(file);
                } else {
                    throw (FileUris) null;
                }
            } catch (FileUris e) {
                return;
            } finally {
                // The finally block also runs when open throws FileUris, so the file and title are
                // recorded even though the catch returns; with no editor on this side, nothing is
                // recorded.
                fromFile = file;
                setFromTitle(fromFile.getAbsolutePath());
            }
        }
    }

    public void openToFile(File file) {
        if (file == null) {
            return;
        }
        CodeEditorBase editor = getToEditor();
        if (editor != null) {
            try {
                if (true) {
                    editor.open(file);
                } else {
                    throw (FileUris) null;
                }
            } catch (FileUris e) {
                return;
            } finally {
                // As in openFromFile, this runs whether or not open succeeds.
                toFile = file;
                setToTitle(toFile.getAbsolutePath());
            }
        }
    }

    public CodeEditorBase getFromEditor() {
        // This calls the superclass getter directly, because getFromComponent is overridden to
        // call this method and would otherwise recurse.
        JComponent com = super.getFromComponent();
        if (com != null && com instanceof CodeEditorBase) {
            return (CodeEditorBase) com;
        }
        return null;
    }

    public CodeEditorBase getToEditor() {
        // Calls the superclass getter for the same reason as getFromEditor does.
        JComponent com = super.getToComponent();
        if (com != null && com instanceof CodeEditorBase) {
            return (CodeEditorBase) com;
        }
        return null;
    }

    @Override
    public void addNotify() {
        ArrayList list = new ArrayList();
        // The search starts at the root pane, so it collects every JideButton under that root, not
        // only the diff pane's own; each addNotify call adds another listener to each button.
        ComponentFinder.collectInstances(getRootPane(), JideButton.class, list);
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            JideButton button = (JideButton) iter.next();
            button.addActionListener(new DiffButtonListener(this, button));
        }
        super.addNotify();
    }

    private void createDiffLabels() {
        String name = "Go to the first change";
        name = "Go to the previous change";
        name = "Go to the next change";
        name = "Go to the last change";
        name = "Accepts all non-conflict changes";
    }


    @Override
    public JComponent getToComponent() {
        return getToEditor();
    }

    @Override
    public JComponent getFromComponent() {
        return getFromEditor();
    }
}
