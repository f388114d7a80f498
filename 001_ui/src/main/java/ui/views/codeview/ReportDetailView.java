/*
 * Read-only panel that shows a file's contents, or a given text, in an editor with a toolbar of
 * Find and Copy buttons above it. The button listeners reach the editor through the
 * package-private textEditor field, which createTextEditor sets once during construction.
 */
package ui.views.codeview;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.icons.IconSet;
import ui.utils.files.FileUtils2;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ViewSource;
import ui.views.editor.actions.CodeEditorBase;

public class ReportDetailView extends LayoutPanel {
    CodeEditorBase textEditor;
    private final File file;
    private final String text;
    private ContentView window;
    private Toolbar toolBar;
    private ViewSource editorKind;

    public ReportDetailView(ContentView window, ViewSource editorKind, File file) {
        this(window, editorKind, file, null);
    }

    public ReportDetailView(ContentView window, ViewSource editorKind, File file, String text) {
        this.window = window;
        this.editorKind = editorKind;
        this.file = file;
        this.text = text;
        initLayout();
    }

    public CodeEditorBase getTextEditor() {
        return textEditor;
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    private void initLayout() {
        // The editor and toolbar must exist before the buttons are added and before the layout
        // places them.
        createTextEditor();
        createToolBar();
        createToolBarButtons();

        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.NORTH);

        JPanel p1 = new JPanel(new BorderLayout());
        p1.add(textEditor);

        add(p1);
    }

    private void createTextEditor() {
        // The FileViewEditor serves only to build and configure the editor; only its
        // CodeEditorBase is kept.
        SourceEditor textEditorView = new FileViewEditor(this, window, FileUtils2.canonicalPathOf(file), false, false, false);
        textEditorView.addEditorTab("", true, null);
        CodeEditorBase editor = textEditorView.getEditor();

        try {
            // Given text takes precedence over the file; if reading the file fails, the editor
            // keeps whatever addEditorTab loaded.
            if (text != null) {
                editor.setText(text);
            } else {
                editor.setText(FileUtils2.readFileToString(file));
            }
        } catch (IOException ignored) {
        }

        // Display-only: no edits, no line numbers, no initial selection, and a 2-pixel left inset.
        editor.setModifiable(false);
        editor.setLineNumberVisible(false);
        editor.clearSelection();
        textEditor = editor;
        textEditor.setBorder(new PaddingBorder(0, 2, 0, 0));
    }

    public Toolbar createToolBar() {
        // This replaces the toolBar field, but only initLayout adds the toolbar to the layout.
        toolBar = new Toolbar(editorKind, window);
        toolBar.setOrientation(SwingConstants.HORIZONTAL);
        return toolBar;
    }

    private void createToolBarButtons() {
        FindActionListener findActL = new FindActionListener(this);
        CopyActionListener copyActL = new CopyActionListener(this);

        String name = "Find (Ctrl+F)";
        // Find is a ParamWidget, which FindActionListener checks so that repeated presses step to
        // the next match.
        ParamWidget findButton = toolBar.addButton("find", name, null, false);
        findButton.setIcon(IconSet.FIND_IN_TEXT.getIcon());
        findButton.addActionListener(findActL);

        name = "Copy";
        toolBar.addActionButton("copy", name, null, this, copyActL, "_utiliztion");

        // The toolbar is rebuilt once, after both buttons are added.
        toolBar.rebuild();
    }
}
