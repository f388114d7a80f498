/*
 * Settings page for shortcut schemas that wraps a ShortcutsPanel over the global ShortcutRegistry.
 * activate attaches one shared ShortcutChangeListener to the registry and to every existing
 * schema, then starts an editing session. deactivate detaches it, ends editing, resets the
 * registry and refreshes the panel; reset runs that same path. applyChanges commits the edits,
 * reopens editing, and writes all schemas to the shortcuts file if FileUtils2 accepts that
 * location.
 */
package ui.settings.pages;

import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ShortcutRegistry;
import ui.frmwork.shortcuts.ShortcutsPanel;
import ui.strings.ResourceStrings;
import ui.utils.files.FileUtils2;
import ui.utils.setup.UiBootstrap;

public class ShortcutsPage extends SettingsPage
{
  private final static String TITLE = "Shortcuts";
  private ShortcutsPanel shortcutPanel;
  /**
   * One instance is kept so that uninstallListeners removes the same object that installListeners
   * added.
   */
  private ShortcutChangeListener shortcutListener = new ShortcutChangeListener(this); 

  public ShortcutsPage(SettingsContext context)
  {
    super(context, TITLE);
    ShortcutRegistry shortcutRegistry = ShortcutRegistry.getInstance();
    shortcutPanel = new ShortcutsPanel(shortcutRegistry, false);
    shortcutPanel.getOptions().setFromStart(false);
  }

  @Override
  protected String getDescription()
  {
    return "Choose default shortcut schema and create/edit shortcuts for different commands.";
  }
  
  @Override
  protected Resource getLocalizedDescription()
  {
    return ResourceStrings.SettingsShortcutPage_CHOOSE_DEFAULT_SHORTCUT_SCHEMA_AND_CREATE_EDIT;
  }

  /**
   * Create the actual components to display.
   */
  @Override
  protected void buildContent()
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder( FormBuilder.createDefaultBorder());

    panel.add(shortcutPanel);
  
    content = panel;
  }
    
  public void activate()
  {
    installListeners();
    ShortcutRegistry.getInstance().beginEditing();
  }
  
  public void deactivate()
  {
    uninstallListeners();
    ShortcutRegistry.getInstance().endEditing();
    ShortcutRegistry.getInstance().reset();
    shortcutPanel.refresh();
  }
  
  public void refresh()
  {
    shortcutPanel.reloadShortcuts();
  }

  @Override
  protected boolean applyChanges()
  {
    ShortcutRegistry shortcutRegistry = ShortcutRegistry.getInstance();

    shortcutRegistry.commitEdits();
    // Reopens editing right after the commit, so the page returns to the editing state that
    // activate started.
    shortcutRegistry.beginEditing();
    
    // When the content is hidden, its parent is the component handed to validateSaveFile.
    Component comp = content.isVisible() ? content : content.getParent();
    // save shortcuts
    if (FileUtils2.validateSaveFile(comp, TITLE, UiBootstrap.getShortcutsFilePath(false), null))
      ShortcutRegistry.getInstance().saveAllSchemas();

    return true;
  }

  @Override
  protected void reset()
  {
    // Runs the full deactivate path, so the listeners are removed and editing ends; activate has
    // to run again to resume.
    deactivate();
  }
  
  private void installListeners()
  {
    // grab the instance
    ShortcutRegistry shortcutRegistry = ShortcutRegistry.getInstance();
    // add listener to each schema
    ShortcutSchema[] schemeList = shortcutRegistry.getShortcutSchemas();
    for (ShortcutSchema schema:schemeList)
      schema.addShortcutListener(shortcutListener);
    
    shortcutRegistry.addShortcutSchemaListener(shortcutListener);
    
  }
  
  private void uninstallListeners()
  {
    
    ShortcutRegistry shortcutRegistry = ShortcutRegistry.getInstance();
    shortcutRegistry.removeShortcutSchemaListener(shortcutListener);
    
    // remove listener from each schema
    ShortcutSchema[] schemeList = shortcutRegistry.getShortcutSchemas();
    // Going over the schemas present now also detaches the listener from schemas that
    // ShortcutChangeListener joined after activate.
    for (ShortcutSchema schema:schemeList)
      schema.removeShortcutListener(shortcutListener);
    
  }

}
