package ui.utils.help;

import java.lang.reflect.Method;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.JHelpNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.Map;
import javax.help.Popup;
import javax.help.Presentation;
import javax.help.TOCItem;
import javax.help.TreeItem;
import javax.help.WindowPresentation;
import javax.help.plaf.basic.BasicTOCNavigatorUI;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeUtils;

/**
 * A BasicTOCNavigatorUI with the additions of the expandAll(),
 * findNodeById() and collapseAll() methods.
 *
 */
public class HelpTOCNavigatorUI extends BasicTOCNavigatorUI {

    /**
     * a boolean flag so that when the valueChanged event is fired as a
     * result of install process, we don't fire a display presentation event.
     */
    private boolean installing = false;

    /**
     * public contructor used to invoke the UI for the specified component.
     */
    public static ComponentUI createUI(JComponent c) {
        return new HelpTOCNavigatorUI((JHelpTOCNavigator) c);
    }

    /**
     * contructor used to invok the UI.
     */
    public HelpTOCNavigatorUI(JHelpTOCNavigator navigator) {
        super(navigator);
    }

    /**
     * called to initialize a component for the specified UI.
     * in this case we just wrap the field installing.
     */
    @Override
    public void installUI(JComponent navigator) {
        // The flag is true only while the superclass installs, which may set a selection and fire
        // valueChanged.
        installing = true;
        super.installUI(navigator);
        installing = false;
    }

    /**
     * Updates the selected items of the navigator.
     * <p>
     * If exactly one item is selected, check the type of toc item,
     * if it has a presentation, invoke the method to present.
     * <p>
     * @param e The Event that triggered this method
     */
    public void valueChanged(TreeSelectionEvent e) {
        JHelpNavigator nav = getHelpNavigator();
        HelpModel hmodel = nav.getModel();

        debug("ValueChanged: " + e); //$NON-NLS-1$
        debug("  model: " + hmodel); //$NON-NLS-1$

        TreeItem[] tis = null;

        // A null entry stays null in tis.
        TreePath[] tp = tree.getSelectionPaths();
        if (tp != null) {
            tis = new TreeItem[tp.length];
            for (int i = 0; i < tp.length; i++) {
                if (tp[i] != null) {
                    DefaultMutableTreeNode n = (DefaultMutableTreeNode) tp[i].getLastPathComponent();
                    tis[i] = (TreeItem) n.getUserObject();
                }
            }
        }

        // The navigator's selected items are updated for every selection, even a multiple one;
        // only a single selection loads a page or presentation.
        nav.setSelectedItems(tis);

        // Casts to TOCItem, so tree items are assumed to be TOC items.
        if (tis != null && tis.length == 1) {
            TOCItem ti = (TOCItem) tis[0];
            if (ti != null && ti.getID() != null) {
                String pn = ti.getPresentation();

                if (pn == null) { // do a display document
                    try {
                        // Skips reloading when only the anchor differs within the same file, so
                        // that case neither moves nor updates the model.
                        if (!ti.getURL().getFile().equals(hmodel.getCurrentURL().getFile())) {
                            hmodel.setCurrentID(ti.getID(), ti.getName(), nav);
                        }
                    } catch (InvalidHelpSetContextException ivse) {
                        System.err.println("BadID: " + ti.getID()); //$NON-NLS-1$
                        return;
                    }
                } else { // do a display presentation
                    if (installing) {
                        // during the installUI we don't invoke the display presentation
                        tree.clearSelection();
                        return;
                    }
                    HelpSet hs = hmodel.getHelpSet();
                    Class[] params = {javax.help.HelpSet.class, String.class};
                    Object[] args = {hs, ti.getPresentationName()};
                    Presentation p = null;
                    try {
                        Class cl;
                        ClassLoader hsCl = hs.getLoader();
                        // With no help set loader, the class is loaded through the default lookup.
                        if (hsCl == null) {
                            cl = Class.forName(pn);
                        } else {
                            cl = hsCl.loadClass(pn);
                        }
                        Method ms = cl.getMethod("getPresentation", params); //$NON-NLS-1$
                        // Called with a null receiver, so getPresentation must be a static method
                        // taking HelpSet and String.
                        p = (Presentation) ms.invoke(null, args);
                    } catch (Exception excp) {
                        // Any lookup or invocation failure becomes an unchecked exception and the
                        // original cause is dropped.
                        throw new RuntimeException("error invoking presentation"); //$NON-NLS-1$
                    }

                    if (p == null) {
                        return;
                    }

                    if (p instanceof WindowPresentation) {
                        ((WindowPresentation) p).setActivationObject(tree);
                    }
                    if (p instanceof Popup) {
                        ((Popup) p).setInvokerInternalBounds(tree.getPathBounds(tp[0]));
                        ((Popup) p).setInvoker(tree);
                    }

                    try {
                        p.setCurrentID(ti.getID());
                    } catch (InvalidHelpSetContextException ivse) {
                        System.err.println("BadID: " + ti.getID()); //$NON-NLS-1$
                        return;
                    }
                    p.setDisplayed(true);
                }
            }
        }
    }
    
    /**
     * Finds the node which contains the given ID.
     * 
     * @param id
     * @return the node which contains the given ID or null if a node with that ID could not be found
     */
    public DefaultMutableTreeNode findNodeById(Map.ID id) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        return findNodeById(root, id);
    }
    
    /**
     * Finds the node which contains the given ID.
     * 
     * @param node to start at
     * @param id
     * @return the node which contains the given ID or null if a node with that ID could not be found
     */
    public DefaultMutableTreeNode findNodeById(DefaultMutableTreeNode node, Map.ID id) {
        // A depth-first search from this node that returns the first match in pre-order; a root
        // with no TOCItem is skipped but still searched.
        TOCItem tocItem = (TOCItem) node.getUserObject();
        if(tocItem != null) {
            Map.ID nodeId = tocItem.getID();
            if(nodeId != null && nodeId.equals(id)) {
                return node;
            }
        }
        int childCount = node.getChildCount();
        for(int i = 0; i < childCount; i++) {
            DefaultMutableTreeNode needle = findNodeById((DefaultMutableTreeNode) node.getChildAt(i), id);
            if(needle != null) {
                return needle;
            }
        }
        return null;
    }
    
    /**
     * Expands all nodes of the tree.
     */
    public void expandAll() {
        TreeUtils.expandAll(tree);
    }
    
    /**
     * Collapses the tree, choosing the nodes with a HelpTOCNonRootFilter.
     */
    public void collapseAll() {
        // The filter leaves the root's direct children open and collapses the deeper nodes.
        TreeUtils.collapseAll(tree, (JScrollPane) null, new HelpTOCNonRootFilter(this));
    }

    /**
     * Gives classes of this package access to the navigator's tree.
     */
    JTree getTree() {
        return tree;
    }
}
