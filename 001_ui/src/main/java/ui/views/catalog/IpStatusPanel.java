package ui.views.catalog;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.data.coregen.IpCoreRef;
import ui.utils.StringUtils2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

/**
 * The details of one IP core of the catalog: its name, version, VLNV, status, license and
 * repository. showCore shows another core.
 */
public class IpStatusPanel extends JPanel {

  private final ProjectView view;
  /** Whether the panel leaves out its border and the less important values. */
  private final boolean compact;
  /**
   * The layout wraps after two cells, so each addValue fills one row of a name and a value. The
   * value column grows.
   */
  private final JPanel valuesPanel = new JPanel(new MigLayout("ins 5, wrap 2", "[][grow,fill]"));

  public IpStatusPanel(ProjectView view, boolean compact) {
    super(new BorderLayout());
    this.view = view;
    this.compact = compact;
    valuesPanel.setOpaque(false);
    ScrollPaneFactory pane = new ScrollPaneFactory(valuesPanel);
    pane.setOpaque(false);
    pane.getViewport().setOpaque(false);
    if (compact) {
      pane.setBorder(SwingUtils.createEmptyBorder());
    }
    add(pane, BorderLayout.CENTER);
  }

  /**
   * Shows the details of the core; null empties the panel.
   */
  public void showCore(IpCoreRef core) {
    // Old rows are removed first, so showing another core replaces them instead of appending.
    valuesPanel.removeAll();
    if (core != null) {
      addValue("Name", core.getDisplayName());
      // A versionless core gives an empty version, which addValue skips.
      addValue("Version", core.isVersionless() ? "" : core.getVersion());
      addValue("VLNV", core.getVlnv() != null ? core.getVlnv().getKey() : "");
      // Deprecated takes precedence, so a deprecated core shows as Deprecated even if it is
      // supported.
      addValue("Status", core.isDeprecated() ? "Deprecated" : (core.isSupported() ? "Production" : "Not supported"));
      addValue("License", core.getLicense());
      if (core.isAxi()) {
        addValue("AXI", core.getAxiType());
      }
      if (!compact) {
        addValue("Vendor", core.getVendor());
        addValue("Library", core.getLibrary());
        addValue("Repository", core.getRepositoryPath());
      }
    }
    // The rows changed, possibly while the panel was shown, so layout and painting are redone.
    valuesPanel.revalidate();
    valuesPanel.repaint();
  }

  private void addValue(String name, String value) {
    // A value that StringUtils2.isValid rejects adds no row at all, not even the name.
    if (!StringUtils2.isValid(value)) {
      return;
    }
    valuesPanel.add(new JLabel(name + ":"));
    JLabel label = new JLabel(value);
    // The tooltip shows the whole value when a narrow column cuts the label short.
    label.setToolTipText(value);
    valuesPanel.add(label);
  }

  public ProjectView getView() {
    return view;
  }
}
