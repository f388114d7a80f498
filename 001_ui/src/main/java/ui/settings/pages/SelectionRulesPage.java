/*
 * Settings page that shows a SelectionRulesPanel in the center of a BorderLayout panel. Both reset
 * and refreshRules call reloadRules on the panel, and applyChanges saves the rules and always
 * reports success.
 */
package ui.settings.pages;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.boards.config.SelectionRulesPanel;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;

public class SelectionRulesPage extends SettingsPage
{
  private SelectionRulesPanel selectionRulesPanel;
  private static final String TITLE = "Selection Rules";

  public SelectionRulesPage(SettingsContext context)
  {
    super(context, TITLE);
    // Created here, not in buildContent, so refreshRules, reset and applyChanges can reach the
    // panel before the page content is built.
    selectionRulesPanel = new SelectionRulesPanel(this);
  }

  @Override
  protected void buildContent()
  {
    JPanel content = new JPanel();
    content.setLayout(new BorderLayout());
    content.add(selectionRulesPanel, BorderLayout.CENTER);
    this.content = content;
  }

  @Override
  protected String getDescription()
  {
    return "Specify settings for selection rules.";
  }
  
  @Override
  protected Resource getLocalizedDescription()
  {
    return ResourceStrings.SettingsSelectionRulesPage_SPECIFY_SETTINGS_FOR_SELECTION_RULES;
  }
  
  public void refreshRules()
  {
    selectionRulesPanel.reloadRules();
  }

  @Override
  protected boolean applyChanges()
  {
    selectionRulesPanel.saveRules();
    return true;
  }

  @Override
  protected void reset()
  {
    selectionRulesPanel.reloadRules();
   
  }
 
}
