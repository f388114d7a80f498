package ui.settings.pages;

/**
 * A remote host of the manual remote hosts configuration: its name, the number of jobs it runs at
 * once (its configuration) and whether runs are launched on it.
 */
class RemoteHost {

	/**
	 * toString returns this name, so it is how the host shows wherever it is printed.
	 */
	final String m_name;
	/**
	 * A new host is used, with one job.
	 */
	boolean enabled = true;
	private int configuration = 1;

	RemoteHost(String name) {
		this.m_name = name;
	}

	/** The number of jobs that the host runs at once. */
	Integer getConfiguration() {
		return configuration;
	}

	void setConfiguration(int configuration) {
		this.configuration = configuration;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
