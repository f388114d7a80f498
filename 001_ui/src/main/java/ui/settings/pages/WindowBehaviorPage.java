package ui.settings.pages;

import ui.boards.widgets.FormBuilder;

import java.awt.event.ActionListener;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;

/**
 * Settings page for managing window behavior.
 */
public class WindowBehaviorPage extends SettingsPage {
  
  /** page title */
  private static final String pageTitle = "Window Behavior";
  
  /** window behavior action listener */
  protected transient ActionListener windowBehaviorListener = new WindowBehaviorActionListener(this);
  
  /** settings */
  protected Preferences settings = Preferences.getInstance();
  
  /**
   * Constructor
   * 
   * @param context settings context
   */
  public WindowBehaviorPage(SettingsContext context) {
    // Used when this page is itself the "Window Behavior" section.
    super(context, pageTitle);
  }
  
  /**
   * Constructor
   * 
   * @param context settings context
   * @param text title text
   */
  public WindowBehaviorPage(SettingsContext context, String text) {
    // Used by subclasses: text is the page title and pageTitle names the section it belongs under.
    super(context, text, pageTitle);
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected void buildContent() {
    
    // create scrollable panel
    ScrollablePanel scrollPanel = new ScrollablePanel(false);
    // Removing the border keeps the scroll pane from drawing a frame inside the settings dialog.
    scrollPanel.getScrollPane().setBorder(null);
 
    // add section title
    addSectionTitle(scrollPanel.getInnerPanel(), 0, pageTitle);
    
    // keep reference to content for save
    content = scrollPanel;
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected String getDescription() {
    // Plain description text for this section page.
    return "Personalize window behavior settings.";
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected Resource getLocalizedDescription() {
    // No localized summary for this page.
    return null;
  }
  
  /** 
   * {@inheritDoc} 
   */
  @Override
  protected boolean applyChanges() {
    // Nothing to store here; subclasses write their own keys.
    return true;
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected void reset() {
    
  }

  /**
   * Puts the section title at the row of the form: a bold heading over the settings of the
   * section (the sub-pages list the settings themselves).
   */
  protected void addSectionTitle(FormBuilder form, int row, String title) {
    javax.swing.JLabel heading = new javax.swing.JLabel(title);
    heading.setFont(heading.getFont().deriveFont(java.awt.Font.BOLD));
    heading.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 6, 0));
    form.addComponent(0, row, heading, true);
  }
}
