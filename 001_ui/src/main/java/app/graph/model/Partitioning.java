package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A partition of the AIE graph: its nodes, its weight and the site it is placed on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Partitioning {
	/**
	 * nodeNames is null, not empty, when absent; weight is a boxed Double.
	 */
	private List<String> nodeNames;
	private Double weight;
	private String siteName;

	public List<String> getNodeNames() {
		return nodeNames;
	}

	public void setNodeNames(List<String> nodeNames) {
		this.nodeNames = nodeNames;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
