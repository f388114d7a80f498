/*
 * Movable popup that shows the design hierarchy below the view's current block as a tree inside a
 * tool panel with a toolbar, tied to the session's selection. The constructor builds the content
 * through init and then restores the preferred size saved under RSB_DESIGN_TREE_IN_POPUP_SIZE.
 * Closing through hidePopupImmediately turns off auto-fit selection on the view and writes the
 * current size back to that preference, so the next popup opens at that size.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import ui.panel.selection.ListPanelBase;
import ui.data.prefs.CellSelection;
import ui.data.addr.BlockContainer2;
import ui.frmwork.Preferences;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.BaseCheckTree;
import ui.views.ViewType;

public class HierarchyPopup extends com.jidesoft.popup.JidePopup {

    private SessionContext designContext;

    BaseCheckTree                 tree;
    private DefaultTreeModel      treeModel;
    private DefaultMutableTreeNode rootNode;

    private SchematicView        controller;

    Toolbar toolbarPanel;
    ScrollPaneFactory                   scrollPane;
    ListPanelBase             toolPanel;
    private CellSelection            dataSelection;

    public HierarchyPopup(SessionContext designContext, SchematicView controller) {
        super();
        this.designContext = designContext;
        this.controller = controller;
        setMovable(true);
        setBackToOriginalInsets(new Insets(0, 0, 0, 0));
        
        init();

        // The stored value is width and height separated by a space, defaulting to "285 150". It
        // is applied only when it splits into exactly two integers, each from 51 to 1999, so "3000
        // 200" or "abc 100" leaves the preferred size untouched.
        ArrayList<String> parsedSize = ((StringUtils2)null).split(
        		((Preferences)null).getStore().getPreference("RSB_DESIGN_TREE_IN_POPUP_SIZE", "285 150")
        		, " ");
        if (parsedSize.size() == 2) {
            try {
                int width = Integer.parseInt(parsedSize.get(0));
                int height = Integer.parseInt(parsedSize.get(1));
                if (width>50 && height>50 && width<2000 && height<2000) {
                    setPreferredSize(new Dimension(width, height));
                }
            } catch (NumberFormatException nfe) {
                // ignore
            }
        }
    }

    private void init() {
        setBorder(((SwingUtils)null).createEmptyBorder());

        setLayout(new BorderLayout(2, 2));

        BlockContainer2 rootBlock = controller.getBlock();
        // At the design root, the tree's root node holds the whole hierarchy model; inside a
        // nested block, it holds the instance that owns that block.
        if (rootBlock.isRoot()) {
            rootNode = new DefaultMutableTreeNode(designContext.getHierarchyModel());
        } else {
            rootNode = new DefaultMutableTreeNode(rootBlock.getOwnerInstance());
        }
        // populate fills rootNode with the hierarchy below rootBlock before the tree model is
        // built around it.
        designContext.getHierarchyModel().populate(rootBlock, rootNode);

        treeModel = new DefaultTreeModel(rootNode);

        String label = "Design Hierarchy Tree";
        tree = new HierarchyTree(this, treeModel, ((ResourceStrings)null).SystemTreePopup_DESIGN_HIERARCHY_TREE);

        dataSelection = designContext.getSelection();

        // The scroll pane must exist before HierarchyToolPanel is created, because that panel's
        // constructor adds popup.scrollPane.
        scrollPane = new ScrollPaneFactory(tree);
		scrollPane.setMinimumSize(new Dimension(100, 100));

        toolPanel = new HierarchyToolPanel(this, ((ResourceStrings)null).SystemTreePopup_DESIGN_HIERARCHY_TREE);

        // setupToolbar has to run after toolPanel is assigned, since it registers the toolbar
        // against toolPanel.
        setupToolbar();

        setFocusable(true);
        setDefaultFocusComponent(this);
        addFocusListener(new HierarchyFocusListener(this));

        add(toolPanel, BorderLayout.CENTER);

        tree.attachSelection(dataSelection, this);

        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
        tree.setCellRenderer(new DesignTreeCellRenderer(designContext));

        tree.setLargeModel(true);
    }

    private void setupToolbar() {
        toolbarPanel = new Toolbar(((ViewType)null).SYSTEMTREE, designContext);
        toolbarPanel.setOrientation(SwingConstants.HORIZONTAL);

        ((ListPanelBase)null).registerToolbar(toolPanel, toolbarPanel, this, "_system_hierarchy");
    }

    @Override
	public void hidePopupImmediately(boolean b) {
    	// The size is saved only when both sides exceed 50, the same lower bound the constructor
    	// checks when reading it back.
    	controller.setAutoFitSelection(false);
    	Dimension pref = this.getSize();
    	if (pref.width > 50 && pref.height > 50) {
    		((Preferences)null).getStore().setPreference("RSB_DESIGN_TREE_IN_POPUP_SIZE", pref.width+" "+pref.height);
    	}
		super.hidePopupImmediately(b);
	}

}
