/*
 * Renders design objects that are stored as the user objects of DefaultMutableTreeNode rows. A row
 * is drawn as selected when the context's design flags contain its object, whatever the tree's own
 * selection is. Its icon comes from the context unless the object is a Folder, in which case the
 * base renderer's icon is kept. Interface pins show their display name, and block objects other
 * than containers show a label built from the project's label settings.
 */
package ui.views.schematic;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.prefs.AddressFilter;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.addr.InterfacePin;
import ui.data.common.Folder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

public class SystemTreeCellRenderer extends TreeCellRendererBase {
  private DesignContext context;

  public SystemTreeCellRenderer(DesignContext db) {
    this.context = db;
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                boolean leaf, int row, boolean hasFocus)
  {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    DataObject obj = (DataObject) node.getUserObject();

    AddressFilter flags = context.getDesignFlags();
    // The JTree's own selected argument is ignored, and when the context has no design flags no
    // row is drawn as selected.
    super.getTreeCellRendererComponent(tree, value, (flags != null) && flags.contains(obj), expanded, leaf, row, hasFocus);

    Icon icon = getIcon();
    Icon customIcon = getCustomIcon(value);
    if (customIcon != null) {
      icon = customIcon;
    }
    setIcon(icon);

    if (obj instanceof InterfacePin) {
      InterfacePin pin = (InterfacePin) obj;
      String label = pin.getDisplayName();
      // The text is replaced only when the display name differs from the plain name; otherwise the
      // base text stays.
      if (!label.equals(pin.getName())) {
        setText(label);
      }
    }
    return this;
  }

  public Icon getCustomIcon(Object value) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    DataObject obj = (DataObject) node.getUserObject();
    // Returning null for a Folder makes the caller keep the base renderer's icon.
    if (obj instanceof Folder) return null;
    return context.getIcon(obj, true);
  }

  @Override
  protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    DataObject obj = (DataObject) node.getUserObject();

    // Containers keep the base text; only other blocks get the label built from the label
    // settings.
    if (obj instanceof BlockObject && !(obj instanceof BlockContainer)) {
      setText(((BlockObject) obj).getDisplayLabel(context.getProject().getLabelSettings()));
    }

    SwingUtils.decorate(this);
  }
}
