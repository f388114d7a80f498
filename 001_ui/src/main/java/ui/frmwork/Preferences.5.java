package ui.frmwork;

import java.awt.Color;
import java.util.HashMap;
import ui.utils.swing.color.Colors;

/**
 * Base class for preference sets. It holds the colour styles for device elements and fills in one
 * of two fixed schemes for device views and schematic views. It is abstract, so a subclass
 * supplies the rest, including the styles map.
 */
public abstract class Preferences {

    /**
     * This is never assigned in this class. A subclass has to create the map before
     * setDeviceColors runs, or the first put throws a NullPointerException. The schematic entries
     * go through setColor instead, so their storage is not shown here.
     */
    protected HashMap<ColorKey, ElementStyle> styles;
    
    /**
     * Every call builds new ElementStyle objects and replaces whatever the map held for each key.
     * Code that kept a reference to an earlier ElementStyle still sees the old values after a
     * switch, so it has to look the style up again.
     */
    public void setDeviceColors (boolean isDefault) {
        // Both branches put the same 30 keys. That is what lets a switch between schemes replace
        // every device style. A key added to only one branch would keep the style from the
        // previous call after a switch, or stay absent if that branch never ran. Add new keys to
        // both branches.
        if (isDefault) {
            // This entry is the only one built from RGB components with the Color constructor. The
            // others go through Colors.stringToColor. Either form ends as a Color passed to the
            // same constructor.
            styles.put(ColorKey.CLOCK_DISTRIBUTION, new ElementStyle(Preferences.this, true, true, true, new Color(233, 225, 187), true, true, new Color(100, 100, 100)));
            styles.put(ColorKey.PHY_BLOCK_1, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cc66ff"), false, false, Colors.stringToColor("0")));
            styles.put(ColorKey.PHY_BLOCK_2, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("9933ff"), true, true, Colors.stringToColor("aa97bd")));
            styles.put(ColorKey.PHY_BLOCK_3, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("6600cc"), true, true,  Colors.stringToColor("e1c4ff")));
            styles.put(ColorKey.ASSIGNED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("8f8301"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PLACED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("37cacc"), true, true, Colors.stringToColor("37cacc")));
            styles.put(ColorKey.FIXED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff700a"), true, true, Colors.stringToColor("ff700a")));
            styles.put(ColorKey.PHYSICAL_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cde16d"), true, true, Colors.stringToColor("cde16d")));
            
            styles.put(ColorKey.PARTITION_PIN, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cee3f6"), true, true, Colors.stringToColor("cee3f6")));
            styles.put(ColorKey.PLACED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff"), true, true, Colors.stringToColor("ffff")));
            styles.put(ColorKey.FIXED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            styles.put(ColorKey.PATH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            // IO_NET and USED_STUB are the only device entries that pass false as the first flag.
            // Elsewhere the first three flags are all true except for BUNDLE_NET.
            styles.put(ColorKey.IO_NET, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("9900"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.FULLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PARTIALLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff00"), false, false, Colors.stringToColor("ffff00")));
            styles.put(ColorKey.UNROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("d00000"), false, false, Colors.stringToColor("d00000")));
            styles.put(ColorKey.CONFLICT_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("990066"), false, false, Colors.stringToColor("990066")));
            styles.put(ColorKey.USED_STUB, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("FF00FF"), false, false, Colors.stringToColor("FF00FF")));
            // BUNDLE_NET is the one device entry that passes false for the second and third flags.
            // This holds in both branches.
            styles.put(ColorKey.BUNDLE_NET, new ElementStyle(Preferences.this, true, false, false, Colors.stringToColor("ffffff"), false, false, Colors.stringToColor("ffffff")));
            
            styles.put(ColorKey.PLACED_ME_DATA_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff"), true, true, Colors.stringToColor("ffff")));
            styles.put(ColorKey.PLACED_ME_RESERVED_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            styles.put(ColorKey.PLACED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
            styles.put(ColorKey.FIXED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            
            // The three NoC routing entries here share one colour string and keep the two later
            // flags false. In the other branch they use a different string, and PLACED_NOC_PORT
            // and USED_NOC_SWITCH set those flags true.
            styles.put(ColorKey.PLACED_NOC_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("666666")));
            styles.put(ColorKey.OCCUPIED_NOC_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("666666")));
            styles.put(ColorKey.USED_NOC_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("666666")));
            
            styles.put(ColorKey.USED_ME_CORE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("37cacc"), true, true, Colors.stringToColor("37cacc")));
            styles.put(ColorKey.USED_ME_MEMORY_BANK, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00aa00"), true, true, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
        } else {
            // This is the non-default device scheme. From PATH down, most entries repeat the
            // default branch. CLOCK_DISTRIBUTION, the three PHY_BLOCK entries, the instance and
            // pin entries, PLACED_PORT, FIXED_PORT, IO_NET, FULLY_ROUTED_NET, PARTIALLY_ROUTED_NET
            // and the NoC port, channel and switch entries differ.
            styles.put(ColorKey.CLOCK_DISTRIBUTION, new ElementStyle(Preferences.this, true, true, true, new Color(50,50,100), true, true, new Color(230,230,230)));
            styles.put(ColorKey.PHY_BLOCK_1, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("0"), true, false, Colors.stringToColor("333333")));
            styles.put(ColorKey.PHY_BLOCK_2, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), true, true, Colors.stringToColor("ffafaf")));
            styles.put(ColorKey.PHY_BLOCK_3, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("999999"), true, true,  Colors.stringToColor("ffff")));
            styles.put(ColorKey.ASSIGNED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("595201"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PLACED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("333333"), true, true, Colors.stringToColor("333333")));
            styles.put(ColorKey.FIXED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            styles.put(ColorKey.PHYSICAL_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cde16d"), true, true, Colors.stringToColor("cde16d")));
            
            styles.put(ColorKey.PARTITION_PIN, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("333333"), true, true, Colors.stringToColor("333333")));
            styles.put(ColorKey.PLACED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff"), true, true, Colors.stringToColor("ff")));
            styles.put(ColorKey.FIXED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            styles.put(ColorKey.PATH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            styles.put(ColorKey.IO_NET, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("6600"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.FULLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("007800"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PARTIALLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff00"), true, true, Colors.stringToColor("ffff00")));
            styles.put(ColorKey.UNROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("d00000"), false, false, Colors.stringToColor("d00000")));
            styles.put(ColorKey.CONFLICT_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("990066"), false, false, Colors.stringToColor("990066")));
            styles.put(ColorKey.USED_STUB, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("FF00FF"), false, false, Colors.stringToColor("FF00FF")));
            styles.put(ColorKey.BUNDLE_NET, new ElementStyle(Preferences.this, true, false, false, Colors.stringToColor("ffffff"), false, false, Colors.stringToColor("ffffff")));
            
            styles.put(ColorKey.PLACED_ME_DATA_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff"), true, true, Colors.stringToColor("ffff")));
            styles.put(ColorKey.PLACED_ME_RESERVED_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            styles.put(ColorKey.PLACED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
            styles.put(ColorKey.FIXED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            // This entry, OCCUPIED_NOC_CHANNEL and USED_NOC_SWITCH reuse the PLACED_NOC_COMPONENT
            // colour string in this branch. Changing that component colour therefore does not
            // carry over to them. Each line has to be edited.
            styles.put(ColorKey.PLACED_NOC_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
             
            styles.put(ColorKey.OCCUPIED_NOC_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), false, false, Colors.stringToColor("23d70c")));
            styles.put(ColorKey.USED_NOC_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
             
            styles.put(ColorKey.USED_ME_CORE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("37cacc"), true, true, Colors.stringToColor("37cacc")));
            styles.put(ColorKey.USED_ME_MEMORY_BANK, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00aa00"), true, true, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
        }        
    }
    
    /**
     * This has the same rule as setDeviceColors. Both branches set the same 21 schematic keys, so
     * a switch overwrites each one and nothing is left over from the other scheme. Keep the two
     * lists matched.
     */
    public void setSchematicColors(boolean isDefault) {
        if(isDefault) {            
            setColor(ColorKey.SCHEM_BACKGROUND, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FOREGROUND, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_MARKERS, Colors.stringToColor("ffff00"));
            setColor(ColorKey.SCHEM_SELECTION, Colors.stringToColor("0000ff"));
            setColor(ColorKey.SCHEM_BUS, Colors.stringToColor("008000"));
            setColor(ColorKey.SCHEM_BUS_RIPPER, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_FILL_0, Colors.stringToColor("ffffcc"));
            setColor(ColorKey.SCHEM_FILL_1, Colors.stringToColor("dfebf8"));
            setColor(ColorKey.SCHEM_FILL_2, Colors.stringToColor("f0f0f0"));
            setColor(ColorKey.SCHEM_INSTANCE_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_CELL_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_0, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_1, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_2, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NET, Colors.stringToColor("19b400"));
            setColor(ColorKey.SCHEM_PIN_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_EXPANDED_HIER_FILL, Colors.stringToColor("fafafa"));
            setColor(ColorKey.SCHEM_ATTRIBUTE, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NEG_SLACK, Colors.stringToColor("ff0000"));
        } else {
            // Background, foreground, markers, selection, bus ripper, all text keys, attribute and
            // negative slack use the same strings as the default branch. Only bus, net, the three
            // fills and the expanded-hierarchy fill differ. Keys with equal values still have to
            // stay in both branches.
            setColor(ColorKey.SCHEM_BACKGROUND, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FOREGROUND, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_MARKERS, Colors.stringToColor("ffff00"));
            setColor(ColorKey.SCHEM_SELECTION, Colors.stringToColor("0000ff"));
            setColor(ColorKey.SCHEM_BUS, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_BUS_RIPPER, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_FILL_0, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FILL_1, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FILL_2, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_INSTANCE_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_CELL_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_0, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_1, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_2, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NET, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PIN_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_EXPANDED_HIER_FILL, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_ATTRIBUTE, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NEG_SLACK, Colors.stringToColor("ff0000"));
        }
    }
    
}
