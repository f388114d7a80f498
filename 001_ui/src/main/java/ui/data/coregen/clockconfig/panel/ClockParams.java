/*
 * Holds the names of the processing-system parameters behind the clock tree table, grouped by
 * clock. Most clocks have a frequency (_CLOCK), a DIVISOR0 and a source, and some add a DIVISOR1
 * or an enable. The PLL multipliers and frequencies and the input clock settings follow. A name
 * reaches the model through ParamCells, which trims nothing itself but is given names that
 * ParamEntry.resolveParam has trimmed. ParamCells makes a cell only for a name the model has a
 * parameter of, so a name the core lacks gives its column no cell and no editor.
 */
package ui.data.coregen.clockconfig.panel;

/**
 * The parameters of the clocks of the processing system that the clock tree table shows: for
 * each clock the parameter of its frequency, divisors, source and enable, with those of the PLLs.
 */
public final class ClockParams {

    // Processor and memory
    public static final String PROC_MEM_0_CLOCK = "PCW_APU_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * The divisor and source names use the CPU prefix, while the clock and range names use APU.
     * Each name must match the model's parameter exactly, because ParamCells looks it up as given
     * and returns null on any mismatch.
     */
    public static final String PROC_MEM_0_DIVISOR0 = "PCW_CPU_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String PROC_MEM_0_SOURCE = "PCW_CPU_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    /**
     * This is the same string as PROC_MEM_0_CLOCK, so ParamCells caches one cell under it. Both
     * constants lead to that one cell and its single editor, not to two.
     */
    public static final String PROC_MEM_0_RANGE = "PCW_APU_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * The frequency name of the second clock follows a different pattern (UIPARAM and FREQ_MHZ)
     * from the PERIPHERAL_FREQMHZ names used everywhere else in this class.
     */
    public static final String PROC_MEM_1_CLOCK = "PCW_UIPARAM_DDR_FREQ_MHZ"; //$NON-NLS-1$
    public static final String PROC_MEM_1_DIVISOR0 = "PCW_DDR_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String PROC_MEM_1_SOURCE = "PCW_DDR_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    /**
     * In this group only PROC_MEM_1 has an enable constant. PROC_MEM_0 defines none, so nothing
     * here gives it an enable parameter to show.
     */
    public static final String PROC_MEM_1_ENABLE = "PCW_EN_DDR"; //$NON-NLS-1$
    // IO peripherals
    public static final String IO_0_CLOCK = "PCW_QSPI_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * IO clocks 0 to 6 each pair a DIVISOR0 and a source with an enable. Among the IO clocks, only
     * IO_2, IO_3 and IO_7 also define a DIVISOR1 for the second divisor column.
     */
    public static final String IO_0_DIVISOR0 = "PCW_QSPI_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_0_SOURCE = "PCW_QSPI_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_0_ENABLE = "PCW_EN_QSPI"; //$NON-NLS-1$
    public static final String IO_1_CLOCK = "PCW_SMC_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_1_DIVISOR0 = "PCW_SMC_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_1_SOURCE = "PCW_SMC_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_1_ENABLE = "PCW_EN_SMC"; //$NON-NLS-1$
    public static final String IO_2_CLOCK = "PCW_ENET0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_2_DIVISOR0 = "PCW_ENET0_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    /**
     * ENET0 is the first IO clock with a second divisor. ENET1 below has the same five constants,
     * differing only in the digit 0 or 1.
     */
    public static final String IO_2_DIVISOR1 = "PCW_ENET0_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String IO_2_SOURCE = "PCW_ENET0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_2_ENABLE = "PCW_EN_ENET0"; //$NON-NLS-1$
    public static final String IO_3_CLOCK = "PCW_ENET1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_3_DIVISOR0 = "PCW_ENET1_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_3_DIVISOR1 = "PCW_ENET1_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String IO_3_SOURCE = "PCW_ENET1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_3_ENABLE = "PCW_EN_ENET1"; //$NON-NLS-1$
    public static final String IO_4_CLOCK = "PCW_SDIO_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_4_DIVISOR0 = "PCW_SDIO_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_4_SOURCE = "PCW_SDIO_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_4_ENABLE = "PCW_EN_SDIO"; //$NON-NLS-1$
    public static final String IO_5_CLOCK = "PCW_UART_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_5_DIVISOR0 = "PCW_UART_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_5_SOURCE = "PCW_UART_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_5_ENABLE = "PCW_EN_UART"; //$NON-NLS-1$
    public static final String IO_6_CLOCK = "PCW_SPI_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_6_DIVISOR0 = "PCW_SPI_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_6_SOURCE = "PCW_SPI_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_6_ENABLE = "PCW_EN_SPI"; //$NON-NLS-1$
    /**
     * IO_7 has two divisors and a source but no enable constant.
     */
    public static final String IO_7_CLOCK = "PCW_DCI_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_7_DIVISOR0 = "PCW_DCI_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_7_DIVISOR1 = "PCW_DCI_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String IO_7_SOURCE = "PCW_DCI_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    /**
     * IO_8 defines only a DIVISOR0 and a source, with neither a DIVISOR1 nor an enable.
     */
    public static final String IO_8_CLOCK = "PCW_PCAP_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_8_DIVISOR0 = "PCW_PCAP_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String IO_8_SOURCE = "PCW_PCAP_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    /**
     * CAN uses its own prefix rather than IO_ but has the same shape as ENET. It has a frequency,
     * two divisors, a source and an enable.
     */
    public static final String CAN_0_CLOCK = "PCW_CAN_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String CAN_0_DIVISOR0 = "PCW_CAN_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String CAN_0_DIVISOR1 = "PCW_CAN_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String CAN_0_SOURCE = "PCW_CAN_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String CAN_0_ENABLE = "PCW_EN_CAN"; //$NON-NLS-1$
    // PL fabric clocks
    public static final String PL_FABRIC_0_CLOCK = "PCW_FPGA0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * The fabric clocks take their frequency from FPGAn names but their divisors and source from
     * FCLKn names. The digit n is the same in all five names of a clock, from 0 to 3, so renaming
     * one means keeping both prefixes in step.
     */
    public static final String PL_FABRIC_0_DIVISOR0 = "PCW_FCLK0_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String PL_FABRIC_0_DIVISOR1 = "PCW_FCLK0_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String PL_FABRIC_0_SOURCE = "PCW_FCLK0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    /**
     * _FREQ names a parameter separate from _CLOCK, and a fabric clock can have a cell for each.
     * No fabric clock defines an enable constant.
     */
    public static final String PL_FABRIC_0_FREQ = "PCW_ACT_FPGA0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_FABRIC_1_CLOCK = "PCW_FPGA1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_FABRIC_1_DIVISOR0 = "PCW_FCLK1_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String PL_FABRIC_1_DIVISOR1 = "PCW_FCLK1_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String PL_FABRIC_1_SOURCE = "PCW_FCLK1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String PL_FABRIC_1_FREQ = "PCW_ACT_FPGA1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_FABRIC_2_CLOCK = "PCW_FPGA2_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_FABRIC_2_DIVISOR0 = "PCW_FCLK2_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String PL_FABRIC_2_DIVISOR1 = "PCW_FCLK2_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String PL_FABRIC_2_SOURCE = "PCW_FCLK2_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String PL_FABRIC_2_FREQ = "PCW_ACT_FPGA2_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_FABRIC_3_CLOCK = "PCW_FPGA3_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_FABRIC_3_DIVISOR0 = "PCW_FCLK3_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String PL_FABRIC_3_DIVISOR1 = "PCW_FCLK3_PERIPHERAL_DIVISOR1"; //$NON-NLS-1$
    public static final String PL_FABRIC_3_SOURCE = "PCW_FCLK3_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String PL_FABRIC_3_FREQ = "PCW_ACT_FPGA3_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    // System debug and timers
    public static final String DEBUG_0_CLOCK = "PCW_TPIU_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * Debug and the watchdog timer each have one divisor, a source and an enable.
     */
    public static final String DEBUG_0_DIVISOR0 = "PCW_TPIU_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String DEBUG_0_SOURCE = "PCW_TPIU_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String DEBUG_0_ENABLE = "PCW_EN_TPIU"; //$NON-NLS-1$
    public static final String TIMER_0_CLOCK = "PCW_WDT_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TIMER_0_DIVISOR0 = "PCW_WDT_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String TIMER_0_SOURCE = "PCW_WDT_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TIMER_0_ENABLE = "PCW_EN_WDT"; //$NON-NLS-1$
    /**
     * Each TTC block has three clocks with one divisor and a source apiece, and a single enable
     * (TTC0_ENABLE, TTC1_ENABLE) declared after them. Any row asking for a block's enable names
     * that one parameter, so ParamCells hands back the same cell every time.
     */
    public static final String TTC0_0_CLOCK = "PCW_TTC0_CLK0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC0_0_DIVISOR0 = "PCW_TTC0_CLK0_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String TTC0_0_SOURCE = "PCW_TTC0_CLK0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC0_1_CLOCK = "PCW_TTC0_CLK1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC0_1_DIVISOR0 = "PCW_TTC0_CLK1_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String TTC0_1_SOURCE = "PCW_TTC0_CLK1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC0_2_CLOCK = "PCW_TTC0_CLK2_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC0_2_DIVISOR0 = "PCW_TTC0_CLK2_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String TTC0_2_SOURCE = "PCW_TTC0_CLK2_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC0_ENABLE = "PCW_EN_TTC0"; //$NON-NLS-1$
    /**
     * TTC1 repeats TTC0 with the block digit changed from 0 to 1.
     */
    public static final String TTC1_0_CLOCK = "PCW_TTC1_CLK0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC1_0_DIVISOR0 = "PCW_TTC1_CLK0_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String TTC1_0_SOURCE = "PCW_TTC1_CLK0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC1_1_CLOCK = "PCW_TTC1_CLK1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC1_1_DIVISOR0 = "PCW_TTC1_CLK1_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String TTC1_1_SOURCE = "PCW_TTC1_CLK1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC1_2_CLOCK = "PCW_TTC1_CLK2_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC1_2_DIVISOR0 = "PCW_TTC1_CLK2_PERIPHERAL_DIVISOR0"; //$NON-NLS-1$
    public static final String TTC1_2_SOURCE = "PCW_TTC1_CLK2_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC1_ENABLE = "PCW_EN_TTC1"; //$NON-NLS-1$
    // PLLs
    /** Whether the PLL settings are entered by hand. */
    public static final String PLL_OVERRIDE = "PCW_OVERRIDE_BASIC_CLOCK"; //$NON-NLS-1$
    /**
     * Each PLL pairs a multiplier (FBDIV) parameter with a frequency parameter. PLL0, PLL1 and
     * PLL2 use the ARM, DDR and IO names, in that order.
     */
    public static final String PLL0_MULTIPLIER = "PCW_ARMPLL_CTRL_FBDIV"; //$NON-NLS-1$
    public static final String PLL0_FREQ = "PCW_ACT_ARMPLL_FREQMHZ"; //$NON-NLS-1$
    public static final String PLL1_MULTIPLIER = "PCW_DDRPLL_CTRL_FBDIV"; //$NON-NLS-1$
    public static final String PLL1_FREQ = "PCW_ACT_DDRPLL_FREQMHZ"; //$NON-NLS-1$
    public static final String PLL2_MULTIPLIER = "PCW_IOPLL_CTRL_FBDIV"; //$NON-NLS-1$
    public static final String PLL2_FREQ = "PCW_ACT_IOPLL_FREQMHZ"; //$NON-NLS-1$
    /** The frequency of the input clock. */
    public static final String FREQUENCY_0 = "PCW_CRYSTAL_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /** The ratio of the processor clocks. */
    public static final String FREQUENCY_1 = "PCW_APU_CLK_RATIO_ENABLE"; //$NON-NLS-1$

    /**
     * The constructor is private, so the class only holds constants and is never instantiated.
     */
    private ClockParams() {
    }
}
