package fpga.aie;

import ui.data.prefs.ElementKind;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;

/**
 * Enumeration of the design element types.
 */
public enum ArrayElementType implements ui.analyzer.aie.Command, ResourceHolder {
	/**
	 * Every constant passes a null resource, so getResource returns null until setResource is
	 * called, and getDomain stays null because only the three-argument constructor sets it.
	 */
	FRANK_MEMORY("Memory", null),
	FRANK_SLR("SLR", null),
	FRANK_BOARD_PART("Board Part", null),
	FRANK_HOST("Host", null),
	FRANK_COMPUTE_UNIT("Compute Unit", null),
	FRANK_KERNEL("Kernel", null),
	FRANK_ARGUMENT("Argument", null),
	FRANK_KERNEL_PORT("Port", null),
	/**
	 * Display names repeat across constants ("Port", "Argument", "Net", "Ctrl Tile"), so getName
	 * cannot tell two kinds apart; compare the constants themselves.
	 */
	FRANK_COMPUTE_UNIT_PORT("Port", null),
	FRANK_COMPUTE_UNIT_ARG("Argument", null),
	FRANK_SYSTEM_CONNECTION("Net", null),
	FRANK_DEVICE("Device", null),
	FRANK_AIE_GRAPH_INSTANCE("Subgraph", null),
	FRANK_AIE_BLOCK_INSTANCE("Graph Instance", null),
	FRANK_AIE_BLOCK_INSTANCE_PORT("Port", null),
	FRANK_AIE_BUFFER_INSTANCE("Buffer", null),
	FRANK_AIE_NET("Net", null),
	FRANK_AIE_ARRAY_TILE("Tile", null),
	FRANK_AIE_ARRAY_SHIM_TILE("Shim", null),
	FRANK_AIE_PARTITION("Partition", null),
	FRANK_AIE_CORE_SITE("Core Tile", null),
	FRANK_AIE_SHIM_TILE("Shim Tile", null),
	FRANK_AIE_STREAM_SWITCH_SITE("AIE Switch", null),
	FRANK_AIE_DMA_SITE("DMA Tile", null),
	FRANK_AIE_CTRL_SITE("Ctrl Tile", null),
	FRANK_AIE_FIFO_SITE("Ctrl Tile", null),
	FRANK_AIE_SITE_CONNECTION("AIE Site Connection", null),
	FRANK_AIE_MEMORY_BANK_SITE("AIE Memory Bank", null),
	FRANK_AIE_PROFILE_INSTANCE("AIE Profile Instance", null),
	FRANK_HLS_MODULE("HLS Module", null),
	FRANK_HLS_LOOP("HLS Loop", null),
	FRANK_HLS_LOOP_GROUP("HLS Loop Group", null),
	/**
	 * Marks the end of the list; it is an ordinary constant, so values() and fromString still
	 * return it.
	 */
	END_DONT_USE("END", null);

	/**
	 * The element kind name.
	 */
	private String m_name;

	private IconSet domain;

	/**
	 * Type resource
	 */
	private Resource m_resource;


	/**
	 * Expects the constant name such as "FRANK_AIE_NET", not the display name; a display name
	 * throws IllegalArgumentException, and null throws NullPointerException.
	 */
	static public ArrayElementType fromString(String str) {
		return Enum.valueOf(ArrayElementType.class, str);
	}

	/**
	 * Create an enumeration value.
	 * @param name The element kind name.
	 * @param resource The associated resource object.
	 */
	private ArrayElementType(String name, Resource resource) {
		m_name = name;
		m_resource = resource;
	}

	/**
	 * Create an enumeration value.
	 * @param name The element kind name.
	 * @param iconType The associated iconset.
	 * @param resource The associated resource object.
	 */
	private ArrayElementType(String name, IconSet iconType, Resource resource) {
		// Delegates first so the name and resource rules stay in one place; the icon set is the
		// only extra state.
		this(name, resource);
		domain = iconType;
	}

	////////////////////////////////////////////////////////////////////////////
	// Methods required by the ElementKind interface.
	////////////////////////////////////////////////////////////////////////////

	/** Method to get the element kind's name.
	 *
	 *  @return the element kind's name
	 */
	@Override
	public String getName () {return m_name;}

	/**
	 * Method to get the element kind's iconset.
	 */
	@Override
	public IconSet getDomain() {
		return domain;
	}


	////////////////////////////////////////////////////////////////////////////
	// Methods required by the ResourceHolder interface.
	////////////////////////////////////////////////////////////////////////////

	/** Method to set the resource descriptor.
		@param resource the resource descriptor
	 */
	@Override
	public void setResource (Resource resource) {m_resource = resource;}

	/** Method to get the resource descriptor.
		@return the resource descriptor
	 */
	@Override
	public Resource getResource () {return m_resource;}

	/**
	 * Empty placeholder method.
	 */
	private void doNothing() {
	}
}
