/*
 * Small dialog that asks for one file extension, used to filter files when adding a directory. The
 * field is cleared before each showing, and getExtension returns the raw text exactly as typed.
 * The extension must be given without the leading period.
 */
package ui.ip.settings;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.swing.fields.ResourceTextField;

class ExtensionDialog extends BaseDialog
{
   /** This field should be an extension without the preceding "." */
   private ResourceTextField extensionField;

   public ExtensionDialog(Component component)
   {
      super(component, "Extension to Filter");
      init();
   }

   @Override
   protected String getDescriptionText()
   {
      return "File extension to filter on Add Directory. " +
         "Enter a single extension without the preceding period.";
   }


   @Override
   protected Resource getHelpResource()
   {
      return UiStrings.ProjectSettingsIPPage_FILE_EXTENSION_TO_FILTER_ON_ADD_DIRECTORY;
   }


   @Override
   protected Component createDialogContent()
   {
      // FormBuilder
      FormBuilder formBuilder = createFormBuilder();

      // The field starts empty and is emptied again in beforeShow.
      extensionField = formBuilder.addTextField(0, 0,
         "Extension: ", "", UiStrings.ProjectSettingsIPPage_EXTENSION,
         true, true);

      return formBuilder;
   }

   public String getExtension()
   {
      // Returns the text untrimmed and unchecked; ExtensionListEditor checks isOK and
      // StringUtils2.isValid before using it.
      return extensionField.getText();
   }


   @Override
   public void beforeShow()
   {
      // clear the field before being shown
      extensionField.setText("");

      // Clearing first means a reopened dialog never shows the previous extension.
      super.beforeShow();
   }
}
