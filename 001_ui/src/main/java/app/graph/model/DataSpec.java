package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The data of a port: the fabric it lives in and its whole size.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSpec {
	/**
	 * Both null when absent; fullSize is boxed and its sign is not checked.
	 */
	private ArchKind fabric;
	private Integer fullSize;

	public ArchKind getFabric() {
		return fabric;
	}

	public void setFabric(ArchKind fabric) {
		this.fabric = fabric;
	}

	public Integer getFullSize() {
		return fullSize;
	}

	public void setFullSize(Integer fullSize) {
		this.fullSize = fullSize;
	}
}
