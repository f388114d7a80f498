/*
 * Settings page for source-file preferences: copying sources into the project, adding sources from
 * subdirectories, and whether modified files are saved after a prompt or automatically.
 * buildContent stacks a Source Files panel and a File Saving panel in a scrollable form, and
 * leaves out the Source Files panel when AppEnvironment.isLabtools() is true. Each control starts
 * from its stored Preferences value and shares one SourceFilePageListener that tells the page it
 * changed. applyChanges writes the current selections back under the same keys.
 */
package ui.settings.pages;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class SourceFilePage extends SettingsPage
{
  private static final String  TITLE = "Source File";
  /**
   * Stay null when the Source Files panel is skipped, which is why applyChanges checks each one
   * before writing.
   */
  private ResourceCheckBox copySourcesCheckBox, addSubdirectoriesCheckBox;
  private transient Preferences    preferences        = Preferences.getInstance();
  private transient ActionListener checkBoxListener   = new SourceFilePageListener(this); 
  private ResourceRadioButton promptToSaveCheckBox;
  /**
   * applyChanges stores only the prompt button's state, under CONFIRM_SAVE_TEXT_EDITS; because
   * both buttons share one ButtonGroup, auto-save is simply the other choice.
   */
  private ResourceRadioButton autoSaveCheckBox;
  
  //
  // constructors
  //
  public SourceFilePage(SettingsContext context)
  {
    super(context, TITLE);
  } 
  
  //
  // implemented methods
  //
  @Override
  protected void buildContent()
  {
    ScrollablePanel panel = new ScrollablePanel();
    panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    FormBuilder form      = panel.getInnerPanel();
    // The File Saving panel lands on row 1 when the Source Files panel came first, and on row 0
    // otherwise.
    int         rowCount  = 0;
    
    if (!AppEnvironment.isLabtools())
    {
      JPanel scsPanel = buildSourceFilesPanel();
      form.addComponentRow(0, rowCount++, scsPanel, true);
    }
    
    JPanel esPanel = buildFileSavingPanel();
    form.addComponentRow(0, rowCount++, esPanel, true);
    
    this.content = panel;
  }
  
  private JPanel buildSourceFilesPanel()
  {
    FormBuilder form = new FormPanel("Source Files");
    int rowCount = 0;
    copySourcesCheckBox = form.addCheckBox(0, rowCount++, "Copy sources into project", 
                                preferences.getBooleanPreference("COPY_SOURCES_INTO_PROJECT", false),
                                ResourceStrings.SettingsSourceFilePage_COPY_SOURCES_INTO_PROJECT, true, true);
    
    String description = "Recurse all subdirectories and add found HDL files to your project";
    addSubdirectoriesCheckBox = form.addCheckBox(0, rowCount++, "Add sources from subdirectories", 
        preferences.getBooleanPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT", true),
        ResourceStrings.SettingsSourceFilePage_RECURSE_ALL_SUBDIRECTORIES_AND_ADD_FOUND, true, true);
    
    // These set the Swing component names, which do not depend on the displayed text.
    copySourcesCheckBox.setName("copy_sources_in_project");
    addSubdirectoriesCheckBox.setName("add_sources_from_subdirectories");
    
    copySourcesCheckBox.addActionListener(checkBoxListener);
    addSubdirectoriesCheckBox.addActionListener(checkBoxListener);
    
    return form;
  }
  
  private JPanel buildFileSavingPanel()
  {
    FormBuilder form = new FormPanel("File Saving");
    int rowCount = 0;
    ButtonGroup bgroup = new ButtonGroup();
    String description = "Ask before saving modified files";
    promptToSaveCheckBox = form.addRadioButton(0, rowCount, 
        "Prompt to save files", 
        ResourceStrings.SettingsSourceFilePage_ASK_BEFORE_SAVING_MODIFIED_FILES,
        bgroup, true,
        preferences.getBooleanPreference("CONFIRM_SAVE_TEXT_EDITS", true), false); 
    promptToSaveCheckBox.addActionListener(checkBoxListener);
    description = "Save modified files without asking"; 
    // Its initial selection is the inverse of the prompt button's, so this must follow the prompt
    // button's creation; for example, a stored CONFIRM_SAVE_TEXT_EDITS of false starts this button
    // selected.
    autoSaveCheckBox = form.addRadioButton(1, rowCount, 
        "Automatically save files", 
        ResourceStrings.SettingsSourceFilePage_SAVE_MODIFIED_FILES_WITHOUT_ASKING,
        bgroup, true,
        !promptToSaveCheckBox.isSelected(), true); 
    autoSaveCheckBox.addActionListener(checkBoxListener);
    return form;
  }
  
  @Override
  protected String getDescription()
  {
    return "Specify various settings related to source files.";
  }
  
  @Override
  protected Resource getLocalizedDescription()
  {
    return ResourceStrings.SettingsSourceFilePage_SPECIFY_VARIOUS_SETTINGS_RELATED;
  }
  
  @Override
  protected boolean applyChanges()
  {
    // The null checks cover the labtools case, where the Source Files check boxes are never
    // created.
    if (copySourcesCheckBox != null)
      preferences.setBooleanPreference("COPY_SOURCES_INTO_PROJECT", copySourcesCheckBox.isSelected());
    if (addSubdirectoriesCheckBox != null)
      preferences.setBooleanPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT", addSubdirectoriesCheckBox.isSelected());
    if (promptToSaveCheckBox != null)
      preferences.setBooleanPreference("CONFIRM_SAVE_TEXT_EDITS", promptToSaveCheckBox.isSelected());
    return true;
  }
  
  @Override
  protected void reset()
  {
  }
}
