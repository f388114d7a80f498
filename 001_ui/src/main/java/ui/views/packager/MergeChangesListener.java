/*
 * Handles one "Merge changes" link built by the review panel: on click it makes the panel's
 * project the current project, then passes the IP component and the bound view's type id to the
 * repository.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.ProjectActions;
import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepository;
import ui.views.busdef.PackagerView;

class MergeChangesListener implements ActionListener {
	final IpComponent nip;
	final PackagerView gv;
	final ReviewContentPanel h;

	MergeChangesListener(ReviewContentPanel host, IpComponent nip, PackagerView gv) {
		this.h = host;
		this.nip = nip;
		this.gv = gv;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		ProjectActions.setCurrentProject(h.host.getProjectView().getProject());
		IpRepository.setTypeIndex(nip, gv.getTypeId());
	}

}
