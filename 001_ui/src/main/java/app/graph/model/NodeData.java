package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The data of a node port: its kind and the buffers (and run-time parameter buffers) it uses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeData {
	private PortType portType;
	/**
	 * Declared as ArrayList, so Jackson binds that type; both lists are null, not empty, when
	 * absent.
	 */
	private ArrayList<BufferSpec> buffers;
	private ArrayList<BufferSpec> rtpBuffers;

	/** The kinds of the data a node port carries. */
	public enum PortType {
		/**
		 * Unlike ConnectionDef.Kind it has no PKTSTREAM or GRAPH constant.
		 */
		MEM, MEMREF, STREAM, CASCADE, LUT, RTP, GMEM, PARAM
	}

	public PortType getPortType() {
		return portType;
	}

	public void setPortType(PortType portType) {
		this.portType = portType;
	}

	public ArrayList<BufferSpec> getBuffers() {
		return buffers;
	}

	public void setBuffers(ArrayList<BufferSpec> buffers) {
		this.buffers = buffers;
	}

	public ArrayList<BufferSpec> getRtpBuffers() {
		return rtpBuffers;
	}

	public void setRtpBuffers(ArrayList<BufferSpec> rtpBuffers) {
		this.rtpBuffers = rtpBuffers;
	}
}
