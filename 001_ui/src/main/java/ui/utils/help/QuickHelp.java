/*
 * Holds the application's single JavaHelp help set and broker, and hands out help buttons, help
 * keys and listeners for windows, dialogs and wizards. getInstance builds the one instance on
 * demand. That instance looks up the locale-specific .hs file on the class path, loads it and
 * creates a HelpManager; on any failure an error dialog is shown and isInitialized stays false.
 * Help ids come from toHelpId, which turns a UI title plus a HelpContext into a lower-case id. Ids
 * absent from the help set are replaced by the default topic or by "no_help_found" in
 * HelpKeyListener.
 */
package ui.utils.help;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Locale;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import ui.boards.widgets.HelpTitled;
import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.button.HelpButton;
import ui.utils.swing.button.HelpIconButton;
import ui.utils.alertpopup.PopupOwner;
import ui.utils.swing.button.ResourceJideButton2;
import ui.views.ReportView;

public class QuickHelp {
	   /**
	    * The same value appears as a literal fallback throughout this class and in
	    * HelpFocusListener.
	    */
	   public static final String DEFAULT_TOPIC_ID = "vivado_welcome";
	   private static final String JAR_NAME = "help";
	   private static final String HELP_FOLDER = "help";
	   /**
	    * Assigned once by getInstance, without synchronization.
	    */
	   private static QuickHelp INSTANCE;
	   private String m_title;
	   private HelpSet helpSet;
	   /**
	    * Package-visible so HelpKeyListener can read it; stays null when loading failed.
	    */
	   HelpManager helpBroker;
	   private static final boolean DEBUG_ENABLED = false;


	/**
	 * A failed load still leaves INSTANCE set, so loading is never retried and isInitialized stays
	 * false.
	 */
	public static QuickHelp getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new QuickHelp();
		}
		return INSTANCE;
	}

	/** Loads the help set (once); see isInitialized for whether that worked. */
	public static void initialize() {
		getInstance();
	}

	/** Takes the help keys (Help and F1) off the component, as when its window closes. */
	public static void disableHelpKey(JComponent comp) {
		if (comp != null) {
			removeHelpKeys(comp);
		}
	}

	/**
	 * True only when both the help set and the broker were created.
	 */
	public static boolean isInitialized() {
		return INSTANCE != null && INSTANCE.helpSet != null && INSTANCE.helpBroker != null;
	}

	   private QuickHelp() {
		      this.m_title = "";
		      this.init();
		   }

		   private void init() {
		      ClassLoader cl = this.getClass().getClassLoader();
		      URL url = this.findHelpSetUrl(this.buildHelpSetPath(), cl);
		      if (url != null) {
		         this.loadHelpSet(url, cl);
		      } else {
		         this.showLoadError();
		      }

		   }

		   /**
		    * English gives "help/en/help.hs"; Japanese gives "help/ja/help_ja.hs".
		    */
		   private String buildHelpSetPath() {
		      String suffix = LocaleUtils.isJapanese() ? "_" + Locale.JAPANESE.getLanguage() : "";
		      return "help/" + (LocaleUtils.isJapanese() ? Locale.JAPANESE.getLanguage() : "en") + "/" + "help" + suffix + ".hs";
		   }

		   private URL findHelpSetUrl(String hsUrl, ClassLoader cl) {
		      // Tried first with no extension, since the path already ends in ".hs", and then with
		      // ".hs".
		      URL url = HelpSet.findHelpSet(cl, hsUrl, "", Locale.getDefault());
		      if (url == null) {
		         url = HelpSet.findHelpSet(cl, hsUrl, ".hs", Locale.getDefault());
		      }

		      return url;
		   }

		   private void showLoadError() {
		      String message = "Could not locate Quick Help files. Quick Help will not be available.";
		      debug(message);
		      CustomOptionPane.showTextDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
		   }

		   private void loadHelpSet(URL url, ClassLoader cl) {
		      try {
		         // If this throws, helpSet stays null, no broker is created, and every enable
		         // method below becomes a no-op.
		         this.helpSet = new HelpSet(cl, url);
		      } catch (Exception e) {
		         this.showLoadError();
		         return;
		      }

		      this.helpBroker = this.createBroker((String)null);
		      if (this.helpBroker == null) {
		         this.showLoadError();
		         return;
		      }
		   }

		   /**
		    * Needs a loaded help set. A null name picks the default presentation; an unknown name
		    * yields no presentation, so the broker keeps its own.
		    */
		   public HelpManager createBroker(String presentationName) {
		      HelpManager broker = new HelpManager();
		      broker.setHelpSet(this.helpSet);
		      HelpSet.Presentation pres = null;
		      if (presentationName != null) {
		         pres = this.helpSet.getPresentation(presentationName);
		      } else {
		         pres = this.helpSet.getDefaultPresentation();
		      }

		      if (pres != null) {
		         broker.setHelpSetPresentation(pres);
		      }

		      return broker;
		   }

		   HelpManager getHelpBroker() {
		      return this.helpBroker;
		   }

		   /**
		    * Does nothing when loading failed; the same holds for enableHelp.
		    */
		   public void enableHelpOnButton(AbstractButton button, String helpId) {
		      if (this.helpSet != null && this.helpBroker != null) {
		         this.helpBroker.enableHelpOnButton(button, helpId, this.helpSet);
		      }

		   }

		   public void enableHelp(Component comp, String helpId) {
		      if (this.helpSet != null && this.helpBroker != null) {
		         this.helpBroker.enableHelp(comp, helpId, this.helpSet);
		      }

		   }

		   /**
		    * A report titled "Project Summary" gets "project_summary_window", or the default topic
		    * if that id is not in the help set.
		    */
		   public void enableHelpForWindow(ReportView report) {
		      if (report != null) {
		         String helpID = toHelpId(report.getHelpTitle(), HelpContext.WINDOW);
		         if (!isValidHelpId(helpID, this.helpSet)) {
		        	 helpID = "vivado_welcome";
		         }

		         this.enableHelp(report, helpID);
		      }
		   }

		   public void enableDefaultHelpKey(JComponent comp) {
		      this.enableHelpKey(comp, "vivado_welcome");
		   }

		   /**
		    * Only when help is available. An unknown id is swapped for the default topic before
		    * the key binding is made.
		    */
		   public void enableHelpKey(JComponent comp, String helpId) {
		      if (AppEnvironment.isHelpAvailable()) {
		         if (this.helpSet != null && this.helpBroker != null) {
		            if (!isValidHelpId(helpId, this.helpSet)) {
		            	helpId = "vivado_welcome";
		            }

		            this.helpBroker.enableHelpKey(comp, helpId, this.helpSet);
		         }
		      }
		   }

		   public static void removeHelpKeys(JComponent comp) {
		      // Uses the same condition as enableHelpKey, so bindings are removed only where they
		      // could have been added.
		      if (AppEnvironment.isHelpAvailable()) {
		         // Help key and F1
		         comp.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0));
		         comp.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		      }
		   }

		   /**
		    * Acts only while the help window is already displayed, so the shown topic follows the
		    * button; the ActionEvent is built with id 0 and an empty command.
		    */
		   public void showHelpForButton(AbstractButton button, String name, HelpContext context) {
		      QuickHelp quickHelp = getInstance();
		      if (quickHelp.helpBroker != null && quickHelp.helpBroker.isDisplayed()) {
		    	  dispatchHelpAction(new ActionEvent(button, 0, ""), button, name, context);
		      }
		   }

		   /**
		    * The id is registered on the button first because HelpKeyListener reads it back from
		    * the button through CSH. A null button, a blank name or a null context does nothing.
		    */
		   public void dispatchHelpAction(ActionEvent e, AbstractButton button, String name, HelpContext context) {
		      if (button != null && StringUtils2.isValid(name) && context != null) {
		         this.enableHelp(button, toHelpId(name, context));
		         this.getHelpKeyListener().actionPerformed(e);
		      }
		   }

		   /**
		    * In help-key mode every component counts as having help, so its key can be printed.
		    */
		   public static boolean hasHelpFor(JComponent comp) {
		      if (AppEnvironment.hasHelpKey()) {
		         return true;
		      } else {
		         String key = CSH.getHelpIDString(comp);
		         return isComponentHelpValid(comp, key);
		      }
		   }

		   public static boolean isButtonHelpAvailable(AbstractButton button, String uiName, HelpContext context) {
		      if (AppEnvironment.hasHelpKey()) {
		         return true;
		      } else {
			         String key = toHelpId(uiName, context);
		         return isComponentHelpValid(button, key);
		      }
		   }

		   /**
		    * The component's own help set is preferred; otherwise the broker's is used, and with
		    * neither the result is false.
		    */
		   private static boolean isComponentHelpValid(JComponent component, String key) {
		      HelpSet hs = CSH.getHelpSet(component);
		      if (hs == null && getInstance().helpBroker != null) {
		    	  hs = getInstance().helpBroker.getHelpSet();
		      }

		      return isValidHelpId(key, hs);
		   }

		   public static boolean isValidHelpId(String id, HelpSet helpSet) {
		      debug(" id= " + id);
		      // A null id or a null help set yields false.
		      return helpSet != null && id != null ? helpSet.getCombinedMap().isValidID(id, helpSet) : false;
		   }

		   /**
		    * Returns a new listener on each call; all of them share this instance's broker.
		    */
		   public ActionListener getHelpKeyListener() {
		      return new HelpKeyListener(this);
		   }

		   public static ActionListener createFocusListener(HelpBroker broker) {
		      return new HelpFocusListener(broker);
		   }

		   /**
		    * Searches depth-first while holding the AWT tree lock, returning the first child that
		    * has focus. A popup menu is first replaced by its topmost parent popup. Returns null
		    * when nothing in the tree has focus.
		    */
		   static Component findFocusOwner(Component comp) {
		      synchronized(comp.getTreeLock()) {
		         if (comp instanceof JPopupMenu) {
		            comp = getTopmostPopupMenu((JPopupMenu)comp);
		         }

		         if (comp.hasFocus()) {
		            return comp;
		         } else if (comp instanceof Container) {
		            int count = ((Container)comp).getComponentCount();

		            for(int i = 0; i < count; ++i) {
		               Component focusOwner = findFocusOwner(((Container)comp).getComponent(i));
		               if (focusOwner != null) {
		                  return focusOwner;
		               }
		            }

		            return null;
		         } else {
		            return null;
		         }
		      }
		   }

		   /**
		    * Climbs from a submenu's popup to the popup holding its JMenu, repeating until the
		    * invoker is no longer a menu inside a popup.
		    */
		   private static JPopupMenu getTopmostPopupMenu(JPopupMenu m) {
		      while(m != null && m.getInvoker() instanceof JMenu && m.getInvoker().getParent() instanceof JPopupMenu) {
		         m = (JPopupMenu)m.getInvoker().getParent();
		      }

		      return m;
		   }

		   public void setTitle(String title) {
		      this.m_title = title;
		   }

		   public String getTitle() {
		      return this.m_title;
		   }

		   // Debug output is disabled.
		   static void debug(Object s) {
		   }

		   /**
		    * A HelpTitled dialog's help title overrides the window title. A JDialog's root pane
		    * also gets the help key, with the default-topic fallback that enableHelpKey applies.
		    */
		   public static AbstractButton createDialogHelpButton(Dialog dialog, boolean isWizard) {
		      AbstractButton helpButton = createDefaultHelpButton();
		      helpButton.addActionListener(getInstance().getHelpKeyListener());
		      HelpContext context = isWizard ? HelpContext.WIZARD : HelpContext.DIALOG;
		      String name = dialog.getTitle();
		      if (dialog instanceof HelpTitled) {
		         name = ((HelpTitled)dialog).getHelpTitle();
		      }

		      String helpId = toHelpId(name, context);
		      getInstance().enableHelp(helpButton, helpId);
		      if (dialog instanceof JDialog) {
		    	   getInstance().enableHelpKey(((JDialog)dialog).getRootPane(), helpId);
		      }

		      return helpButton;
		   }

		   /**
		    * The button's id is registered unchecked, and HelpKeyListener substitutes
		    * "no_help_found" on click. Only the content's key binding falls back to the default
		    * topic.
		    */
		   public static HelpButton createHelpButtonFor(JComponent content, String name) {
			   String helpID = toHelpId(name, HelpContext.WINDOW);
			   HelpButton helpButton = new HelpButton(HelpStrings.QuickHelp_HELP, (PopupOwner) null);
			   helpButton.setIcon(LookAndFeelManager.helpIcon);
			   helpButton.addActionListener(getInstance().getHelpKeyListener());
			   getInstance().enableHelp(helpButton, helpID);
			   getInstance().enableHelpKey(content, helpID);
		      return helpButton;
		   }

		   public static ResourceJideButton2 createHelpIconButton(boolean flat) {
		      Icon icon = flat ? LookAndFeelManager.helpIcon : IconSet.HELP_FLAT.getIcon();
		      ResourceJideButton2 helpIconButton =  new ResourceJideButton2(icon, "Help", HelpStrings.QuickHelp_HELP);
		      return helpIconButton;

		   }

		   /**
		    * The button gets no listener here; createDialogHelpButton adds one.
		    */
		   public static AbstractButton createDefaultHelpButton() {
		      String helpText = "Help";
		      AbstractButton res = null;
	        res = new HelpIconButton(IconSet.HELP_BLUE.getButtonIcon(), HelpStrings.QuickHelp_HELP);
		      // Square button sized to the height of a standard OK button
		      int height = new JButton("OK").getPreferredSize().height;
		      res.setPreferredSize(new Dimension(height, height));
		      return res;
		   }

		   // Builds a help id such as "some_title_dialog" from a title and a context.
		   static String toHelpId(String name, HelpContext context) {
		      if (!StringUtils2.isValid(name)) {
		         // A null or blank name gives, for example, "unknown_dialog". The context must be
		         // non-null.
		         return "unknown_" + context.getName();
		      } else {
		    	 // Apart from what StringUtils2.normalize changes, "Save As/Export" with DIALOG
		    	 // becomes "save as/export", then "save asexport", then "save_asexport_dialog".
		    	 String id = StringUtils2.normalize(name).toLowerCase().replace("/", "").replace(" ", "_") + "_" + context.getName();
		         return id;
		      }
		   }

     
}
