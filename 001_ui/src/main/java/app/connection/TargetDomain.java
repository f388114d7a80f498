/*
 * Platforms a block runs on. toString gives each one's display label, while fromName needs the
 * exact constant name.
 */
package app.connection;

public enum TargetDomain {
   AIE("AI Engine"),
   PS("CIPS"),
   PL("PL");

   private String label;

   public static TargetDomain fromName(String name) {
      return Enum.valueOf(TargetDomain.class, name);
   }

   private TargetDomain(String label) {
      this.label = label;
   }   

   public String toString() {
      return label;
   }
}
