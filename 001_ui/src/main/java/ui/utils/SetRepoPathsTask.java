/*
 * Sets the path list of the repository given as repoPath at construction, turning the passed paths
 * into a StringList argument for xhubcmdi; the project is ignored.
 */
package ui.utils;

import java.util.List;

import ui.data.common.collections.StringList;
import ui.frmwork.xhubcmdi;
import ui.project.Project2;

class SetRepoPathsTask implements ProjectFunction<List<String>, Void> {
	final String repoPath;
	SetRepoPathsTask(String repoPath) {
		this.repoPath = repoPath;
	}
	public Void apply(Project2 challenge, List<String> repoPaths) {
		StringList srcRepoPaths = new StringList(repoPaths);
		xhubcmdi.HSCTcXHubCommands_setRepoPaths(repoPath, srcRepoPaths.toArgument());
		return null;
	}
}
