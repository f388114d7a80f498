package ui.views.schematic;

public class IpCatalogFilter {
}
