package ui.settings.pages;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.boards.PropertyTableView;
import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.data.common.AutomationRule;
import ui.data.experiment.ExperimentTask;
import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PaddingBorder;
import ui.views.BannerItem;
import ui.views.BannerLevel;
import ui.views.FloorplanView;
import ui.views.ProjectView;
import ui.views.StaleBanner;
import ui.views.workspace.DialogOwner;

/**
 * Settings page for the bitstream / device image generation options.
 */
public class BitstreamSettingsPanel extends FlowSettingsPanel {

  /** form content */
  protected FormBuilder tabbedPane;

  /** Indicates if table sync should be suppressed */
  protected boolean suppressSync = false;

  /**
   * Initialized from the inherited project field when the instance is created; refresh() reloads
   * it so later changes to the project's experiment data are picked up.
   */
  private Run experimentData = project.getExperimentData();

  /** The implementation run whose settings the panel shows, when it is attached to one; else null. */
  public Run implementation;

  PropertyTableView settingsTable;

  private Container bitstreamContainer;

  public BitstreamSettingsPanel(SettingsContext context, Project2 project) {
    super(context, project, getBitstreamName(project));
  }

  /**
   * Syncs name/value properties between this panel and the general settings panel.
   * Properties are matched by category and normalized name.
   * 
   * @param panelToPage
   *            if true, this panel is refreshed and general values are copied into it;
   *            otherwise values of this panel are copied to the general settings
   */
  public void syncProperties(boolean panelToPage) {
    // Nothing to sync until the general settings view exists and buildContent() has built this
    // panel's table.
    if ((Boolean.valueOf(context.panel.getSettingsView() == null || settingsTable == null))) {
      return;
    }
    PropertyTableModel generalModel =
        context.panel.getSettingsView().getPropertyTable().getPropertyTableModel();
    List<Property> generalProps = generalModel.getProperties();

    // if we are syncing general -> bitstream, reload this panel's table first
    if (panelToPage) refresh();

    // the target table model is updated by calling setValueAt()
    PropertyTableModel bitstreamModel = settingsTable.getPropertyTable().getPropertyTableModel();
    List<Property> bitstreamProps = bitstreamModel.getProperties();
    if (panelToPage) {
      // Sync general -> bitstream
      for (Property genprop : generalProps) {
        // Row index into the bitstream model; it advances only past non-matching rows, so it is
        // still the matching row's index when setValueAt is called.
        int bitstreamRow = 0;
        for (Property bitstreamProp : bitstreamProps) {
          if (bitstreamProp.getCategory().equals(genprop.getCategory())
              && StringUtils2.iNormalize(bitstreamProp.getName(), '*').equals(
                  StringUtils2.iNormalize(genprop.getName(), '*'))) {
            // A match where either value is null is skipped, and the search goes on to later rows
            // with the same category and name.
            if (bitstreamProp.getValue() != null && genprop.getValue() != null) {
              if (!bitstreamProp.getValue().equals(genprop.getValue())) {
                bitstreamModel.setValueAt(genprop.getValue(), bitstreamRow, 1);
                // Takes the general property's spelling of the name, since the match ignores case
                // and the '*' character.
                bitstreamProp.setName(genprop.getName());
              }
              break;
            }
            continue;
          }
          bitstreamRow++;
        }
      }
    } else {
      // Sync bitstream -> general
      for (Property bitstreamProp : bitstreamProps) {
        // Row index into the general model; it advances only past non-matching rows, so it is
        // still the matching row's index when setValueAt is called.
        int genRow = 0;
        for (Property genprop : generalProps) {
          if (bitstreamProp.getCategory().equals(genprop.getCategory())
              && StringUtils2.iNormalize(bitstreamProp.getName(), '*').equals(
                  StringUtils2.iNormalize(genprop.getName(), '*'))) {
            Object bitstreamValue = bitstreamProp.getValue();
            Object genValue = genprop.getValue();
            // For string or null values, an invalid string and null count as equal, so an empty
            // value never overwrites another empty value.
            if ((bitstreamValue instanceof String || bitstreamValue == null)
                && (genValue instanceof String || genValue == null)) {
              // an invalid string and null are treated as the same value
              if (StringUtils2.isValid(bitstreamValue) ? !bitstreamValue.equals(genValue)
                  : StringUtils2.isValid(genValue)) {
                generalModel.setValueAt(bitstreamValue, genRow, 1);
              }
              break;
            } else if (bitstreamValue != null && genValue != null) {
              if (!bitstreamValue.equals(genValue)) {
                generalModel.setValueAt(bitstreamValue, genRow, 1);
              }
              break;
            }
            continue;
          }
          genRow++;
        }
      }
    }

  }

  /**
   * Titles the page "Bitstream" only for a known device that is not a bitstream device; with no
   * device it is "Generate Device Image".
   */
  public static String getBitstreamName(Project2 project) {
    return project.getDevice() != null && !project.getDevice().isBitstreamDevice()
        ? "Bitstream"
        : "Generate Device Image";
  }

  /**
   * With no device, the default task and settings are used.
   */
  private boolean isBitstreamSelected() {
    return project.getDevice() != null ? project.getDevice().isBitstreamDevice() : false;
  }

  protected ExperimentTask getSettingsData() {
    return (isBitstreamSelected()) ? experimentData.getTask().getBitstreamTask() : experimentData
        .getTask().getDefaultTask();
  }

  @Override
  protected void buildContent() {
    // Categories are added only when no implementation is attached to the panel.
    if (context.panel.implementation == null) {
      context.addCategory("Implementation");
      context.addCategory(getBitstreamName(project));
    }

    AutomationRule ar = experimentData.getAutomationRule(getSettingsData());

    BitstreamSettingsPanel pageForListeners = this;
    settingsTable =
        new BuildSettingsTable(pageForListeners, new TableChangeListener(this),
            new TablePopupHandler(this), ResourceStrings.SettingsProjectBitstreamPage_BUILD_SETTINGS_TABLE);
    PropertyTable table = settingsTable.getPropertyTable();

    // Use a transfer handler that copies the selected cell's value
    table.setTransferHandler(new CellTransferHandler(this, table));

    // add content to table
    settingsTable.setRows(Collections.singletonList(ar).iterator(), true);

    // Create top panel
    ScrollablePanel scrollPanel = new ScrollablePanel(false, false);
    scrollPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());

    // add to placeholder
    tabbedPane = scrollPanel.getInnerPanel();
    bitstreamContainer = new Container();
    bitstreamContainer.setLayout(new BorderLayout());
    bitstreamContainer.add(createAdditionalSettingsPanel());
    // Row 0 holds the banner container; refresh() swaps its content in place.
    tabbedPane.addComponent(0, 0, bitstreamContainer, true);

    // add table to form
    settingsTable
        .setPreferredSize(SwingUtils.paddedSize(settingsTable.getPreferredSize().width,
            settingsTable.getPreferredSize().height + 100));
    PaddingBorder padding = new PaddingBorder(4, 4, 4, 4);
    JPanel container = new JPanel(new BorderLayout());
    container.setBorder(padding);
    container.add(settingsTable);
    tabbedPane.addComponent(0, 1, container, true);
    context.panel.refreshLayout();
    content = scrollPanel;
  }

  @Override
  protected String getDescription() {
    return "Specify various settings related to writing " + getBitstreamName(project);
  }

  @Override
  protected Resource getLocalizedDescription() {
    // Builds the text but does not use it; the returned resource is the fixed localized string.
    String description = "Specify various settings related to writing " + getBitstreamName(project);
    return ResourceStrings.SettingsProjectBitstreamPage_SPECIFY_VARIOUS_SETTINGS_RELATED;
  }

  private Component createAdditionalSettingsPanel() {
    BitstreamSettingsAction bitAction = new BitstreamSettingsAction(this);

    // Additional settings are only offered once an implemented design is open
    ProjectView view = PlanAhead.getInstance().getActiveFrameCanvas();
    FloorplanView canvas = view != null ? view.getFloorplanView() : null;
    Project prj = canvas != null && canvas.getSchematic() != null ? canvas.getProjectHolder() : null;
    boolean isRunResult = prj != null && prj.getRunResult() != null;

    // Create banner showing status of current configuration
    StaleBanner banner = new StaleBanner(false);
    BannerItem bannerItem =
        (Boolean.valueOf(isRunResult)) ? new BannerItem(
            "Configure additional bitstream settings.",
            bitAction,
            ResourceStrings.SettingsProjectBitstreamPage_CONFIGURE_ADDITIONAL_BITSTREAM_SETTINGS)
            : new BannerItem(
                "Note: Additional bitstream settings will be available once you open an implemented design.",
                ResourceStrings.SettingsProjectBitstreamPage_NOTE_ADDITIONAL_BITSTREAM_SETTINGS);
    banner.setItems(new ArrayList<BannerItem>(Arrays.asList(bannerItem)));
    banner.setLevel(BannerLevel.STATUS);
    return banner;
  }

  @Override
  public void initialize(SettingsContext context, Project2 project, DialogOwner owner) {
  }

  @Override
  protected boolean isSettingsEnabled() {
    return true;
  }

  public PropertyTableView getSettingsTable() {
    return settingsTable;
  }

  /** The view of the settings table, or null before the page is built. */
  public PropertyTableView getSettingsView() {
    return settingsTable;
  }

  /** Lays the page out again after its content changed. */
  public void refreshLayout() {
    revalidate();
    repaint();
  }

  public void refresh() {
    if (bitstreamContainer != null) {
      // Rebuilds the banner so it matches the currently open design.
      bitstreamContainer.removeAll();
      bitstreamContainer.add(createAdditionalSettingsPanel());
    }
    
    // refresh() can run before buildContent(), for example from syncProperties(true).
    if (settingsTable == null) {
      // content has not been created yet
      return;
    }
    
    // Reloaded on every refresh so the rows follow the project's current experiment data.
    experimentData = project.getExperimentData();

    // build up table
    Iterator<? extends AutomationRule> rows = null;
    refreshState();
    if (context.panel != null) {
      refreshState();
      // An attached implementation's task settings take precedence over the project's experiment
      // data.
      if (context.panel.implementation != null) {
        if (isBitstreamSelected()) {
          refreshState();
          rows = context.panel.implementation.getSettingsModel().getBitstreamSettings();
        } else {
          refreshState();
          rows = context.panel.implementation.getSettingsModel().getDefaultSettings();
        }
      } else {
        rows =
            (isBitstreamSelected()) ? experimentData.getSettingsModel().getBitstreamSettings()
                : experimentData.getSettingsModel().getDefaultSettings();
      }
    } else {
      rows =
          (isBitstreamSelected()) ? experimentData.getSettingsModel().getBitstreamSettings()
              : experimentData.getSettingsModel().getDefaultSettings();
    }
    // The rows are always replaced, even when the source has not changed.
    settingsTable.setRows(rows, true);
  }

  @Override
  protected void onShow() {
    refresh();
  }

  /**
   * Copies the values of this panel to the general settings panel, either right away
   * or later on the event dispatch thread.
   */
  protected void syncSettingsLater(boolean page2panel) {
    // The false path syncs at once and is used from stopCellEditing; the true path defers, letting
    // the property change finish first.
    if (!page2panel) {
      syncQuietly();
    } else {
      SwingUtilities.invokeLater(() -> {
        syncQuietly();
      });
    }
  }

  private void syncQuietly() {
    // Keeps the general panel from syncing back while this panel writes into it. The flag is not
    // reset if syncProperties throws.
    context.panel.suppressSync = true;
    syncProperties(false);
    context.panel.suppressSync = false;
  }

}
