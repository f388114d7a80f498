/*
 * Settings page built around a RunStrategyPanel, held through the StrategyPanelBase type, inside
 * the container from createPanel. Loading a flow, setting the current strategy, reset and apply
 * are all handed to that panel, so buildContent must run before any of them, and applyChanges
 * passes back the panel's result. This buildContent replaces the StrategiesPage version, so the
 * static strategy overview is not created here.
 */
package ui.settings.pages;

import javax.swing.JPanel;

import ui.boards.config.RunStrategyPanel;
import ui.boards.config.StrategyPanelBase;
import ui.data.experiment.Flow;
import ui.data.experiment.Strategy;
import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;

public class RunStrategiesPage extends StrategiesPage
{
  private static final String TITLE = "Run Strategies";

  private StrategyPanelBase runStrategyPanel;

  //
  // Constructors
  //
  public RunStrategiesPage(SettingsContext context)
  {
    // Goes through StrategiesPage(context, title), which passes both "Run Strategies" and
    // "Strategies" to SettingsPage.
    super(context, TITLE);
  }

  public RunStrategiesPage(SettingsContext context, boolean bNeedSettings)
  {
    // The three-argument StrategiesPage constructor calls SettingsPage with only the context and
    // "Run Strategies".
    super(context, TITLE, bNeedSettings);
  }

  //
  // Implemented methods
  //
  @Override
  protected void buildContent()
  {
    JPanel content = createPanel();

    runStrategyPanel = new RunStrategyPanel(this);

    content.add(runStrategyPanel);

    this.content = content;
  }

  @Override
  protected String getDescription()
  {
    return "Choose a strategy based on various settings.";
  }

  @Override
  protected Resource getLocalizedDescription()
  {
    return ResourceStrings.SettingsRunStrategyPage_CHOOSE_STRATEGY_BASED_ON_VARIOUS_OPTIONS;
  }

  //
  // Public methods
  //
  public void load(Flow flow)
  {
    runStrategyPanel.load(flow);
  }

  public void setRunStrategy(Flow flow, Strategy currentStrategy)
  {
    runStrategyPanel.setStrategy(flow, currentStrategy);
  }

  //
  // Protected methods
  //
  @Override
  protected void reset()
  {
    runStrategyPanel.reset();
  }

  @Override
  protected boolean applyChanges()
  {
    return runStrategyPanel.applyChanges();
  }
}
