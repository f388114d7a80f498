package ui.data.coregen.protection;

/**
 * One slave of the slave list parameter: its type (the power domain, "LPD" or "FPD", or a memory
 * such as "DDR"), its name, its address range, and whether it is enabled in the design. The five
 * fields are given in the parameter as "type;name;low address;high address;enabled", the flag being
 * "1" (or "true") for an enabled slave.
 */
public class IpStatusRecord {

    private final String type;
    private final String name;
    private final String lowAddress;
    private final String highAddress;
    private final boolean enabled;
    /**
     * The only field that can change. It stays null until the classification is set after the
     * record is made.
     */
    private String classification;

    public IpStatusRecord(String type, String name, String lowAddress, String highAddress,
            String enabled) {
        this.type = type;
        this.name = name;
        this.lowAddress = lowAddress;
        this.highAddress = highAddress;
        // The flag must not be null, since it is dereferenced here. Only "1" and "true" (in any
        // case) enable the slave; any other text disables it.
        this.enabled = enabled.equals("1") || enabled.equalsIgnoreCase("true"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLowAddress() {
        return lowAddress;
    }

    public String getHighAddress() {
        return highAddress;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The classification of the slave (from slaveList.xml); null until it is set. */
    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    /** The description of the slave: its classification when known, else its type, with its range. */
    public String getDescription() {
        String kind = (classification != null && !classification.isEmpty()) ? classification : type;
        // Example: with no classification, type "DDR" and range "0x0" to "0xFF" give "DDR 0x0 -
        // 0xFF".
        return kind + " " + lowAddress + " - " + highAddress; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String toString() {
        // Returns only the name, which is what lists of records show.
        return name;
    }
}
