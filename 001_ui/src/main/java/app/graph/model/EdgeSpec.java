package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An edge of the AIE graph: the ports it joins (by name), its kind, and the locks and FIFO depth of its buffers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EdgeSpec {
	/**
	 * Ports are joined by name only; nothing here checks that they exist.
	 */
	private String srcPort;
	private String dstPort;
	private String baseName;
	/**
	 * A Boolean, so an absent flag is null, distinct from false.
	 */
	private Boolean ephemeral;
	/**
	 * Boxed; null when absent.
	 */
	private Integer numLocks;
	private Integer fifoDepth;
	private String dataName;
	private EdgeType edgeType;

	/** The kinds of the data an edge carries. */
	public enum EdgeType {
		/**
		 * Has no PARAM or GRAPH constant, unlike ConnectionDef.Kind, so converting between them by
		 * name fails for those two.
		 */
		MEM, MEMREF, STREAM, PKTSTREAM, CASCADE, LUT, RTP, GMEM
	}

	public String getSrcPort() {
		return srcPort;
	}

	public void setSrcPort(String srcPort) {
		this.srcPort = srcPort;
	}

	public String getDstPort() {
		return dstPort;
	}

	public void setDstPort(String dstPort) {
		this.dstPort = dstPort;
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public Boolean getEphemeral() {
		return ephemeral;
	}

	public void setEphemeral(Boolean ephemeral) {
		this.ephemeral = ephemeral;
	}

	public Integer getNumLocks() {
		return numLocks;
	}

	public void setNumLocks(Integer numLocks) {
		this.numLocks = numLocks;
	}

	public Integer getFifoDepth() {
		return fifoDepth;
	}

	public void setFifoDepth(Integer fifoDepth) {
		this.fifoDepth = fifoDepth;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public EdgeType getEdgeType() {
		return edgeType;
	}

	public void setEdgeType(EdgeType edgeType) {
		this.edgeType = edgeType;
	}
}
