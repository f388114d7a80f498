/*
 * Settings page that hosts one tab settings panel inside a borderless scrolling form. Listeners on
 * the panel's alwaysTabLineIfSelection, useTabs and tabSize properties mark the page changed.
 * applyChanges and reset delegate to the panel's applyTabs and resetTabs, so buildContent must run
 * first to create that panel.
 */
package ui.settings.pages;

import java.awt.Insets;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.views.editor.code.TabSettingsPanel;

/**
 * The Tabs preference page.
 */
public class TabsSettingsPage extends TextEditorSettingsPage {

  /** The editor tabs title */
  public static final String TABS_TITLE ="Tabs";

  /** The tabs panel */
  private TabSettingsPanel tabsPanel;


  /**
   * Creates the Tabs Preferences Page.
   * 
   * @param context the settings context
   */
  public TabsSettingsPage(SettingsContext context) {
    super(context, TABS_TITLE);
  }

  @Override
  protected void buildContent() {
    ScrollablePanel scrollPanel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
    scrollPanel.getScrollPane().setBorder(null);

    FormBuilder form = scrollPanel.getInnerPanel();

    int row = 0;
    // The counter is advanced before use, so the tabs panel sits on form row 1 and row 0 stays
    // empty.
    row++;
    form.addRow(0, row, createTabsPanel(), false);

    this.content = scrollPanel;
  }

  @Override
  protected String getDescription() {
    String description = "Specify tabs settings for Vivado text editor.";
    return description;
  }

  @Override
  protected Resource getLocalizedDescription() {
    String description = "Specify tabs settings for Vivado text editor.";
    return ResourceStrings.SettingsEditorTabsPage_SPECIFY_TABS_SETTINGS_FOR_VIVADO_TEXT;
  }

  /**
   * Creates the "Tabs" panel. 
   * 
   * @return the component
   */
  private JComponent createTabsPanel() {

    tabsPanel = new TabSettingsPanel();
    // Each listener is bound to one property name, so other property changes on the panel never
    // mark the page changed.
    tabsPanel.addPropertyChangeListener("alwaysTabLineIfSelection", new AlwaysTabLineListener(this));
    tabsPanel.addPropertyChangeListener("useTabs", new UseTabsListener(this));
    tabsPanel.addPropertyChangeListener("tabSize", new TabSizeListener(this));
    
    return tabsPanel;
  }

  @Override
  protected boolean applyChanges() {
    tabsPanel.applyTabs();
    // Reports success unconditionally once applyTabs returns.
    return true;
  }

  @Override
  protected void reset() {
    tabsPanel.resetTabs();
  }
}
