package ui.views.editor.actions;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.swing.config.ComponentHost;
import ui.views.ContentView;
import ui.views.codeview.CodeView;

/**
 * The bar of the column selection popup of a code view: copy, cut and paste of the column of text
 * that is selected in the view's editor, and a button that ends column selection.
 */
public class ColumnPopupHandler extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ComponentHost popup;
    private final ContentView view;
    private final CodeView codeView;

    public ColumnPopupHandler(ComponentHost popup, ContentView view, CodeView codeView) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        this.popup = popup;
        this.view = view;
        this.codeView = codeView;
        add(new JLabel("Column selection:"));
        add(button("Copy", EditorActions.COPY));
        add(button("Cut", EditorActions.CUT));
        add(button("Paste", EditorActions.PASTE));
        JButton done = new JButton("Done");
        done.addActionListener(e -> endColumnSelection());
        add(done);
    }

    private JButton button(String text, javax.swing.Action action) {
        JButton b = new JButton(text);
        b.addActionListener(e -> {
            CodeEditorBase editor = codeView.getEditor();
            // Without an editor in the view, the buttons do nothing.
            if (editor != null) {
                // The shared actions act on the editor that fired the event, so the event's source
                // is the editor and not this button.
                action.actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, text));
                // The click took the focus; it goes back to the editor so that typing goes on
                // there.
                editor.requestFocusInWindow();
            }
        });
        return b;
    }

    /** Leaves column selection mode and hides the popup. */
    public void endColumnSelection() {
        CodeEditorBase editor = codeView.getEditor();
        if (editor != null && editor.isColumnSelectionMode()) {
            editor.setColumnSelectionMode(false);
        }
        // The popup hides even when there is no editor or the editor has already left column mode.
        codeView.hideColumnPopup();
    }

    public ComponentHost getPopup() {
        return popup;
    }

    public ContentView getView() {
        return view;
    }
}
