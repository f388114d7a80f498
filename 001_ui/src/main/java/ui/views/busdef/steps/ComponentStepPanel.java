/*
 * Shows the title of one packager view and the component's identifying values read from the
 * packager view's project. The constructor lays out the title and values grid, then calls refresh
 * to fill the grid; later refresh calls rebuild it from the component's current state.
 */
package ui.views.busdef.steps;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.data.coregen.IpComponent;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.views.busdef.PackagerView;
import ui.views.busdef.PackagerView2;

/**
 * A packaging step that shows the step's title and the identifying values of the component:
 * name, display name, description, version and the directories it is packaged from and to.
 */
class ComponentStepPanel extends JPanel implements PackagerStep {

  final PackagerView2 view;
  final PackagerView packagerView;
  private final JPanel valuesPanel = new JPanel(new MigLayout("ins 10, wrap 2", "[][grow,fill]"));

  ComponentStepPanel(PackagerView2 view, PackagerView packagerView) {
    super(new BorderLayout());
    this.view = view;
    this.packagerView = packagerView;
    JLabel title = new JLabel(packagerView.getLabel());
    title.setBorder(SwingUtils.createEmptyBorder(10, 10, 0, 10));
    // Makes the title two points larger than the label's default font, for example 12 to 14.
    title.setFont(title.getFont().deriveFont(title.getFont().getSize2D() + 2f));
    add(title, BorderLayout.NORTH);
    add(valuesPanel, BorderLayout.CENTER);
    refresh();
  }

  @Override
  public PackagerView getPackagerView() {
    return packagerView;
  }

  /**
   * Shows the component's current values again; with no component the panel is empty.
   */
  void refresh() {
    // Clearing first keeps repeated refreshes from appending a second set of rows; the two-column
    // layout pairs each name label with its value.
    valuesPanel.removeAll();
    IpComponent component = view.getProject();
    if (component != null) {
      addValue("Name", component.getName());
      addValue("Display name", component.getDisplayName());
      addValue("Description", component.getDescription());
      // A missing version shows as an empty label rather than failing.
      addValue("Version", component.getVlnv() != null ? component.getVlnv().toString() : "");
      addValue("Root directory", component.getRootDir());
      addValue("Package location", component.getPackageLocation());
    }
    // Needed because the grid's children change after it may already be shown.
    valuesPanel.revalidate();
    valuesPanel.repaint();
  }

  private void addValue(String name, String value) {
    valuesPanel.add(new JLabel(name + ":"));
    // Values that isValid rejects are shown as empty labels.
    valuesPanel.add(new JLabel(StringUtils2.isValid(value) ? value : ""));
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Only the value labels follow the enabled state; the title label keeps its own.
    for (java.awt.Component child : valuesPanel.getComponents()) {
      child.setEnabled(enabled);
    }
  }
}
