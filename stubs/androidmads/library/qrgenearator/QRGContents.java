// Stands in for the outside QR library, which no registry here serves: only the members the app calls.
package androidmads.library.qrgenearator;

public class QRGContents {

    public static class Type {
        public static final String TEXT = "TEXT_TYPE";
    }

    public static class ImageType {
        public static final int IMAGE_PNG = 0;
    }
}
