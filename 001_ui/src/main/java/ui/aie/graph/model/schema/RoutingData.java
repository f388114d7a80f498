package ui.aie.graph.model.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.graph.model.TreeLayout;

/**
 * The route the AIE router found for one net, as its solution file states it: the tree of the
 * switch segments the net runs through.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoutingData extends TreeLayout {
}
