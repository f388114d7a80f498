package ui.views.device.tree;

import java.awt.Paint;

import ui.utils.swing.tree.BaseTreeNode;

/**
 * A node of the device layer tree: a layer or a colour key of the design, or a branch of them,
 * with the paint that the device view draws it in and whether it is shown.
 */
public class DeviceNode extends BaseTreeNode {

  private static final long serialVersionUID = 1L;

  /**
   * Null means no swatch; the renderer keeps its default icon.
   */
  private Paint paint;
  /**
   * Nodes start shown.
   */
  private boolean shown = true;

  public DeviceNode(String name) {
    super(name);
  }

  public String getName() {
    // A null user object gives "null" instead of throwing.
    return String.valueOf(getUserObject());
  }

  public Paint getPaint() {
    return paint;
  }

  public void setPaint(Paint paint) {
    this.paint = paint;
  }

  public boolean isShown() {
    return shown;
  }

  /** Shows or hides the node's layer, and the layers under it. */
  public void setShown(boolean shown) {
    this.shown = shown;
    // Reaches all DeviceNode descendants; a child of another type is skipped with its whole
    // subtree.
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i) instanceof DeviceNode) {
        ((DeviceNode) getChildAt(i)).setShown(shown);
      }
    }
  }

  @Override
  public String toString() {
    return getName();
  }
}
