/*
 * Maps each wizard page kind to the title shown for it, and lets a kind be looked up by its
 * constant name.
 */
package ui.constraints;

/**
 * The wizard pages and their titles.
 */
public enum ConstraintType {

	 	CLOCK_DOMAIN_CROSSINGS("Asynchronous Clock Domain Crossings"), //$NON-NLS-1$
	    COMBINATIONAL_CONSTRAINTS("Combinational Constraints"), //$NON-NLS-1$
	    EXTERNAL_FEEDBACK_DELAYS("External Feedback Delays"), //$NON-NLS-1$
	    FORWARDED_CLOCKS("Forwarded Clocks"), //$NON-NLS-1$
	    GENERATED_CLOCKS("Generated Clocks"), //$NON-NLS-1$
	    INPUT_CONSTRAINTS("Input Delays"), //$NON-NLS-1$
	    LOGICALLY_EXCLUSIVE_INTERACTION("Logically Exclusive Clock Groups with Interaction"), //$NON-NLS-1$
	    LOGICALLY_EXCLUSIVE_NO_INTERACTION("Logically Exclusive Clock Groups with No Interaction"), //$NON-NLS-1$
	    OUTPUT_CONSTRAINTS("Output Delays"), //$NON-NLS-1$
	    PHYSICALLY_EXCLUSIVE("Physically Exclusive Clock Groups"), //$NON-NLS-1$
	    PRIMARY_CLOCKS("Primary Clocks"); //$NON-NLS-1$
	    
	    /**
	     * Looks up a constant by its exact identifier, such as "PRIMARY_CLOCKS", not by its title;
	     * Enum.valueOf throws IllegalArgumentException for an unknown name and
	     * NullPointerException for null.
	     */
	    public static ConstraintType fromName(String name) {
	        return Enum.valueOf(ConstraintType.class, name);
	    }
	    
	    private String m_title;
	    
	    private ConstraintType(String title) {
	        m_title = title;
	    }
	    
	    public String getTitle() {
	        return m_title;
	    }
	}
