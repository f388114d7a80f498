package ui.views;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header of a workspace's document window: the title of the document in front, marked with
 * an asterisk while it holds unsaved changes. A repaint reads the title and the mark again from
 * the document's view.
 */
public class HeaderRendererImpl extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel titleLabel = new JLabel();
    private ReportView view;

    public HeaderRendererImpl() {
        super(new BorderLayout());
        add(titleLabel, BorderLayout.WEST);
    }

    /** Shows the header of the view, or an empty header for null. */
    public void setView(ReportView view) {
        this.view = view;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The title and the mark are read on every paint, so a repaint is enough to show an edit
        // or a save.
        String title = view != null ? view.getTitle() : "";
        // Only a CodeView can show the asterisk. Other views never count as modified.
        boolean modified = view instanceof ui.views.codeview.CodeView && ((ui.views.codeview.CodeView) view).isModified();
        titleLabel.setText(modified ? "*" + title : title);
        super.paintComponent(g);
    }
}
