/*
 * Builds the Miscellaneous settings page, which holds one checkbox controlling removal of stale
 * debug files. createDebugPanel seeds the checkbox from Preferences.getRemoveStaleDebugFiles and
 * attaches a MiscChangeListener. applyChanges writes the checkbox state to the
 * REMOVE_STALE_DEBUG_FILES preference.
 */
package ui.settings.pages;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.debug.ErrorLogger;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.form.FormPanel;

/**
 * MiscSettingsPage.java:
 *   A page in the Settings dialog for miscellaneous settings
 */
public class MiscSettingsPage extends SettingsPage {
  
  public static final String TITLE = "Miscellaneous";

  /** Widgets */
  private ResourceCheckBox removeStaleCheckbox;

  /** Transient fields (not serialized) */
  private transient Preferences preferences = Preferences.getInstance();
  private transient ActionListener changeListener = new MiscChangeListener(this);

  /**
   * MiscSettingsPage constructor
   * 
   * @param section
   */
  public MiscSettingsPage(SettingsContext section) {
    super(section, TITLE);
  }

  @Override
  protected void buildContent() {
    int y = 0;
    
    ScrollablePanel panel = new ScrollablePanel();
    panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    FormBuilder form = panel.getInnerPanel();
    
    JPanel debugPanel = createDebugPanel();
    form.addComponent(0,y++, debugPanel, true);
    
    content = panel;
  }

  @Override
  protected String getDescription() {
    return "Specify various miscellaneous settings.";
  }
  
  @Override
  protected Resource getLocalizedDescription() {
    // Returns null rather than a Resource, leaving only the plain text from getDescription.
    return null;
  }

  @Override
  protected boolean applyChanges() {
    // The checkbox is created only by createDebugPanel, so this check skips saving when the
    // content has not been built.
    if (removeStaleCheckbox != null) {
      preferences.setBoolean("REMOVE_STALE_DEBUG_FILES", removeStaleCheckbox.isSelected());
    }
    return true;
  }

  /**
   * Empty: the checkbox is not reloaded from the preference here.
   */
  @Override
  protected void reset() {
  }
  
  /**
   * Creates the component panel to manage debug files.
   * 
   * @return component panel
   */
  private JPanel createDebugPanel() {
    FormBuilder panel = new FormPanel("Debug Files");

    int y = 0;
    // The 14 days appears only in this label text; no age check is made in this class.
    final String message = "Remove debug files older than 14 days in your working directory";
    removeStaleCheckbox = panel.addCheckBox(0,y++, message, Preferences.getRemoveStaleDebugFiles(), null, true, true);

    // Tooltip
    final String tooltipText = String.format("Debug files matching the following regular expression will be removed: %s", ErrorLogger.getLogFileRegex());
    // The tooltip embeds the regular expression from ErrorLogger, so the user sees which file
    // names are matched.
    removeStaleCheckbox.setToolTipText(tooltipText);
    
    removeStaleCheckbox.addActionListener(changeListener);
    return panel;
  }

}
