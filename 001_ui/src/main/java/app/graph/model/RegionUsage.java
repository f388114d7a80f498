/*
 * Holds the colocation lists of one port constraint as Jackson reads them from JSON; properties
 * the class lacks are skipped.
 */
package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The placement constraints of a port: the nodes, DMAs and ports placed with it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionUsage {
	/**
	 * Each list stays null when its property is missing. The getters return the stored list
	 * itself, so a caller's changes to it show up in this object.
	 */
	private List<String> colocatedNodes;
	private List<String> colocatedDma;
	private List<String> colocatedPorts;

	public List<String> getColocatedNodes() {
		return colocatedNodes;
	}

	public void setColocatedNodes(List<String> colocatedNodes) {
		this.colocatedNodes = colocatedNodes;
	}

	public List<String> getColocatedDma() {
		return colocatedDma;
	}

	public void setColocatedDma(List<String> colocatedDma) {
		this.colocatedDma = colocatedDma;
	}

	public List<String> getColocatedPorts() {
		return colocatedPorts;
	}

	public void setColocatedPorts(List<String> colocatedPorts) {
		this.colocatedPorts = colocatedPorts;
	}
}
