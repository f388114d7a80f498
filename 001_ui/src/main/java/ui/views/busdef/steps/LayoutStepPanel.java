package ui.views.busdef.steps;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import ui.data.coregen.IpComponent;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.views.busdef.PackagerView;
import ui.views.busdef.PackagerView2;

/**
 * The customization GUI step: the layout of the component's customization pages. Layout edits are
 * kept apart from the component's dirty state, so the packager asks this class on close whether a
 * component has layout edits that are not yet packaged.
 */
public class LayoutStepPanel extends JPanel implements PackagerStep {

  /** Components with layout edits that were not saved yet. */
  private static final Set<IpComponent> changedComponents =
    Collections.newSetFromMap(new WeakHashMap<IpComponent, Boolean>());

  final PackagerView2 view;
  private final JList<String> pageList = new JList<>(new DefaultListModel<>());
  private boolean panelEnabled = true;

  LayoutStepPanel(PackagerView2 view) {
    super(new BorderLayout());
    this.view = view;
    JLabel title = new JLabel(PackagerView.LAYOUT.getLabel());
    title.setBorder(SwingUtils.createEmptyBorder(10, 10, 0, 10));
    add(title, BorderLayout.NORTH);
    ScrollPaneFactory pane = new ScrollPaneFactory(pageList);
    add(pane, BorderLayout.CENTER);
  }

  @Override
  public PackagerView getPackagerView() {
    return PackagerView.LAYOUT;
  }

  /**
   * Whether the layout of the component has edits that were not saved.
   *
   * @param component the component
   * @return true when there are layout edits
   */
  public static boolean hasChanges(IpComponent component) {
    // The set holds components weakly, so a component no longer referenced elsewhere drops out
    // without setChanged(false).
    return component != null && changedComponents.contains(component);
  }

  /**
   * Records or clears the layout edits of the component.
   */
  public static void setChanged(IpComponent component, boolean changed) {
    // A null component records nothing.
    if (component == null) {
      return;
    }
    if (changed) {
      changedComponents.add(component);
    } else {
      changedComponents.remove(component);
    }
  }

  /**
   * Enables or disables the layout editing; the packager turns it off while a task runs or the
   * component is locked.
   *
   * @param enabled whether the layout can be edited
   */
  public void setPanelEnabled(boolean enabled) {
    // Kept apart from setEnabled; only the page list follows this flag.
    panelEnabled = enabled;
    pageList.setEnabled(enabled);
  }

  public boolean isPanelEnabled() {
    return panelEnabled;
  }

  @Override
  public void cleanupStep() {
    // Closing the step clears the component's layout edits, so hasChanges reports false afterwards
    // even if they were never saved.
    setChanged(view.getProject(), false);
  }
}
