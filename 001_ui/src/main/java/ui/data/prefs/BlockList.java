package ui.data.prefs;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.addr.BlockObject;

/**
 * The blocks of the top of a design, as DesignData.getBlocks() gives them: a list that also tells
 * how many blocks it holds.
 */
public class BlockList extends ArrayList<BlockObject> {

  private static final long serialVersionUID = 1L;

  public BlockList(Collection<? extends BlockObject> blocks) {
    super(blocks);
  }

  /** The number of blocks in the list. */
  public int blockCount() {
    return size();
  }
}
