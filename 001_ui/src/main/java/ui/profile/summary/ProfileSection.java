/*
 * Lists the profile report sections: settings, summary, the grouped kernel, transfer and internals
 * categories, API calls, device power, and a NONE fallback. Each section has a lookup name and a
 * display name. The display name defaults to the lookup name, and the two-argument constructor
 * replaces it with a longer heading. fromName resolves the lookup name, while parse resolves the
 * constant identifier.
 */
package ui.profile.summary;

//    
// Profile  main categories (tables and visualizations)
//  String stored here
// 
public enum ProfileSection {
    
    // config section
    SETTINGS("Settings"),

    // summary section
    SUMMARY("Summary"),
    
    // kernel & CUs
    KERNELS_AND_CUS_GROUP("Kernels & Compute Units"),
    KERNEL_EXEC("Kernel Execution"), 
    TOP_KERNEL_EXEC("Top Kernel Execution"),    
    CU_UTIL("Compute Unit Utilization"),
    /**
     * Here the short name "Compute Unit Stalls" is what fromName matches, while getDisplayName
     * returns "Compute Units: Running Time and Stalls".
     */
    CU_STALL_EXEC("Compute Unit Stalls", "Compute Units: Running Time and Stalls"),

    // transfers
    KERNEL_DATA_TRANSFERS_GROUP("Kernel Data Transfers"),
    KERNEL_DATA_TRANSFER("Kernel Transfer", "Data Transfer: Kernels to Global Memory"),
    TOP_KERNEL_TRANSFER("Top Kernel Transfer", "Top Data Transfer: Kernels to Global Memory"), 
    STREAM_DATA_TRANSFER("Streams", "Data Transfer: Streams"),
    
    // host-transfers
    HOST_DATA_TRANSFERS_GROUP("Host Data Transfers"),
    HOST_DATA_TRANSFER("Host Transfer", "Data Transfer: Host to Global Memory"), 
    TOP_MEMORY_WRITES("Top Memory Writes", "Top Memory Writes: Host to Global Memory"),
    TOP_MEMORY_READS("Top Memory Reads", "Top Memory Reads: Host to Global Memory"),

    // shell transfers
    SHELL_DATA_TRANSFERS_GROUP("Shell Data Transfers"),
    DMA_TRANSFER("DMA Transfer", "Data Transfer: DMA"),
    DMA_BYPASS_TRANSFER("DMA Bypass Transfer", "Data Transfer: DMA Bypass"),
    MEMORY2MEMORY_TRANSFER("Memory to Memory Transfer", "Data Transfer: Global Memory to Global Memory"),
    
    // kernel-internals group
    KERNEL_INTERNELS_GROUP("Kernel Internals"),
    CU_STALLS_EMU("CU Runtime & Stalls"),
    FUNCTION_STALLS_EMU("Function Stalls", "Functions: Running Time and Stalls"), 
    CU_TRANSFER_EMU("CU Port Data Transfers", "Compute Units: Port Data Transfer"),
    FUNCTION_TRANSFER_EMU("Function Port Data Transfers"),

    API_CALLS("API Calls"),
    
    // device-power
    DEVICE_POWER("Device Power"),

    /**
     * Fallback that fromName returns when no section name matches.
     */
    NONE("none");
    
    private String m_name;
    private String displayName;

    // parse value from string
    public static ProfileSection parse(String value) {
        return ProfileSection.valueOf(ProfileSection.class, value);
    }

    /**
     * The display name starts equal to the lookup name; the two-argument constructor below chains
     * here and then overwrites it.
     */
    private ProfileSection(String name) {
        this.m_name = name;
        displayName = name;
    }

    private ProfileSection(String name, String displayName) {
        this(name);
        this.displayName = displayName;
    }
    
    public String getName() {
        return m_name;
    }

    // name for display purposes
    public String getDisplayName() {
        return displayName;
    }

    // lookup section from name
    public static ProfileSection fromName(String name) {
        // Linear search in declaration order, returning the first section whose lookup name
        // matches. A null or unknown name matches nothing and yields NONE; for example "Streams"
        // yields STREAM_DATA_TRANSFER.
        for (ProfileSection section : ProfileSection.values()) {
            if (section.m_name.equals(name)) {
                return section;
            }
        }
        return NONE;
    }    

}
