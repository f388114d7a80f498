/*
 * Wraps a summary FileInfo for the combo and supplies its caption and icon to the renderer.
 * Equality and hash follow the wrapped file, so a new item for the same file matches the listed
 * one when the dialog preselects it.
 */
package ui.archive2;

import java.util.Objects;

import javax.swing.ImageIcon;

import ui.binarycontainer.FileInfo;

class SummaryFileItem {
	private final FileInfo summary;

	SummaryFileItem(FileInfo summary) {
		this.summary = summary;
	}

	ImageIcon getIcon() {
		return summary.getStyle().getIcon();
	}

	String getCaption() {
		return summary.getCaption();
	}

	FileInfo getSummary() {
		return summary;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		SummaryFileItem other = (SummaryFileItem) obj;
		return Objects.equals(summary, other.summary);
	}

	@Override
	public int hashCode() {
		return Objects.hash(summary);
	}
}
