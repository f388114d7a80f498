/*
 * Dialog that gathers settings for exporting a system or platform diagram to PDF and passes them
 * to the diagram's command object. createSettingsPanel builds a form with title, output file,
 * content and orientation fields, choosing the default title and file name by whether the source
 * is a platform. saveDiagram reads those fields back, forces a .pdf extension, checks the file
 * name, replaces an empty title, and calls exportPdf before handing over to the base class. The
 * fields are assigned only in createSettingsPanel, so saveDiagram depends on that having run
 * first.
 */
package app.galmevel;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.filechooser.FileDialogs;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.files.FileUtils2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

public class PdfExportDialog extends BaseDialog
{
	private FileChooserField pathField;
	private BlockDesignComboBoxBase orientationBox;
	private BlockDesignComboBoxBase contentBox;
	private ResourceTextField titleField;
	private SystemDiagramPanel diagramSource;

	public PdfExportDialog(Component parent, SystemDiagramPanel diagramSource)
	{
		super(parent, "Save as PDF File");
		this.diagramSource = diagramSource;
		initDialog();
	}

	@Override
	protected String getDescription()
	{
		return "Save contents as a PDF file.";
	}

	@Override
	protected Resource getPreviewFrame()
	{
		return null;
	}

	@Override
	protected Component createSettingsPanel()
	{
		FormBuilder settingsPanel = createFormPanel("Settings");

		String extensions[] = {"pdf"};
		ResourceHelper.lastPath="Select file name for PDF file";
		int row = 0;

		String defaultTitle = diagramSource.isPlatform() ?
				"Platform Diagram" : "System Diagram";
		// row++ puts the title on row 0 and leaves row at 1 for the file field.
		titleField = settingsPanel.addTextField(0, row++, "Title:", defaultTitle, (Resource) null, true, true);

		pathField = new FileChooserField(this,
				"Specify output PDF file",
				"PDF Files",
				true, (Resource) null, extensions);


		// The file field is placed on row 1 both as a labeled row and as a component in column 1.
		settingsPanel.addLabeledRow(0, row, "File: ",
				(Resource) null, pathField, null);
		settingsPanel.addComponent(1, row, pathField, true);
		FileDialogs.currentDirectoryPath();
		String fileName = diagramSource.isPlatform()
				? "PlatformDiagram.pdf" : "SystemDiagram.pdf";
		// Only a bare default file name is set, with no directory part.
		pathField.setPath(fileName);

		++row;
		// Index 0, Entire view, is what saveDiagram turns into isSelectAll = true.
		ArrayList list = new ArrayList();
		list.add("Entire view");
		list.add("Visible part the view");
		contentBox = settingsPanel.addComboBox(0, row, "Content:", (Resource) null,
				list.iterator(), false, false);
		++row;
		// The chosen text is lower-cased in saveDiagram, so exportPdf receives portrait or
		// landscape.
		list = new ArrayList();
		list.add("Portrait");
		list.add("Landscape");
		orientationBox = settingsPanel.addComboBox(0, row, "Orientation:", (Resource) null,
				list.iterator(), false, false);
		return settingsPanel;
	}

	@Override
	public void saveDiagram()
	{
		String path = pathField.getPath(false);
		// A null path ends the save without exporting or calling the base class.
		if (path == null)
			return;
		// The check ignores case under English rules: out.PDF is kept, out becomes out.pdf, and
		// out.pdf.txt becomes out.pdf.txt.pdf.
		if (! path.toLowerCase(Locale.ENGLISH).endsWith(".pdf"))
			path += ".pdf";
		// Only the last name part is validated, not the directories above it.
		if (!FileUtils2.validateFileName(this, "Save As PDF",
				new File(path).getName()))
			return;

		// A title of only spaces trims to empty and becomes Diagram.
		String title = titleField.getText().trim();
		if (title.isEmpty())
			title = "Diagram";

		String orientation = (String)orientationBox.getSelectedItem();
		int contentInd = contentBox.getSelectedIndex();
		// Any selection other than index 0 exports just the visible part of the view.
		boolean isSelectAll = (contentInd == 0);

		diagramSource.getGalmevelCommands().exportPdf(
				title,
				path,
				orientation.toLowerCase(),
				isSelectAll);
		// Reached only after exportPdf returns; each early return above skips the base save.
		super.saveDiagram();
	}
}
