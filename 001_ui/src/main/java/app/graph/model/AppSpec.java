package app.graph.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The constraints of an AIE application: those of its nodes and of its ports, by name, and the global ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSpec {
	/**
	 * Each of the three stays null when its section is absent from the JSON.
	 */
	private NodeConstraints nodeConstraints;
	private PortConstraints portConstraints;
	private GlobalConstraints globalConstraints;

	/** The constraints of the nodes, by node name. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class NodeConstraints {
		/** The entries of the map, by name. */
		private final Map<String, NodeConfig> additionalProperties = new LinkedHashMap<>();

		/**
		 * The any-getter writes the entries back as top-level properties; the map is returned
		 * live, so changes to it go into what is written.
		 */
		@JsonAnyGetter
		public Map<String, NodeConfig> getAdditionalProperties() {
			return additionalProperties;
		}

		/**
		 * Jackson calls this for every property of the section in file order, which the
		 * LinkedHashMap keeps; a repeated name replaces the earlier value.
		 */
		@JsonAnySetter
		public void setAdditionalProperty(String name, NodeConfig value) {
			additionalProperties.put(name, value);
		}
	}

	/** The constraints of the ports, by "node/port" name. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PortConstraints {
		/** The entries of the map, by name. */
		private final Map<String, RegionUsage> additionalProperties = new LinkedHashMap<>();

		/**
		 * Returned live and written back as top-level "node/port" properties.
		 */
		@JsonAnyGetter
		public Map<String, RegionUsage> getAdditionalProperties() {
			return additionalProperties;
		}

		/**
		 * One call per port name in file order; a repeated name keeps the last value.
		 */
		@JsonAnySetter
		public void setAdditionalProperty(String name, RegionUsage value) {
			additionalProperties.put(name, value);
		}
	}

	/** The global constraints, by name (an area group, for example). */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class GlobalConstraints {
		/** The entries of the map, by name. */
		private final Map<String, GlobalConstraint> additionalProperties = new LinkedHashMap<>();

		@JsonAnyGetter
		public Map<String, GlobalConstraint> getAdditionalProperties() {
			return additionalProperties;
		}

		@JsonAnySetter
		public void setAdditionalProperty(String name, GlobalConstraint value) {
			additionalProperties.put(name, value);
		}
	}

	/** One global constraint: its settings, by name. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class GlobalConstraint {
		/** The entries of the map, by name. */
		private final Map<String, Object> additionalProperties = new LinkedHashMap<>();

		/**
		 * Values are whatever Jackson binds to Object: maps, lists, strings, numbers, booleans or
		 * null.
		 */
		@JsonAnyGetter
		public Map<String, Object> getAdditionalProperties() {
			return additionalProperties;
		}

		@JsonAnySetter
		public void setAdditionalProperty(String name, Object value) {
			additionalProperties.put(name, value);
		}
	}

	public NodeConstraints getNodeConstraints() {
		return nodeConstraints;
	}

	public void setNodeConstraints(NodeConstraints nodeConstraints) {
		this.nodeConstraints = nodeConstraints;
	}

	public PortConstraints getPortConstraints() {
		return portConstraints;
	}

	public void setPortConstraints(PortConstraints portConstraints) {
		this.portConstraints = portConstraints;
	}

	public GlobalConstraints getGlobalConstraints() {
		return globalConstraints;
	}

	public void setGlobalConstraints(GlobalConstraints globalConstraints) {
		this.globalConstraints = globalConstraints;
	}
}
