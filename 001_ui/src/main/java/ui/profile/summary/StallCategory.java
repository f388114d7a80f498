package ui.profile.summary;

import java.awt.Color;

/**
 * The legend text also serves as the series name in StallChartPanel, so it must stay unique among
 * the values.
 */
enum StallCategory {

        // Enumerator                               //Legend Text                     // Color
        KERNEL_DATAFLOW                            ("Intra-kernel dataflow stalls",   TransferUtils.DARK_PALETTE.get(1)),
        EXTERNAL_MEM                               ("External memory stalls",         TransferUtils.DARK_PALETTE.get(0)),
        KERNEL_PIPE                                ("Inter-kernel pipe stalls",       TransferUtils.DARK_PALETTE.get(3));

        
        /* =============================== INSTANCE ======================================*/
        
        private String m_name;         // Short description of the stall category
        private Color color;           // Color in the the bar chart

        /** Find the enum value corresponding to a string */
        public static StallCategory parseCategory(String summString) {
            // Matches the constant name such as "EXTERNAL_MEM", not the legend text, and throws
            // IllegalArgumentException on an unknown name.
            return Enum.valueOf(StallCategory.class, summString);
        }
        
        StallCategory(String name, Color color) {
            this.m_name = name;
            this.color = color;
        }

        /** Get the chart color for a specified stall category name (case sensitive) */
        public static Color getColor(String name) {
            for (StallCategory stallCat : StallCategory.values()) {
                if (name.equals(stallCat.getName())) {
                    return stallCat.color;
                }
            }

            return Color.black;
        }

        /** The native language name for the stall category, which can be used
         * in the GUI.  Not localized.
         */
        public String getName() {
            return m_name;
        }
 
  
}
