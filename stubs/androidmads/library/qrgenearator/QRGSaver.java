// Stands in for the outside QR library, which no registry here serves: saves a code as a PNG file.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class QRGSaver {

    /**
     * Writes bitmap to path + name + ".png"; PNG is the one image type the app uses. Returns
     * whether it was written.
     */
    public static boolean save(String path, String name, Bitmap bitmap, int imageType) {
        // imageType is ignored and PNG is always written; the library also writes JPEG.
        try (FileOutputStream out = new FileOutputStream(path + name + ".png")) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
