/*
 * Wizard page where the user enters the platform's name, vendor, board, version and description.
 * Each field is seeded from wizard.platform and writes every text change back to it through a
 * document listener, so canProceed validates the platform's values rather than the field contents.
 * Two buttons open the Tcl hooks and constraint-files dialogs. A property listener on the platform
 * refreshes the summary labels beside those buttons. setupWizardButtons then picks the next page
 * from the platform's extra settings.
 */
package ui.export.wizard;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.boards.widgets.FormBuilder;
import ui.utils.StringUtils2;
import ui.utils.gui.layout.LayoutConstants;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;

public class PlatformPropertiesPage extends PlatformWizardPage
{

   private final static String TITLE = "Platform Properties";
   private final static String DESCRIPTION = "Enter the properties for the platform";
   /**
    * Field references are kept so canProceed can move focus to the field that failed validation.
    */
   private ResourceTextField nameField;
   private ResourceTextField boardField;
   private ResourceTextField vendorField;
   private ResourceTextField versionField;
   /**
    * Source of the platform model, the summary texts and the next-page choices;
    * ConstraintFilesDialog also reads the platform through this field.
    */
   final PlatformWizardHost wizard;

   public PlatformPropertiesPage(PlatformWizardHost wizard)
   {
      super(wizard, TITLE, DESCRIPTION, null);
      this.wizard = wizard;
   }

   public JComponent createWizardContent()
   {
      // Platform Properties Group
      FormBuilder exportBuilder = new FormBuilder(false, LayoutConstants.FORM_INSETS);

      FormBuilder propsBuilder = new FormBuilder(false);
      int row = 0;

      // Create the 'name' field
      nameField = propsBuilder.addTextField(0, row++, "Name:", wizard.platform.getName(), null, true, false);
      nameField.setColumns(16);
      // The platform is updated as the user types, and that stored value is what canProceed later
      // checks.
      nameField.getDocument().addDocumentListener(new TextChangeListener(text ->
         wizard.platform.setName(text)));

      vendorField = propsBuilder.addTextField(0, row++, "Vendor:", wizard.platform.getVendor(), null, true, false);
      vendorField.setColumns(16);
      vendorField.getDocument().addDocumentListener(new TextChangeListener(text ->
         wizard.platform.setVendor(text)));

      boardField = propsBuilder.addTextField(0, row++, "Board:", wizard.platform.getBoard(), null, true, false);
      boardField.setColumns(16);
      boardField.getDocument().addDocumentListener(new TextChangeListener(text ->
         wizard.platform.setBoard(text)));

      versionField = propsBuilder.addTextField(0, row++, "Version:", wizard.platform.getVersion(), null, true, false);
      versionField.setColumns(16);
      versionField.getDocument().addDocumentListener(new TextChangeListener(text ->
         wizard.platform.setVersion(text)));

      // Description has no field member and canProceed never checks it.
      ResourceTextField descField = propsBuilder.addTextField(0, row++, "Description:", wizard.platform.getDescription(), null, true, true);
      descField.getDocument().addDocumentListener(new TextChangeListener(text ->
         wizard.platform.setDescription(text)));

      FormBuilder extraBuilder = new FormBuilder(false);
      row = 0;

      extraBuilder.addButton(0, row, "Set up software platform Tcl hooks...", null, null, "setupTclHooks", e -> { openTclHooksDialog(); }, false);
      // The label text is computed once here; pcl below refreshes it afterwards.
      ResourceLabel tclHooks = extraBuilder.addLabel(1, row++, wizard.getTclHooksText(false), null, true);

      extraBuilder.addButton(0, row, "Set up software platform constraint files...", null, null, "setupConstraints", e -> { openConstraintsDialog(); }, false);
      ResourceLabel constraints = extraBuilder.addLabel(1, row++, wizard.getConstraintsText(false), null, true);

      row = 0;
      exportBuilder.addComponent(0, row++, propsBuilder, true);
      exportBuilder.addSeparator(0, row++);
      exportBuilder.addComponent(0, row++, extraBuilder, true);

      // A null event refreshes both labels. Otherwise a property name containing "tcl"
      // (case-sensitive) updates the hooks label, and one containing "constraint" in any case
      // updates the constraints label; a name like "SynthesisConstraints" matches only because of
      // toLowerCase.
      PropertyChangeListener pcl = e -> {
         if (e == null || e.getPropertyName().contains("tcl")) {
            // The "<html>" prefix makes the Swing label render the returned text as HTML.
            tclHooks.setText("<html>" + wizard.getTclHooksText(false));
         }
         if (e == null || e.getPropertyName().toLowerCase().contains("constraint")) {
            constraints.setText("<html>" + wizard.getConstraintsText(false));
         }
      };

      wizard.platform.addPropertyChangeListener(pcl);

      return exportBuilder;
   }

   /**
    * Check if the page is complete. This page cannot continue if the name, board, vendor or
    * version is invalid.
    */
   @Override
   protected boolean canProceed()
   {
      // Checks run in the order name, board, vendor, version. The first failure shows its message,
      // focuses its field and stops, so each attempt shows at most one dialog.
      if (!validateField("Name", wizard.platform.getName(), nameField))
         return false;
      if (!validateField("Board", wizard.platform.getBoard(), boardField))
         return false;
      if (!validateField("Vendor", wizard.platform.getVendor(), vendorField))
         return false;
      // The whole version must be digits, a dot, then digits. "1.4" and "10.02" pass; "1", "1.4.2"
      // and "v1.4" fail.
      if (!wizard.platform.getVersion().matches("[0-9]+\\.[0-9]+")) {
         CustomOptionPane.showTextDialog(this, 
            String.format("Enter a decimal number in the 'Version' field. (e.g. '1.4')"),
            "Export Hardware Platform - Version", JOptionPane.INFORMATION_MESSAGE);
         versionField.requestFocus();
         return false;
      }

      // Base-class checks run only after all field checks pass.
      return super.canProceed();
   }

   /**
    * Shows a message for the first rule broken, in this order: empty, contains a space, contains
    * one of { } : ; * ?. For example, "my board" fails on the space, and "a:b" fails on the
    * character rule.
    */
   private boolean validateField(String name, String value, JComponent comp)
   {
      final String title = "Export Hardware Platform - " + name;

      if (StringUtils2.isEmpty(value)) {
         CustomOptionPane.showTextDialog(this, 
            String.format("Enter a value in the '%s' field.", name),
            title, JOptionPane.INFORMATION_MESSAGE);
         comp.requestFocus();
         return false;
      }
      else if (value.contains(" ")) {
         CustomOptionPane.showTextDialog(this, 
            String.format("The '%s' field cannot contain spaces", name),
            title, JOptionPane.INFORMATION_MESSAGE);
         comp.requestFocus();
         return false;
      }
      else if (value.matches(".*[\\{\\}:;\\*\\?].*")) {
         CustomOptionPane.showTextDialog(this, 
            String.format("The '%s' field cannot contain any of: {}:;*?", name),
            title, JOptionPane.INFORMATION_MESSAGE);
         comp.requestFocus();
         return false;
      }
      return true;
   }

   private void openTclHooksDialog()
   {
      TclHooksPage tclDialog = new TclHooksPage(this, this);
      tclDialog.showDialog();
   }

   private void openConstraintsDialog()
   {
      // A new dialog is built each time, so its tables start from the platform's current lists.
      ConstraintFilesDialog dialog = new ConstraintFilesDialog(this, this);
      dialog.showDialog();
   }

   @Override
   public void setupWizardButtons()
   {
      super.setupWizardButtons();

      // The next page is chosen again each time the buttons are set up, so changes to the
      // platform's extra settings or to showExtraSettings are picked up.
      installNextAction();
      // Choose the page that follows this one
      wizard.setNextPage((wizard.platform.hasExtraSettings() && wizard.showExtraSettings) ? wizard.extraSettingsPage : wizard.defaultNextPage);
   }

}
