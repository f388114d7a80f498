package ui.aie.model.connection.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A node (block instance) of the AIE graph as the compiler's graph file states it: its names, the
 * type of block it is, where it runs and, once placed, the column and row of its tile.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeInfo {
	/**
	 * Jackson fills these through the setters and takes the keys from the accessor names, so
	 * renaming one changes the key read. Unknown keys are ignored.
	 */
	private String name;
	private String qualifiedName;
	private String path;
	private String blockType;
	/**
	 * Boxed, so a node not yet placed keeps a null column and row rather than 0.
	 */
	private Integer column;
	private Integer row;
	private String ioName;
	private String displayName;
	private Integer streamIndex;
	private Double weight;
	private String coreName;
	/**
	 * Bound by constant name; see PlatformEnum.
	 */
	private PlatformEnum platform;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** The name of the block type (a key of the graph's block types). */
	public String getBlockType() {
		return blockType;
	}

	public void setBlockType(String blockType) {
		this.blockType = blockType;
	}

	public Integer getColumn() {
		return column;
	}

	public void setColumn(Integer column) {
		this.column = column;
	}

	public Integer getRow() {
		return row;
	}

	public void setRow(Integer row) {
		this.row = row;
	}

	/** The name of the I/O (PLIO, GMIO) the node stands for; null for other nodes. */
	public String getIoName() {
		return ioName;
	}

	public void setIoName(String ioName) {
		this.ioName = ioName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Integer getStreamIndex() {
		return streamIndex;
	}

	public void setStreamIndex(Integer streamIndex) {
		this.streamIndex = streamIndex;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getCoreName() {
		return coreName;
	}

	public void setCoreName(String coreName) {
		this.coreName = coreName;
	}

	public PlatformEnum getPlatform() {
		return platform;
	}

	public void setPlatform(PlatformEnum platform) {
		this.platform = platform;
	}
}
