/*
 * Panel showing an XML document as a filterable tree, with a read-only field below it that shows
 * the selected element's text. The tree, the model and the filter box are created at construction.
 * The scroll pane, detail field and selection handler are added only by init, which the file
 * constructor calls after a successful parse. With the resource-only constructor, the caller must
 * call init itself.
 */
package ui.utils.swing.xmltree;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import ui.boards.widgets.FilterableComponent;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.color.Colors;

public class 	XmlTreePanel			extends ListPanelBase {
	@SuppressWarnings("hiding")
	private 	XmlTree tree;
    private		XmlTreeModel model;
	private 	ScrollPaneFactory scrollPane;

	public
	XmlTreePanel(File xmlFile, Resource resource) {
		// The delegated constructor must run first so the model and tree exist before setDocument
		// reaches them.
		this(resource);
		Document document = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Keep external entities and DTDs from being fetched
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(xmlFile);
			document.normalize();
		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			// On a parse failure init is skipped, so the panel holds no scroll pane, detail field
			// or tree.
			return;
	    }
	    setDocument(document);
	    init();
	}

	public
	XmlTreePanel(Resource resource) {
		super(resource);
		setLayout(new BorderLayout());
		setOpaque(true);
		setBackground(Colors.getPanelBackground());
		model = new XmlTreeModel();
		// The tree and the model are built once here; setDocument later swaps only the document
		// inside this same model.
		tree = new XmlTree(model, resource);
		tree.setShowsRootHandles(true);
		tree.setEditable(false);
	}

	public void
	setDocument(Document document) {
		model.setDocument(document);
	}
	
	public Document
	getDocument() {
		return model.getDocument();
	}

	@Override
	public FilterableComponent
	getFilterableList() {
		return tree;
	}

	@Override
	public JComponent
	getFilterComponent() {
		// The filter box is built on first request and reused after that, so repeated calls return
		// the same component.
		if (super.getFilterComponent() == null) {
			JComponent filterBox = createFilterComponent(false);
			// The empty right inset plus a one-pixel right matte border separates the filter box
			// from whatever follows it in the toolbar.
			filterBox.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0,0,0,4),
													 SwingUtils.createMatteBorder(0, 0, 0, 1, Colors.getSeparatorColor())));
			setFilterComponent(filterBox);
		}
		return super.getFilterComponent();
	}

	public void
	init() {
        // Each call adds another scroll pane, detail field and selection listener, so this is
        // meant to run once per panel.
        scrollPane = new ScrollPaneFactory(tree);
        SwingUtils.configureScrollPane(scrollPane);
        add(scrollPane, BorderLayout.CENTER);
        ResourceTextField detailView = new ResourceTextField((Resource)null);
        detailView.setEditable(false);
        add(detailView, BorderLayout.SOUTH);
        tree.addTreeSelectionListener(new TreeSelectionHandler(this, detailView));
		// Expand all nodes once tree is drawn
		SwingUtilities.invokeLater(() -> {
			// Deferring to the event queue lets the expansion run after the current event, once
			// the new components are in place.
			expandAll();
		});
	}

	/**
	 * Turns the narrowing of the tree by its filter field on or off.
	 */
	public void
	setFilterEnabled(boolean enabled) {
		tree.setFiltersApplied(enabled);
	}

	public void
	expandAll() {
		tree.expandAll();
	}

	public void
	collapseAll() {
		tree.collapseAll();
	}

}
