/*
 * Optional new-project wizard page that imports I/O ports from a CSV file, from an XDC file, or
 * not at all. The three radio buttons share one button group and one PortsSelectionListener, which
 * enables only the chooser of the selected source. The Next action installed here first runs
 * validateSelection, which requires an existing file for the chosen source. Only then does it move
 * the host to its next page.
 */
package ui.newproject.pages;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.utils.files.ProjectFileView;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.radio.ResourceRadioButton;

class ImportPortsPage extends WizardPage2 {

   private static final String TITLE = "Import Ports (optional)";
   private static final String tip = "Import Ports (optional)";
   /**
    * These fields are package-visible so the listener and the next action in this package can read
    * them.
    */
   final AbstractWizard host;
   FileChooserField csvChooser;
   ResourceRadioButton csvRadio;
   ResourceRadioButton xdcRadio;
   FileChooserField xdcChooser;
   private ResourceRadioButton noImportRadio;

   public ImportPortsPage(AbstractWizard host) {
      super(TITLE, MainMenuMgr.NewProjectWizard_IMPORT_PORTS);
      this.host = host;
   }

   public JComponent createWizardContent() {
      FormBuilder form = new FormBuilder(false, WizardPage.contentInsets);
      ButtonGroup group = new ButtonGroup();
      ResourceHelper.lastPath ="Import I/O ports from a CSV (comma-separated value) file";
      // CSV starts selected, so its chooser is the only one enabled when the page first shows.
      csvRadio =
             new ResourceRadioButton("Import CSV: ", true, MainMenuMgr.NewProjectWizard_IMPORT_CSV);
      csvRadio.setMnemonic('C');

      ResourceHelper.lastPath = "Import I/O ports from an XDC file";
      xdcRadio =
             new ResourceRadioButton("Import XDC: ", false, MainMenuMgr.NewProjectWizard_IMPORT_XDC);
      xdcRadio.setMnemonic('X');

      ResourceHelper.lastPath = "Do not import I/O ports at this time. You can use File | Import I/O ports later, or else create ports manually.";
      noImportRadio =
             new ResourceRadioButton("Do not import I/O ports at this time", MainMenuMgr.NewProjectWizard_DO_NOT_IMPORT_IO_PORTS_AT_THIS_TIME);
      noImportRadio.setMnemonic('D');
      group.add(csvRadio);
      group.add(xdcRadio);
      group.add(noImportRadio);

      String[] xdcExts = ProjectFileView.getXdcExtensions();

      xdcChooser =
             new FileChooserField(this, "Choose XDC file", "XDC Files",
                    false,
                    MainMenuMgr.NewProjectWizard_CHOOSE_XDC_FILE,
                    xdcExts);
      // CSV files are matched on the single csv extension, while the XDC extensions come from
      // ProjectFileView.
      String[] csvExts = {"csv"};

      csvChooser =
             new FileChooserField(this, "Specify CSV file", "CSV Files",
                    false,
                    MainMenuMgr.NewProjectWizard_SPECIFY_CSV_FILE,
                    csvExts);

      PortsSelectionListener listener = new PortsSelectionListener(this);
      xdcRadio.addActionListener(listener);
      csvRadio.addActionListener(listener);
      noImportRadio.addActionListener(listener);
      // Initial enabled states are set here because the listener runs only on later clicks.
      xdcChooser.setEnabled(xdcRadio.isSelected());
      csvChooser.setEnabled(csvRadio.isSelected());
      int row = 0;
      form.add(0, row, csvRadio, false);
      form.add(1, row, csvChooser, true);
      row++;
      form.add(0, row, xdcRadio, false);
      form.add(1, row, xdcChooser, true);
      row++;
      form.add(0, row, noImportRadio, true);
      return form;
   }

   public boolean isXdcSelected() {
      // The null check lets this be asked before the content is built, and it then gives false.
      return ( xdcRadio != null ) && xdcRadio.isSelected();
   }

   public boolean isCsvSelected() {
      return ( csvRadio != null ) && csvRadio.isSelected();
   }

   public boolean isNone() {
      return noImportRadio.isSelected();
   }

   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      updateNextAction();
   }

   private void updateNextAction() {
      host.setNextAction(new NextPageAction(this, "Next >"));
   }

   /**
    * Checks run in order: no import passes at once; otherwise the path of the selected source must
    * be valid and must then exist. For example, with XDC selected and a path to a missing file,
    * the second dialog names that path and false is returned.
    */
   final boolean validateSelection() {
      if ( isNone() ) {
         return true;
      }
      // Anything not CSV is treated as XDC here, since the no-import case has already returned.
      String path = isCsvSelected() ? getCsvPath() : getXdcPath();
      String kind = isCsvSelected() ? "CSV" : "XDC";
      if ( !StringUtils2.isValid(path) ) {
         CustomOptionPane.showTextDialog(this,
                "Please specify a " + kind + " file name",
                "Invalid File Name",
                JOptionPane.ERROR_MESSAGE);
         return false;
      }
      if ( !new File(path).exists() ) {
         CustomOptionPane.showTextDialog(this,
                kind + " file '" + path + "' does not exist. Please specify a " +
                "valid file.",
                "New Project",
                JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }

   public String getCsvPath() {
      return csvChooser.getPath(false);
   }

   public String getXdcPath() {
      return xdcChooser.getPath(false);
   }
}
