package ui.aie.model.connection.schema;

/**
 * The kinds of the nodes of an AIE graph, as the compiler names them.
 */
public enum KernelTypeEnum {
	/**
	 * The names are the compiler's spellings, so renaming a constant stops it matching.
	 */
	FILE, GMIO, PLIO, GRAPHIO, DMA, PKTCONTROL, PKTSPLIT, PKTMERGE, FUNCTION, CORE, FORLOOP, COND, BYPASS, SUBGRAPH
}
