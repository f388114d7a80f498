/*
 * Base settings page for strategies that shows a StrategyPanel in a scrollable form under a titled
 * border. The description switches between run-only and run-and-report wording on
 * AppMode.hasReportStrategies(). The panel lives in a static field, so each buildContent call
 * replaces the one shared by all instances, and addPanel expects buildContent to have set it
 * first. The run and report pages override buildContent together with apply and reset; here
 * applyChanges always succeeds and reset does nothing.
 */
package ui.settings.pages;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.data.common.AppMode;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.SwingUtils;

public class StrategiesPage extends SettingsPage
{
  public static final String TITLE = "Strategies";

  protected static StrategyPanel strategyPanel;

  //
  // constructors
  //
  public StrategiesPage(SettingsContext context)
  {
    super(context, TITLE);
  }

  public StrategiesPage(SettingsContext context, String title)
  {
    // Passes both the given title and TITLE to SettingsPage, while the three-argument constructor
    // passes only the title.
    super(context, title, TITLE);
  }

  public StrategiesPage(SettingsContext context, String title, boolean bNeedSettings)
  {
    super(context, title);
  }

  //
  // implemented methods
  //
  @Override
  protected void buildContent()
  {
    strategyPanel = new StrategyPanel(this);

    ScrollablePanel panel = new ScrollablePanel();

    panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());

    addPanel(panel.getInnerPanel(), 0, TITLE);

    content = panel;
  }

  /**
   * Adds the overview of the strategies to the form at the row, under the title.
   */
  protected void addPanel(FormBuilder form, int row, String title)
  {
    strategyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(title));
    form.addComponent(0, row, strategyPanel, true);
  }

  @Override
  protected String getDescription()
  {
    return AppMode.hasReportStrategies() ? "Customize run and report strategies." : "Customize run strategies.";
  }
  
  @Override
  protected Resource getLocalizedDescription()
  {
    return AppMode.hasReportStrategies()
        ? ResourceStrings.SettingsStrategiesPage_CUSTOMIZE_RUN_AND_REPORT_STRATEGIES
        : ResourceStrings.SettingsStrategiesPage_CUSTOMIZE_RUN_STRATEGIES;
  }

  @Override
  protected boolean applyChanges()
  {
    return true;
  }

  @Override
  protected void reset()
  {
  }
}
