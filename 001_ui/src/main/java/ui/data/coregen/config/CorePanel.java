package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;

import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.ScrollPaneFactory;

/**
 * The panel of a core's customizer: the pages of the customizer's root, each a group panel in a
 * scroll pane. With more than one page a tree of the pages is shown beside the selected page (see
 * ParamTreePanel). The panels that edit the associations of the core's bus interfaces register
 * callbacks, which are told when the associations are to be brought up to date.
 */
public class CorePanel extends ClockTreeModel {

    private final boolean connectionRef;
    private final Map<String, ClockTreeModel> pages = new LinkedHashMap<String, ClockTreeModel>();
    private final List<AssociationCallback> associationCallbacks = new ArrayList<AssociationCallback>();
    private ParamTreePanel pageTree;

    /**
     * @param model the model of the core's customizer
     * @param connectionRef whether the core is a reference to a connection, whose name is not edited
     */
    public CorePanel(HACGCJModel model, boolean connectionRef) {
        super(model, model.getRootItem());
        this.connectionRef = connectionRef;
        // The model knows its root panel before any page panel is built.
        model.setRootPanel(this);
        buildPages();
    }

    /** The pages are built by the constructor (see buildPages), not by the group panel. */
    @Override
    protected void initialize() {
    }

    /** Builds a group panel for each page of the customizer's root and lays them out. */
    protected void buildPages() {
        removeAll();
        pages.clear();
        setLayout(new BorderLayout());
        HACGCGuiItem root = model.getRootItem();
        if (root == null) {
            return;
        }
        List<HACGCGuiItem> children = root.getChildren();
        // A tree is shown only with more than one page; a single page is shown alone, and with no
        // pages the root itself is shown.
        if (children.size() > 1) {
            pageTree = new ParamTreePanel(this, model);
            for (HACGCGuiItem page : children) {
                ClockTreeModel panel = new ClockTreeModel(model, page);
                // Pages are keyed by display name in the order of the root's children; a page
                // whose display name repeats an earlier one replaces it in the map, so getTab and
                // findSection see only the later one.
                pages.put(page.getDisplayName(), panel);
                pageTree.addPage(page.getDisplayName(), new ScrollPaneFactory(panel, false));
            }
            add(pageTree, BorderLayout.CENTER);
        } else {
            pageTree = null;
            ClockTreeModel panel = new ClockTreeModel(model, children.isEmpty() ? root : children.get(0));
            // A page without a title is kept under the key "".
            pages.put(panel.getLabel() == null ? "" : panel.getLabel(), panel);
            JScrollPane scroll = new ScrollPaneFactory(panel, false);
            add(scroll, BorderLayout.CENTER);
        }
        // Needed when the pages are built again after the panel is shown (see setViewType).
        revalidate();
        repaint();
    }

    /** Whether the core is a reference to a connection. */
    /** The instance of the core that the panel customizes; null for a panel of a spec. */
    public ui.data.coregen.CoreInstance getCoreInstance() {
        return model.getCoreInstance();
    }

    public boolean isConnectionRef() {
        return connectionRef;
    }

    /** The page of the name (its display name); null when the customizer has none. */
    public ClockTreeModel getTab(String name) {
        return pages.get(name);
    }

    /** The group of the name, or the display name of its item, on any page; null for none. */
    public ClockTreeModel findSection(String name) {
        for (ClockTreeModel page : pages.values()) {
            ClockTreeModel group = page.findGroup(name);
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    /** Shows the page of the name. */
    public void selectPage(String name) {
        if (pageTree != null) {
            pageTree.select(name);
        }
    }

    public void addAssociationCallback(AssociationCallback callback) {
        // A callback added twice is called twice; remove takes away one occurrence.
        associationCallbacks.add(callback);
    }

    /** Adds the callback (see addAssociationCallback). */
    public void setAssociationCallback(AssociationCallback callback) {
        addAssociationCallback(callback);
    }

    public void removeAssociationCallback(AssociationCallback callback) {
        associationCallbacks.remove(callback);
    }

    /** Tells the panels that edit associations to bring them up to date (see AssociationCallback). */
    public void fireAssociationChanged(boolean apply, boolean writeParams) {
        // Iterates over a copy, so a callback may add or remove callbacks while being told.
        for (AssociationCallback callback : new ArrayList<AssociationCallback>(associationCallbacks)) {
            callback.associationChanged(apply, writeParams);
        }
    }

    /** Told after the model of the core changed; the panel of a customize dialog refreshes its state. */
    protected void onCoreRefresh() {
        revalidate();
        repaint();
    }

    @Override
    public void refreshState(HACGCJModel model) {
        // Replaces the group panel's refresh: the root's visibility and enabled state are not
        // taken from its item.
        onCoreRefresh();
    }
}
