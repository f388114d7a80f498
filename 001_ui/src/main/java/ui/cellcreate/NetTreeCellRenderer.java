/*
 * Draws each net-tree node. Hierarchy objects get the view's own icon, and the VCC and GND
 * placeholders get a net icon with a constant label. Group name nodes get a folder icon that
 * follows their expanded state.
 */
package ui.cellcreate;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.actions.TclCommands;
import ui.data.prefs.DataObject;
import ui.data.ahier.HierSource;
import ui.icons.IconSet;
import ui.views.FloorplanView;

/**
 * Renderer for the net tree
 */
class NetTreeCellRenderer extends DefaultTreeCellRenderer {

  final NetTree tree;
  private FloorplanView context;

  /**
   * Constructor
   *
   * @param context the current context
   */
  public NetTreeCellRenderer(NetTree tree, FloorplanView context) {

    super();
    this.tree = tree;
    this.context = context;
  }

  @Override
  public Component getTreeCellRendererComponent(JTree it, Object value,
      boolean selected, boolean expanded, boolean leaf, int row, boolean focus) {

    // The superclass call sets up colours and selection painting; the text and icon it sets are
    // replaced below.
    super.getTreeCellRendererComponent(it, value, selected, expanded, leaf,
        row, focus);

    String label = value.toString();
    if (value instanceof HierSource) {
      setIcon(context.getIcon((DataObject) value, true));

    } else if (ConnectNetDialog.isConstantNet(value)) {

      // Any constant net that is not GND is VCC, so it shows as <const1>*.
      label = (value == TclCommands.GND_PLACEHOLDER) ? "<const0>*" : "<const1>*";
      setIcon(IconSet.NET.getIcon());

    } else {

      // Group keys from the tree's map fall through to here.
      setIcon((expanded ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER)
          .getIcon());
    }
    setText(label);

    return this;
  }
}
