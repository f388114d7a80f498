package ui.settings.pages;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.data.webtalk.WebTalkSettings;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.StringTable;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Settings page for WebTalk.
 */
public class WebTalkPage extends SettingsPage {  
  
  /** page title */
  private static final String pageTitle = "WebTalk";
  
  /** enable WebTalk check box */
  private ResourceCheckBox enableWebTalkBox;
  
  /** settings */
  private transient Preferences settings = Preferences.getInstance();
  
  /** WebTalk action listener */
  private transient ActionListener webTalkListener = new WebTalkActionListener(this);
  
  /**
   * Constructor
   * 
   * @param context settings context
   */
  public WebTalkPage(SettingsContext context) {
    // Extends SettingsPage directly, so it uses its own settings field and listener instead of
    // WindowBehaviorPage's.
    super(context, pageTitle);
  }
  
  /** 
   * {@inheritDoc} 
   */
  @Override
  protected void buildContent() {
    
    // create scroll panel
    ScrollablePanel scrollPanel = new ScrollablePanel();
    // Sets an empty border rather than null, unlike the window behavior pages.
    scrollPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    
    // get inner form builder panel
    FormBuilder formBuilder = scrollPanel.getInnerPanel();
    
    // add web talk panel
    int row = 0;
    JPanel panel = buildWebTalkPanel();
    // The content field must be set, because the parent page uses it as the page's displayed
    // component.
    formBuilder.addPanel(0, row++, panel, true);
    
    // save reference to content
    content = scrollPanel;
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected String getDescription() {
    // Plain description text; getSummaryKey returns the localized key for the same summary.
    return "WebTalk is always enabled for WebPACK users. WebTalk ignores user and install preference when a bitstream is generated using the WebPACK license. If a design is using a device contained in WebPACK and a WebPACK license is available, the WebPACK license will always be used. To change this, please see Answer Record 34746";
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected Resource getLocalizedDescription() {
    // Localized key for the page summary.
    return StringTable.SettingsWebTalkPage_WEBTALK_ALWAYS_ENABLED_FOR_WEBPACK;
  }
  
  /**
   * Build WebTalk panel.
   * 
   * @return WebTalk panel
   */
  private JPanel buildWebTalkPanel() {
    
    // create form builder panel
    FormBuilder formBuilder = new FormBuilder(false);
    
    // get is available state
    boolean available = new WebTalkSettings().isAvailable();
    
    // get enabled
    boolean enabled = settings.getBoolean("ENABLE_WEBTALK", available);
    
    // add check box for enable webtalk
    int row = 0;
    // When WebTalk is unavailable the box is disabled, and it is unchecked unless ENABLE_WEBTALK
    // was stored as true.
    enableWebTalkBox =
      formBuilder.addCheckBox(0, row++, "Enable WebTalk to send software, IP and device usage statistics to Example Corp", 
        enabled, StringTable.SettingsWebTalkPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP, 
        available, true);
    // Fixed component name; changing it may break anything that looks the box up by name.
    enableWebTalkBox.setName("enable_webtalk");
    enableWebTalkBox.addActionListener(webTalkListener);
    
    return formBuilder;
  }

  /** 
   * Loads the check box state from the preferences.
   */
  public void loadSettings() {
    
    // labtools does not support WebTalk
    if (AppEnvironment.isLabtools()) {
      // In labtools mode the box keeps whatever state buildWebTalkPanel gave it.
      return;
    }
    
    // get web talk to get availability and enabled state
    WebTalkSettings webTalk = new WebTalkSettings();
    // Unlike the build step, the default here also requires webTalk.isEnabled(), so a box with no
    // stored key shows the current WebTalk state.
    boolean available = webTalk.isAvailable();
    
    // set enabled state based on availability
    enableWebTalkBox.setEnabled(available);
    
    // finally set selected state for web talk
    enableWebTalkBox.setSelected(settings.getBoolean("ENABLE_WEBTALK", available && webTalk.isEnabled()));
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected boolean applyChanges() {
    
    // labtools does not support WebTalk
    if (!AppEnvironment.isLabtools()) {
      
      // get WebTalk settings
      WebTalkSettings webTalk = new WebTalkSettings();
      
      // only save if WebTalk is available and the state has changed
      if (webTalk.isAvailable() && enableWebTalkBox != null && enableWebTalkBox.isSelected() != webTalk.isEnabled()) {
        // The WebTalk settings object and the preference are updated together so the two stores
        // agree; WebTalk is written only on a real change.
        webTalk.setEnabled(enableWebTalkBox.isSelected());
        settings.setBoolean("ENABLE_WEBTALK", enableWebTalkBox.isSelected());
        // Persists the WebTalk settings separately from the preferences store.
        webTalk.save();
      }
    }
    
    // always return true
    return true;
  }

  /** 
   * {@inheritDoc} 
   */
  @Override
  protected void reset() {
    
  }
}
