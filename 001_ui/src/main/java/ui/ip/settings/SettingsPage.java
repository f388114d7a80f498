package ui.ip.settings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.coregen.IpCatalog;
import ui.frmwork.resources.Resource;

/**
 * A page of the IP settings dialog (Pin): its content is what createPageContent makes, built the
 * first time the page is shown; resetPage drops what was edited on it.
 */
public abstract class SettingsPage extends ui.boards.settings.SettingsPage {

   private static final long serialVersionUID = 1L;

   /** The icon of the page in the dialog's category tree. */
   private final Icon icon;

   /** The IP catalog of the project view the settings are for. */
   protected final IpCatalog model;

   /** The settings dialog that holds the page. */
   protected final Pin pin;

   /**
    * The dialog is both the base page's context and kept as pin for subclasses.
    */
   protected SettingsPage(String pageName, Icon icon, IpCatalog model, Pin pin) {
      super(pin, pageName);
      this.icon = icon;
      this.model = model;
      this.pin = pin;
   }

   /** Makes the content of the page. */
   public abstract Component createPageContent();

   /** Drops what was edited on the page: the stored settings show again. */
   protected abstract void resetPage();

   public Icon getIcon() {
      return icon;
   }

   @Override
   protected void buildContent() {
      Component pageContent = createPageContent();
      // A JComponent becomes the content as it is. Any other component, or null, goes into a
      // BorderLayout panel, so content is never null.
      if (pageContent instanceof JComponent) {
         content = (JComponent) pageContent;
      } else {
         JPanel panel = new JPanel(new BorderLayout());
         if (pageContent != null) {
            panel.add(pageContent, BorderLayout.CENTER);
         }
         content = panel;
      }
   }

   @Override
   protected Resource getLocalizedDescription() {
      // These pages have no localized description.
      return null;
   }

   /** A page of the base stores nothing of its own. */
   @Override
   protected boolean applyChanges() {
      // This reports success without storing anything.
      return true;
   }

   @Override
   protected void reset() {
      // Reset goes to resetPage, the hook each page implements.
      resetPage();
   }
}
