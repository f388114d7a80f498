package ui.d.n.c;

/**
 * What shows the documents of a report view model (see
 * ui.d.j.c.contract.ReportViewModel.getRenderer): the tabbed document group that ReportBase
 * shows, adds and closes its document views in (ui.docs.tabs.TabbedDocumentGroup implements it).
 */
public interface Renderer {
}
