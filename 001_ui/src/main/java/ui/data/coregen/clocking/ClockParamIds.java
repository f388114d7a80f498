package ui.data.coregen.clocking;

/**
 * The Class ClockParamIds.
 */
public class ClockParamIds 
{

	/** The ps apll fbdiv. */
	public static String psApllFbdiv		= "PS_CRF_APLL_CTRL_FBDIV";
	
	/** The pmc npll fbdiv. */
	public static String pmcNpllFbdiv       = "PMC_CRP_NPLL_CTRL_FBDIV";
	
	/** The ps rpll fbdiv. */
	public static String psRpllFbdiv        = "PS_CRL_RPLL_CTRL_FBDIV";
	
	/** The ps apll xpd divisor 0. */
	public static String psApllXpdDivisor0  = "PS_CRF_APLL_TO_XPD_CTRL_DIVISOR0";
	
	/** The pmc ppll fbdiv. */
	public static String pmcPpllFbdiv       = "PMC_CRP_PPLL_CTRL_FBDIV";
	
	/** The pmc ppll xpd divisor 0. */
	public static String pmcPpllXpdDivisor0 = "PMC_CRP_PPLL_TO_XPD_CTRL_DIVISOR0";
	
	/** The ps pmc manual clock enable. */
	public static String psPmcManualClockEnable = "PSPMC_MANUAL_CLOCK_ENABLE";
	
	/** The pmc npll xpd divisor 0. */
	public static String pmcNpllXpdDivisor0 = "PMC_CRP_NPLL_TO_XPD_CTRL_DIVISOR0";
	
	/** The psu ep ip. */
	public static String psuEpIp            = "PSU__EP__IP";
	
	/** The ps rpll clkout div. */
	public static String psRpllClkoutDiv    = "PS_CRL_RPLL_CTRL_CLKOUTDIV";
	
	/** The ps rpll xpd divisor 0. */
	public static String psRpllXpdDivisor0   = "PS_CRL_RPLL_TO_XPD_CTRL_DIVISOR0";
	
	/** The ps apll clkout div. */
	public static String psApllClkoutDiv    = "PS_CRF_APLL_CTRL_CLKOUTDIV";
	
	/** The pmc npll clkout div. */
	public static String pmcNpllClkoutDiv   = "PMC_CRP_NPLL_CTRL_CLKOUTDIV";
	
	/** The pmc ppll clkout div. */
	public static String pmcPpllClkoutDiv   = "PMC_CRP_PPLL_CTRL_CLKOUTDIV";
	
	/** The psu crl apb rpll div2. */
	public static String psuCrlApbRpllDiv2 = "PSU__CRL_APB__RPLL_CTRL__DIV2";
	
	/** The ps apll srcsel. */
	public static String psApllSrcsel       = "PS_CRF_APLL_CTRL_SRCSEL";
	
	/** The ps rpll srcsel. */
	public static String psRpllSrcsel       = "PS_CRL_RPLL_CTRL_SRCSEL";
	
	/** The pmc npll srcsel. */
	public static String pmcNpllSrcsel      = "PMC_CRP_NPLL_CTRL_SRCSEL";
	
	/** The pmc ppll srcsel. */
	public static String pmcPpllSrcsel      = "PMC_CRP_PPLL_CTRL_SRCSEL";
	
	/** The pmc ref clk freq mhz. */
	public static String pmcRefClkFreqMhz   = "PMC_REF_CLK_FREQMHZ";
	
	/** The pmc pl alt ref clk freq mhz. */
	public static String pmcPlAltRefClkFreqMhz = "PMC_PL_ALT_REF_CLK_FREQMHZ";
}
