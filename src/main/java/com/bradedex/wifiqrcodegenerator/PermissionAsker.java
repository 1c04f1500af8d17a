/*
 * Requests one runtime permission through the support library when the context does not yet hold
 * it, and the request code goes back to the activity's permission result callback.
 */
package com.bradedex.wifiqrcodegenerator;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionAsker {


    /**
     * Asks only when the permission is denied. context must be an Activity, or the cast fails.
     */
    static void checkPermission(String permission, int request,Context context){

        if(ContextCompat.checkSelfPermission(context,permission)==  PackageManager.PERMISSION_DENIED){
            // The array holds just this permission, so a result for this request code concerns
            // only it.
            ActivityCompat.requestPermissions((Activity) context,new String[] {permission},request);

        }
    }





}
