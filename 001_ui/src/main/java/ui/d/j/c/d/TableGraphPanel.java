/*
 * Report panel that shows a chart, a table and optionally text, with subclasses choosing the parts
 * through the hasChart, hasTable and hasText hooks and building each one in an abstract factory.
 * Without text, buildContent stacks the chart above the table, in a proportional split pane when
 * both have children. With text, buildTabbedContent puts chart and table on the first tab of an
 * AnimatedPanel and text on the second, or text alone on the first. A contents button opens a
 * popup that picks a ViewMode, which setViewMode applies by hiding the chart or the table. A
 * view-as-text toggle, handled by ViewToggleListener, switches tabs and shows an auxiliary toolbar
 * box.
 */
package ui.d.j.c.d;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.waveform.ReportBase;
import ui.profile.summary.ProfileTablePanel;
import ui.analyzer.config.AppContext2;
import ui.icons.IconSet;
import ui.actions3.ActionMenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.utils.ComponentBox;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.sections.SectionInfo;
import ui.utils.swing.panels.AnimatedPanel;
import ui.utils.swing.panels.DiagramDialog;
import ui.utils.swing.toolbar.Toolbar;

public abstract class TableGraphPanel extends ReportBasePanel {

  private static final String CONTENTS_ACTION_KEY = "show_contents";
  private static final String TEXT_ACTION_KEY = "show_text";

  protected JPanel tablePanel;
  protected JPanel chartPanel;
  protected JPanel textPanel;

  /**
   * This initializer runs after the superclass constructor has built the content, so during
   * buildContent the field is still null.
   */
  private ViewMode viewMode = ViewMode.TABLE_ONLY;

  private ResourceJideButton contentsButton;
  private DiagramDialog contentPanel;
  private AnimatedPanel tabbedPane;

  ParamWidget viewAsTextToggle;
  private ComponentBox auxiliaryComponent;

  public TableGraphPanel(SectionInfo config) {
    // Null report and title: the panel is built from the section configuration alone.
    this(null, config, null);
  }

  public TableGraphPanel(ReportBase report, SectionInfo config, String title) {
    super(report, config, title);
    // At this point field initializers have set viewMode to TABLE_ONLY. When both chart and table
    // exist, this call therefore hides the chart from the start.
    if (supportsContents()) {
      setViewMode(viewMode);
    }
  }

  @Override
  protected Toolbar createToolbar() {
    toolbar = super.createToolbar();

    if (supportsContents()) {
      contentsButton = toolbar.addButton(CONTENTS_ACTION_KEY, IconSet.GRAPH, "Set Contents...", (Resource) null);
      // The button shows a disabled-looking version of the graph icon.
      contentsButton.setIcon(IconSet.toDisabled(IconSet.GRAPH.getIcon()));
      contentsButton.addActionListener(e -> {
        // Deferred with invokeLater so the popup opens after the button's action event finishes.
        // The synthetic event sits on the button at x 0 and y equal to its height, its lower-left
        // corner.
        SwingUtilities.invokeLater(() -> showViewMenu(new MouseEvent(contentsButton, 500, 0, 0, 0, contentsButton.getHeight(), 1, false)));
      });
    }

    if (supportsTextToggle()) {
      String text = "View as Text";
      // Only built when supportsTextToggle holds; ViewToggleListener reads this field directly.
      viewAsTextToggle = AppContext2.createTextMenuItem(toolbar);
      viewAsTextToggle.addActionListener(new ViewToggleListener(this));
    }

    return toolbar;
  }

  private void showViewMenu(MouseEvent event) {
    Point pointerLocation = MouseInfo.getPointerInfo().getLocation();
    pointerLocation.x -= 5;
    pointerLocation.y -= 5;

    // Three items, one for each ViewMode; only the item for the current mode is shown selected,
    // and picking any item calls setViewMode.
    JPopupMenu viewMenu = new PopupMenu();

    String table = "Show Table";
    ActionMenuItem menuItem0 = new ActionMenuItem(table, (Resource) null);
    menuItem0.setSelected(this.viewMode.equals(ViewMode.TABLE_ONLY));
    menuItem0.addActionListener(e -> setViewMode(ViewMode.TABLE_ONLY));
    viewMenu.add(menuItem0);

    String graph = "Show Graph";
    ActionMenuItem menuItem1 = new ActionMenuItem(graph, (Resource) null);
    menuItem1.setSelected(this.viewMode.equals(ViewMode.GRAPH_ONLY));
    menuItem1.addActionListener(e -> setViewMode(ViewMode.GRAPH_ONLY));
    viewMenu.add(menuItem1);

    String both = "Show Both";
    ActionMenuItem menuItem2 = new ActionMenuItem(both, (Resource) null);
    menuItem2.setSelected(this.viewMode.equals(ViewMode.TABLE_AND_GRAPH));
    menuItem2.addActionListener(e -> setViewMode(ViewMode.TABLE_AND_GRAPH));
    viewMenu.add(menuItem2);

    SwingUtils.showPopup(viewMenu, event);
  }

  /**
   * The mode the panel opens in: chart and table together when it has both, otherwise the one of
   * the two that it has.
   */
  protected ViewMode getDefaultView() {
    if (hasChart() && hasTable()) {
      return ViewMode.TABLE_AND_GRAPH;
    }
    return hasChart() ? ViewMode.GRAPH_ONLY : ViewMode.TABLE_ONLY;
  }

  /**
   * Shows the parts of the given mode. A panel that lacks the chart or the table only keeps the
   * mode, since it has nothing to hide.
   */
  protected void setActiveView(ViewMode viewMode) {
    if (this.chartPanel != null && this.tablePanel != null) {
      setViewMode(viewMode);
    } else {
      // A null mode falls back to TABLE_ONLY here too, as in setViewMode.
      this.viewMode = viewMode != null ? viewMode : ViewMode.TABLE_ONLY;
    }
  }

  private void setViewMode(ViewMode viewMode) {
    this.viewMode = viewMode != null ? viewMode : ViewMode.TABLE_ONLY;
    // A panel that lacks the chart or the table only keeps the mode, since it has nothing to hide.
    if (this.chartPanel != null && this.tablePanel != null) {
      // TABLE_ONLY hides the chart, GRAPH_ONLY hides the table, and TABLE_AND_GRAPH shows both.
      this.chartPanel.setVisible(!this.viewMode.equals(ViewMode.TABLE_ONLY));
      this.tablePanel.setVisible(!this.viewMode.equals(ViewMode.GRAPH_ONLY));
    }
    if (this.contentPanel != null) {
      // invalidate only marks the layout stale; it is redone the next time the container is
      // validated.
      this.contentPanel.invalidate();
    }
  }

  @Override
  protected Component buildContent() {
    // With text, all layout is handed to the tabbed variant, and the split-pane path below is
    // skipped.
    if (hasText()) {
      return buildTabbedContent();
    }

    contentPanel = new DiagramDialog();
    contentPanel.setLayout(new BorderLayout());

    // The chart sits in NORTH first; if a split pane is built, adding it there moves it out of
    // NORTH, since a Swing component has only one parent.
    if (hasChart()) {
      chartPanel = createChartPanel();
      contentPanel.add(chartPanel, BorderLayout.NORTH);
    }

    if (hasTable()) {
      tablePanel = createTablePanel();

      // The split is used only when the chart exists and both panels have children; otherwise the
      // table fills CENTER and the chart stays in NORTH.
      if (chartPanel != null
          && chartPanel.getComponents().length > 0
          && tablePanel.getComponents().length > 0) {

        // Caps the chart's height at a scaled 400: with a factor of 1 and a preferred height of
        // 520, the chart is set to 400.
        int prefHeight = chartPanel.getPreferredSize().height;
        int maxHeight = SwingUtils.scale(400.0F);
        int desired = Math.min(prefHeight, maxHeight);
        SwingUtils.setHeight(chartPanel, desired);

        ContentSplitPane contentSplitPane = new ContentSplitPane(0);
        contentSplitPane.add(chartPanel);
        contentSplitPane.add(tablePanel);
        contentSplitPane.setProportionalLayout(true);

        // Non-ProfileTablePanel tables keep an even 0.5 split.
        double tableProportion = 0.5D;
        if (tablePanel instanceof ProfileTablePanel) {
          int rowCount = ((ProfileTablePanel) tablePanel).getRowCount();
          int adjusted = rowCount * (SwingUtils.scale(24.0F)) + (SwingUtils.scale(30.0F));

          // prefHeight is the chart's height before capping, divided as a double. With a factor of
          // 1 and a 300-pixel chart: 10 rows give 300/270/2 ≈ 0.56, which is kept; 2 rows give
          // 300/78/2 ≈ 1.92, clamped to 0.65; 0 rows leave only the scaled 30, giving 5, also
          // clamped to 0.65.
          double r = (double) prefHeight / adjusted / 2;
          r = Math.max(.35D, Math.min(.65D, r));

          tableProportion = r;
        }

        // A single value, so the split pane receives one proportion for its two children.
        contentSplitPane.setProportions(new double[] {tableProportion});

        contentPanel.add(contentSplitPane, BorderLayout.CENTER);
      } else {
        // Fallback when the chart is missing or either panel is empty: the table alone fills
        // CENTER.
        contentPanel.add(tablePanel, BorderLayout.CENTER);
      }
    }

    if (hasText()) {
      textPanel = createTextPanel();
      contentPanel.add(textPanel, BorderLayout.CENTER);
    }

    return contentPanel;
  }

  public Component buildTabbedContent() {
    tabbedPane = new AnimatedPanel();

    Toolbar auxiliaryPanel = createAuxiliaryPanel();
    if (auxiliaryPanel != null) {
      auxiliaryComponent = auxiliaryPanel.getBox();
      // Needs toolbar to exist already. The box goes first in the toolbar when there is no chart
      // or table, and second otherwise. It stays hidden until text is on view.
      toolbar.getBox().add(auxiliaryComponent, ((!(hasChart()) && !(hasTable())) ? 0 : 1));
      auxiliaryComponent.setVisible(false);
      toolbar.refresh();
    }

    // When either part exists, both factories are called whatever the other hook returns, so each
    // factory must cope with that. createTablePanel must not return null here, since its children
    // are counted below.
    if (hasTable() || hasChart()) {
      DiagramDialog tableContentPanel = new DiagramDialog();
      tableContentPanel.setLayout(new BorderLayout());

      chartPanel = createChartPanel();
      tableContentPanel.add(chartPanel, BorderLayout.NORTH);

      tablePanel = createTablePanel();
      tableContentPanel.add(tablePanel, BorderLayout.CENTER);

      // Same height cap as buildContent but at a scaled 450, and with no split pane: the chart
      // keeps NORTH and the table takes CENTER.
      if (chartPanel != null
          && chartPanel.getComponents().length > 0
          && tablePanel.getComponents().length > 0) {
        int prefHeight = chartPanel.getPreferredSize().height;
        int maxHeight = SwingUtils.scale(450.0F);
        int desired = Math.min(prefHeight, maxHeight);
        SwingUtils.setHeight(chartPanel, desired);
      }

      tabbedPane.getFirstPanel().add(tableContentPanel);
    }

    if (hasText()) {
      DiagramDialog tableContentPanel = new DiagramDialog();
      tableContentPanel.setLayout(new BorderLayout());

      textPanel = createTextPanel();
      tableContentPanel.add(textPanel, BorderLayout.CENTER);

      // text gets the first tab only when there is no table or chart
      if (!hasTable() && !hasChart()) {
        tabbedPane.getFirstPanel().add(tableContentPanel);
        if (auxiliaryComponent != null) {
          auxiliaryComponent.setVisible(true);
        }
      } else {
        tabbedPane.getSecondPanel().add(tableContentPanel);
      }
    }

    // doClick selects the toggle and fires ViewToggleListener, which switches tabs later on the
    // event thread.
    if (!hasTable() && !hasChart() && viewAsTextToggle != null) {
      viewAsTextToggle.doClick();
    }

    return tabbedPane;
  }

  public ParamWidget getViewAsTextToggle() {
    return viewAsTextToggle;
  }

  public AnimatedPanel getTabbedPane() {
    return tabbedPane;
  }

  /**
   * Does nothing when the panel was built without text. Otherwise it shows the AnimatedPanel's
   * second panel, which holds the text whenever a chart or table exists.
   */
  public void showPrimaryContent(boolean repaint) {
    if (tabbedPane == null) return;
    tabbedPane.showSecond(repaint);
    if (auxiliaryComponent != null) {
      // Needs viewAsTextToggle whenever the auxiliary box exists. The box is visible only while
      // the toggle is selected.
      auxiliaryComponent.setVisible(viewAsTextToggle.isSelected());
      toolbar.refresh();
    }
  }

  /**
   * Shows the AnimatedPanel's first panel; otherwise the same as showPrimaryContent.
   */
  public void showSecondaryContent(boolean repaint) {
    if (tabbedPane == null) return;
    tabbedPane.showFirst(repaint);
    if (auxiliaryComponent != null) {
      auxiliaryComponent.setVisible(viewAsTextToggle.isSelected());
      toolbar.refresh();
    }
  }

  /**
   * By default the panel has a chart, a table and the contents menu, and no text; subclasses
   * override these hooks to change which parts are built.
   */
  protected boolean supportsContents() {
    return true;
  }

  protected boolean hasTable() {
    return true;
  }

  protected boolean hasText() {
    return false;
  }

  protected boolean hasChart() {
    return true;
  }

  protected boolean isCollapsible() {
    return false;
  }

  /**
   * The factories run during ReportBasePanel's constructor, before this class's and its subclass's
   * field initializers.
   */
  protected abstract JPanel createTablePanel();

  protected abstract JPanel createHeaderPanel();

  protected abstract JPanel createChartPanel();

  protected abstract JPanel createFooterPanel();

  protected abstract JPanel createTextPanel();

  protected abstract JPanel createExtraPanel();

  protected abstract Toolbar createAuxiliaryPanel();

  protected abstract Toolbar createSecondaryAuxiliaryPanel();

  /**
   * True only when text exists alongside a table or chart: with text alone there is no tab to
   * switch to, so no toggle is built.
   */
  protected boolean supportsTextToggle() {
    return hasText() && (hasTable() || hasChart());
  }

}
