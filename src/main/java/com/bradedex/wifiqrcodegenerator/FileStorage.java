/*
 * Static helpers create the WIFIQRCode folder on external storage when it is absent, and list the
 * names of saved codes from a folder for display.
 */
package com.bradedex.wifiqrcodegenerator;

import android.os.Environment;
import android.util.Log;

import java.io.File;

class FileStorage {

    static void createAppFolder() {

        File f = new File(Environment.getExternalStorageDirectory(), "WIFIQRCode");
        if (!f.exists()) {
            f.mkdirs();
            Log.d("folder","creation suess");
        }

    }


    // Returns the names of the files in the given folder, without the folder path and ".png" extension.
    static String[] listFileNames(String path){

        File[] listFile = new File(path).listFiles();
        // listFiles gives null when the folder is missing or is not a directory, so callers get an
        // empty array instead.
        if (listFile == null) {
            return new String[0];
        }

        String[] fileList = new String[listFile.length];
        for (int i = 0; i < listFile.length; i++)
        {
            // With a path that ends in a slash, ".../WIFIQRCode/Home.png" becomes "Home".
            fileList[i] = listFile[i].toString().replace(path,"").replace(".png","");
            Log.d("filename: ",fileList[i]);
        }
        Log.d("Files", "Size: "+ listFile.length);
        return fileList;
    }
}
