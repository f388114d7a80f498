/*
 * Counted folder node labeled "Unused"; column 0 returns the node itself, other columns null.
 */
package ui.views;

class UnusedNode extends TreeNodeBase implements CountedNode, FolderNode {
  final DeviceView deviceView;

  UnusedNode(DeviceView deviceView) {
    super(deviceView);
    this.deviceView = deviceView;
  }

  @Override
  public Object getValueAt(int i) {
    return i == 0 ? this : null;
  }

  @Override
  public String toString() {
    return "Unused";
  }
}
