/*
 * Downloads an app's image over https into temp/<app name>/ under the owner panel's cache path,
 * then draws it, scaled, into the panel's icon label. runTask does the file work and repoints
 * owner.imagePath at the local copy; onComplete reads that path and sets the icon, and
 * AppInfoPanel also calls onComplete directly when the file is already cached. All state lives on
 * the owner, so its imagePath, app and iconLabel must be set before the task is used.
 */
package ui.boards.info;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import ui.icons.IconSet;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.frmwork.BackgroundTask;

class ImageDownloadTask extends BackgroundTask
{
   final AppInfoPanel owner;

   ImageDownloadTask(AppInfoPanel owner) {
      this.owner = owner;
   }

   @Override
   public String getTaskName() {
      return "Downloading Image";
   }

   /**
    * Paths without "https" are left untouched, and a file of the same name already present is
    * reused without downloading. A malformed URL is printed and other I/O failures are ignored;
    * either way imagePath keeps the remote URL, so onComplete finds no local file and draws
    * nothing.
    */
   @Override
   public void runTask() {
      super.runTask();

      if (owner.imagePath.contains("https")) {
         try {

            String normalizedPath = FileUtils2.normalizeString(FileUtils2.withTrailingSeparator(owner.getCachePath()) + "temp");
            File tmpdir = new File(normalizedPath);

            if (!tmpdir.exists()) {
               tmpdir.mkdir();
            }

            normalizedPath = FileUtils2.normalizeString(FileUtils2.withTrailingSeparator(normalizedPath) + owner.app.getName() + "/");
            File appdir = new File(normalizedPath);
            if (!appdir.exists()) {
               appdir.mkdir();
            }

            URL url = new URL(owner.imagePath);
            String filename = new File(url.getPath()).getName();

            String imgName = normalizedPath + filename;

            File tmpfile = new File(imgName);

            if (!tmpfile.exists()) {

               tmpfile.createNewFile();
               BufferedInputStream in = new BufferedInputStream(url.openStream());
               FileOutputStream fout = new FileOutputStream(tmpfile);

               final byte data[] = new byte[2048];
               int count;
               long progress = 0;

               // Copies in chunks of up to 2048 bytes until read returns -1.
               while ((count = in.read(data, 0, 2048)) != -1) {
                  fout.write(data, 0, count);
                  progress += count;
               }

               fout.flush();
               fout.close();
               in.close();
            }

            // Reached only when no exception occurred, whether the file was just downloaded or was
            // already there.
            owner.imagePath = imgName;

         } catch (MalformedURLException m) {
            m.printStackTrace();
         } catch (IOException i) {
         }
      }
   }

   @Override
   public void onComplete(int tickCount) {
      super.onComplete(tickCount);
      try {
         // An icon already on the label stops any reload, so repeated calls draw the image only
         // once.
         if (owner.iconLabel.getIcon() == null) {
            File file = new File(owner.imagePath);
            if (file.exists()) {

               Image image = null;
               int imgWidth = 0;
               int imgHeight = 0;
               // ImageIO.read returns null for a format it cannot decode, and then no icon is set.
               BufferedImage imageObj = ImageIO.read(file);

               if (imageObj != null) {
                  // Sizes go through SwingUtils.scale, then each axis is clipped to the panel's
                  // limit on its own, so with a 350 limit a scaled 700 by 100 image is drawn at
                  // 350 by 100.
                  imgWidth = SwingUtils.scale(imageObj.getWidth());
                  imgHeight = SwingUtils.scale(imageObj.getHeight());

                  if (imgWidth > owner.maxImageWidth) {
                     imgWidth = owner.maxImageWidth;
                  }

                  if (imgHeight > owner.maxImageHeight) {
                     imgHeight = owner.maxImageHeight;
                  }

                  image = IconSet.scaleImage((Image) imageObj, imgWidth, imgHeight);
               }
               if (image != null) {
                  owner.iconLabel.setIcon(new ImageIcon(image));
                  Dimension size = new Dimension(imgWidth, imgHeight);
                  owner.iconLabel.setPreferredSize(size);
                  owner.iconLabel.repaint();
               }
            }
         }
      } catch (IOException i) { }

   }

   @Override
   public String getProgressText() {
      return "Downloading Image...";
   }
}
