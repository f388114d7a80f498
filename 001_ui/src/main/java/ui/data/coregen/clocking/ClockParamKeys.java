package ui.data.coregen.clocking;

/**
 * The parameters of the PLLs of the processing system that the clock configuration shows: for each
 * PLL (APLL, RPLL, NPLL, PPLL) its multiplier, reference source, output divider and cross-domain
 * divisor, with the mode of the clock entry and the reference clocks (see ClockParamIds).
 */
public final class ClockParamKeys {

	/** Whether the clocks are entered by hand rather than worked out by the tool. */
	public static final String CLOCK_MODE = ClockParamIds.psPmcManualClockEnable;

	/**
	 * Each PLL has four keys in the same order: multiplier, source, output divider and divisor.
	 */
	public static final String APLL_MULTIPLIER = ClockParamIds.psApllFbdiv;
	public static final String APLL_SOURCE = ClockParamIds.psApllSrcsel;
	public static final String APLL_CLKOUTDIV = ClockParamIds.psApllClkoutDiv;
	/**
	 * The divisor key of each PLL is its cross-domain divisor 0.
	 */
	public static final String APLL_DIVISOR = ClockParamIds.psApllXpdDivisor0;

	public static final String RPLL_MULTIPLIER = ClockParamIds.psRpllFbdiv;
	public static final String RPLL_SOURCE = ClockParamIds.psRpllSrcsel;
	public static final String RPLL_CLKOUTDIV = ClockParamIds.psRpllClkoutDiv;
	public static final String RPLL_DIVISOR = ClockParamIds.psRpllXpdDivisor0;

	public static final String NPLL_MULTIPLIER = ClockParamIds.pmcNpllFbdiv;
	public static final String NPLL_SOURCE = ClockParamIds.pmcNpllSrcsel;
	public static final String NPLL_CLKOUTDIV = ClockParamIds.pmcNpllClkoutDiv;
	public static final String NPLL_DIVISOR = ClockParamIds.pmcNpllXpdDivisor0;

	public static final String PPLL_MULTIPLIER = ClockParamIds.pmcPpllFbdiv;
	public static final String PPLL_SOURCE = ClockParamIds.pmcPpllSrcsel;
	public static final String PPLL_CLKOUTDIV = ClockParamIds.pmcPpllClkoutDiv;
	public static final String PPLL_DIVISOR = ClockParamIds.pmcPpllXpdDivisor0;

	public static final String REF_CLK_FREQ = ClockParamIds.pmcRefClkFreqMhz;
	public static final String PL_ALT_REF_CLK_FREQ = ClockParamIds.pmcPlAltRefClkFreqMhz;

	/**
	 * No instances are made; the class only holds constants.
	 */
	private ClockParamKeys() {
	}
}
