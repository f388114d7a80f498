package ui.data.rsb;

/**
 * Stand-in for the native design database: a block design (RSB design) as the block design
 * commands take it: a design of the database (see ui.data.Design), which its containers pin and
 * unpin blocks and ports in.
 */
public class BlockDesign extends ui.data.Design {

  public BlockDesign(long handle) {
    super(handle);
  }

  /** The block design that the design is: itself when it is one, else the design at its handle. */
  public static BlockDesign of(ui.data.Design design) {
    if (design == null || design instanceof BlockDesign) {
      return (BlockDesign) design;
    }
    return new BlockDesign(design.getHandle());
  }
}
