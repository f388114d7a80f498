/*
 * Lets the user pick an XDC or a CSV file as the source for an I/O port import. Each choice is a
 * radio button paired with a file field, and only the field of the selected radio is enabled.
 * SourceToggleListener keeps that in step by reading this dialog's package-visible fields. While
 * the panel is built, the project directory is searched for a first file of each kind to prefill
 * the fields. On OK the chosen field's file name is stored, then an AddrSegmentIter built with
 * this dialog and the view's workspace runs through a TaskRunner before the dialog closes.
 */
package ui.createport;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.ButtonGroup;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.text.tips.DescriptionHolder;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.FloorplanView;

/** import XDC file or .csv file for importing thet I/O port. */
public class ImportPortsDialog extends BaseDialog {
    private static final String TITLE = "Import I/O Ports";
    FloorplanView view;
    /**
     * Set only in onOk; null there means no file was chosen, and the dialog stays open.
     */
    String selectedFileName;
    FileChooserField xdcFileChooser, csvFileChooser;
    ResourceRadioButton xdcRadio, csvRadio;

    public ImportPortsDialog(FloorplanView view) {
        super(view.getOwnerFrame(), TITLE);
        this.view = view;
        init();
    }

    @Override
    protected String getHelpText() {
        return "Import I/O port constraints from these file types: CSV, XDC.";
    }

    @Override
    protected Resource getTitleKey() {
        return MainMenuMgr.ImportPortsDialog_IMPORT_IO_PORT_CONSTRAINTS_FROM_THESE;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Keeps the height computed by the superclass and fixes the width to a scaled 400.
        size.width = SwingUtils.scaled(400.0F);
        return size;
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder fb = super.newFormBuilder("Import From");
        int line = 0;
        ButtonGroup group = new ButtonGroup();
        // The static description is assigned immediately before each radio button is constructed,
        // so keep each assignment paired with the construction that follows it.
        DescriptionHolder.nextDescription = "Import I/O ports from an XDC file";
        xdcRadio = new ResourceRadioButton("XDC File: ", true,
                MainMenuMgr.ImportPortsDialog_XDC_FILE);
        DescriptionHolder.nextDescription = "Import I/O ports from a CSV (comma-separated value) file";
        csvRadio = new ResourceRadioButton("CSV File: ", false,
                MainMenuMgr.ImportPortsDialog_CSV_FILE);
        group.add(xdcRadio);
        group.add(csvRadio);
        String xdcAltExt[] = ProjectFileView.xdcListAltExts();
        // Only the first alternative extension is used to search the directory. The field is
        // prefilled with the match's path, or with null when nothing matched.
        File xdcFile = findFile(xdcAltExt[0]);
        xdcFileChooser = new FileChooserField(this, "Choose XDC file",
                xdcFile != null ? xdcFile.getPath() : null, "XDC Files", false,
                MainMenuMgr.ImportPortsDialog_CHOOSE_XDC_FILE, xdcAltExt);

        String csvAltExt[] = {"csv"};
        File csvFile = findFile(csvAltExt[0]);
        csvFileChooser = new FileChooserField(this, "Specify CSV file",
                csvFile != null ? csvFile.getPath() : null, "CSV Files", false,
                MainMenuMgr.ImportPortsDialog_SPECIFY_CSV_FILE, csvAltExt);
        // XDC is the default. CSV is preselected only when no XDC file was found but a CSV file
        // was; for example, a directory holding only a.csv starts on CSV.
        if (xdcFile == null && csvFile != null)
            csvRadio.setSelected(true);
        SourceToggleListener listener = new SourceToggleListener(this);
        xdcRadio.addActionListener(listener);
        csvRadio.addActionListener(listener);
        // The radio selection above was made before the listener was attached, so the initial
        // enabled state is applied directly here.
        xdcFileChooser.setEnabled(xdcRadio.isSelected());
        csvFileChooser.setEnabled(csvRadio.isSelected());
        // Radios go in column 0 and file fields in column 1 of the same row; line advances only
        // after the field is added.
        fb.addComponentRow(0, line, xdcRadio, false);
        fb.addComponentRow(1, line++, xdcFileChooser, true);
        fb.addComponentRow(0, line, csvRadio, false);
        fb.addComponentRow(1, line++, csvFileChooser, true);

        return fb;
    }

    /**
     * Lists the project directory through a case-insensitive suffix filter and returns the first
     * entry, whose order File.listFiles does not guarantee. Any exception, a null listing, or an
     * empty match gives null.
     */
    private File findFile(String alt) {
        File matches[] = null;
        try {
            String path = view.getProject().getDirectoryName();
            ExtensionFilter filter = new ExtensionFilter(this, alt);
            File dir = new File(path);
            matches = dir.listFiles(filter);
        } catch (Exception ex) {
            // ignore
        }
        return (matches != null && matches.length > 0) ? matches[0] : null;
    }

    private void recordFileName(FileChooserField ffield) {
        selectedFileName = ffield.getFileName();
    }

    /** Starts the import process by displaying a task dialog. */
    @Override
    public void onOk() {
        // retrieve the user's file choice
        if (csvRadio.isSelected())
            recordFileName(csvFileChooser);
        else
            recordFileName(xdcFileChooser);
        // Returns without calling super.onOk, so an empty choice leaves the dialog open.
        if (selectedFileName == null)
            return;
        // The import task is started before super.onOk closes the dialog.
        AddrSegmentIter importer = new AddrSegmentIter(this, view
                .getWorkspace());
        TaskRunner runner = new TaskRunner(view.getOwnerFrame(), importer);
        runner.startTask();
        super.onOk();
    }
}
