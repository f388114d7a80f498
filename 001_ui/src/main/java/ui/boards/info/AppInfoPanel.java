/*
 * Builds a white form that shows an Item's name, description, revision, optional URL, dependent
 * boards, company and image row, and keeps the state that the package's helper classes read and
 * write: app, iconLabel, imagePath and the image size limits. Image loading runs updateImage, then
 * loadImage, then isImageCached, which may repoint imagePath at a local cached file. A cached
 * image is drawn at once through ImageDownloadTask.onComplete on the calling thread; otherwise a
 * TaskRunner runs the download into temp/<app name>/ under the cache path. populate must have run
 * for the current app before updateImage, since the completion step draws into iconLabel, which
 * populate creates.
 */
package ui.boards.info;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.frmwork.xhub.Item;
import ui.frmwork.xhub.ParentApp;
import ui.utils.AppEnvironment;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;
import ui.utils.files.FileUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

public class AppInfoPanel extends JPanel {

   private FormBuilder panel;


   private final DialogOwner owner;

   private String appName;
   /**
    * Package-private so ImageDownloadTask and the listeners use these directly; imagePath holds
    * the remote URL until a cached or downloaded local copy replaces it.
    */
   Item  app;
   JLabel iconLabel;
   int    maxImageWidth;
   int    maxImageHeight;
   String imagePath;
   private ResourceLabel nameLabel;

   public AppInfoPanel(DialogOwner owner, Item app) {
      this.owner = owner;
      this.app = app;
      setLayout(new BorderLayout());
      setOpaque(false);

      // app may be null; the panel is then built empty and appName stays null until populate is
      // called.
      if(this.app != null) {
         this.appName = this.app.getDisplayName();
      }

      buildPanel();

      if(this.app != null) {
         populate(this.app);
      }

   }

   private void buildPanel() {

      panel = new FormBuilder(true, new Insets(4, 4, 4, 4));

      panel.setOpaque(true);
      panel.setBackground(Color.white);

      add(panel, BorderLayout.CENTER);
   }

   public String getAppName() {
      return appName;
   }

   public Item getApp() {
      return app;
   }


   /**
    * Rebuilds the form from scratch for the given app, which must not be null because its name is
    * read first. The form is hidden while rows are cleared and added, and made visible again
    * through invokeLater after this call returns.
    */
   public void populate(Item app) {


      this.app = app;

      this.appName = this.app.getName();

      panel.setVisible(false);

      panel.clearAll();

      // Wide-layout parents get a 450-pixel limit and others 350, used for both width and height;
      // ImageDownloadTask clips each axis on its own against it.
      maxImageWidth = maxImageHeight = (isFullWidth() ? 450 : 350);

      // row advances only when a row is added, so skipped optional fields leave no gaps in the
      // grid.
      int row = 0;

      String tempStr = null;
      String tempStr2 = null;

      tempStr = AppUtils.displayName(app);
      panel.addLabel(0, row, "Name: ", null);
      nameLabel = panel.addLabel(1, row++, tempStr, null);

      nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));

      String description = AppUtils.description(app);
      // The description area is added empty here and its text is set at the end, once all rows
      // exist.
      LabeledList descriptionList = panel.addTextArea(0, row++, "Description: ", 10, "", null, true);


      tempStr = AppUtils.revision(app);
      tempStr2 = "";
      // An installed app gets " (Installed)" appended, so revision "2" becomes "2 (Installed)"
      // before the display conversion.
      if (AppUtils.isInstalled(app)) {
         tempStr2 = " (Installed)";
      }
      String revisionLabel = TextUtils2.toDisplayText(tempStr + tempStr2);
      panel.addLabel(0, row, "Revision: ", null);
      panel.addLabel(1, row++, revisionLabel, null);
      panel.addLink(1, row++, "Revision History", null, new RevisionHistoryListener(this));


      tempStr = AppUtils.url(app);
      // Each optional row is added only when StringUtils2.isValid accepts its value.
      if (StringUtils2.isValid(tempStr)) {
         panel.addLabel(0, row, "URL:", null);
         panel.addLink(1, row++, tempStr, null, new UrlClickListener(this,tempStr));
      }
      tempStr = AppUtils.dependentBoards(app);
      if (StringUtils2.isValid(tempStr)) {
         addTextRow(row++, "Dependent Boards: ", tempStr, null);
      }

      tempStr = app.getCompanyName();
      if (StringUtils2.isValid(tempStr)) {
         addTextRow(row++, "Company: ", tempStr, null);
      }


      // Only the empty icon label and its listener are created here; no image is loaded until
      // updateImage is called.
      tempStr = AppUtils.imageUrl(app);
      if (StringUtils2.isValid(tempStr)) {
         iconLabel = new JLabel();
         iconLabel.addMouseListener(new ImageMouseListener(this));
         panel.addComponent(0, row++, iconLabel, true);
      }


      descriptionList.setText(description);
      descriptionList.revalidate();

      SwingUtilities.invokeLater(() -> panel.setVisible(true));
   }

   /**
    * Does nothing without an app; otherwise it restarts from the app's image URL, which resets
    * imagePath even if an earlier load had pointed it at the local copy.
    */
   public void updateImage() {
      if(app == null) { return; }
      String tempStr = AppUtils.imageUrl(app);
      loadImage(tempStr);

   }

   /**
    * An invalid path is ignored and imagePath is left as it was. When the file is already cached,
    * the completion step runs right away on this thread; otherwise the download starts only if no
    * other background task is active, and if one is, nothing is loaded on this call.
    */
   private void loadImage(String imagePath) {

      if(StringUtils2.isValid(imagePath)) {
         this.imagePath = imagePath;

         BackgroundTask task = new ImageDownloadTask(this);

         boolean imageCached = isImageCached();

         if(imageCached) {
            task.onComplete(1);
         } else {
            TaskRunner taskRunner = new TaskRunner(task);

            // start only when no background task is active
            if (!AppEnvironment.isBackgroundTaskActive()) {
               taskRunner.start();
            }
         }
      }

   }

   /**
    * Falls back to the current directory, and uses the parent app's base path only when the item
    * names a parent that AppUtils.findParentApp returns.
    */
   final String getCachePath() {

      String cachePath = FileUtils2.currentDirPath();


      if(app != null) {
         String parentName = app.getParentName();
         if(parentName != null) {

            ParentApp parent = AppUtils.findParentApp(parentName);

            if(parent != null) {
               cachePath = parent.getBasePath();
            }
         }
      }

      return cachePath;
   }

   /**
    * Only paths containing "https" are checked; any other path counts as cached, so loadImage
    * treats it as a local file to draw. For https it makes temp/<app name>/ under the cache path,
    * and a URL whose path ends in /img/logo.png maps to <cache>/temp/<app name>/logo.png; if that
    * file exists, imagePath is repointed at it. Any exception reports the image as not cached.
    */
   private boolean isImageCached() {

      String  imgName;
      String  normalizedPath;
      boolean imgCached = true;

      if(imagePath.contains("https")) {
         try {

            normalizedPath = FileUtils2.normalizeString(FileUtils2.withTrailingSeparator(getCachePath()) + "temp");
            File tmpdir = new File(normalizedPath);

            if (!tmpdir.exists()) {
               // mkdir creates only this last level, so the cache path itself must already exist.
               tmpdir.mkdir();
            }

            normalizedPath = FileUtils2.normalizeString(FileUtils2.withTrailingSeparator(normalizedPath) + app.getName() + "/");
            File appdir = new File(normalizedPath);
            if (!appdir.exists()) {
               appdir.mkdir();
            }

            URL url = new URL(imagePath);
            imgName = normalizedPath + new File(url.getPath()).getName();

            File image = new File(imgName);

            imgCached = image.exists();

            if (imgCached) {
               imagePath = imgName;
            }

         } catch (Exception e) {
            imgCached = false;
         }
      }

      return imgCached;
   }

   /**
    * Returns false if the app has no parent name.
    */
   private boolean isFullWidth() {
      // Matches when the parent name contains the wide-layout marker anywhere, not only when the
      // two are equal.
      if(app != null && app.getParentName() != null) {
         return app.getParentName().contains(AppUtils.wideLayoutParent );
      }
      return false;
   }

   /**
    * The text field is given an empty border and made transparent so that it reads like a plain
    * label.
    */
   private ResourceTextField addTextRow(int row, String label, String text, Resource res) {
      ResourceTextField label1 = panel.addTextField(0, row, label, text, res, true);
      label1.setBorder(SwingUtils.createEmptyBorder());
      label1.setOpaque(false);
      return label1;
   }


   /**
    * Builds but does not show a focusable popup tied to the given component; the caller positions
    * and shows it, and its content comes from the app's history through RevisionHistoryProvider.
    */
   public static AttachedPopup showRevisionDialog(Component dialog, Item app) {
      PopupOwner content = new RevisionHistoryProvider(app);
      AttachedPopup popup = new AttachedPopup(content, dialog);
      popup.setFocusable(true);
      popup.setDefaultFocusComponent(popup.getContent());
      return popup;
   }

   static Component buildRevisionHistory(Item app) {

      return buildScrollableText (app.getHistory());
   }

   /**
    * The text width is fixed at 390 pixels and the list is asked for the height that width needs,
    * so long text grows downward and scrolls inside a viewport of 390 + 40 = 430 by 250 pixels.
    */
   public static Component buildScrollableText(String text) {
      FormBuilder panel = new FormBuilder();
      panel.setOpaque(false);
      LabeledList revisionPanel = new LabeledList(text, null);

      int w = 390;
      Dimension size = new Dimension(w, revisionPanel.heightForWidth(w));
      revisionPanel.setPreferredSize(size);

      panel.addComponent(0, 0, revisionPanel, true);

      JideScrollPane scrollPane = new JideScrollPane(panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane.getViewport().setOpaque(false);
      scrollPane.setOpaque(false);
      scrollPane.setPreferredSize(new Dimension(390 + 40, 250));
      return scrollPane;
   }


}
