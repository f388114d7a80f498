/*
 * Presents nine check boxes for confirmation and warning dialogs, each bound to a boolean key in
 * the shared Preferences instance with true as the default argument. buildContent lays the boxes
 * out in rows 0 to 8 and then registers the inherited windowBehaviorListener on each, so any click
 * calls notifyChanged on the page. loadSettings and reset copy stored values into the boxes, and
 * applyChanges writes all nine back and always returns true. No box is created conditionally, and
 * labtools mode only hides six of them.
 */
package ui.settings.pages;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.views.context.AppContext;
import ui.frmwork.resources.Resource;
import ui.strings.StringTable;
import ui.utils.AppEnvironment;
import ui.utils.swing.checkbox.ResourceCheckBox;

/** 
 * Settings page for managing warnings.
 */
public class WarningsPage extends WindowBehaviorPage {
  
  /** page title */
  private static final String pageTitle = "Warnings";
  
  /** close design check box */
  private ResourceCheckBox closeDesignBox;
  
  /** close project check box */
  private ResourceCheckBox closeProjectBox;
  
  /** upgrade project check box */
  private ResourceCheckBox upgradeProjectBox;
  
  /** exit check box */
  private ResourceCheckBox exitBox;
  
  /** SSN check box */
  private ResourceCheckBox ssnBox;
  
  /** synthesis fail check box */
  private ResourceCheckBox synthesisFailBox;
  
  /** implementation fail check box */
  private ResourceCheckBox implementationFailBox;
  
  /** design critical check box */
  private ResourceCheckBox designCriticalBox;
  
  /** packager critical check box */
  private ResourceCheckBox packagerCriticalBox;

  /**
   * Constructor
   * 
   * @param context settings context
   */
  public WarningsPage(SettingsContext context) {
    // Forwards "Warnings" through the two-argument WindowBehaviorPage constructor, which passes it
    // to SettingsPage along with the "Window Behavior" title.
    super(context, pageTitle);
  }
  
  /** 
   * {@inheritDoc} 
   */
  @Override
  protected void buildContent() {
    
    // create scrollable panel
    ScrollablePanel scrollPanel = new ScrollablePanel(false, false, new Insets(5,5,0,0));
    // Leaves the scroll pane without a border. This override replaces the parent's buildContent,
    // so no section heading is added. The later addListeners call must follow buildWarningsPanel,
    // because it dereferences the box fields assigned there.
    scrollPanel.getScrollPane().setBorder(null);
    
    // build page content
    scrollPanel.getInnerPanel().addPanel(0, 0, buildWarningsPanel(), true);
    
    // keep reference to content for save
    content = scrollPanel;

    // add listeners
    addListeners();
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected String getDescription() {
    // Returned as a fixed literal, while the localized counterpart comes from
    // getLocalizedDescription.
    return "Personalize vivado warnings.";
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected Resource getLocalizedDescription() {
    return StringTable.SettingsWBWarningsPage_PERSONALIZE_VIVADO_WARNINGS;
  }
  
  /**
   * Build warnings panel
   * 
   * @return warnings panel
   */
  private JPanel buildWarningsPanel() {

    // create form builder
    FormBuilder formBuilder = new FormBuilder();
    
    // add close check box
    int row = 0;
    // Row advances by post-increment, giving closeDesignBox row 0 and packagerCriticalBox row 8.
    // Each initial state comes from the stored key with true as the default argument, which is the
    // same key that loadSettings and applyChanges use.
    closeDesignBox = formBuilder.addCheckBox(0, row++, 
        "Show warning dialog before closing a design",
        settings.getBoolean("CONFIRM_CLOSE_DESIGN", true), 
        StringTable.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING, true, true);
    
    // add close project check box
    closeProjectBox = formBuilder.addCheckBox(0, row++, 
        "Show warning dialog before closing a project",
        settings.getBoolean("CONFIRM_CLOSE_PROJECT", true), 
        StringTable.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING_PROJECT, true, true);
    
    // add upgrade project check box
    upgradeProjectBox = formBuilder.addCheckBox(0, row++, 
        "Show warning dialog before upgrading an old project",
        settings.getBoolean("CONFIRM_UPGRADE_OLD_PROJECT", true), 
        StringTable.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_UPGRADING, true, true);
    
    // The trailing space separates the fixed text from the product name appended next. For a
    // product name P, the label becomes "Show warning dialog before exiting P", so it is built at
    // run time rather than fixed.
    String exitLabel = "Show warning dialog before exiting ";
    
    // append product name
    exitLabel += AppContext.getApplicationInfo().getProductName();
    
    // add exit check box
    exitBox = formBuilder.addCheckBox(0, row++, exitLabel,
        settings.getBoolean("CONFIRM_EXIT_APPLICATION", true), 
        StringTable.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_EXITING, true, true);
    
    // add SSN check box
    ssnBox = formBuilder.addCheckBox(0, row++, 
        "Warn before viewing SSN results",
        settings.getBoolean("WARN_S6_SELECTIO_GT_CROSSTALK", true), 
        StringTable.SettingsWBWarningsPage_WARN_BEFORE_VIEWING_SSN_RESULTS, true, true);
    
    // add synthesis fail check box
    synthesisFailBox = formBuilder.addCheckBox(0, row++, 
        "Show warning dialog when synthesis fails",
        settings.getBoolean("NOTIFY_SYNTHESIS_FAIL", true), 
        StringTable.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_WHEN_SYNTHESIS_FAILS, true, true);
    
    // add implementation fail check box
    implementationFailBox = formBuilder.addCheckBox(0, row++, 
        "Show warning dialog when implementation fails",
        settings.getBoolean("NOTIFY_IMPLEMENTATION_FAIL", true), 
        StringTable.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_WHEN_IMPLEMENTATION, true, true);
    
    // add design critical warnings check box
    designCriticalBox = formBuilder.addCheckBox(0, row++, 
        "Show critical warning and error messages dialog for designs",
        settings.getBoolean("SHOW_CW_MSG_DIALOG_DESIGN", true), 
        StringTable.SettingsWBWarningsPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES, 
        true, true);
    
    // add packager critical warnings check box
    packagerCriticalBox = formBuilder.addCheckBox(0, row++, 
        "Show critical warning and error messages dialog for 'IP Packager'",
        settings.getBoolean("SHOW_CW_MSG_DIALOG_PACKAGER", true), 
        StringTable.SettingsWBWarningsPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES_DIALOG, 
        true, true);
    
    // add some names
    closeDesignBox.setName("confirm_close_floorplan");
    // These component names are separate from the preference keys. For example, this box is named
    // confirm_close_project while its stored key is CONFIRM_CLOSE_PROJECT, so renaming either one
    // leaves the other untouched.
    closeProjectBox.setName("confirm_close_project");
    upgradeProjectBox.setName("confirm_upgrade_project");
    // The exit box's name stays fixed even though its visible label varies with the product name
    // appended above.
    exitBox.setName("confirm_exit_planahead");
    ssnBox.setName("warn_selectio_gt_crosstalk");
    
    // labtools version does not support many of the warnings
    if (AppEnvironment.isLabtools()) {
      // Only six boxes are hidden, while closeProjectBox, upgradeProjectBox and exitBox stay
      // visible. Hidden boxes keep their state and are still loaded and saved, so applyChanges
      // rewrites their keys even in this mode.
      closeDesignBox.setVisible(false);
      ssnBox.setVisible(false);
      synthesisFailBox.setVisible(false);
      implementationFailBox.setVisible(false);
      designCriticalBox.setVisible(false);
      packagerCriticalBox.setVisible(false);
    }
    
    // FormBuilder is itself a JPanel, so the form is returned directly, and buildContent nests it
    // at row 0 of the scroll panel's inner form.
    return formBuilder;
  }

  /** 
   * Loads the check box states from the preferences.
   */
  public void loadSettings() {
    // Requires buildContent to have run, because every box field is dereferenced without a null
    // check. None of the fields can be null afterward, since every box is always created.
    closeDesignBox.setSelected(settings.getBoolean("CONFIRM_CLOSE_DESIGN", true));
    closeProjectBox.setSelected(settings.getBoolean("CONFIRM_CLOSE_PROJECT", true));
    upgradeProjectBox.setSelected(settings.getBoolean("CONFIRM_UPGRADE_OLD_PROJECT", true));
    exitBox.setSelected(settings.getBoolean("CONFIRM_EXIT_APPLICATION", true));
    ssnBox.setSelected(settings.getBoolean("WARN_S6_SELECTIO_GT_CROSSTALK", true));
    synthesisFailBox.setSelected(settings.getBoolean("NOTIFY_SYNTHESIS_FAIL", true));
    implementationFailBox.setSelected(settings.getBoolean("NOTIFY_IMPLEMENTATION_FAIL", true));
    designCriticalBox.setSelected(settings.getBoolean("SHOW_CW_MSG_DIALOG_DESIGN", true));
    packagerCriticalBox.setSelected(settings.getBoolean("SHOW_CW_MSG_DIALOG_PACKAGER", true));
  }
  
  /**
   * Add listeners.
   */
  private void addListeners() {
    // All nine boxes share one listener, which only calls notifyChanged on the page, so the order
    // of registration has no effect.
    closeDesignBox.addActionListener(windowBehaviorListener);
    closeProjectBox.addActionListener(windowBehaviorListener);
    upgradeProjectBox.addActionListener(windowBehaviorListener);
    exitBox.addActionListener(windowBehaviorListener);
    ssnBox.addActionListener(windowBehaviorListener);
    synthesisFailBox.addActionListener(windowBehaviorListener);
    implementationFailBox.addActionListener(windowBehaviorListener);
    designCriticalBox.addActionListener(windowBehaviorListener);
    packagerCriticalBox.addActionListener(windowBehaviorListener);
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected boolean applyChanges() {
    // Writes all nine states, including boxes hidden in labtools mode, without comparing them to
    // the stored values.
    settings.setBoolean("CONFIRM_CLOSE_DESIGN", closeDesignBox.isSelected());
    settings.setBoolean("CONFIRM_CLOSE_PROJECT", closeProjectBox.isSelected());
    settings.setBoolean("CONFIRM_UPGRADE_OLD_PROJECT", upgradeProjectBox.isSelected());
    settings.setBoolean("CONFIRM_EXIT_APPLICATION", exitBox.isSelected());
    settings.setBoolean("WARN_S6_SELECTIO_GT_CROSSTALK", ssnBox.isSelected());
    settings.setBoolean("NOTIFY_SYNTHESIS_FAIL", synthesisFailBox.isSelected());
    settings.setBoolean("NOTIFY_IMPLEMENTATION_FAIL", implementationFailBox.isSelected());
    settings.setBoolean("SHOW_CW_MSG_DIALOG_DESIGN", designCriticalBox.isSelected());
    settings.setBoolean("SHOW_CW_MSG_DIALOG_PACKAGER", packagerCriticalBox.isSelected());
    // Always true, because this page never rejects its input.
    return true;
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected void reset() {
    // Discards unapplied clicks by re-reading each stored key, with true as the default argument
    // when reading.
    loadSettings();
  }
}
