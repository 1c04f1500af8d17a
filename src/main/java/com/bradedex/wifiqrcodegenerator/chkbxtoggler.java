/*
 * Makes the WPA and WEP checkboxes work as a pair: checking WPA clears WEP, and any click on WEP
 * clears WPA. Neither listener keeps a box checked, so both boxes can end up unchecked.
 */
package com.bradedex.wifiqrcodegenerator;

import android.view.View;
import android.widget.CheckBox;

class chkbxtoggler {

    static void toggleExclusive(final CheckBox wpa, final CheckBox wep){

        wpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wpa.isChecked()) wep.setChecked(false);
            }
        });

        wep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wpa.isChecked())wpa.setChecked(false);
            }
        });



    }


}
