package ui.data.prefs;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.addr.BlockObject;

/**
 * The blocks of a design, as DesignData.getBlocks() gives them: a list of the blocks of the top of
 * a block design that also tells how many blocks the design holds, its physical blocks (pblocks)
 * counted with them.
 */
public class BlockList extends ArrayList<BlockObject> {

  private static final long serialVersionUID = 1L;

  /** How many physical blocks (pblocks) the design holds besides the listed blocks. */
  private final int physicalBlocks;

  public BlockList(Collection<? extends BlockObject> blocks, int physicalBlocks) {
    // Copies the given blocks into this list, so later changes to the passed collection do not
    // show here.
    super(blocks);
    this.physicalBlocks = physicalBlocks;
  }

  /** The number of blocks of the design: those in the list and its pblocks. */
  public int blockCount() {
    // Adds the pblock count to the list size; with 3 listed blocks and 2 pblocks, blockCount()
    // gives 5 while size() stays 3.
    return size() + physicalBlocks;
  }
}
