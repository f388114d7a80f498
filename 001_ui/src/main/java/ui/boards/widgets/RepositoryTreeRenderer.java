package ui.boards.widgets;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.PlanAhead;
import ui.data.prefs.DataObject;
import ui.data.coregen.DevicePart;
import ui.data.coregen.IpCore;
import ui.data.coregen.IpRepositoryEntry;
import ui.icons.IconSet;
import ui.utils.swing.tree.model.SettingsTreeNode;

/**
 * A dedicated tree cell renderer for the repository tree, that shows
 * IPs with their keys and status icons.
 */
class RepositoryTreeRenderer extends DefaultTreeCellRenderer {

  /*
   * Methods
   */

  /**
   * Constructs tree cell renderer
   */
  RepositoryTreeRenderer(AddRepositoryDialog dialog) {
    super();
    this.dialog = dialog;
  }
  
  final AddRepositoryDialog dialog;

  /**
   * Configures and returns a custom implementation that shows
   * the IP items with their display names and keys.
   * @param tree the tree currently shown
   * @param value the tree node
   * @param selected true if the node is currently selected
   * @param expanded true if the node is currently expanded
   * @param leaf true if the node is a leaf node
   * @param row the row number of current row
   * @param hasFocus true if the tree currenty has keyboard focus
   */
  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
          boolean leaf, int row, boolean hasFocus) {
    // The superclass call sets colors and the default text first; the code below then overrides
    // the text and icon.
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    // Every tree node is assumed to be a SettingsTreeNode; any other node type causes a
    // ClassCastException.
    SettingsTreeNode node = (SettingsTreeNode) value;
    if (node.getDataObject() != null) {
      DataObject o = node.getDataObject();
      if (o instanceof IpCore) {
        Object name = null;
        IpCore ipCore = (IpCore) o;
        
        // IP rows show the display name followed by the identifier key in gray.
        setText("<html>" + ipCore.getDisplayName()+"<span style='color: rgb(128, 128, 128)'>&nbsp;(" + ipCore.getIdentifier().getKey() + ")</span></html>");
        // The project part is looked up again for every IP row that is painted.
        DevicePart part = new DevicePart(PlanAhead.getInstance().getCanvasOfActiveFrame().getProject().getPart());
        IconSet icon = IconSet.IP;
        // Checks are made in order, so the incompatible icon wins over the advanced and
        // non-production icons.
        if (dialog.isUsable(ipCore, part)) {
          icon = IconSet.IP_INCOMPATIBLE;
        } else if (ipCore.isAdvanced()) {
          icon = IconSet.ADV_IP;
        } else if (ipCore.isNonProduction(part)) {
          icon = IconSet.IP_NONPRODUCTION;
        }
        setIcon(icon.getIcon());  
      } else if (o instanceof IpRepositoryEntry) {
        setIcon(null);
      } else {
        Icon icon = PlanAhead.getInstance().getCanvasOfActiveFrame().createIcon(o, true);
        setIcon(icon);
      }
    } else {
      setIcon(null);
    }
    // The renderer returns itself, as DefaultTreeCellRenderer does.
    return this;
  }
}
