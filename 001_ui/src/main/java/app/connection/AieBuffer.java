/*
 * Models one buffer of a dataflow graph and where it sits: a memory bank of an array tile, the PS
 * or the PL. It is built either from a BufferSpec carrying placement, padding and reservation
 * data, or from a bare name and a DataSpec carrying only fabric and size. After construction,
 * setConnection attaches the net it belongs to, and the source and sink labels and the colour key
 * are derived from that net's endpoints. getTargetSites uses the layout's bank range and bank
 * count to list the further banks a large buffer spills into. matches tests the placement against
 * a location filter.
 */
package app.connection;

import java.util.ArrayList;

import ui.aie.array.layout.ArrayLayout;
import fpga.aie.ArrayElementType;
import app.graph.model.BufferLocation;
import app.graph.model.BufferSpec;
import app.graph.model.DataSpec;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataObjectType;
import ui.frmwork.ColorKey;
import ui.icons.IconSet;
import ui.utils.collections.tuples.Pair;

public class AieBuffer implements BufferDescriptor, DataObject {
  private String m_name;
  /**
   * Comes from the caller in the first constructor and from classifyKind in the others.
   */
  MemoryKind kind;     // E.g., LUT or buffer
  private String baseName;
  private TargetDomain platform;
  private Integer row;
  private Integer col;
  private Integer bank;       // The bank number.
  private Integer offset;
  private Integer size;
  /**
   * Holds the result of the most recent matches call.
   */
  private boolean matched;
  /**
   * True for buffers whose name starts with "rtpsel" when the kind is derived from the name;
   * otherwise set by the caller.
   */
  private boolean rtpSelect;
  
  /**
   * Null until setConnection is called; while null, both labels are empty strings.
   */
  private AieNet connection;
  /**
   * Non-null only when the spec names a reserved kind; it makes getBufferType return the reserved
   * colour and stops getTargetSites from listing any spill banks.
   */
  private AieStream reserved;
  
  /**
   * The four padding values are copied from the BufferSpec and stay null for buffers built from a
   * DataSpec.
   */
  private Integer padLeft;
  private Integer padRight;
  private Integer padTop;
  private Integer padBottom;
  
  /**
   * Unlike the BufferSpec-only constructor, this takes the kind and the rtp-select flag from the
   * caller instead of deriving them from the name.
   */
  public AieBuffer(BufferSpec source, MemoryKind k, boolean select) {
    m_name = source.getName();
    kind = k;
    rtpSelect = select;
    baseName = source.getBaseName();
    // ME maps to the AIE domain, PS to PS, and any other architecture kind falls through to PL.
    switch (source.getArchKind()) {
      case ME : platform = TargetDomain.AIE; break;
      case PS : platform = TargetDomain.PS; break;
      default : platform = TargetDomain.PL;
    }
    row = source.getRow();
    col = source.getColumn();
    bank = source.getBankId();
    offset = source.getOffset();
    size = source.getSize();  
    if (source.getReservedKind() != null) {
      reserved = new AieStream(source.getReservedKind(), source.getReservedIndex());
    }
    padLeft = source.getPadLeft();
    padRight = source.getPadRight();
    padTop = source.getPadTop();
    padBottom = source.getPadBottom();
  }
  
  /**
   * The "rtp" prefix is tested before "lut", so "rtp_lut" becomes RTP, not LUT; any other name is
   * MEM. The select flag is set separately, so "rtpsel0" gets kind RTP and rtpSelect true. The
   * name must be non-null.
   */
  private void classifyKind() {
    kind = MemoryKind.MEM;
    if (m_name.startsWith("rtp")) {
      kind = MemoryKind.RTP;
    }
    else if (m_name.contains("lut")) {
      kind = MemoryKind.LUT;
    }
    rtpSelect = m_name.startsWith("rtpsel");
  }
  
  /**
   * If this buffer is one of the source endpoint's buffers, the endpoint is described as Memory or
   * Stream; otherwise this buffer is at the far end and the source side is shown as DMA. The
   * contains check uses equals, which this class does not override, so it matches by identity.
   */
  public String getSourceLabel() {
    if (connection != null) {
      if (connection.getSourceSite().getBuffers().contains(this)) {
        return describeEndpoint(connection.getSourceSite());
      }
      else {
        return "DMA";
      }
    }
    else {
      return "";
    }
  }
  
  /**
   * Mirrors getSourceLabel, but checks the net's target endpoint.
   */
  public String getSinkLabel() {
    if (connection != null) {
      if (connection.getTargetSite().getBuffers().contains(this)) {
        return describeEndpoint(connection.getTargetSite());
      }
      else {
        return "DMA";
      }
    }
    else {
      return "";
    }
  }
  
  /**
   * A reservation wins first. After that, the kind of the buffer at the net's source endpoint
   * decides the colour, not this buffer's own kind, with RTP tested before LUT; anything else gets
   * the plain buffer colour.
   */
  public ColorKey getBufferType() {
    if (reserved != null) {
      return ColorKey.AIE_ARRAY_RESERVED_BUFFER;
    }
    else if (connection != null) {
      if (connection.getSourceSite().getBuffer().getKind().equals(MemoryKind.RTP)) {
        return ColorKey.AIE_ARRAY_RTP_BUFFER;
      }
      if (connection.getSourceSite().getBuffer().getKind().equals(MemoryKind.LUT)) {
        return ColorKey.AIE_ARRAY_LUT_BUFFER;
      }
    }
    return ColorKey.AIE_ARRAY_BUFFER;
  }
  
  /**
   * Gives "Memory" only when the endpoint's block is a FUNCTION and its buffer is MEM, RTP or LUT;
   * any other block kind or buffer kind gives "Stream".
   */
  private String describeEndpoint(BufferEndpoint str) {
    if (str.getBlock().getKind().equals(BlockKind.FUNCTION) &&
       (str.getBuffer().getKind().equals(MemoryKind.MEM) ||
        str.getBuffer().getKind().equals(MemoryKind.RTP) ||
        str.getBuffer().getKind().equals(MemoryKind.LUT))) {
      return "Memory";
    }
    else {
      return "Stream";
    }
  }
  
  /**
   * Only the name, kind, select flag, domain and size are set here. Row, column, bank, offset,
   * base name and padding stay null, so toSite returns null and getTargetSites returns an empty
   * list.
   */
  public AieBuffer(String name, DataSpec mspec) {
    m_name = name;
    classifyKind();
    switch (mspec.getFabric()) {
      case ME : platform = TargetDomain.AIE; break;
      case PS : platform = TargetDomain.PS; break;
      default : platform = TargetDomain.PL;
    }
    size = mspec.getFullSize();
  }
  
  
  /**
   * Copies the same fields as the first constructor but derives the kind and the select flag from
   * the name.
   */
  public AieBuffer(BufferSpec source) {
    m_name = source.getName();
    classifyKind();
    baseName = source.getBaseName();
    switch (source.getArchKind()) {
    case ME : platform = TargetDomain.AIE; break;
    case PS : platform = TargetDomain.PS; break;
    default : platform = TargetDomain.PL;
    }
    row = source.getRow();
    col = source.getColumn();
    bank = source.getBankId();
    offset = source.getOffset();
    size = source.getSize();  
    if (source.getReservedKind() != null) {
      reserved = new AieStream(source.getReservedKind(), source.getReservedIndex());
    }
    padLeft = source.getPadLeft();
    padRight = source.getPadRight();
    padTop = source.getPadTop();
    padBottom = source.getPadBottom();   
  }
  
  @Override
  public String getName() { return m_name; }

  public String getInternalName() { return m_name; }
  
  public MemoryKind getKind() {
    return kind;
  }
  
  @Override
  public Integer getRow() { return row; }
  
  @Override
  public Integer getColumn() { return col; }
  
  public Integer getBank() { return bank; }
  
  public Integer getOffset() { return offset; }
  
  public Integer getSize() { return size; }
  
  public AieNet getConnection() { return connection; }
  
  public AieStream getReserved() { return reserved; }
  
  /** Where the buffer is placed: the AI Engine array, the PS or the PL. */
  public TargetDomain getPlacement() { return platform; }

  public Integer getPadLeft() { return padLeft; }
  
  public Integer getPadRight() { return padRight; }
  
  public Integer getPadTop() { return padTop; }
  
  public Integer getPadBottom() { return padBottom; }
  
  /**
   * Returns null for a buffer with no tile placement.
   */
  public MemoryBankSite toSite() {
    return (row == null || col == null) ? null : 
                        new MemoryBankSite(col, row, bank);
  }

  // Lists the banks after this buffer's own bank that it spills into,
  // each paired with the number of bytes it occupies there.
  public ArrayList<Pair<MemoryBankSite, Integer>> getTargetSites(ArrayLayout layout) {
    ArrayList<Pair<MemoryBankSite, Integer>> result = new ArrayList<>();
    // The last bank never spills, and neither does a buffer without a bank or offset or one that
    // ends within its bank's range. For example, with range 100, bank 0, offset 60 and size 120,
    // size2 is 80 and bank 1 is listed with 80.
    if (reserved == null && bank != null && offset != null && bank < layout.getChannelCount() - 1 &&
             offset + size > layout.getCycleRange()) {
      // Bytes past the end of the buffer's own bank, i.e. offset + size - range.
      int size2 = size - layout.getCycleRange() + offset;
      // Only banks up to the last one are visited. With range 100, four banks, bank 1, offset 50
      // and size 300, size2 is 250: bank 2 gets 100, bank 3 gets 100, and the loop ends with 50
      // unlisted.
      for (int i = bank + 1; i < layout.getChannelCount(); ++i) {
        // The final, partly filled bank gets the remaining bytes and ends the walk; each bank
        // before it is filled to the whole range.
        if (size2 <= layout.getCycleRange()) {
          result.add(new Pair<MemoryBankSite, Integer>(new MemoryBankSite(col, row, i), size2));
          break;
        }
        else {
          result.add(new Pair<MemoryBankSite, Integer>(new MemoryBankSite(col, row, i), layout.getCycleRange()));
          size2 -= layout.getCycleRange();
        }
      }
    }
    return result;  
  }
  
  
  public boolean isRtpSelect() { return rtpSelect; }
  
  /**
   * Every kind yields the same icon.
   */
  public IconSet getLayer() {
    switch (kind) {
    case MEM : return IconSet.AIE_BUFFER;
    default : return IconSet.AIE_BUFFER;
    }
  }
  
  public void setConnection(AieNet adding) {
    connection = adding;
  }
  
  /**
   * A null field in the locus acts as a wildcard. A non-null field must equal the buffer's value,
   * so it fails against an unplaced buffer whose field is null. The result is also kept in
   * matched.
   */
  public boolean matches(BufferLocation locus) {
    boolean rowOk = locus.getRow() == null || locus.getRow().equals(row);
    boolean colOk = locus.getColumn() == null || locus.getColumn().equals(col);
    boolean bankOk = locus.getBankId() == null || locus.getBankId().equals(bank);
    boolean offsetOk = locus.getOffset() == null || locus.getOffset().equals(offset);
    matched = rowOk && colOk && bankOk && offsetOk;
    return matched;
  }
  
  @Override
  public String getLabel(Object locInfo) {
    return m_name;
  }
  
  @Override
  public DataObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_BUFFER_INSTANCE;
  }

  @Override
  public String getTypeName() { return getBlockType().getName(); }

  @Override
  public String getHtmlLabel(boolean vvv) {
    String s = "Buffer: " + getName();
    return s;
  }
  
  /**
   * Hashes by name only; with identity equality this stays consistent.
   */
  @Override
  public int hashCode() { return m_name.hashCode(); }

  //======================================================================
  // The names the array views and buffer tables ask a buffer by
  //======================================================================
  /** The memory bank of the tile that holds the buffer. */
  public Integer getChannel() { return getBank(); }

  public Integer getCol() { return getColumn(); }

  public Integer getStartCol() { return getColumn(); }

  public Integer getStartRow() { return getRow(); }

  public Integer getTileCol() { return getColumn(); }

  public Integer getTileRow() { return getRow(); }

  public MemoryKind getType() { return getKind(); }

  /** The banks that the buffer's data passes through in the layout, each with its offset. */
  public ArrayList<Pair<MemoryBankSite, Integer>> getPathSegments(ArrayLayout layout) {
    // Returns exactly the list that getTargetSites builds.
    return getTargetSites(layout);
  }
}
