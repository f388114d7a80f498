package ui.aie.model.connection.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Where the compiler put a node that reaches the array through an interface tile (shim): the row
 * and column of the tile, the slot and indices of its channel, the kind of shim and where the
 * node runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShimConfig {
	/**
	 * Boxed, so a value missing from the file stays null. Keys come from the accessor names, as in
	 * NodeInfo.
	 */
	private Integer locationRow;
	private Integer locationCol;
	private Integer shimSlot;
	private Integer groupIndex;
	private Integer shimIndex;
	/**
	 * Bound by constant name; see ShimTypeEnum.
	 */
	private ShimTypeEnum shimType;
	private PlatformEnum platform;

	public Integer getLocationRow() {
		return locationRow;
	}

	public void setLocationRow(Integer locationRow) {
		this.locationRow = locationRow;
	}

	public Integer getLocationCol() {
		return locationCol;
	}

	public void setLocationCol(Integer locationCol) {
		this.locationCol = locationCol;
	}

	public Integer getShimSlot() {
		return shimSlot;
	}

	public void setShimSlot(Integer shimSlot) {
		this.shimSlot = shimSlot;
	}

	public Integer getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(Integer groupIndex) {
		this.groupIndex = groupIndex;
	}

	public Integer getShimIndex() {
		return shimIndex;
	}

	public void setShimIndex(Integer shimIndex) {
		this.shimIndex = shimIndex;
	}

	public ShimTypeEnum getShimType() {
		return shimType;
	}

	public void setShimType(ShimTypeEnum shimType) {
		this.shimType = shimType;
	}

	public PlatformEnum getPlatform() {
		return platform;
	}

	public void setPlatform(PlatformEnum platform) {
		this.platform = platform;
	}
}
