package app.connection;

/**
 * Anything that reports the starting column and row of its placement.
 */
public interface BufferDescriptor {
  public Integer getStartCol();

  public Integer getStartRow();

  // The buffers name their place as row and column, the cells as their location: the same place.
  public default Integer getColumn() {
    return getStartCol();
  }

  public default Integer getRow() {
    return getStartRow();
  }

  public default Integer getLocationCol() {
    return getStartCol();
  }

  public default Integer getLocationRow() {
    return getStartRow();
  }
}
