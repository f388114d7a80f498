package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A port of a node: the block instance it belongs to, the port of the block's type that it
 * instantiates, its index, label, mode, qualified name, row and weight.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeDef {
	/**
	 * blockName and port are plain names, not resolved against the graph here.
	 */
	private String blockName;
	private String port;
	/**
	 * portIndex and rowIndex are boxed and null when absent.
	 */
	private Integer portIndex;
	private String label;
	/**
	 * A free string, not an enum, so any value is read as given.
	 */
	private String mode;
	private String qualifiedName;
	private Integer rowIndex;
	/**
	 * A Double, null when absent.
	 */
	private Double weight;

	public Integer getPortIndex() {
		return portIndex;
	}

	public void setPortIndex(Integer portIndex) {
		this.portIndex = portIndex;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public Integer getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(Integer rowIndex) {
		this.rowIndex = rowIndex;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
