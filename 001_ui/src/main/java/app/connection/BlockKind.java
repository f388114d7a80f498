package app.connection;

public enum BlockKind implements ui.data.prefs.BlockKind {
   FILE,
   GMIO,
   PLIO,
   GRAPHIO,
   DMA,
   PKTCONTROL,
   PKTSPLIT,
   PKTMERGE,
   FUNCTION,
   CORE,
   FORLOOP,
   COND,
   BYPASS,
   SUBGRAPH;


   /**
    * Exact constant name; an unknown or null name throws.
    */
   public static BlockKind fromName(String name) {
      return Enum.valueOf(BlockKind.class, name);
   }

   /** The kind of a block, as the design objects give it: its constant name. */
   @Override
   public String getName() {
      return name();
   }
   
   
}
