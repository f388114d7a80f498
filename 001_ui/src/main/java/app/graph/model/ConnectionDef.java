package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A port of a kernel: its group, the indices of its bus, its names, its direction and the kind of data it carries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectionDef {
	private String portGroup;
	/**
	 * Null when the JSON gives no index; nothing here checks that minIndex does not exceed
	 * maxIndex.
	 */
	private Integer minIndex;
	private Integer maxIndex;
	private String alias;
	private String qualifiedName;
	private String description;
	private Direction direction;
	private Kind kind;
	private String dataType;

	/** The direction of a port. */
	public enum Direction {
		/**
		 * PinGroup maps these three case by case; a constant added here would leave a PinGroup's
		 * direction null.
		 */
		IN, OUT, INOUT
	}

	/** The kinds of the data a port carries. */
	public enum Kind {
		/**
		 * Bound by name; EdgeSpec.EdgeType and NodeData.PortType are separate enums with fewer
		 * constants, so converting by name fails for some of these.
		 */
		MEM, MEMREF, STREAM, PKTSTREAM, CASCADE, PARAM, LUT, RTP, GMEM, GRAPH
	}

	public String getPortGroup() {
		return portGroup;
	}

	public void setPortGroup(String portGroup) {
		this.portGroup = portGroup;
	}

	public Integer getMinIndex() {
		return minIndex;
	}

	public void setMinIndex(Integer minIndex) {
		this.minIndex = minIndex;
	}

	public Integer getMaxIndex() {
		return maxIndex;
	}

	public void setMaxIndex(Integer maxIndex) {
		this.maxIndex = maxIndex;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public Kind getKind() {
		return kind;
	}

	public void setKind(Kind kind) {
		this.kind = kind;
	}

	/** The type of the data the port carries, as the kernel declares it (int32, cint16, ...). */
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
