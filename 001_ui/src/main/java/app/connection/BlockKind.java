package app.connection;

public enum BlockKind {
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
   
   
}
