package ui.views.editor.actions;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel that holds the results of a find or replace in files, below the documents; the view
 * dismisses it when the user closes it.
 */
public class ResultsContainer extends JPanel {
    private static final long serialVersionUID = 1L;

    public ResultsContainer() {
        // BorderLayout lets a panel added at the center fill the container.
        super(new BorderLayout());
    }
}
