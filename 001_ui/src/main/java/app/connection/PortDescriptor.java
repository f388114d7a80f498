/*
 * Describes one port of a block type: its name, owning block descriptor and text fields copied
 * from a connection definition. The constructor turns that definition's direction and kind into
 * this package's PortDirection and MemoryKind values. A direction or kind with no matching case
 * leaves the field null. Ports that share a name share a hash code; equals is not overridden, so
 * descriptors compare by identity.
 */
package app.connection;

import app.graph.model.ConnectionDef;

public class PortDescriptor {
  private String m_name;
  private PortDirection direction;
  private MemoryKind kind;
  /**
   * The block descriptor passed as owner.
   */
  private BlockDescriptor array;
  private String portGroup;
  /**
   * Copied from the definition; nothing in this class reads them.
   */
  private Integer minIndex;
  private Integer maxIndex;
  private String alias;
  private String qualifiedName;
  private String description;
  private String dataType;

  public PortDescriptor(String name, BlockDescriptor owner, ConnectionDef conx) {
    super();
    this.m_name = name;
    this.array = owner;
    this.portGroup = conx.getPortGroup();
    this.minIndex = conx.getMinIndex();
    this.maxIndex = conx.getMaxIndex();
    this.alias = conx.getAlias();
    this.qualifiedName = conx.getQualifiedName();
    this.description = conx.getDescription();
    this.dataType = conx.getDataType();

    switch (conx.getDirection()) {
      case IN:
        this.direction = PortDirection.IN;
        break;
      case OUT:
        this.direction = PortDirection.OUT;
        break;
      case INOUT:
        this.direction = PortDirection.INOUT;
        break;
      default:
        break;
    }
    // Every kind constant of MemoryKind has a case, including packet stream and graph.
    switch (conx.getKind()) {
      case MEM:
        this.kind = MemoryKind.MEM;
        break;
      case MEMREF:
        this.kind = MemoryKind.MEMREF;
        break;
      case STREAM:
        this.kind = MemoryKind.STREAM;
        break;
      case PKTSTREAM:
        this.kind = MemoryKind.PKTSTREAM;
        break;
      case CASCADE:
        this.kind = MemoryKind.CASCADE;
        break;
      case PARAM:
        this.kind = MemoryKind.PARAM;
        break;
      case LUT:
        this.kind = MemoryKind.LUT;
        break;
      case RTP:
        this.kind = MemoryKind.RTP;
        break;
      case GMEM:
        this.kind = MemoryKind.GMEM;
        break;
      case GRAPH:
        this.kind = MemoryKind.GRAPH;
        break;
      default:
        break;
    }

  }

  public PortDirection getDirection() {
    return this.direction;
  }

  public String getAlias() {
    return this.alias;
  }

  public String getQualifiedName() {
    return this.qualifiedName;
  }

  /** The type of the data the port carries; null when the graph does not say. */
  public String getDataType() {
    return dataType;
  }

  public String getDescription() {
    return this.description;
  }

  public MemoryKind getKind() {
    return this.kind;
  }

  public String getName() {
    return this.m_name;
  }

  @Override
  public int hashCode() {
    return this.m_name.hashCode();
  }

}
