package ui.views.fed.dialogs.routing.assign;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.utils.collections.tuples.ValueRecord;
import ui.views.FloorplanView;

/**
 * Asks how to assign the routing that the user laid out by hand to the net: whether the routing
 * that the net has already is kept (the new nodes added to it) or replaced.
 */
public class AssignRoutingDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  private final ValueRecord routeState;
  private JCheckBox keepExistingBox;

  /**
   * @param view       the floorplan whose net is routed
   * @param routeState the net, the load pin, the routes and the site path laid out
   */
  public AssignRoutingDialog(FloorplanView view, ValueRecord routeState) {
    super(view.getMainFrame(), "Assign Routing", true);
    this.routeState = routeState;
  }

  @Override
  protected Component createContentPanel() {
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    // routeState may be null; the label then ends with no net name.
    Object net = (routeState != null) ? routeState.getFirst() : null;
    panel.add(new JLabel("Assign the routing laid out to net " + (net != null ? net.toString() : "")),
        BorderLayout.NORTH);
    // Checked by default, so keeping the existing routing is the default answer.
    keepExistingBox = new JCheckBox("Keep the existing routing of the net", true);
    panel.add(keepExistingBox, BorderLayout.CENTER);
    return panel;
  }

  /** Whether the net keeps its routing, the new nodes added to it. */
  public boolean keepExisting() {
    // Before the content panel is built the box is null; the answer is then true, matching the
    // box's initial state.
    return keepExistingBox == null || keepExistingBox.isSelected();
  }
}
