package ui.views.utilization2;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.views.FloorplanView;

/**
 * The base of the utilization panels of a floorplan view: a titled holder whose content the
 * subclass makes from the utilization data, with the panel's description above it. The panel's
 * name (which the test tools find it by) is its title.
 */
abstract class AbstractUtilizationPanel extends JPanel {

  final FloorplanView view;
  final String title;
  final String description;
  final String panelName;
  private ResourceStore utilizationData;
  private NamedScrollPane holder;

  AbstractUtilizationPanel(FloorplanView view, String title, String description, ResourceStore utilizationData) {
    super(new BorderLayout());
    this.view = view;
    this.title = title;
    this.description = description;
    this.panelName = title;
    this.utilizationData = utilizationData;
    setName(panelName);
    // Building here calls createContent before a subclass's own fields are initialized, so an
    // override may rely only on the fields set above.
    build();
  }

  private void build() {
    // The old label and holder are cleared first, so a rebuild from setUtilizationData does not
    // add a second copy.
    removeAll();
    // A null or empty description adds no label, leaving the holder alone in the panel.
    if (description != null && !description.isEmpty()) {
      add(new JLabel(description), BorderLayout.NORTH);
    }
    holder = new NamedScrollPane(this, title, false, true);
    holder.setContentContainer(asContainer(createContent()));
    add(holder, BorderLayout.CENTER);
    revalidate();
  }

  /**
   * The holder takes a Container; a plain Component is wrapped in a panel that it fills.
   */
  private static java.awt.Container asContainer(Component content) {
    if (content instanceof java.awt.Container) {
      return (java.awt.Container) content;
    }
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(content, BorderLayout.CENTER);
    return panel;
  }

  /** The content of the panel, made from the utilization data. */
  protected abstract Component createContent();

  public ResourceStore getUtilizationData() {
    return utilizationData;
  }

  /** Shows other utilization data: the content is made again. */
  public void setUtilizationData(ResourceStore utilizationData) {
    this.utilizationData = utilizationData;
    build();
  }

  public FloorplanView getView() {
    return view;
  }
}
