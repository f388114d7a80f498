package ui.data.coregen.protection;

/**
 * The names of the parameters of the processing system that the protection and clock editors
 * read: the protection feature, and for each of the five PLLs (1 APLL, 2 DPLL, 3 VPLL, 4 IOPLL,
 * 5 RPLL) its multiplier, fraction, reference, divisors and the cross-domain flags, with the
 * frequencies of the reference clocks.
 */
public final class ParamKeys {

    /** "1" while the protection of the processing system is enabled. */
    public static final String featureKey = "PSU__PROTECTION__ENABLE"; //$NON-NLS-1$
    /** Whether the PLL settings are computed from the requested output frequencies. */
    public static final String autoCompute = "PSU__OVERRIDE__BASIC_CLOCK"; //$NON-NLS-1$

    /**
     * PLL 1 (APLL), in the CRF_APB block: the feedback divider, source select, whether the
     * fraction is enabled, the fraction, the DIV2 setting, and divisor 0 of its clock to the LPD.
     */
    public static final String b1Base = "PSU__CRF_APB__APLL_CTRL__FBDIV"; //$NON-NLS-1$
    public static final String b1RefSelect = "PSU__CRF_APB__APLL_CTRL__SRCSEL"; //$NON-NLS-1$
    public static final String b1Selector = "PSU__CRF_APB__APLL_FRAC_CFG__ENABLED"; //$NON-NLS-1$
    public static final String b1Add = "PSU__CRF_APB__APLL_FRAC_DATA"; //$NON-NLS-1$
    public static final String b1Divisor = "PSU__CRF_APB__APLL_CTRL__DIV2"; //$NON-NLS-1$
    public static final String b1Multiplier = "PSU__CRF_APB__APLL_TO_LPD_CTRL__DIVISOR0"; //$NON-NLS-1$

    /**
     * PLL 2 (DPLL): the same six keys as PLL 1, also in CRF_APB and also with its clock to the
     * LPD.
     */
    public static final String b2Base = "PSU__CRF_APB__DPLL_CTRL__FBDIV"; //$NON-NLS-1$
    public static final String b2RefSelect = "PSU__CRF_APB__DPLL_CTRL__SRCSEL"; //$NON-NLS-1$
    public static final String b2Selector = "PSU__CRF_APB__DPLL_FRAC_CFG__ENABLED"; //$NON-NLS-1$
    public static final String b2Add = "PSU__CRF_APB__DPLL_FRAC_DATA"; //$NON-NLS-1$
    public static final String b2Divisor = "PSU__CRF_APB__DPLL_CTRL__DIV2"; //$NON-NLS-1$
    public static final String b2Multiplier = "PSU__CRF_APB__DPLL_TO_LPD_CTRL__DIVISOR0"; //$NON-NLS-1$

    /**
     * PLL 3 (VPLL): the same six keys, in CRF_APB with its clock to the LPD.
     */
    public static final String b3Base = "PSU__CRF_APB__VPLL_CTRL__FBDIV"; //$NON-NLS-1$
    public static final String b3RefSelect = "PSU__CRF_APB__VPLL_CTRL__SRCSEL"; //$NON-NLS-1$
    public static final String b3Selector = "PSU__CRF_APB__VPLL_FRAC_CFG__ENABLED"; //$NON-NLS-1$
    public static final String b3Add = "PSU__CRF_APB__VPLL_FRAC_DATA"; //$NON-NLS-1$
    public static final String b3Divisor = "PSU__CRF_APB__VPLL_CTRL__DIV2"; //$NON-NLS-1$
    public static final String b3Multiplier = "PSU__CRF_APB__VPLL_TO_LPD_CTRL__DIVISOR0"; //$NON-NLS-1$

    /**
     * PLL 4 (IOPLL) is in the CRL_APB block; its last key is divisor 0 of its clock to the FPD,
     * the other direction from PLLs 1 to 3.
     */
    public static final String b4Base = "PSU__CRL_APB__IOPLL_CTRL__FBDIV"; //$NON-NLS-1$
    public static final String b4RefSelect = "PSU__CRL_APB__IOPLL_CTRL__SRCSEL"; //$NON-NLS-1$
    public static final String b4Selector = "PSU__CRL_APB__IOPLL_FRAC_CFG__ENABLED"; //$NON-NLS-1$
    public static final String b4Add = "PSU__CRL_APB__IOPLL_FRAC_DATA"; //$NON-NLS-1$
    public static final String b4Divisor = "PSU__CRL_APB__IOPLL_CTRL__DIV2"; //$NON-NLS-1$
    public static final String b4Multiplier = "PSU__CRL_APB__IOPLL_TO_FPD_CTRL__DIVISOR0"; //$NON-NLS-1$

    /**
     * PLL 5 (RPLL): the same keys as PLL 4, in CRL_APB with its clock to the FPD.
     */
    public static final String b5Base = "PSU__CRL_APB__RPLL_CTRL__FBDIV"; //$NON-NLS-1$
    public static final String b5RefSelect = "PSU__CRL_APB__RPLL_CTRL__SRCSEL"; //$NON-NLS-1$
    public static final String b5Selector = "PSU__CRL_APB__RPLL_FRAC_CFG__ENABLED"; //$NON-NLS-1$
    public static final String b5Add = "PSU__CRL_APB__RPLL_FRAC_DATA"; //$NON-NLS-1$
    public static final String b5Divisor = "PSU__CRL_APB__RPLL_CTRL__DIV2"; //$NON-NLS-1$
    public static final String b5Multiplier = "PSU__CRL_APB__RPLL_TO_FPD_CTRL__DIVISOR0"; //$NON-NLS-1$

    /**
     * Flag A enables the APLL's clock to the LPD and flag B the IOPLL's clock to the FPD; the
     * other PLLs have no such flag here.
     */
    public static final String crossDomainFlagA = "PSU__CRF_APB__APLL_TO_LPD_CTRL__ENABLE"; //$NON-NLS-1$
    public static final String crossDomainFlagB = "PSU__CRL_APB__IOPLL_TO_FPD_CTRL__ENABLE"; //$NON-NLS-1$

    /**
     * The frequencies of the reference clocks in MHz, as the FREQMHZ ending of their keys says.
     */
    public static final String pssRefClk = "PSU__PSS_REF_CLK__FREQMHZ"; //$NON-NLS-1$
    public static final String pssAltRefClk = "PSU__PSS_ALT_REF_CLK__FREQMHZ"; //$NON-NLS-1$
    public static final String videoRefClk = "PSU__VIDEO_REF_CLK__FREQMHZ"; //$NON-NLS-1$
    public static final String auxRefClk = "PSU__AUX_REF_CLK__FREQMHZ"; //$NON-NLS-1$
    public static final String gtRefClk = "PSU__GT_REF_CLK__FREQMHZ"; //$NON-NLS-1$

    /**
     * Holds only constants and is never instantiated.
     */
    private ParamKeys() {
    }
}
