/*
 * Lists the UI contexts a help topic belongs to; each carries the suffix that QuickHelp.toHelpId
 * appends.
 */
package ui.utils.help;

public enum HelpContext {
   WINDOW("window"),
   ENV("env"),
   DIALOG("dialog"),
   WIZARD("wizard"),
   DASHBOARD("dashboard");

   private final String m_name;

   /**
    * Looks up by constant name such as "WIZARD", not by the lower-case suffix; an unknown name
    * throws IllegalArgumentException.
    */
   public static HelpContext fromName(String name) {
      return valueOf(HelpContext.class, name);
   }

   private HelpContext(String name) {
      this.m_name = name;
   }

   public String getName() {
      return this.m_name;
   }
}
