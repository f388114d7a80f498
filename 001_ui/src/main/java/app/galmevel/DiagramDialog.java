package app.galmevel;

import java.awt.Component;

/**
 * The dialog that saves the diagram of a SystemDiagramPanel as a PDF file (see PdfExportDialog),
 * opened from the "Save as PDF File..." item of the diagram's menu.
 */
public class DiagramDialog extends PdfExportDialog
{
	public DiagramDialog(Component parent, SystemDiagramPanel diagramSource)
	{
		// All behaviour comes from PdfExportDialog; this class only fixes the source type.
		super(parent, diagramSource);
	}
}
