package app.connection;

public enum MemoryKind {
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
}
