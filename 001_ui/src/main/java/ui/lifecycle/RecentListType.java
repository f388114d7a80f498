/*
 * Pairs each recent-list kind with a display name and the preference key under which its list is
 * stored, and maps keys back to names.
 */
package ui.lifecycle;

import ui.frmwork.resources.Resource;

public enum RecentListType {
   RECENT_DIRECTORIES_LIST ("Recent Directories", "FRANK_RECENT_DIRECTORIES_LIST"),
   RECENT_COMPILE_SUMMARIES_LIST ("Recent Compile Summaries", "FRANK_RECENT_COMPILE_SUMMARIES_LIST"),
   RECENT_LINK_SUMMARIES_LIST ("Recent Link Summaries", "FRANK_RECENT_LINK_SUMMARIES_LIST"),
   RECENT_REPORTS_LIST ("Recent Reports", "FRANK_RECENT_REPORTS_LIST"),
   RECENT_RUN_SUMMARIES_LIST ("Recent Run Summaries", "FRANK_RECENT_RUN_SUMMARIES_LIST"),
   RECENT_AIE_COMPILE_SUMMARIES_LIST ("Recent AIE Compile Summaries", "FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST"),
   RECENT_AIE_RUN_SUMMARIES_LIST ("Recent AIE Run Summaries", "FRANK_RECENT_AIE_RUN_SUMMARIES_LIST"),
   RECENT_XCLBINS_LIST ("Recent Binary Containers", "FRANK_RECENT_XCLBINS_LIST");

   /**
    * Looks up by constant name, not display name; Enum.valueOf throws for an unknown or null name.
    */
   public static RecentListType fromName(String name) {
      return Enum.valueOf(RecentListType.class, name);
   }
   
   /**
    * Linear search over the constants by preference key; an unmatched or null key yields the
    * fallback "List".
    */
   public static String nameForPreferenceKey(String key) {
      for (RecentListType t : RecentListType.values()) 
         if (t.preferenceKey.equals(key))
            return t.m_name;
      
      return "List";
   }
   
   private final String m_name;

   private final String preferenceKey;

   RecentListType(String name, String pref) {
      m_name = name;
      preferenceKey = pref;
   }

   public Resource getResource() {
      return null;
   }

   public String getName() {
      return m_name;
   }

   public String getPreferenceKey() {
      return preferenceKey;
   }
}
