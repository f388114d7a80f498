/*
 * Kinds of shim placement that setShimConfig assigns to block instances.
 */
package app.connection;

public enum ShimKind {
   PLIOSHIM,
   IOSHIM,
   SHIM_DMA;

   public static ShimKind fromName(String name) {
      return Enum.valueOf(ShimKind.class, name);
   }


}
