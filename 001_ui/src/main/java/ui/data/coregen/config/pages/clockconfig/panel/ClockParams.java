package ui.data.coregen.config.pages.clockconfig.panel;

/**
 * The clocks of the processing system that the clock configuration table shows: for each
 * clock its name (COMP) and the parameters of its source, requested frequency, enable and mode.
 */
public final class ClockParams {

    // Processor and memory
    public static final String PROC_MEM_1_COMP = "CPU"; //$NON-NLS-1$
    /**
     * The CPU has no ENABLE constant. A row built without an enable has no check box, and
     * isEnabled reports it as always enabled.
     */
    public static final String PROC_MEM_1_CLKSRC = "PCW_CPU_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    /**
     * The source is named for the CPU but the frequency for the APU. Its actual parameter is
     * derived as "PCW_ACT_APU_PERIPHERAL_FREQMHZ".
     */
    public static final String PROC_MEM_1_REQFREQ = "PCW_APU_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PROC_MEM_1_MODE = "PCW_APU_CLK_RATIO_ENABLE"; //$NON-NLS-1$
    public static final String PROC_MEM_2_COMP = "DDR"; //$NON-NLS-1$
    public static final String PROC_MEM_2_CLKSRC = "PCW_DDR_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    /**
     * This is the same parameter as DRAM_HEADER. Its actual parameter is derived as
     * "PCW_ACT_UIPARAM_DDR_FREQ_MHZ".
     */
    public static final String PROC_MEM_2_REQFREQ = "PCW_UIPARAM_DDR_FREQ_MHZ"; //$NON-NLS-1$
    public static final String PROC_MEM_2_ENABLE = "PCW_EN_DDR"; //$NON-NLS-1$
    // IO peripherals
    public static final String IO_1_COMP = "QSPI"; //$NON-NLS-1$
    /**
     * Each IO peripheral follows PCW_<name>_PERIPHERAL_CLKSRC, PCW_<name>_PERIPHERAL_FREQMHZ and
     * PCW_EN_<name>. For example, QSPI's actual frequency is read from
     * "PCW_ACT_QSPI_PERIPHERAL_FREQMHZ".
     */
    public static final String IO_1_CLKSRC = "PCW_QSPI_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_1_REQFREQ = "PCW_QSPI_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_1_ENABLE = "PCW_EN_QSPI"; //$NON-NLS-1$
    public static final String IO_2_COMP = "SMC"; //$NON-NLS-1$
    public static final String IO_2_CLKSRC = "PCW_SMC_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_2_REQFREQ = "PCW_SMC_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_2_ENABLE = "PCW_EN_SMC"; //$NON-NLS-1$
    public static final String IO_3_COMP = "ENET0"; //$NON-NLS-1$
    public static final String IO_3_CLKSRC = "PCW_ENET0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_3_REQFREQ = "PCW_ENET0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_3_ENABLE = "PCW_EN_ENET0"; //$NON-NLS-1$
    public static final String IO_4_COMP = "ENET1"; //$NON-NLS-1$
    public static final String IO_4_CLKSRC = "PCW_ENET1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_4_REQFREQ = "PCW_ENET1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_4_ENABLE = "PCW_EN_ENET1"; //$NON-NLS-1$
    public static final String IO_5_COMP = "SDIO"; //$NON-NLS-1$
    public static final String IO_5_CLKSRC = "PCW_SDIO_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_5_REQFREQ = "PCW_SDIO_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_5_ENABLE = "PCW_EN_SDIO"; //$NON-NLS-1$
    public static final String IO_6_COMP = "UART"; //$NON-NLS-1$
    public static final String IO_6_CLKSRC = "PCW_UART_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String IO_6_REQFREQ = "PCW_UART_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String IO_6_ENABLE = "PCW_EN_UART"; //$NON-NLS-1$
    /**
     * CAN, CAN0 and CAN1 are separate rows, each with its own source, frequency and enable.
     */
    public static final String CAN_1_COMP = "CAN"; //$NON-NLS-1$
    public static final String CAN_1_CLKSRC = "PCW_CAN_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String CAN_1_REQFREQ = "PCW_CAN_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String CAN_1_ENABLE = "PCW_EN_CAN"; //$NON-NLS-1$
    public static final String CAN_2_COMP = "CAN0"; //$NON-NLS-1$
    public static final String CAN_2_CLKSRC = "PCW_CAN0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String CAN_2_REQFREQ = "PCW_CAN0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String CAN_2_ENABLE = "PCW_EN_CAN0"; //$NON-NLS-1$
    public static final String CAN_3_COMP = "CAN1"; //$NON-NLS-1$
    public static final String CAN_3_CLKSRC = "PCW_CAN1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String CAN_3_REQFREQ = "PCW_CAN1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String CAN_3_ENABLE = "PCW_EN_CAN1"; //$NON-NLS-1$
    // PL fabric clocks
    public static final String PL_1_COMP = "FCLK_CLK0"; //$NON-NLS-1$
    /**
     * The source names FCLKn but the frequency names FPGAn. So FCLK_CLK0's actual parameter is
     * "PCW_ACT_FPGA0_PERIPHERAL_FREQMHZ", not one built from FCLK0.
     */
    public static final String PL_1_CLKSRC = "PCW_FCLK0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String PL_1_REQFREQ = "PCW_FPGA0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * Fabric clock enables end in _ENABLE rather than starting with PCW_EN_.
     */
    public static final String PL_1_ENABLE = "PCW_FPGA_FCLK0_ENABLE"; //$NON-NLS-1$
    public static final String PL_2_COMP = "FCLK_CLK1"; //$NON-NLS-1$
    public static final String PL_2_CLKSRC = "PCW_FCLK1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String PL_2_REQFREQ = "PCW_FPGA1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_2_ENABLE = "PCW_FPGA_FCLK1_ENABLE"; //$NON-NLS-1$
    public static final String PL_3_COMP = "FCLK_CLK2"; //$NON-NLS-1$
    public static final String PL_3_CLKSRC = "PCW_FCLK2_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String PL_3_REQFREQ = "PCW_FPGA2_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_3_ENABLE = "PCW_FPGA_FCLK2_ENABLE"; //$NON-NLS-1$
    public static final String PL_4_COMP = "FCLK_CLK3"; //$NON-NLS-1$
    public static final String PL_4_CLKSRC = "PCW_FCLK3_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String PL_4_REQFREQ = "PCW_FPGA3_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String PL_4_ENABLE = "PCW_FPGA_FCLK3_ENABLE"; //$NON-NLS-1$
    // System debug and timers
    public static final String DEBUG_COMP = "TPIU"; //$NON-NLS-1$
    public static final String DEBUG_CLKSRC = "PCW_TPIU_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String DEBUG_REQFREQ = "PCW_TPIU_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String DEBUG_ENABLE = "PCW_EN_TPIU"; //$NON-NLS-1$
    public static final String TIMER_COMP = "WDT"; //$NON-NLS-1$
    public static final String TIMER_CLKSRC = "PCW_WDT_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TIMER_REQFREQ = "PCW_WDT_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TIMER_ENABLE = "PCW_EN_WDT"; //$NON-NLS-1$
    /**
     * The clocks of a timer counter have no enable of their own.
     */
    public static final String TTC0_1_COMP = "TTC0_CLK0"; //$NON-NLS-1$
    public static final String TTC0_1_CLKSRC = "PCW_TTC0_CLK0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC0_1_REQFREQ = "PCW_TTC0_CLK0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC0_2_COMP = "TTC0_CLK1"; //$NON-NLS-1$
    public static final String TTC0_2_CLKSRC = "PCW_TTC0_CLK1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC0_2_REQFREQ = "PCW_TTC0_CLK1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC0_3_COMP = "TTC0_CLK2"; //$NON-NLS-1$
    public static final String TTC0_3_CLKSRC = "PCW_TTC0_CLK2_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC0_3_REQFREQ = "PCW_TTC0_CLK2_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * This one enable is shared by TTC0_CLK0, TTC0_CLK1 and TTC0_CLK2.
     */
    public static final String TTC0_ENABLE = "PCW_EN_TTC0"; //$NON-NLS-1$
    public static final String TTC1_1_COMP = "TTC1_CLK0"; //$NON-NLS-1$
    public static final String TTC1_1_CLKSRC = "PCW_TTC1_CLK0_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC1_1_REQFREQ = "PCW_TTC1_CLK0_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC1_2_COMP = "TTC1_CLK1"; //$NON-NLS-1$
    public static final String TTC1_2_CLKSRC = "PCW_TTC1_CLK1_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC1_2_REQFREQ = "PCW_TTC1_CLK1_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    public static final String TTC1_3_COMP = "TTC1_CLK2"; //$NON-NLS-1$
    public static final String TTC1_3_CLKSRC = "PCW_TTC1_CLK2_PERIPHERAL_CLKSRC"; //$NON-NLS-1$
    public static final String TTC1_3_REQFREQ = "PCW_TTC1_CLK2_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /**
     * This one enable is shared by TTC1_CLK0, TTC1_CLK1 and TTC1_CLK2.
     */
    public static final String TTC1_ENABLE = "PCW_EN_TTC1"; //$NON-NLS-1$
    // Header
    /** The frequency of the input clock, shown above the table. */
    public static final String PROC_HEADER = "PCW_CRYSTAL_PERIPHERAL_FREQMHZ"; //$NON-NLS-1$
    /** The frequency of the DRAM, shown above the table. */
    public static final String DRAM_HEADER = "PCW_UIPARAM_DDR_FREQ_MHZ"; //$NON-NLS-1$

    /**
     * The class holds only constants and is never instantiated.
     */
    private ClockParams() {
    }
}
