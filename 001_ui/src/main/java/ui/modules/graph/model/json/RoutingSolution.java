package ui.modules.graph.model.json;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ui.aie.graph.model.schema.RoutingData;

/**
 * The solution of the AIE router (router_soln.json): the route of each net, by the net's name.
 * Each member of the file is one net, so the routes are kept as the document's additional
 * properties, in the order of the file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoutingSolution {

	/**
	 * LinkedHashMap keeps the nets in file order. A repeated net name keeps the last route, at the
	 * first one's position.
	 */
	private final Map<String, RoutingData> additionalProperties = new LinkedHashMap<String, RoutingData>();

	/** The routes, by net name. */
	@JsonAnyGetter
	public Map<String, RoutingData> getAdditionalProperties() {
		return additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, RoutingData value) {
		additionalProperties.put(name, value);
	}
}
