/*
 * Settings page that puts a ReportStrategyPanel inside the container from createPanel and hands
 * loading a flow, setting the current strategy, reset and apply to it. buildContent creates that
 * panel, so it has to run before any of those calls, and applyChanges returns whatever the panel
 * reports. This buildContent replaces the StrategiesPage one, so the shared static strategy
 * overview is not built here.
 */
package ui.settings.pages;

import javax.swing.JPanel;

import ui.boards.config.ReportStrategyPanel;
import ui.data.experiment.Flow;
import ui.data.experiment.ReportStrategy;
import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;

public class ReportStrategiesPage extends StrategiesPage
{
  private static final String TITLE = "Report Strategies";

  private ReportStrategyPanel reportStrategyPanel;

  //
  // Constructors
  //
  public ReportStrategiesPage(SettingsContext context)
  {
    // Goes through StrategiesPage(context, title), which passes both "Report Strategies" and
    // "Strategies" to the SettingsPage constructor.
    super(context, TITLE);
  }

  //
  // Implemented methods
  //
  @Override
  protected void buildContent()
  {
    JPanel content = createPanel();

    reportStrategyPanel = new ReportStrategyPanel(this);

    content.add(reportStrategyPanel);

    this.content = content;
  }

  @Override
  protected String getDescription()
  {
    return "Choose a report strategy based on various settings.";
  }
  
  @Override
  protected Resource getLocalizedDescription()
  {
    return ResourceStrings.SettingsReportStrategyPage_CHOOSE_REPORT_STRATEGY_BASED_ON_VARIOUS;
  }

  //
  // Public methods
  //
  public void load(Flow flow)
  {
    reportStrategyPanel.load(flow);
  }

  public void setReportStrategy(Flow flow, ReportStrategy currentStrategy)
  {
    reportStrategyPanel.setReportStrategy(flow, currentStrategy);
  }

  //
  // Protected methods
  //
  @Override
  protected void reset()
  {
    reportStrategyPanel.reset();
  }

  @Override
  protected boolean applyChanges()
  {
    return reportStrategyPanel.applyChanges();
  }

}
