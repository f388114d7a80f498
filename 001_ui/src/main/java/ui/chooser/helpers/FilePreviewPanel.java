/*
 * Shows a preview of the file selected in the chooser, either as text in a read-only code editor
 * or as an HTML summary of the file's attributes. Each kind of view has two panes inside an
 * AnimatedPanel. A new view is written into the pane that is not showing and then toggled in, and
 * infoOneActive and primaryActive record which pane is visible. rootPanes switches between the
 * info half and the text half. ListChooserPanel.previewFile chooses which show method runs, and
 * clear resets both info panes to the gray placeholder.
 */
package ui.chooser.helpers;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.UserPrincipal;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.text.html.HTMLDocument;

import ui.filechooser.FileDialogs;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.panels.AnimatedPanel;
import ui.utils.text.TextUtils2;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.CodeEditorHolder;

class FilePreviewPanel extends JComponent {
	
	/**
	 * The two editors alternate, so a new file's text is loaded into the hidden one before it is
	 * revealed.
	 */
	private CodeEditorBase primaryPreview;
	private CodeEditorBase secondaryPreview;
	
	/**
	 * First panel holds topPanes (the info panes), second holds bottomPanes (the editors);
	 * showFirst and showSecond pick the half.
	 */
	private AnimatedPanel rootPanes = new AnimatedPanel();
	private AnimatedPanel bottomPanes = new AnimatedPanel();
	private AnimatedPanel topPanes = new AnimatedPanel();
	
	private ResourceEditorPane infoPaneOne = new ResourceEditorPane("text/html", "", (Resource) null);
	private ResourceEditorPane infoPaneTwo = new ResourceEditorPane("text/html", "", (Resource) null);
	
	/**
	 * True while infoPaneOne is the visible info pane, so the next summary goes into infoPaneTwo.
	 */
	private boolean infoOneActive = true;
	/**
	 * Same rule for the editors: true means the next text goes into secondaryPreview.
	 */
	private boolean primaryActive = true;
	
	FilePreviewPanel() {
		
		primaryPreview = new MonospacedFont(this);
		secondaryPreview = new MonospacedFontAlt(this);
		
		// a failing setup leaves the panel partly built
		try {
		
		primaryPreview.setEditable(false);
		secondaryPreview.setEditable(false);
		
		TextUtils2.configureHtmlDocument((HTMLDocument)infoPaneOne.getDocument());
		infoPaneOne.setBackground(java.awt.Color.WHITE);
		infoPaneOne.setEditable(false);
		
		TextUtils2.configureHtmlDocument((HTMLDocument)infoPaneTwo.getDocument());
		infoPaneTwo.setBackground(java.awt.Color.WHITE);
		infoPaneTwo.setEditable(false);
		
		topPanes.getFirstPanel().add(new ScrollPaneFactory(infoPaneOne), BorderLayout.CENTER);
		topPanes.getSecondPanel().add(new ScrollPaneFactory(infoPaneTwo), BorderLayout.CENTER);

		setLayout(new BorderLayout());
		bottomPanes.getFirstPanel().add(primaryPreview, BorderLayout.CENTER);
		bottomPanes.getSecondPanel().add(secondaryPreview, BorderLayout.CENTER);
		
		rootPanes.getFirstPanel().add(topPanes);
		rootPanes.getSecondPanel().add(bottomPanes);
		
		add(rootPanes, BorderLayout.CENTER);
		}
		catch (NullPointerException npe) {}
	}
	
	/**
	 * Switches to the editor half, then reads at most the first 10,000 characters through
	 * ListChooserPanel.readFileText.
	 */
	public void showTextFile(File file) {
		
		rootPanes.showSecond(false);

		String text = ListChooserPanel.readFileText(file);

		// An unreadable or empty file yields "", and clear then shows the placeholder on the info
		// half instead.
		if (text == null || text.isEmpty()) {
			
			clear();
			return;
		}
		
		// Example: with primaryActive true, secondaryPreview gets the text, the flag becomes false
		// and the toggle reveals it; the next file then goes into primaryPreview.
		CodeEditorBase target = primaryActive ? secondaryPreview : primaryPreview; 
		
		target.setText(text);

		
		target.setFile(file);
		primaryActive = !primaryActive;
		bottomPanes.toggle();
	}

	// draws "file info" for files that are not shown as text
	//
	final void showFileInfo(File file) {
		
		// Nothing is shown for a null file or an empty name, so the previous view stays.
		if (file == null || file.getName().isEmpty())
			return;
		
		// A bare name with no parent is resolved against the chooser's current directory; if that
		// does not give a readable existing file, the method returns.
		if (file.getParentFile() == null) {
			
			file = new File(FileUtils2.getPathString(FileDialogs.fileChooser.getCurrentDirectory(), true) + file.getName());
			
			if (file == null || !file.isFile() || !file.exists() || !file.canRead()) return;
		}
		
		BasicFileAttributes attr = null;
		UserPrincipal owner = null;
		
		Path path = null;
		
		try {
		
		// Attributes and owner come from the canonical path; any failure leaves them null, and
		// their lines are then left out.
		path = FileSystems.getDefault().getPath(FileUtils2.canonicalPathOf(file));
		attr = Files.getFileAttributeView(path, BasicFileAttributeView.class).readAttributes();
		owner = Files.getOwner(path);
		}
		catch (Exception ee) {}

		rootPanes.showFirst(false);
		
		String html = "<html>";

		// Above 1,500,000,000 bytes, a bold warning heads the summary unless large-file editing is
		// enabled.
		if (FileUtils2.isLargerThan(file, 1_500_000_000) && !EventDispatcher.isLargeFileEditingEnabled()) {

			html += "<b>" + "This file is too large to open in the Vivado text editor" + "</b>";
			html += "<br>";
			html += "<br>";
		}
		
		// "File: "
		html += "<b>" + "File: " + "</b>";
		html += file.getName();
		html += "<br>";

		// "Directory: "
		html += "<b>" + "Directory: " + "</b>";
		html += FileUtils2.getPathString(file.getParentFile(), false);
		html += "<br>";

		if (attr != null) {
			
			// "Created: "
			html += "<b>" + "Created: " + "</b>";
			html += FileUtils2.formatCreationTime(attr, false);
			html += "<br>";
		}

		if (attr != null) {
			
			// "Accessed: "
			html += "<b>" + "Accessed: " + "</b>";  
			html += FileUtils2.formatLastAccessTime(attr, false); 
			html += "<br>";
		}

		// "Modified: "
		html += "<b>" + "Modified: " + "</b>"; 
		// Modified and Size are read from the File itself, so they appear even when reading the
		// attributes failed.
		html += FileUtils2.formatModifiedTime(file, false); 
		html += "<br>";

		// "Size: "
		html += "<b>" + "Size: " + "</b>"; 
		html += FileUtils2.getReadableSize(file);
		html += "<br>";

		final String ext = FileUtils2.getFileExtension(file);
		
		if (StringUtils2.isValid(ext)) {
			
			final boolean isBit = ProjectFileView.isBitstreamExt(ext);
			
			// The type falls back to the upper-cased extension, e.g. "log" becomes "LOG", when the
			// file view gives no description.
			String type = ext.toUpperCase();
			if (FileDialogs.fileView != null && 
				FileDialogs.fileView.getTypeDescription(file) != null)
				type = FileDialogs.fileView.getTypeDescription(file);

			// "Type: "
			html += "<b>" + "Type: " + "</b>";
			
			// The "Encrypted " prefix is checked only for files that are neither bitstreams nor
			// large, and only while a session is set.
			if (!isBit && !FileUtils2.isLargeFile(file) && 
				AppEnvironment.isSessionSet() && FileUtils2.isEncryptedFile(FileUtils2.getAbsolutePathNormalized(file))) {
						html += "Encrypted ";
			}
			

			html += type;
			html += "<br>";
			
			// A Version line is added only for xpr files whose product version can be read.
			if (ProjectFileView.isXprFile(file)) {

				final String version = FileUtils2.getProductVersion(file);

				if (StringUtils2.isValid(version)) {

					// "Version: "
					html += "<b>" + "Version: " + "</b>";
					html += version;
					html += "<br>";
				}
			}
		}

		if (owner != null) {

			// "Owner: "
			html += "<html><b>" + "Owner: " + "</b>";
			html += owner.getName();
			html += "<br>";
		}
		
		// On Linux the first line of "ls -la" output is split on spaces; it needs more than 5
		// tokens, an "r" or "w" in the first token, at most 11 characters there, and an owner
		// token longer than one character. Example: "-rw-r--r--" is shown as "rw-r--r--".
		if (AppEnvironment.isLinux()) {

			try {
				
				final Process process = Runtime.getRuntime().exec(new String[] {"/bin/ls", "-la", file.getCanonicalPath()});
				final BufferedReader IN = new BufferedReader (new InputStreamReader(process.getInputStream() ));
				
				final String info = IN.readLine();

				if (info == null || info.isEmpty()) {

					// no permissions info
				}
				else {

					final StringTokenizer tok = new StringTokenizer(info, " ");
					
					if (tok.countTokens() > 5) {
						
						// permissions
						String perm = tok.nextToken();
						
						int write = perm.indexOf("w");
						int read = perm.indexOf("r");
						
						if ((write > -1 || read > -1) && (perm.length() <= 11)) {
							
							if (perm.startsWith("-"))
								perm = perm.substring(1);
							
							// links 
							tok.nextToken();
							
							// The third token of the ls line is the owner field; only its length
							// is checked here.
							final String user = tok.nextToken();
							
							if (user.length() > 1) {
								
								// permissions
								html += "<b>";
								html += "Permissions: " + "</b>";
								html += perm;
								html += "<br>";
							}
						}
					}
				}
			}
			catch (Exception exc) {}
		}
		else if (AppEnvironment.isWindows() && path != null) {

			// On Windows only the DOS read-only flag is reported, and only when the path was
			// resolved above.
			DosFileAttributes winAttr = null;
			try {
			winAttr = Files.readAttributes(path, DosFileAttributes.class);
			}
			catch (Exception exc) {}
			
			if (winAttr != null && winAttr.isReadOnly()) {
				
				// "Permissions: Read-Only"
				html += "<html><b>" + "Permissions: " + "</b>";
				html += " Read-Only";
				html += "<br>";
			}
		}
		
		if (infoPaneOne.getText().equals(ListChooserPanel.emptyPreviewHtml))
			infoPaneOne.setText(""); 
		
		if (infoPaneTwo.getText().equals(ListChooserPanel.emptyPreviewHtml))
			infoPaneTwo.setText("");
		 
		// The summary goes into the hidden pane; the flag flip and the toggle then swap it into
		// view.
		final ResourceEditorPane target = infoOneActive ? infoPaneTwo : infoPaneOne;

		target.setText(html); 

		infoOneActive = !infoOneActive;
		topPanes.toggle();
	}

	/**
	 * Both editors get the same font preferences, so swapping between them does not change how the
	 * text looks.
	 */
	public void refreshFonts() {
		
		CodeEditorHolder.applyFontPreferences(primaryPreview, Preferences.getInstance());
		CodeEditorHolder.applyFontPreferences(secondaryPreview, Preferences.getInstance());
	}

	/**
	 * Empties both editors, puts the placeholder in both info panes and shows the info half.
	 */
	public void clear() {

		primaryPreview.cleanup();
		secondaryPreview.cleanup();
		
		infoPaneOne.setText(ListChooserPanel.emptyPreviewHtml);
		infoPaneTwo.setText(ListChooserPanel.emptyPreviewHtml);
		
		rootPanes.showFirst(false);
	}
}
