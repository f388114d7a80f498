package ui.boards.packager.catalog;

import java.util.ArrayList;
import java.util.List;

import ui.data.coregen.CatalogEntry;
import ui.data.coregen.InterfaceDefinitionItem;
import ui.data.coregen.IpCatalog;
import ui.data.coregen.IpCoreRef;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.catalog.CatalogItem;

/**
 * Looks up the IP catalog of a project: its entries (each with its VLNV and core), its cores as
 * rows of a catalog table, and the interface definitions by name.
 */
public final class CatalogLookup {

	private CatalogLookup() {
	}

	/** The entries of the project's IP catalog. */
	public static List<CatalogEntry> listEntries(Project2 project) {
		IpCatalog catalog = project != null ? project.getIpCatalog() : null;
		// Without a project or catalog the result is a new empty list, never null.
		return catalog != null ? catalog.getEntries() : new ArrayList<CatalogEntry>();
	}

	/** The cores of the view's IP catalog, as rows of a catalog table. */
	public static ArrayList<CatalogItem> listItems(ProjectView view) {
		// The result is never null, even without a view or catalog.
		ArrayList<CatalogItem> items = new ArrayList<CatalogItem>();
		IpCatalog catalog = view != null ? view.getModel() : null;
		if (catalog == null) {
			return items;
		}
		for (IpCoreRef core : catalog.getCores()) {
			items.add(new CatalogItem(core, null, view));
		}
		return items;
	}

	/** The interface definition of that name in the view's IP catalog, or null. */
	public static InterfaceDefinitionItem findDefinition(ProjectView view, String name) {
		IpCatalog catalog = view != null ? view.getModel() : null;
		// A null name gives null without asking the catalog.
		return catalog != null && name != null ? catalog.findInterfaceDefinition(name) : null;
	}
}
