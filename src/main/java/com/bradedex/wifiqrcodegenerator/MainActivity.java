/*
 * Builds a Wi-Fi network string from the SSID, the password and the WPA/WEP choice, encodes it
 * into a bitmap and shows it. It saves that bitmap as a PNG under savePath and lists the saved
 * codes for viewing. The back button brings the form back after either panel. An interstitial is
 * prepared in onCreate and again after each generated code, and it is shown just before encoding.
 */
package com.bradedex.wifiqrcodegenerator;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;
import androidmads.library.qrgenearator.QRGSaver;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.zxing.WriterException;

/**
 * One screen with three panels: the input form, the generated code and the saved-code list.
 * mdisplay is 1 while formLayout is hidden.
 */
public class MainActivity extends AppCompatActivity{

    ImageView qrImage;
    Button start,save,savedcodes;
    /**
     * Ends in a slash because file names are appended to it directly, and listFileNames strips
     * this exact prefix.
     */
    String savePath = Environment.getExternalStorageDirectory().getPath() + "/WIFIQRCode/";
    Bitmap bitmap;
    QRGEncoder qrgEncoder;
    EditText ssid,pass;
    String edtValue,inputValue,type;
    CheckBox wpa,wep;
    View formLayout,codeLayout,listLayout;
    int mdisplay;
    ListView mylist;
    String[] files;
    ImageView qr;
    AdView bannerAd;


    /**
     * Request code handed to PermissionAsker with the storage permission, both at start and before
     * the saved list opens.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PermissionAsker.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE,this);
        qrImage = findViewById(R.id.qrcode);
        ssid = findViewById(R.id.wifissid);
        pass = findViewById(R.id.wifipass);
        start = findViewById(R.id.createcode);
        save = findViewById(R.id.savebtn);
        savedcodes = findViewById(R.id.savedcode);
        wpa = findViewById(R.id.wpa);
        wep = findViewById(R.id.wep);
        formLayout = findViewById(R.id.lay1);
        codeLayout = findViewById(R.id.lay2);
        listLayout = findViewById(R.id.listand);
        mdisplay = 0;
        mylist = findViewById(R.id.mylist);
        qr = findViewById(R.id.savedor);
        bannerAd = findViewById(R.id.ba);
        BannerAds.loadBanner(bannerAd);


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ssid.length() > 0){
                    // WPA is the default; only a checked WEP box changes it, so an unchecked WPA
                    // box still gives WPA.
                    type="WPA";
                    if(wep.isChecked()){type="WEP";}
                    // Example: SSID "Home", password "a;b" and WPA give
                    // "WIFI:T:WPA;S:Home;P:a\;b;;". The password is escaped but not trimmed.
                    edtValue="WIFI:T:"+type+";S:"+escape(ssid.getText().toString().trim())+";P:"+escape(pass.getText().toString())+";;";
                    inputValue=edtValue.trim();
                    if(inputValue.length()>0){
                        // Shows the ad loaded by the previous prepareAd call; a new one is
                        // prepared only after the code is drawn.
                        InterstitialAds.showInterstitial();
                        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        Display display = manager.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        int width = point.x;
                        int height = point.y;
                        int smallerDimension = width < height ? width : height;
                        // Multiplying before dividing keeps the value: a 1080x1920 display gives
                        // 1080*3/4 = 810 pixels per side, while 3/4 alone would be 0 in integer
                        // arithmetic.
                        smallerDimension = smallerDimension * 3/4;
                        qrgEncoder = new QRGEncoder(
                                inputValue, null,
                                QRGContents.Type.TEXT,
                                smallerDimension);

                        try {
                            // On a WriterException the form stays visible and mdisplay stays 0, so
                            // the back button has nothing to restore.
                            bitmap = qrgEncoder.encodeAsBitmap();
                            qrImage.setImageBitmap(bitmap);
                            formLayout.setVisibility(View.GONE);
                            codeLayout.setVisibility(View.VISIBLE);
                            mdisplay = 1;
                            // Starts loading a fresh interstitial for the next generate click.
                            InterstitialAds.prepareAd(getApplicationContext());

                        } catch (WriterException e) {
                            Log.d("error","in creating qr");
                            Toast.makeText(getApplicationContext(),"QR Code Not Created",Toast.LENGTH_LONG).show();
                        }

                    }
                }else{
                    Toast.makeText(getApplicationContext(),"SSID Value Must Be Entered !!",Toast.LENGTH_LONG).show();
                }


            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean save;
                String result;
                try {
                    // Saves the last generated bitmap under a name taken from the SSID field's
                    // current text, which can differ from the encoded SSID if the field was edited
                    // since.
                    save = QRGSaver.save(savePath,"WIFI_SSID_:_"+ssid.getText().toString().trim() , bitmap, QRGContents.ImageType.IMAGE_PNG);
                    // A false return and any exception both end in the same "Image Not Saved"
                    // toast.
                    result = save ? "Image Saved" : "Image Not Saved";
                    Toast.makeText(getApplicationContext(),result,Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Image Not Saved",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Because these run in onCreate, the folder exists and the first interstitial is loading
        // before any button can be clicked.
        chkbxtoggler.toggleExclusive(wpa,wep);
        FileStorage.createAppFolder();
        InterstitialAds.prepareAd(this);

        savedcodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PermissionAsker.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE,MainActivity.this);
                // Reads the folder once to test whether it is empty and again to fill files; a
                // missing folder counts as empty.
                if(FileStorage.listFileNames(savePath).length>0){
                    formLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    mdisplay = 1;
                    files = FileStorage.listFileNames(savePath);
                    // files stays in a field because the item listener indexes it to rebuild each
                    // image path.
                    ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, files);
                    mylist.setAdapter(adapter);
                }
                else{
                    Toast.makeText(getApplicationContext(),"No QrCodes To Show",Toast.LENGTH_SHORT).show();
                }
            }
        });


        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds the full path from the shown name, e.g. savePath + "WIFI_SSID_:_Home" +
                // ".png", then swaps the list for the image inside listLayout.
                qr.setImageURI(Uri.parse(savePath + files[i] +".png"));
                mylist.setVisibility(View.GONE);
                qr.setVisibility(View.VISIBLE);

            }

        });





    }

    // Puts a backslash before each backslash, semicolon, comma, colon and double quote, which the
    // Wi-Fi network string gives a meaning of their own.
    private static String escape(String value) {
        // The replacement is a literal backslash followed by the matched character, so "a;b"
        // becomes "a\;b".
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");

        // Resets every panel, and shows the list again with the saved image hidden for the next
        // visit. When mdisplay is 0 nothing happens and super is not called, so the activity stays
        // open.
        if(mdisplay == 1){
            formLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            mdisplay = 0;
            mylist.setVisibility(View.VISIBLE);
            qr.setVisibility(View.GONE);
        }

    }

}
