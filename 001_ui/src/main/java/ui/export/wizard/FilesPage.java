/*
 * Wizard page that collects the XSA file name and the export directory and writes each into the
 * host model as it is typed. A label under the fields shows the resulting export file path. Its
 * canProceed check runs from both the Next action and the FinishAction set up here. A bad name or
 * a refused overwrite therefore blocks both moving on and exporting.
 */
package ui.export.wizard;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.label.ResourceLabel;

public class FilesPage extends PlatformWizardPage {
   private static final String TITLE = "Files";
   private static final String DESCRIPTION =           
           "Enter the name of your hardware platform file, and the directory where the XSA "
            + "file will be stored.";
   
   final PlatformWizardHost host;   
   
   public FilesPage(PlatformWizardHost host) {
      super(host, TITLE, DESCRIPTION, null);
      this.host = host;
   }

   
   public JComponent createWizardContent() {
      FormBuilder form = new FormBuilder(false, WizardPage.contentInsets);
      String s1, s2;
      
      //Create Name field: 
      s2 = host.model.getXsaFileName();
      int row = 0;
      // Each edit sends the whole field text to the model, trimmed of surrounding spaces, so names
      // typed here reach the model without leading or trailing blanks.
      form.add(0, row++, "XSA file name:", s2, 
              (Resource) null, true, true).getDocument().addDocumentListener(new TextChangeListener(
                      (s3) -> host.model.setXsaFileName(s3.trim())));

      
      //Create the path field:   
      s1 = "Export to: ";
      s2 = host.model.getExportDirectory();
      
      FileChooserField exportChooser = new FileChooserField(this, "Export Directory",
              s2, false, (Resource) null, true);
      
      form.add(0, row, new ResourceLabel(s1, (Resource) null), false);
      form.add(1, row++, exportChooser, true);
      
      // Directory text is stored as typed, without trimming, unlike the file name.
      exportChooser.getTextField().getDocument().addDocumentListener(
              new TextChangeListener((s3) -> host.model.setExportDirectory(s3)));
      
      // Add the export path to the bottom row:
      ResourceLabel pathLabel = form.add(1, row++, getPath(), null);
      // The label is refreshed only on model events for the xsaFilename or exportPath properties,
      // which keeps it in step with edits from either field.
      host.model.addPropertyChangeListener((event) -> {
         if ( "xsaFilename".equals(event.getPropertyName()) ||
                 "exportPath".equals(event.getPropertyName()) ) {
            pathLabel.setText(getPath());
         }
      });
      return form;
   }

   /**
    * The text comes from the model's export file, so it reflects the name and the directory
    * together.
    */
   private String getPath() {
      return "The XSA will be written to: " + host.model.getExportFile();
   }
   
   @Override
   protected boolean canProceed() {
      // Validate the file path:
      if ( !StringUtils2.isValidName(host.model.getXsaFileName())) {
         CustomOptionPane.showTextDialog(this, 
                 "Please enter a valid XSA file name.", "Invalid Entry", 
                 JOptionPane.INFORMATION_MESSAGE);
         return false;
      }
      // Overwrite is asked only when the model yields a file that already exists; a null file
      // passes.
      File file = host.model.getExportFile();

      if ( (file != null) && file.exists() ) {
         // Any answer other than Yes, including closing the dialog, keeps the user on this page.
         if ( CustomOptionPane.showOptionDialog(this, 
                 "An exported file for this module was " + "found at this " + 
                 "location. Do you want to overwrite it?", 
                 "Module Already Exported", JOptionPane.YES_NO_OPTION, 
                 JOptionPane.QUESTION_MESSAGE, null, null, null) != JOptionPane.YES_OPTION ) {
            return false;
         }
      }      
      return true;
   }
   
   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      installNextAction();
      // Next leads to the export page, and Finish gets an action that checks this page before
      // exporting.
      host.setNextPage(host.exportPage);
      host.setFinishAction(new FinishAction(this, "Finish"));
   }   
}
