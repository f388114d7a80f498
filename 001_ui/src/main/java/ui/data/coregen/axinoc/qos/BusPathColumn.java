/*
 * Defines the thirteen columns of the bus-path table in display order, each with its header text;
 * several headers are HTML so they wrap onto two lines. A static initializer numbers the constants
 * from zero and caches them in a list, so a table column number maps back to its constant through
 * getColumns().get(column).
 */
package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.List;

public enum BusPathColumn {
			DESCRIPTION("")
			, READ_WRITE_MODE(" Read Write Mode")
			, R_TRAFFIC_CLASS("<html><center>Read Traffic<br>Class")
			, W_TRAFFIC_CLASS("<html><center>Write Traffic<br>Class")
			, R_LATENCY("<html>Latency<br>(cycles)")
			, RBW("<html><center>Bandwidth<br>Read (MB/s)")
			, WRW("<html><center>Bandwidth<br>Write (MB/s)")
			, NUM_READ_OUTSTANDING("<html><center>Num Rd<br>Outs")
			, NUM_WRITE_OUTSTANDING("<html><center>Num Wr<br>Outs")
			, R_MAX_BURST_LENGTH("<html><center>Read Burst<br>Length")
			, W_MAX_BURST_LENGTH("<html><center>Write Burst<br>Length")
			, R_RATE_LIMITER("<html><center>Rate<br>Limiter (MB/s)")
			, WRITE_BUFFER_SIZE("<html><center>Write Buffer<br>Size (bytes)");
	;



	private static final List<BusPathColumn> columns;
	/**
	 * Looks up by constant name such as "RBW", not by header text; an unknown name makes
	 * Enum.valueOf throw IllegalArgumentException.
	 */
	public static BusPathColumn fromName(final String title) {
		return Enum.valueOf(BusPathColumn.class, title);
	}
    static {
        int i = 0;
        final List<BusPathColumn> list = new ArrayList<BusPathColumn>();
        for (final BusPathColumn s : values()) {
            list.add(s);
            s.index = i++;
        }
        columns = list;
    }

    /**
     * Holds -1 only until the static initializer runs, which happens after all constants are
     * built; afterwards each constant holds its position, e.g. RBW is 5.
     */
    int index = -1;
    private String name;
	private BusPathColumn(final String name) {
		this.name = name;
	}
	public static List<BusPathColumn> getColumns() {
		return columns;
	}
	public String getName() {
		return name;
	}
	public int getIndex() {
		return index;
	}
	public boolean isValid() {
		return getIndex() != -1;
	}
}
