package ui.views.gadgetpane;

import static ui.views.ViewType.PROJECT_SUMMARY;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;

import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ReportView;

/**
 * The project summary: a view of the project view that shows one gadget of each kind (settings,
 * board, synthesis and implementation runs, timing, power, DRC, utilization, reports), one under
 * the other in a scrolling column. ViewFactory makes the gadgets; the view lets them go when it
 * is cleaned up.
 */
public class ViewContext extends ReportView {

  protected final LayoutPanel gadgetPanel;
  private final ProjectView projectView;
  private final ArrayList<BaseGadgetPane> gadgets = new ArrayList<>();

  public ViewContext(ProjectView view) {
    super(PROJECT_SUMMARY, view);
    this.projectView = view;
    setLayout(new BorderLayout());
    gadgetPanel = new LayoutPanel();
    gadgetPanel.setLayout(new BoxLayout(gadgetPanel, BoxLayout.Y_AXIS));
    gadgetPanel.setBackground(ViewSectionPane.getTitleBackground());
    // Every view type is offered to the factory. Types without a gadget come back null and are
    // skipped, so the column follows the order of ViewType.
    for (ViewType type : ViewType.values()) {
      BaseGadgetPane gadget = ViewFactory.createView(type, this);
      if (gadget != null) {
        gadgets.add(gadget);
        gadgetPanel.add(gadget);
      }
    }
    // Only the column scrolls, so the gadgets keep the summary's width.
    JScrollPane scroll = new ScrollPaneFactory(gadgetPanel);
    add(scroll, BorderLayout.CENTER);
  }

  /** The project view that the summary belongs to. */
  public ContentView getParentTab() {
    return getTab();
  }

  /** The project view that the summary belongs to, with its commands. */
  public ProjectView getProjectView() {
    return projectView;
  }

  /** The gadgets of the summary, in the order shown. */
  public Collection<BaseGadgetPane> getGadgets() {
    // A read-only view, so callers cannot add or drop gadgets behind the summary's back. cleanup
    // still empties it.
    return Collections.unmodifiableList(gadgets);
  }

  /** The gadget of the kind, or null when the summary has none. */
  public BaseGadgetPane getGadget(ViewType type) {
    // The first gadget of the type wins, in the order shown.
    for (BaseGadgetPane gadget : gadgets) {
      if (gadget.getViewType() == type) {
        return gadget;
      }
    }
    return null;
  }

  @Override
  public void cleanup() {
    // Every gadget is cleaned up before it is dropped from the panel, so each unregisters its own
    // listeners.
    for (BaseGadgetPane gadget : gadgets) {
      gadget.cleanup();
    }
    gadgets.clear();
    gadgetPanel.removeAll();
    super.cleanup();
  }
}
