package app.graph.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.aie.model.connection.schema.KernelTypeEnum;

/**
 * A kernel of the AIE graph: its function, its source file, its type and its ports by name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Kernel2 {
	private String function;
	private String srcFile;
	private KernelTypeEnum type;
	/**
	 * Null when the kernel has no ports section; otherwise a map, possibly empty.
	 */
	private Ports ports;

	/** The ports of a kernel, by name. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Ports {
		/** The entries of the map, by name. */
		private final Map<String, ConnectionDef> additionalProperties = new LinkedHashMap<>();

		/**
		 * Returned live and written back as top-level properties, so edits appear in the output.
		 */
		@JsonAnyGetter
		public Map<String, ConnectionDef> getAdditionalProperties() {
			return additionalProperties;
		}

		/**
		 * Called once per port in file order, kept by the LinkedHashMap; a repeated port name
		 * keeps the last definition.
		 */
		@JsonAnySetter
		public void setAdditionalProperty(String name, ConnectionDef value) {
			additionalProperties.put(name, value);
		}
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getSrcFile() {
		return srcFile;
	}

	public void setSrcFile(String srcFile) {
		this.srcFile = srcFile;
	}

	public KernelTypeEnum getType() {
		return type;
	}

	public void setType(KernelTypeEnum type) {
		this.type = type;
	}

	public Ports getPorts() {
		return ports;
	}

	public void setPorts(Ports ports) {
		this.ports = ports;
	}
}
