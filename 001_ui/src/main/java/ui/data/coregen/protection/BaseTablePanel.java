package ui.data.coregen.protection;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Base of the clock configuration panels: a named panel whose content is built the first time it
 * is shown (buildLayout, which by default builds the tabs with initTabs) and then set with
 * setContent.
 */
public class BaseTablePanel extends JPanel {

    /**
     * Set on the first addNotify, so removing and adding the panel again does not rebuild its
     * content.
     */
    private boolean built;

    public BaseTablePanel(String name) {
        super(new BorderLayout());
        setName(name);
    }

    /** Builds the content once the panel is shown. */
    @Override
    public void addNotify() {
        super.addNotify();
        // The build waits until the panel joins a displayable hierarchy. By then the subclass
        // constructors have run, so buildLayout can use their fields.
        if (!built) {
            built = true;
            buildLayout();
        }
    }

    /** Builds the content; by default the tabs. */
    protected void buildLayout() {
        initTabs();
    }

    /** Builds the tabs of the panel; none by default. */
    protected void initTabs() {
    }

    /** Prepares the panel for its content. */
    protected void initComponents() {
        removeAll();
        setLayout(new BorderLayout());
    }

    /** Shows the component as the content of the panel. */
    protected void setContent(Component content) {
        // Replaces whatever was shown. The revalidate and repaint are needed because the panel may
        // already be on screen.
        removeAll();
        add(content, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
