package ui.data.coregen.clocking;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.svg.SVGOMPathElement;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.ImageUtils;
import ui.utils.svg.SvgCanvas;
import ui.utils.swing.panels.LayoutPanel;

/**
 * The Class SvgDiagramPanel.
 */
public class SvgDiagramPanel extends LayoutPanel implements ActionListener 
{

	/** The view. */
	protected SvgCanvas view;
	
	/** The svg document. */
	protected SVGDocument svgDocument;
	
	/** The repaint task. */
	protected Runnable repaintTask;
	
	/** The model. */
	protected HACGCJModel model;
	
	/** The params. */
	protected ClockNodeRegistry params;

	/**
	 * Instantiates a new svg diagram panel.
	 *
	 * @param model the model
	 * @param svgPath the svg path
	 * @param params the params
	 * @param command_res_man the command res man
	 */
	public SvgDiagramPanel(HACGCJModel model, String svgPath, ClockNodeRegistry params, Resource command_res_man) 
	{
		this.model = model;
		this.params = params;

		// This must run before the layout step, because it creates the canvas added below.
		loadDocument(svgPath, command_res_man);

		this.setLayout(new BorderLayout());

		if (view != null)
		{
			this.add(view);
		}
		setVisible(true);
	}

	/**
	 * Load document.
	 *
	 * @param documentFile the document file
	 * @param command_res_man the command res man
	 */
	protected void loadDocument(String documentFile, Resource command_res_man) 
	{
		URI documentURI = null;
		try 
		{
			// Conversion failures are only logged.
			documentURI = ImageUtils.toUri(documentFile);
		} 
		catch (FileNotFoundException e) 
		{
			AppEnvironment.printLine(e.getMessage());
		} 
		catch (URISyntaxException e) 
		{
			AppEnvironment.printLine(e.getMessage());
		}
		if (documentURI == null)
		{
			return;
		}
		// The SAX parser class comes from Batik's resource descriptor, so the factory uses the
		// configured XML parser.
		String parserName = XMLResourceDescriptor.getXMLParserClassName();
		SAXSVGDocumentFactory documentFactory = new SAXSVGDocumentFactory(
				parserName);
		try 
		{
			// The canvas and repaint task are created only after the document parses. An
			// IOException is logged and leaves them unset.
			svgDocument = (SVGDocument) documentFactory
					.createDocument(documentURI.toString());
			view = new SvgCanvas(command_res_man);
			view.setDocumentState(1);
			view.setSVGDocument(svgDocument);

			repaintTask = new DiagramRepainter(this);
		} 
		catch (IOException e) 
		{
			AppEnvironment.printLine(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) 
	{

	}

	/**
	 * Gets the element id.
	 *
	 * @param element the element
	 * @return the element id
	 */
	public String getElementId(Element element) 
	{
		String id = element.getAttribute("id");
		return id;
	}

	/**
	 * Gets the element position.
	 *
	 * @param elementId the element id
	 * @return the element position
	 */
	public Point getElementPosition(String elementId) 
	{
		Element element = svgDocument.getElementById(elementId);
		if (element != null && element instanceof SVGOMPathElement) 
		{
			// The cast truncates the box corner before the 2-pixel inward offset is added: a box
			// at x 10.7 gives 12.
			int x = (int) ((SVGOMPathElement) element).getBBox().getX() + 2;
			int y = (int) ((SVGOMPathElement) element).getBBox().getY() + 2;
			Point p = new Point(x, y);
			return p;
		} 
		else 
		{
			// Missing ids and non-path elements give (0,0). A real path at the origin gives (2,2),
			// so the two cases can be told apart.
			return new Point(0, 0);
		}
	}
}
