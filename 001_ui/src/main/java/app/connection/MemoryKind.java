package app.connection;

public enum MemoryKind implements ui.data.prefs.BlockKind {
  MEM("Memory"), MEMREF(""), STREAM("Stream"), PKTSTREAM("Packet Switching"), CASCADE(
      "Cascade"), PARAM("Param"), LUT("Lookup Table"), RTP(
          "Runtime Parameter"), GMEM("Global Memory"), GRAPH("Graph");

  /**
   * Expects the constant name, not the display label that toString returns.
   */
  public static MemoryKind parse(String value) {
    return Enum.valueOf(MemoryKind.class, value);
  }

  private String label;

  private MemoryKind(String value) {
    this.label = value;
  }

  @Override
  public String toString() {
    return this.label;
  }

  /** The kind of a buffer or net, as the design objects give it: its label. */
  @Override
  public String getName() {
    return this.label;
  }
}
