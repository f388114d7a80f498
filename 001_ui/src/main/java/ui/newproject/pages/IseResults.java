package ui.newproject.pages;

/**
 * The ISE results that a new project imports: the placement file and, optionally, the timing
 * file. Both are null until chosen.
 */
public class IseResults {

	private String placementFile;
	private String timingFile;

	public String getPlacementFile() {
		return placementFile;
	}

	public void setPlacementFile(String placementFile) {
		this.placementFile = placementFile;
	}

	public String getTimingFile() {
		return timingFile;
	}

	public void setTimingFile(String timingFile) {
		this.timingFile = timingFile;
	}

	/**
	 * A blank timing path counts as no timing results, the same as null.
	 */
	public boolean hasTimingResults() {
		return timingFile != null && !timingFile.isEmpty();
	}
}
