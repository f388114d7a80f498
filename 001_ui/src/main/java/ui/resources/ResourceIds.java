package ui.resources;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the routing assignment panel of the device editor (FedAssignRoutingCockpit), which
 * imports them statically. Each constant is named Owner_WORDS and holds that text. Its key
 * ("pa.Owner.words") lets a loaded text table (see ui.resources.ResourceHelper) supply another
 * text; its qualified name is "PAResourceEtoH.NAME".
 */
public enum ResourceIds implements ResourceKey {

    /**
     * Renaming a constant changes its key, here "pa.FedAssignRoutingCockpit.add_net_gap_after",
     * and its qualified name.
     */
    FedAssignRoutingCockpit_ADD_NET_GAP_AFTER("Add net gap after"),
    FedAssignRoutingCockpit_ADD_NET_GAP_BEFORE("Add net gap before"),
    FedAssignRoutingCockpit_ALLOW_OVERLAP_WITH_UNFIXED_NETS("Allow overlap with unfixed nets"),
    FedAssignRoutingCockpit_ASSIGNED_NODES("Assigned nodes"),
    FedAssignRoutingCockpit_ASSIGNED_NODE_TABLE("Assigned node table"),
    FedAssignRoutingCockpit_ASSIGN_NODE("Assign node"),
    FedAssignRoutingCockpit_AUTO_ROUTE("Auto route"),
    FedAssignRoutingCockpit_MAXIMUM_NUMBER_OF_NEIGHBORS("Maximum number of neighbors"),
    FedAssignRoutingCockpit_NEIGHBOR_NODES("Neighbor nodes"),
    FedAssignRoutingCockpit_NET("Net"),
    FedAssignRoutingCockpit_NODE_FILTER("Node filter"),
    FedAssignRoutingCockpit_NUMBER_OF_HOPS("Number of hops"),
    FedAssignRoutingCockpit_OPTIONS("Options"),
    FedAssignRoutingCockpit_READY_TO_ASSIGN_ROUTING("Ready to assign routing"),
    FedAssignRoutingCockpit_REMOVE("Remove"),
    FedAssignRoutingCockpit_SHOW_DELAYS("Show delays"),
    FedAssignRoutingCockpit_UNABLE_TO_ASSIGN_ROUTING("Unable to assign routing");

    /**
     * Shared with MessageKey and ElfStrings, so a qualified name alone does not tell which of them
     * a constant belongs to.
     */
    private static final String ENUM_PREFIX = "PAResourceEtoH.";

    private final String text;

    private ResourceIds(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        int split = name.indexOf('_');
        // Only the owner's underscore becomes a dot; the rest keep theirs, as in
        // "pa.FedAssignRoutingCockpit.allow_overlap_with_unfixed_nets".
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public String getEnumName() {
        return ENUM_PREFIX + name();
    }

    @Override
    public String toString() {
        // Returns the built-in text, so a control that shows the constant directly shows that
        // text.
        return text;
    }
}
