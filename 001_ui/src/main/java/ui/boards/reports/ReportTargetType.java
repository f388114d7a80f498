package ui.boards.reports;

/**
 * Sort keys for the datasheet; toString gives the lower-case word shown in the combo and used in
 * the command.
 */
public enum ReportTargetType {

    //*****************************************************************************
    //  Enumerator Definition
    //*****************************************************************************
    CLOCK("clock", 0),
    PORT("port", 1);

    /**
     * Returns the enum value that matches the given string.
     *
     * @return enum value representing the given string.
     */
    public static ReportTargetType parse(String str) {
        // Matches the constant name (for example "PORT"), not the lower-case string that toString
        // returns; any other text throws IllegalArgumentException.
        return Enum.valueOf(ReportTargetType.class, str);
    }

    
    /**
     * Constructor.
     *
     * @param str String representing the enumerator.
     * @param index Zero base index of the enumerator.
     */
    ReportTargetType(String str, int index) {
        name = str;
        // The index is given by hand and must stay equal to the declaration order.
        m_index = index;
    }

    //*****************************************************************************
    //  Public Methods
    //*****************************************************************************
    /**
     * Returns the string representation of the enum value.
     *
     */
    @Override
    public String toString() {
        return name;
    }


//*****************************************************************************
//  Internal Methods
//*****************************************************************************
    /**
     * Returns the zero base index of the enum value.
     *
     * @return zero base index of the enum value.
     */
    int getIndex() {
        return m_index;
    }

//*****************************************************************************
//  Static Methods
//*****************************************************************************
    /**
     * Returns a combo box populated with the enum values.
     *
     *
     * @return combo box populated with the enum values.
     */
    static ui.utils.swing.combo.BlockDesignComboBoxBase createCombo(ui.frmwork.resources.Resource resource) {
        ui.utils.swing.combo.BlockDesignComboBoxBase combo = new ui.utils.swing.combo.BlockDesignComboBoxBase(resource);
        ReportTargetType[] types = values();
        for (ReportTargetType type : types) {
            combo.addItem(type);
        }
        // CLOCK is the initial selection, and the combo is not editable, so only these values can
        // be chosen.
        combo.setSelectedItem(ReportTargetType.CLOCK);
        combo.setEditable(false);
        return combo;
    }

    private String name;
    private int m_index;
} //CLASS ReportTargetType -------------------------------------------------------------
