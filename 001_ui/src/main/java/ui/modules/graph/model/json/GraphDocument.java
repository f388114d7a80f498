package ui.modules.graph.model.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.graph.model.BufferSpec;
import app.graph.model.DataSpec;
import app.graph.model.EdgeSpec;
import app.graph.model.Kernel2;
import app.graph.model.NodeData;
import app.graph.model.NodeDef;
import app.graph.model.Partitioning;
import ui.aie.model.connection.schema.NodeInfo;
import ui.aie.model.connection.schema.ShimConfig;

/**
 * The graph file of the AIE compiler (the mapped or partitioned graph, JSON): the types of its
 * blocks, the block instances and their ports, the data buffers, the partitions, the nets and,
 * once mapped, where each instance and port was placed. Each section is a table by name; a
 * section the file lacks is null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphDocument {

	/**
	 * Jackson matches JSON members to these getter and setter names. Renaming one changes which
	 * member of the file is read.
	 */
	private BlockTypes blockTypes;
	private BlockInstances blockInstances;
	private PortInstances portInstances;
	private DataBuffers data;
	private Partitions partitioning;
	private Nets nets;
	private Mapping mapping;
	/**
	 * This is never null: it starts empty and the setter replaces null with an empty table. The
	 * other sections stay null when the file lacks them.
	 */
	private DebugInfo debugInfo = new DebugInfo();

	public BlockTypes getBlockTypes() {
		return blockTypes;
	}

	public void setBlockTypes(BlockTypes blockTypes) {
		this.blockTypes = blockTypes;
	}

	public BlockInstances getBlockInstances() {
		return blockInstances;
	}

	public void setBlockInstances(BlockInstances blockInstances) {
		this.blockInstances = blockInstances;
	}

	public PortInstances getPortInstances() {
		return portInstances;
	}

	public void setPortInstances(PortInstances portInstances) {
		this.portInstances = portInstances;
	}

	public DataBuffers getData() {
		return data;
	}

	public void setData(DataBuffers data) {
		this.data = data;
	}

	public Partitions getPartitioning() {
		return partitioning;
	}

	public void setPartitioning(Partitions partitioning) {
		this.partitioning = partitioning;
	}

	public Nets getNets() {
		return nets;
	}

	public void setNets(Nets nets) {
		this.nets = nets;
	}

	public DebugInfo getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(DebugInfo debugInfo) {
		this.debugInfo = debugInfo != null ? debugInfo : new DebugInfo();
	}

	public Mapping getMapping() {
		return mapping;
	}

	public void setMapping(Mapping mapping) {
		this.mapping = mapping;
	}

	/** A section of the file: its members by name, in the order of the file. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Table<T> {
		/**
		 * Each member of the section's JSON object arrives through the any-setter and is written
		 * back by the any-getter. LinkedHashMap keeps the file's order.
		 */
		private final Map<String, T> additionalProperties = new LinkedHashMap<String, T>();

		@JsonAnyGetter
		public Map<String, T> getAdditionalProperties() {
			return additionalProperties;
		}

		@JsonAnySetter
		public void setAdditionalProperty(String name, T value) {
			// For a repeated name, the last value wins but keeps the first one's position.
			additionalProperties.put(name, value);
		}
	}

	/** The debug information of a block instance: its properties (source file, line, ...) by name. */
	public static class DebugEntry extends Table<Object> {
	}

	/** The debug information of the block instances, by instance (cell) name; empty when absent. */
	public static class DebugInfo extends Table<DebugEntry> {
	}

	/** The block types (kernels, I/O and DMA blocks), by type name. */
	public static class BlockTypes extends Table<Kernel2> {
	}

	/** The block instances, by instance name. */
	public static class BlockInstances extends Table<NodeInfo> {
	}

	/** The ports of the block instances, by port instance name. */
	public static class PortInstances extends Table<NodeDef> {
	}

	/** The data buffers of the graph, by name. */
	public static class DataBuffers extends Table<DataSpec> {
	}

	/** The partitions of the graph, by name. */
	public static class Partitions extends Table<Partitioning> {
	}

	/** The nets, by name. */
	public static class Nets extends Table<EdgeSpec> {
	}

	/** Where each block instance was placed: its tile, or for an I/O its interface tile. */
	public static class InstanceMappings extends Table<ShimConfig> {
	}

	/** What each port was mapped to: its buffers, by port instance name. */
	public static class PinMappings extends Table<NodeData> {
	}

	/** The placement of the graph onto the array (absent from a graph that is not mapped yet). */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Mapping {
		/**
		 * These start empty, so a mapping that omits a member gives an empty table rather than
		 * null.
		 */
		private InstanceMappings instanceMappings = new InstanceMappings();
		private PinMappings pinMappings = new PinMappings();
		private List<BufferSpec> bufferSpecs = new ArrayList<BufferSpec>();

		public InstanceMappings getInstanceMappings() {
			return instanceMappings;
		}

		public void setInstanceMappings(InstanceMappings instanceMappings) {
			this.instanceMappings = instanceMappings;
		}

		public PinMappings getPinMappings() {
			return pinMappings;
		}

		public void setPinMappings(PinMappings pinMappings) {
			this.pinMappings = pinMappings;
		}

		/** The buffers of the DMA channels; empty when there are none. */
		public List<BufferSpec> getBufferSpecs() {
			return bufferSpecs;
		}

		public void setBufferSpecs(List<BufferSpec> bufferSpecs) {
			this.bufferSpecs = bufferSpecs;
		}
	}
}
