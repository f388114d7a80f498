package ui.utils.swing.tree;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.UiActions;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * The left side of a TreeViewBase: a caption and the toolbar of the report above its navigation
 * tree. Subclasses make the toolbar in createToolBar, which runs once the presenter is fully built.
 * The presenter steps through the sections of the report (setSection) when its toolbar's
 * Previous and Next buttons (action commands {@link #PREVIOUS_KEY}, {@link #NEXT_KEY}) reach it.
 */
public abstract class ViewPresenter extends JPanel implements ActionListener {

    /** The action command of the button that selects the section before the selected one. */
    public static final String PREVIOUS_KEY = "previousview";

    /** The action command of the button that selects the section after the selected one. */
    public static final String NEXT_KEY = "nextview";

    private static final long serialVersionUID = 1L;

    private final TreeViewBase viewBase;
    private final TreeModel2 treeModel;
    private final JLabel captionLabel = new JLabel();
    protected Toolbar toolBar;
    private String flowKey;
    private final List<String> sections = new ArrayList<String>();

    public ViewPresenter(TreeViewBase viewBase, TreeModel2 treeModel) {
        super(new BorderLayout());
        this.viewBase = viewBase;
        this.treeModel = treeModel;
        captionLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        configureLayout();
    }

    /**
     * Makes the toolbar of the report.
     */
    protected abstract Toolbar createToolBar();

    /**
     * Adds the buttons of the given group to the toolbar; the presenter adds none of its own.
     */
    protected void addButtons(String groupName) {
    }

    /**
     * Makes the toolbar and its buttons and lays the presenter out; TreeViewBase calls this once,
     * after the presenter is made.
     */
    void installToolBar() {
        toolBar = createToolBar();
        if (toolBar != null) {
            addButtons(viewBase.getReportName());
        }
        configureLayout();
    }

    /**
     * Lays out the caption and the toolbar above the tree.
     */
    protected void configureLayout() {
        removeAll();
        JPanel header = new JPanel(new BorderLayout());
        String caption = captionLabel.getText();
        if (caption != null && !caption.isEmpty()) {
            header.add(captionLabel, BorderLayout.NORTH);
        }
        if (toolBar != null) {
            header.add(toolBar, BorderLayout.CENTER);
        }
        if (header.getComponentCount() > 0) {
            add(header, BorderLayout.NORTH);
        }
        if (treeModel != null) {
            add(treeModel, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public void setCaption(String caption) {
        captionLabel.setText(caption);
    }

    public String getCaption() {
        return captionLabel.getText();
    }

    public TreeViewBase getViewBase() {
        return viewBase;
    }

    public TreeModel2 getTreeModel() {
        return treeModel;
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    /**
     * The project view the report belongs to: the view base's owner or host when it is one, else
     * the view of the active window.
     */
    public ProjectView getOwner() {
        Object owner = viewBase == null ? null : viewBase.getOwner();
        if (owner instanceof ProjectView) {
            return (ProjectView) owner;
        }
        ContentView host = viewBase == null ? null : viewBase.getHost();
        if (host instanceof ProjectView) {
            return (ProjectView) host;
        }
        return UiActions.getDesignView();
    }

    // ---------------------------------------------------------------------------------------------
    // Sections

    /** The names of the report's sections, in order: Previous and Next step through them. */
    public void setSection(List<String> sectionNames) {
        sections.clear();
        if (sectionNames != null) {
            sections.addAll(sectionNames);
        }
    }

    public List<String> getSections() {
        return sections;
    }

    /**
     * Previous or Next: selects the section before or after the selected one in the tree (the
     * first, or the last, when none is selected); nothing past either end.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        if (treeModel == null || sections.isEmpty() || event == null) {
            return;
        }
        int step;
        if (PREVIOUS_KEY.equals(event.getActionCommand())) {
            step = -1;
        } else if (NEXT_KEY.equals(event.getActionCommand())) {
            step = 1;
        } else {
            return;
        }
        TreeNode2 selected = treeModel.getSelectedNode();
        int index = selected == null ? -1 : indexOfSection(selected);
        int next = index < 0 ? (step > 0 ? 0 : sections.size() - 1) : index + step;
        if (next >= 0 && next < sections.size()) {
            treeModel.selectNode(sections.get(next));
        }
    }

    /** The place of the node among the sections, by its name or its shown text; -1 when none. */
    private int indexOfSection(TreeNode2 node) {
        int index = sections.indexOf(node.getName());
        return index >= 0 ? index : sections.indexOf(node.getLabelText());
    }

    // ---------------------------------------------------------------------------------------------
    // Flows

    /**
     * Starts a span of work under the given key: the presenter shows the wait cursor until endFlow
     * is called with the same key. A flow already running keeps its key.
     */
    protected void beginFlow(String key) {
        if (flowKey != null) {
            return;
        }
        flowKey = key;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    protected void endFlow(String key) {
        if (flowKey == null || !flowKey.equals(key)) {
            return;
        }
        flowKey = null;
        setCursor(Cursor.getDefaultCursor());
    }

    public boolean isInFlow() {
        return flowKey != null;
    }

    /**
     * Shows the tree's nodes again.
     */
    protected void refreshTree() {
        if (treeModel != null) {
            treeModel.refresh();
        }
    }
}
