package ui.netprobes;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.jidesoft.tree.QuickTreeFilterField;

import ui.data.ahier.HierNet;
import ui.data.prefs.DataObject;
import ui.utils.swing.tree.ClickInfo;

/**
 * The tree of the nets that the tree net chooser offers (see ChooseNetsDialog): under one root, the
 * candidate nets by name. Its nodes are the nets themselves, so a selected path ends in the net;
 * the tree is narrowed by the filter field of its model helper.
 */
class AddrSpace extends ClickInfo {

  /**
   * The model tests for the root by identity, so only this very string counts as the root.
   */
  private static final String ROOT = "Nets";

  /** The nets under the root, as a tree model whose nodes are the nets. */
  private static class NetTreeModel implements TreeModel {
    private final List<HierNet> nets;

    NetTreeModel(List<HierNet> nets) {
      this.nets = nets;
    }

    @Override
    public Object getRoot() {
      return ROOT;
    }

    @Override
    public Object getChild(Object parent, int index) {
      return parent == ROOT ? nets.get(index) : null;
    }

    @Override
    public int getChildCount(Object parent) {
      return parent == ROOT ? nets.size() : 0;
    }

    @Override
    public boolean isLeaf(Object node) {
      // Every node but the root is a leaf, so nets never expand.
      return node != ROOT;
    }

    /**
     * The tree cannot edit nets through its model.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
      return parent == ROOT ? nets.indexOf(child) : -1;
    }

    /**
     * Listeners are not kept because this model never changes. setNets installs a new model
     * instead of firing events.
     */
    @Override
    public void addTreeModelListener(TreeModelListener l) {
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
    }
  }

  final ProbeEditor owner;

  AddrSpace(ProbeEditor owner) {
    super("NetTree", new NetTreeModel(new ArrayList<HierNet>()), null);
    this.owner = owner;
    // The root is hidden, so the nets show as top-level rows.
    setRootVisible(false);
    setShowsRootHandles(true);
    setCellRenderer(new DefaultTreeCellRenderer() {
      @Override
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
          boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Nets show by name rather than by toString.
        Object shown = value instanceof DataObject ? ((DataObject) value).getName() : value;
        return super.getTreeCellRendererComponent(tree, shown, selected, expanded, leaf, row,
            hasFocus);
      }
    });
  }

  /** The filter field that narrows the tree: it holds the nets' model and gives the one shown. */
  QuickTreeFilterField getModelHelper() {
    return getFilterField();
  }

  /** Shows these nets, by name, in place of those shown before. */
  void setNets(Collection<HierNet> nets) {
    List<HierNet> sorted = new ArrayList<HierNet>();
    if (nets != null) {
      sorted.addAll(nets);
    }
    // Nets are sorted by name, with null names first. A null net in the collection throws.
    sorted.sort(Comparator.comparing(HierNet::getName, Comparator.nullsFirst(String::compareTo)));
    setModel(new NetTreeModel(sorted));
  }
}
