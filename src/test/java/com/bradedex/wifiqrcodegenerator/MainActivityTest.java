/*
 * Drives MainActivity under Robolectric by filling its fields, clicking its views and pressing
 * back, then checks which layouts are visible, which toasts appeared and what was written to the
 * save folder. Each generated code is read back with zxing's QR reader, so the exact Wi-Fi string
 * can be compared, including how special characters are escaped. A fresh activity is built before
 * every test.
 */
package com.bradedex.wifiqrcodegenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * setup() runs the activity through create, start and resume, so the folder and the storage
     * permission request already exist when a test begins.
     */
    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The security type is whatever the checkboxes already hold, so callers set those first.
     */
    private void generate(String ssid, String pass) {
        activity.ssid.setText(ssid);
        activity.pass.setText(pass);
        activity.start.performClick();
    }

    /**
     * Copies the bitmap's ARGB pixels, turns them into luminance and then a binarized image, and
     * decodes that. QRCodeReader throws when it finds no code, so the test fails instead of
     * getting null.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void opensOnTheFormWithItsFolderAndAsksToWriteStorage() {
        assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
        assertEquals(View.GONE, activity.codeLayout.getVisibility());
        assertEquals(View.GONE, activity.listLayout.getVisibility());
        assertTrue(new File(activity.savePath).isDirectory());
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void generatesTheNetworkCodeInPlaceOfTheForm() throws Exception {
        generate("Home", "abc");
        // No box is ticked by the test, so the type is WPA, and neither value holds a special
        // character, so nothing is escaped.
        assertEquals("WIFI:T:WPA;S:Home;P:abc;;", decode(activity.qrImage));
        assertEquals(View.GONE, activity.formLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.codeLayout.getVisibility());

        // Back returns to the form with both fields kept, so only the WEP tick changes the next
        // code.
        activity.onBackPressed();
        activity.wep.performClick();
        activity.start.performClick();
        assertEquals("WIFI:T:WEP;S:Home;P:abc;;", decode(activity.qrImage));

        activity.onBackPressed();
        // A second click on wep unticks it, so the type goes back to WPA.
        activity.wep.performClick();
        generate("A;B", "a:b,c\\");
        // Each of ; : , and backslash gets a backslash before it: A;B becomes A\;B and a:b,c\
        // becomes a\:b\,c\\, shown here doubled by Java string escapes.
        assertEquals("WIFI:T:WPA;S:A\\;B;P:a\\:b\\,c\\\\;;", decode(activity.qrImage));
    }

    @Test
    public void anEmptySsidKeepsTheForm() {
        generate("", "abc");
        assertEquals("SSID Value Must Be Entered !!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
        assertEquals(View.GONE, activity.codeLayout.getVisibility());
    }

    @Test
    public void tickingOneSecurityBoxUnticksTheOther() {
        activity.wpa.performClick();
        activity.wep.performClick();
        assertTrue(activity.wep.isChecked());
        assertFalse(activity.wpa.isChecked());
        activity.wpa.performClick();
        assertFalse(activity.wep.isChecked());
    }

    @Test
    public void savesTheCodeAsAPng() throws Exception {
        generate("Home", "abc");
        activity.save.performClick();
        // The file name is WIFI_SSID_:_ plus the ssid, so Home gives WIFI_SSID_:_Home.png inside
        // savePath.
        byte[] png = Files.readAllBytes(new File(activity.savePath, "WIFI_SSID_:_Home.png").toPath());
        // Bytes 1 to 3 of every PNG signature spell PNG, so this checks the format and not just
        // that a file exists.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheSavedCodesByName() {
        activity.savedcodes.performClick();
        // Before anything is saved, the list button only shows a toast.
        assertEquals("No QrCodes To Show", ShadowToast.getTextOfLatestToast());

        for (String ssid : new String[] {"Home", "Office"}) {
            generate(ssid, "abc");
            activity.save.performClick();
            // Back returns to the form, so the next pass of the loop can generate again.
            activity.onBackPressed();
        }
        activity.savedcodes.performClick();
        assertEquals(View.VISIBLE, activity.listLayout.getVisibility());
        ListAdapter rows = activity.mylist.getAdapter();
        assertEquals(2, rows.getCount());
        // containsAll checks both names without depending on the order in which the folder lists
        // them, and the names carry no .png suffix.
        assertTrue(Arrays.asList(rows.getItem(0), rows.getItem(1))
                .containsAll(Arrays.asList("WIFI_SSID_:_Home", "WIFI_SSID_:_Office")));
    }

    @Test
    public void opensASavedCodeAndGoesBackToTheForm() throws Exception {
        generate("Home", "abc");
        activity.save.performClick();
        activity.onBackPressed();
        activity.savedcodes.performClick();
        // A null view is enough for the list's click listener to open row 0.
        activity.mylist.performItemClick(null, 0, 0);
        assertEquals("WIFI:T:WPA;S:Home;P:abc;;", decode(activity.qr));
        assertEquals(View.GONE, activity.mylist.getVisibility());

        // Back from an opened code goes to the form, not to the list, and reopening the list then
        // hides the previous code.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
        activity.savedcodes.performClick();
        assertEquals(View.VISIBLE, activity.mylist.getVisibility());
        assertEquals(View.GONE, activity.qr.getVisibility());
    }

    @Test
    public void listsNoFilesForAMissingFolder() {
        // A folder that does not exist gives an empty array, not null, so callers can read length
        // directly.
        assertEquals(0, FileStorage.listFileNames(activity.savePath + "missing/").length);
    }
}
