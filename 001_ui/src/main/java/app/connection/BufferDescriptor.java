package app.connection;

/**
 * Anything that reports the starting column and row of its placement.
 */
public interface BufferDescriptor {
  public Integer getStartCol();

  public Integer getStartRow();
}
