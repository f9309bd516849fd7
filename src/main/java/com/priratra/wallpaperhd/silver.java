/*
 * Shows a scrollable gallery of bundled wallpaper images, decodes the selected one at full size,
 * and lets the user set it as the wallpaper, save it to Downloads or share it, while deciding from
 * a config record when ad placements may load or show. onCreate decodes a bundled raw resource
 * into the "vyomakesh" preferences, reads its many keys into fields, resets per-launch counters,
 * and builds the views. It then compares the locally stored config count with a counter in
 * Firebase Realtime Database and, when they differ, copies the remote record into preferences
 * before applyConfig reads it. The fields prefs and editor are shared by nearly every method, and
 * prefs is reloaded after each apply. On API 23 and above, save and share wait for storage
 * permission, and pendingAction tells onRequestPermissionsResult which of them to resume.
 */
package com.priratra.wallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is also the gallery's selection listener and the click listener for its three
 * buttons, so onItemSelected and onClick both read the gallery's selected position.
 */
public class silver extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    String moreAppsState;
    String sharedExtension;
    String fallbackNumber;
    String emptyString;
    String afterAutoPlacement;
    String continuedState;
    String moreAppsPlacement;
    String resourceType;
    String afterButtonPlacement;
    String linkFlags;
    String debugCode;
    String afterActionState;
    /**
     * Counts getView calls since the last ad attempt from the adapter, and is reset to 0 each time
     * that attempt is made.
     */
    int imageViewCount = 0;
    String dataColumnSuffix;
    String sharedFolder;
    String galleryPlacement;
    /**
     * Holds full-image resource IDs. A gallery position indexes both this list and thumbIds, so
     * the two stay aligned only when every name in both arrays resolves to a resource.
     */
    private ArrayList<Integer> imageIds;
    String nameSeparator;
    String otherPlacement3;
    private ImageLoadTask loadTask;
    long resumeCount;
    String dateTakenColumn;
    String singleButtonMode;
    String savedExtension;
    String recordPathPrefix;
    String imageType;
    private Gallery gallery;
    String dot;
    /**
     * Stays 0 until the adapter's first ad attempt, and picks which config threshold (panama or
     * harshaman) getView compares against.
     */
    long cycleCount;
    String countdownState;
    String adShowingState;
    String otherPlacement1;
    String currentName;
    SharedPreferences.Editor editor;
    String chooserTitle;
    private ImageView imageView;
    String logSuffix;
    String newRecordCode;
    String unusedText1;
    private ArrayList<Integer> thumbIds;
    private Bitmap currentBitmap;
    String launchPlacement;
    String mimeTypeColumn;
    String galleryState;
    long initialCount;
    long secondLimit;
    String otherPlacement2;
    boolean skipLoad;

    /**
     * A random number from 1 to countLimit drawn each onCreate; applyConfig clears the "drink"
     * flag when it exceeds config.uniforms.
     */
    long randomSlot;
    CountedRecord localRecord;
    CountedRecord remoteRecord;
    CountedRecord timeoutRecord;
    SharedPreferences prefs;
    boolean remoteLoaded;
    /**
     * Stays null until onDataChange reads the remote counter, and also when that path holds no
     * value.
     */
    Long remoteCount;
    Long storedCount;

    FirebaseDatabase database;
    DatabaseReference reference;
    ConfigRecord newConfig;
    ConfigRecord config;
    ConfigRecord localConfig;
    int countLimit;
    int permissionRequestCode;
    int pendingAction; // 1 = save, 2 = share
    String pathSeparator;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both counters restart on each creation, so onResume's second-resume logic and the
        // adapter's first-ad threshold apply afresh to every instance.
        resumeCount = 0;
        cycleCount = 0;
        prefs = getSharedPreferences("vyomakesh", MODE_PRIVATE);
        editor = prefs.edit();
        // Fills the preferences before any read, so each getString below finds a value; an absent
        // key returns emptyString instead.
        loadDefaultPrefs();

        emptyString="";


        // Read before the numeric keys because it is their default when those keys are absent.
        fallbackNumber= prefs.getString("gmail",emptyString);
        linkFlags= prefs.getString("ashu",emptyString);
        continuedState= prefs.getString("continued",emptyString);
        otherPlacement1= prefs.getString("scrolling",emptyString);
        otherPlacement2= prefs.getString("mithun",emptyString);
        galleryState= prefs.getString("egyptian",emptyString);
        launchPlacement= prefs.getString("newport",emptyString);
        galleryPlacement= prefs.getString("pocketpc",emptyString);
        afterActionState= prefs.getString("regulated",emptyString);
        afterAutoPlacement= prefs.getString("yarn",emptyString);
        afterButtonPlacement= prefs.getString("tycoon",emptyString);
        moreAppsState= prefs.getString("talaketu",emptyString);
        moreAppsPlacement= prefs.getString("insects",emptyString);
        otherPlacement3= prefs.getString("readiness",emptyString);
        recordPathPrefix= prefs.getString("midnight",emptyString);
        adShowingState= prefs.getString("discharge",emptyString);
        countdownState= prefs.getString("harsh",emptyString);
        debugCode= prefs.getString("amitiyoti",emptyString);
        newRecordCode= prefs.getString("nightwish",emptyString);
        logSuffix= prefs.getString("sachetan",emptyString);
        imageType= prefs.getString("fraction",emptyString);
        sharedFolder= prefs.getString("jacks",emptyString);
        dot= prefs.getString("sushi",emptyString);
        nameSeparator= prefs.getString("jade",emptyString);
        unusedText1= prefs.getString("erotica",emptyString);
        pathSeparator= prefs.getString("mats",emptyString);
        sharedExtension= prefs.getString("bang",emptyString);
        savedExtension= prefs.getString("jewellery",emptyString);
        dataColumnSuffix= prefs.getString("castro",emptyString);
        dateTakenColumn= prefs.getString("assets",emptyString);
        mimeTypeColumn= prefs.getString("stargate",emptyString);
        singleButtonMode= prefs.getString("magnetic",emptyString);
        resourceType= prefs.getString("greyhound",emptyString);
        chooserTitle= prefs.getString("conform",emptyString);
        // These keys only hold values after loadDefaultPrefs has filled the preferences, so that
        // call must stay first. If a key is missing, fallbackNumber is parsed instead, and text that
        // is not a number throws NumberFormatException out of onCreate.
        initialCount=  Long.parseLong(prefs.getString("administer",fallbackNumber));
        secondLimit=  Long.parseLong(prefs.getString("ekaaksha",fallbackNumber));
        // Reads the same key as initialCount, so both hold one number. It bounds every
        // Random.nextInt below, which throws IllegalArgumentException when it is 0 or negative,
        // and it is also the compression quality in shareWallpaper.
        countLimit=  Integer.parseInt(prefs.getString("administer",fallbackNumber));
        int versionCode = 0;
        try
        {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.imageViewCount = 0;
        // Runs before applyConfig and the adapter, which query AdManager counts.
        AdManager.readSettings(this);

        // nextInt(countLimit) returns 0 to countLimit-1, so the +1 gives 1 to countLimit; with
        // countLimit 100, randomSlot is 1 to 100.
        randomSlot=   new Random().nextInt(countLimit) + 1;

        editor= prefs.edit();
        // onResume compares "athletics" with countdownState and continuedState.
        editor.putString("athletics",galleryState);

        // "nelly" grows by one on every creation and is never reset here, unlike the three
        // counters below.
        editor.putLong("nelly",prefs.getLong("nelly",0)+1);
        // "ghana" and "candles" restart at 0 each launch; openAfterSet and openAfterSave increment
        // them.
        editor.putLong("ghana",0);
        editor.putLong("candles",0);
        editor.putLong("doubts",0);
        // Each placement gets its own random slot, from 1 to countLimit, stored under "bloomfield"
        // plus the placement string.
        editor.putLong("bloomfield"+otherPlacement1,new Random().nextInt(countLimit) + 1);
        editor.putLong("bloomfield"+otherPlacement2,new Random().nextInt(countLimit) + 1);
        editor.putLong("bloomfield"+launchPlacement,new Random().nextInt(countLimit) + 1);
        editor.putLong("bloomfield"+galleryPlacement,new Random().nextInt(countLimit) + 1);
        editor.putLong("bloomfield"+afterAutoPlacement,new Random().nextInt(countLimit) + 1);
        editor.putLong("bloomfield"+afterButtonPlacement,new Random().nextInt(countLimit) + 1);
        editor.putLong("bloomfield"+moreAppsPlacement,new Random().nextInt(countLimit) + 1);
        editor.putLong("bloomfield"+otherPlacement3,new Random().nextInt(countLimit) + 1);
        // "drink" starts true on each launch, and every ad gate requires it; applyConfig may clear
        // it. "adhikara" stays false unless applyConfig finds the debug code.
        editor.putBoolean("drink",true);
        editor.putBoolean("adhikara",false);

        editor.putString("literal", prefs.getString("magna",emptyString));
        editor.apply();
        // Reloading prefs after apply is the pattern used throughout, so later reads go through a
        // fresh handle to the same file.
        prefs=  getSharedPreferences("vyomakesh", MODE_PRIVATE);
        // Views are built before any config is applied, so the adapter may run getView while
        // "aging" is still empty; getView checks for a null config for that reason.
        this.setupViews();
        Gson gson = new Gson();
        // "aging" holds the config record as JSON, and "manchester" holds the count it was saved
        // with.
        String json = prefs.getString("aging",emptyString);
        localRecord=new CountedRecord();
        storedCount= 0L;


        // Without stored JSON, storedCount stays 0, so the branch below writes a fresh default
        // config.
        if(!json.equals(emptyString)){
            localRecord.estimation = gson.fromJson(json, ConfigRecord.class);
            storedCount= prefs.getLong("manchester",0);
            localRecord.johannes=  storedCount;
        }

        // A count of 0, whether from no record or a stored 0, leads to a fresh local config saved
        // with count initialCount, and storedCount is set to match it.
        if(storedCount==0){
            saveNewConfigLocally();
            storedCount= initialCount;
        }
        Boolean debugMode;

        // All three non-Firebase outcomes (offline, Play services unavailable, or an exception)
        // apply the local config only when storedCount has reached initialCount.
        if(isNetworkConnected()){

            try {

                if(isPlayServicesAvailable(this)){
                    remoteCount = null;
                    database = FirebaseDatabase.getInstance();
                    // The counter lives in the "johannes" child of the record at recordPathPrefix +
                    // "chunk".
                    reference = database.getReference(recordPathPrefix + prefs.getString("chunk", emptyString)).child("johannes");
                    remoteLoaded=false;
                    // The single-value listener fires once, with either onDataChange or
                    // onCancelled, and then detaches.
                    database.getReference(recordPathPrefix + prefs.getString("chunk", emptyString)).child("johannes").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(DatabaseError firebaseError) {
                            remoteLoaded=true;
                            SharedPreferences prefs= getSharedPreferences("vyomakesh", MODE_PRIVATE);
                            if(prefs.getBoolean("adhikara",false)){
                                Toast.makeText(silver.this,firebaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // On a failed read, the local config is applied only when its count
                            // has reached initialCount; otherwise nothing is applied.
                            if(storedCount>=initialCount){

                                applyConfig();
                                return;
                            }
                        }

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            remoteLoaded=true;
                            // A missing remote counter means no record exists yet, so a default
                            // record is uploaded and the comparison then uses initialCount, the
                            // count it was written with.
                            remoteCount  = dataSnapshot.getValue(Long.class);
                            if(remoteCount==null){
                                uploadNewConfig();
                                remoteCount= initialCount;
                            }
                            // longValue() avoids comparing two boxed Long references. For example,
                            // stored 3 and remote 3 apply the local config. Stored 3 with remote
                            // 999 applies it only if 3 is at least initialCount. Stored 3 with
                            // remote 5 calls syncRemoteConfig, which downloads the record first.
                            if(remoteCount.longValue()==storedCount.longValue()){

                                applyConfig();
                            }else if(remoteCount==999L&&storedCount>= initialCount){

                                applyConfig();
                            }else{
                                syncRemoteConfig();
                            }
                        }
                    });
                }else{

                    SharedPreferences prefs= getSharedPreferences("vyomakesh", MODE_PRIVATE);
                    debugMode=    prefs.getBoolean("adhikara",false);
                    if( debugMode){
                        Toast.makeText(this,"dev", Toast.LENGTH_LONG).show();
                    }
                    if( storedCount>= initialCount){

                        applyConfig();

                    }
                }
            } catch (Exception e) {

                SharedPreferences prefs= getSharedPreferences("vyomakesh", MODE_PRIVATE);
                debugMode=    prefs.getBoolean("adhikara",false);
                if( debugMode){
                    Toast.makeText(this,e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(storedCount>= initialCount){

                    applyConfig();
                }
            }
        }else{

            if(storedCount>= initialCount){

                applyConfig();
            }

        }



        return;

    }
    private void requestStoragePermission() {
        // Request both WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE permissions
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }

    /**
     * Writes a fresh default record to the record path. setValue replaces everything under that
     * path, and it uses the database instance created in onCreate.
     */
    private void uploadNewConfig(){
        newConfig=new ConfigRecord();
        // Each of these keys must hold a decimal number, or Long.parseLong throws
        // NumberFormatException. The mitigation fields are set to "" so that applyConfig never
        // builds an AdRule from null.
        newConfig.uniforms= Long.parseLong(prefs.getString("wellness",emptyString));
        newConfig.curricular= 0L;
        newConfig.panama= Long.parseLong(prefs.getString("easton",emptyString));
        newConfig.harshaman= Long.parseLong(prefs.getString("patagonia",emptyString));
        newConfig.mudita= Long.parseLong(prefs.getString("akon",emptyString));
        newConfig.alkaline= prefs.getString("hawk",emptyString);
        newConfig.ujala= prefs.getString("elements",emptyString);
        newConfig.parts= prefs.getString("autumn",emptyString);
        newConfig.prabuddha=newRecordCode;
        newConfig.mitigation11= "";
        newConfig.mitigation12= "";
        newConfig.mitigation21= "";
        newConfig.mitigation22= "";
        newConfig.mitigation31= "";
        newConfig.mitigation32= "";
        newConfig.mitigation41= "";
        newConfig.mitigation42= "";
        CountedRecord record=new CountedRecord();
        // The record's count is initialCount, which matches the value onDataChange assumes for
        // remoteCount after this upload.
        record.johannes= initialCount;
        record.estimation= newConfig;
        DatabaseReference reference =database.getReference(recordPathPrefix+ prefs.getString("chunk",emptyString));
        reference.setValue(record);

    }

    /**
     * Builds the same default config as uploadNewConfig, so a fresh local record and a fresh
     * remote record agree. It stores the config as JSON in "aging" with count initialCount in
     * "manchester", through the editor opened in onCreate.
     */
    private void saveNewConfigLocally(){
        newConfig=new ConfigRecord();
        newConfig.uniforms= Long.parseLong(prefs.getString("wellness",emptyString));
        newConfig.curricular= 0L;
        newConfig.panama= Long.parseLong(prefs.getString("easton",emptyString));
        newConfig.harshaman= Long.parseLong(prefs.getString("patagonia",emptyString));
        newConfig.mudita= Long.parseLong(prefs.getString("akon",emptyString));
        newConfig.alkaline= prefs.getString("hawk",emptyString);
        newConfig.ujala= prefs.getString("elements",emptyString);
        newConfig.parts= prefs.getString("autumn",emptyString);
        newConfig.prabuddha=newRecordCode;
        newConfig.mitigation11= "";
        newConfig.mitigation12= "";
        newConfig.mitigation21= "";
        newConfig.mitigation22= "";
        newConfig.mitigation31= "";
        newConfig.mitigation32= "";
        newConfig.mitigation41= "";
        newConfig.mitigation42= "";
        Gson gson = new Gson();
        String json = gson.toJson(newConfig);
        editor.putLong("manchester", initialCount);
        editor.putString("aging", json);
        editor.apply();
        prefs= getSharedPreferences("vyomakesh", MODE_PRIVATE);

    }



    /**
     * Downloads the whole record, replaces the local JSON and count with it, and only then calls
     * applyConfig. A null record or a cancelled read applies nothing.
     */
    private void syncRemoteConfig(){
        database.getReference(recordPathPrefix+ prefs.getString("chunk",emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteRecord = dataSnapshot.getValue(CountedRecord.class);
                if(remoteRecord!=null){
                    editor= prefs.edit();
                    Gson gson = new Gson();
                    // Only the inner config is stored as JSON, the same shape saveNewConfigLocally
                    // writes, so applyConfig parses either source the same way.
                    String json = gson.toJson(remoteRecord.estimation);
                    editor.putString("aging", json);
                    editor.putLong("manchester", remoteRecord.johannes);
                    editor.apply();
                    prefs= getSharedPreferences("vyomakesh", MODE_PRIVATE);
                    applyConfig();
                }


            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {

                Toast.makeText(silver.this,"maharath",Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Parses whichever record was last written to "aging", so it must run after
     * saveNewConfigLocally or syncRemoteConfig has stored one.
     */
    private void applyConfig(){



        config = new Gson().fromJson(prefs.getString("aging",emptyString), ConfigRecord.class);

        // For example, with countLimit 100 and uniforms 40, a randomSlot of 57 clears "drink" and
        // every gated ad path is skipped for this launch, while a slot of 25 leaves it set.
        if(silver.this.randomSlot>config.uniforms ){
            editor.putBoolean("drink",false);
            editor.apply();
            prefs=  getSharedPreferences("vyomakesh", MODE_PRIVATE);
        }

        // A record whose prabuddha equals debugCode turns on the "adhikara" flag, which makes
        // error toasts appear, and skips both placements. Default records carry newRecordCode
        // here.
        if(config.prabuddha.equals(debugCode)){
            editor.putBoolean("adhikara",true);
            editor.apply();
            prefs=  getSharedPreferences("vyomakesh", MODE_PRIVATE);
        }else{

            // AdRule is always built from a non-null string, so a record without this field is
            // treated like an empty one.
            if(config.mitigation21==null){
                config.mitigation21="";
            }


            // The launch placement's limits, network, ad unit and timing all come from the text in
            // mitigation21.
            AdRule launchRule=   new AdRule(config.mitigation21);

            // The block runs only when all four gates pass: both AdManager counts are below the
            // configured limits, "math" is still 0, and "drink" is still set.
            if(AdManager.impressionsToday(this, launchPlacement)<launchRule.maxImpressions){
                if(AdManager.clicksToday(this, launchPlacement)<launchRule.maxClicks){
                    if( prefs.getLong("math",0)<1){
                        if( prefs.getBoolean("drink",false)){
                            if(AdManager.frequencyAllows(this, launchPlacement, launchRule.start,launchRule.rate,launchRule.slotCap)){
                                AdManager.selectNetwork(launchRule.network);
                                AdManager.loadAndShow(launchRule.adUnit,this,launchRule.delay, launchPlacement);
                            }
                        }
                    }

                }
            }
            if(config.mitigation22==null){
                config.mitigation22="";
            }


            // The gallery placement is only preloaded here; showNextAd and onResume later decide
            // whether to show it.
            AdRule galleryRule=   new AdRule(config.mitigation22);

            // Uses the same gates as the launch block except the frequency check, which showNextAd
            // applies at show time.
            if(AdManager.impressionsToday(this, galleryPlacement)<galleryRule.maxImpressions){
                if(AdManager.clicksToday(this, galleryPlacement)<galleryRule.maxClicks){
                    if( prefs.getLong("math",0)<1){
                        if( prefs.getBoolean("drink",false)){
                            AdManager.selectNetwork(galleryRule.network);
                            AdManager.preload(galleryRule.adUnit,this, galleryPlacement);
                        }
                    }

                }
            }

        }

    }


    /**
     * Only the write permission is checked, although requestStoragePermission also asks for read.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * ImageLoadTask uses these setters to update the activity it was created with.
     */
    static void setCurrentBitmap(silver activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
    }

    static void setLoadTask(silver activity, ImageLoadTask imageLoadTask) {
        activity.loadTask = imageLoadTask;
    }

    /**
     * Streams the raw resource at gallery index i into setWallpaper. openAfterSet runs only if
     * that call returns without an IOException; a failure is only logged.
     */
    private void setWallpaperAt(int i) {
        try (InputStream raw = getResources().openRawResource(imageIds.get(i))) {
            setWallpaper(raw);
            setResult(RESULT_OK);
            this.openAfterSet();
        } catch (IOException io) {
            Log.e( "campground", io.getMessage());
        }
    }
    /**
     * Shows an ad only when one is already loaded (AdManager.isReady); this method never loads
     * one, so it depends on the preloads in applyConfig and onResume.
     */
    private void showNextAd(){

        config = new Gson().fromJson(prefs.getString("aging",emptyString), ConfigRecord.class);

        if(config.mitigation22==null){
            config.mitigation22="";
        }

        AdRule galleryRule=   new AdRule(config.mitigation22);

        if(AdManager.impressionsToday(this, galleryPlacement)<galleryRule.maxImpressions){
            if(AdManager.clicksToday(this, galleryPlacement)<galleryRule.maxClicks){
                if( prefs.getLong("math",0)<1){
                    if( prefs.getBoolean("drink",false)){
                        if(AdManager.frequencyAllows(this,galleryPlacement,galleryRule.start,galleryRule.rate,galleryRule.slotCap)){

                            if( AdManager.isReady(this)){
                                AdManager.showPreloaded(this,galleryRule.delay, galleryPlacement);
                            }


                        }
                    }
                }

            }
        }

    }

    /**
     * Load image references from the application's resources.
     */
    private void loadImageIds() {
        // 24 is only the starting capacity; both lists grow to fit however many names resolve.
        thumbIds = new ArrayList<Integer>(24);
        imageIds = new ArrayList<Integer>(24);

        final Resources resources = this.getResources();
        final String packageName = getApplication().getPackageName();

        // R.array.malibu fills imageIds and R.array.tumble fills thumbIds;
        // saveWallpaperToDownloads reindexes R.array.malibu by gallery position.
        addWallpapers(resources, packageName, R.array.malibu, R.array.tumble);
    }

    /**
     * Scan the wallpaper and thumbnail arrays and collect their resource IDs.
     */
    private void addWallpapers(Resources resources, String packageName, int wallpaperArray, int thumbArray) {
        for (String fileName : resources.getStringArray(wallpaperArray)) {
            // getIdentifier returns 0 for a name it can't find, and such names are skipped, which
            // shifts every later index in that list.
            final int resourceId = resources.getIdentifier(fileName, this.resourceType, packageName);
            if (resourceId != 0) {
                imageIds.add(resourceId);
            }
        }
        for (String fileName : resources.getStringArray(thumbArray)) {
            final int resourceId = resources.getIdentifier(fileName, this.resourceType, packageName);
            if (resourceId != 0) {
                thumbIds.add(resourceId);
            }
        }
    }

    /**
     * Background task used to load wallpaper images.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        silver activity;

        ImageLoadTask(silver activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to stop a decode already under way, and
         * cancel(true) marks the task cancelled as well.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.imageIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }

            // A bitmap decoded after cancellation was requested is recycled rather than shown.
            if (isCancelled() || options.mCancel) {
                result.recycle();
            } else {
                // The old bitmap is freed because setCurrentBitmap below replaces the only field
                // that refers to it.
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                ImageView imageView = activity.imageView;
                imageView.setImageBitmap(result);

                setCurrentBitmap(activity, result);

                Drawable image = imageView.getDrawable();
                image.setFilterBitmap(true);
                image.setDither(true);

                imageView.postInvalidate();

                // Clearing the task lets the next selection start a new one without first calling
                // cancelDecode.
                setLoadTask(activity, null);
            }
        }


    }
    /**
     * Copies "katz" into "linux", increments "ghana" (reset each launch) and "fungi" (kept across
     * launches), then starts msnbc.
     */
    public void openAfterSet() {
        editor= prefs.edit();
        editor.putString("linux",prefs.getString("katz",emptyString));
        editor.putLong("ghana",prefs.getLong("ghana",0)+1);
        editor.putLong("fungi",prefs.getLong("fungi",0)+1);
        editor.apply();
        prefs=  getSharedPreferences("vyomakesh", MODE_PRIVATE);
        Intent intent = new Intent(this, msnbc.class);
        this.startActivity(intent);
    }

    /**
     * Builds "linux" from "somnath" plus the same name parts saveWallpaperToDownloads uses for the
     * file name, so currentName must already be set by that call. It then bumps "candles" and
     * "dementia" and starts msnbc.
     */
    public void openAfterSave() {
        editor= prefs.edit();
        editor.putString("linux",prefs.getString("somnath",emptyString) +  prefs.getString("albania",emptyString)+nameSeparator+currentName+dot+savedExtension);
        editor.putLong("candles",prefs.getLong("candles",0)+1);
        editor.putLong("dementia",prefs.getLong("dementia",0)+1);
        editor.apply();
        prefs=  getSharedPreferences("vyomakesh", MODE_PRIVATE);
        Intent intent = new Intent(this, msnbc.class);

        this.startActivity(intent);
    }
    /**
     * Supplies one ImageView per thumbnail, and each getView call also advances the ad pacing
     * counters.
     */
    private class ImageAdapter extends BaseAdapter {
        silver activity;
        private LayoutInflater inflater;

        ImageAdapter(silver activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.thumbIds.size();
        }

        @Override
        public Object getItem(int position) {
            // The position serves as both item and ID, since the adapter only needs indexes into
            // thumbIds.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Counts every bind, including rebinds while scrolling back, not distinct thumbnails.
            imageViewCount++;

            // Reparsed on every call, so a config stored later by syncRemoteConfig takes effect.
            // It is null while "aging" is empty.
            silver.this.config = new Gson().fromJson(silver.this.prefs.getString("aging", silver.this.emptyString), ConfigRecord.class);

            if (silver.this.config != null) {
                // With panama 10, the first attempt comes on the 16th call because 16-5 > 10.
                // After that, with harshaman 20, an attempt comes on every 21st call. The counter
                // resets even when showNextAd shows nothing.
                if (silver.this.cycleCount == 0 ) {
                    if(  imageViewCount-5>silver.this.config.panama){
                        activity.showNextAd();
                        activity.imageViewCount = 0;
                        silver.this.cycleCount += 1;
                    }


                } else if (imageViewCount>silver.this.config.harshaman){
                    activity.showNextAd();
                    activity.imageViewCount = 0;
                    silver.this.cycleCount += 1;
                }
            }

            ImageView imageView;
            // Reuses the recycled view when the gallery passes one, and inflates a new one
            // otherwise.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(
                        R.layout.slowly, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int thumbnail = activity.thumbIds.get(position);
            imageView.setImageResource(thumbnail);

            Drawable image = imageView.getDrawable();
            if (image != null) {
                image.setDither(true);
            } else {
                Log.e("holes", String.format("papa", thumbnail, position));
            }

            return imageView;
        }
    }

    /**
     * gran shares, iraiyavan saves and pulp sets the wallpaper. Only save and share check storage
     * permission, and only on API 23 and above, where it is granted at runtime.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gran:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check if storage permission is granted
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        // Request permission for sharing
                        pendingAction = 2;
                        // pendingAction records which action to run once
                        // onRequestPermissionsResult reports a grant.
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
            case R.id.iraiyavan:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check if storage permission is granted
                    if (hasStoragePermission()) {
                        // openAfterSave runs only when the copy succeeded.
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                            this.openAfterSave();
                        }
                    } else {
                        // Request permission for saving
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                    this.openAfterSave();
                }
                break;
            case R.id.pulp:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
        }
    }
    /**
     * Decodes the image, writes it as a PNG into a cache subfolder, and shares it through a
     * FileProvider URI. FileProvider throws IllegalArgumentException unless this authority and
     * folder are configured for the app's provider.
     */
    private void shareWallpaper(int i) {
        InputStream raw = getResources().openRawResource(imageIds.get(i));
        Bitmap bitmap =  BitmapFactory.decodeStream(raw);

        // Java 9 try-with-resources on the existing stream closes raw after the PNG is written.
        try (raw) {
            File file = new File( getCacheDir(),sharedFolder);
            file.mkdirs();
            // The file written here is the directory path with pathSeparator and the three names
            // appended. The URI below uses the directory plus "/" plus the same three names. The
            // two match only when pathSeparator is "/".
            file= new File( file+pathSeparator+imageType+dot+sharedExtension);
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality argument here.
            bitmap.compress(Bitmap.CompressFormat.PNG, countLimit, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // When the file can't be written, nothing is shared.
            return;
        }
        File folder = new File( getCacheDir(),sharedFolder);
        Uri imageUri = FileProvider.getUriForFile(
                silver.this,
                "com.priratra.wallpaperhd",
                new File(folder, imageType+dot+sharedExtension));

        if(imageUri!=null){

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Temp permission for receiving app to read this file
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the provider, based on the file name's extension.
            shareIntent.setDataAndType(  imageUri, getContentResolver().getType( imageUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));

        }



    }
    /**
     * Releases AdManager's hold on the activity and cancels an unfinished decode so it doesn't
     * write into a destroyed view.
     */
    @Override
    protected void onDestroy() {
        AdManager.release(this);
        super.onDestroy();

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }


    /**
     * The gallery calls this on each selection change; with callbackDuringFling off, there are no
     * calls mid-fling. Both branches start a new task, but a running one is cancelled first.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            if (!skipLoad) {
                loadTask = new ImageLoadTask(this);
                loadTask.execute(position);
            }
        } else {
            loadTask.cancelDecode();
            if (!skipLoad) {
                loadTask = new ImageLoadTask(this);
                loadTask.execute(position);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * resumeCount is 1 on the resume that follows onCreate, and that resume does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean stay = true;
        prefs= this.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
        this.resumeCount++;



        if(prefs.getString("athletics",emptyString).equals(continuedState) ){
        }


        if(resumeCount>1 ) {
            // Traced case by case, stay ends true for both the second resume and every later one.
            if (resumeCount == 2) {
                if (!prefs.getString("athletics",emptyString).equals(countdownState)) {
                    if (prefs.getString("athletics",emptyString).equals(countdownState)) {
                        stay = true;
                    }
                } else {
                    stay = true;
                }
            } else {
                stay = false;
            }

            if (resumeCount > 2) {
                stay = true;
            }

            if (stay) {
                // config is whichever record applyConfig, showNextAd or getView parsed last.
                if(config.mitigation22==null){
                    config.mitigation22="";
                }
                AdRule galleryRule=   new AdRule(config.mitigation22);

                if(AdManager.impressionsToday(this, galleryPlacement)<galleryRule.maxImpressions){
                    if(AdManager.clicksToday(this, galleryPlacement)<galleryRule.maxClicks){
                        if( prefs.getLong("math",0)<1){
                            if( prefs.getBoolean("drink",false)){
                                if( AdManager.isReady(this)){
                                    // A ready ad loaded for another placement is released and
                                    // replaced by a gallery preload; one already loaded for the
                                    // gallery is kept.
                                    if(!AdManager.preloadPlacement.equals(galleryPlacement)){
                                        AdManager.release(this);
                                        AdManager.selectNetwork(galleryRule.network);
                                        AdManager.preload(galleryRule.adUnit,this, galleryPlacement);
                                    }
                                }
                                else{
                                    AdManager.selectNetwork(galleryRule.network);
                                    AdManager.preload(galleryRule.adUnit,this, galleryPlacement);
                                }

                            }
                        }

                    }
                }

            }

            if (!stay) {
                this.finish();
                return;
            }

        }
    }
    /**
     * Only the first result is checked, which is the write permission, the first entry in the
     * request. The request code is not compared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted, proceed with the saved action
            if (pendingAction == 1 && saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                this.openAfterSave();
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request code, is passed to AdManager.handleResult.
        AdManager.handleResult(requestCode, resultCode, data);
    }


    /**
     * Copies the raw resource named at index i of R.array.malibu into Downloads and registers it
     * with MediaStore. It returns false on an IOException, and both openAfterSave callers use that
     * result.
     */
    private boolean saveWallpaperToDownloads(int i) {
        InputStream raw = getResources().openRawResource(imageIds.get(i));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        currentName = getResources().getStringArray(R.array.malibu)[i];

        // Get the Downloads directory
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator+prefs.getString("albania",emptyString) +nameSeparator+currentName+dot+savedExtension;
        File file = new File( downloadsPath);


        // The resource is found again by name, so the file receives the resource's original bytes
        // rather than the decoded bitmap.
        int resourceId= getResources().getIdentifier(currentName,resourceType, getPackageName());
        InputStream wallpaper=  getResources().openRawResource(resourceId);

        // raw is closed here, and copyAndAddToMediaStore closes wallpaper.
        try (raw) {
            copyAndAddToMediaStore(wallpaper,file);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Copies the stream to file in 1024-byte chunks and then adds a MediaStore row for it. The
     * caller's stream is closed here in every case.
     */
    public void copyAndAddToMediaStore(InputStream input, File file) throws java.io.IOException {

        try (input) {
            file.getParentFile().mkdirs();
            file.createNewFile();
            // Saving the same name again replaces the file's bytes. createNewFile does nothing if
            // the file already exists.
            try (FileOutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream, and with a non-empty buffer it otherwise
                // returns at least 1, so the loop ends only at end of data.
                while ((size = input.read(buffer))>0) {
                    output.write(buffer,0,size);
                }
            }
        }
        // The MediaStore row is added only after both streams are closed. An IOException thrown
        // earlier closes both and skips it.
        insertIntoMediaStore(file);

    }

    private void insertIntoMediaStore(File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(nameSeparator+dataColumnSuffix, file.getAbsolutePath());
        contentValues.put( mimeTypeColumn, imageType+"/*");
        contentValues.put( dateTakenColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Returns true if the directory already exists or mkdirs creates it, and false with a log
     * entry otherwise.
     */
    public static boolean makeDirectories(String path) {
        final File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e("holding :: ", "nagendra");
                return false;
            }
        }
        return true;
    }

    /**
     * Only SUCCESS counts; any other state, such as needing an update, makes onCreate skip
     * Firebase.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    // Decodes the bundled raw resource and stores its key/value pairs in the preferences
    private String loadDefaultPrefs() {
        BufferedReader br = null;
        try {
            InputStream inputStream =   getResources().openRawResource(R.raw.sided);
            br = new BufferedReader(new InputStreamReader(inputStream));

            // The buffer is sized from available() on the underlying stream and filled by a single
            // read.
            char[] buffer = new char[inputStream.available()];
            br.read(buffer);

            br.close();
            // The decode key is itself computed by xorHexEncode from two fixed strings, and
            // xorHexDecode then uses its characters one by one.
            String  key=   xorHexEncode("com.priratra.wallpaperhdgoogle", "dhrepapllaw.repapllawavaldnaonaclovrepapllaw.moc");
            String  decoded=   xorHexDecode(new String(buffer),  key);
            editor= prefs.edit();
            String[] lines = decoded.split("\n");

            for(int i= 0 ; i<lines.length;i++){

                String[] pieces = lines[i].split("\"");
                if(pieces.length>3){
                    String name= pieces[1];
                    String value= pieces[3];
                    editor.putString(name, value);


                }

            }
            editor.apply();
            prefs=  getSharedPreferences("vyomakesh", MODE_PRIVATE);
        } catch (IOException e) {
            Log.e( "ContentValues", e.getMessage());
        } finally {
            if ( br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Log.e( "ContentValues", e.getMessage());
                }
            }
        }
        // Always returns ""; onCreate ignores the result.
        return "";
    }

    /**
     * Must run before any selection, because ImageLoadTask writes into imageView and the adapter
     * reads thumbIds. loadImageIds runs before the adapter is attached so that getCount sees the
     * filled list.
     */
    private void setupViews() {
        this.imageViewCount = 0;
        setContentView(R.layout.suppl);
        this.loadImageIds();
        setContentView(R.layout.suppl);
        gallery = findViewById(R.id.tenant);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.pulp).setOnClickListener(this);
        findViewById(R.id.iraiyavan).setOnClickListener(this);
        findViewById(R.id.gran).setOnClickListener(this);
        imageView = findViewById(R.id.yatin);

    }

    /**
     * Doubles xorStr until it is at least as long as baseStr, then XORs each pair of characters
     * and writes the result as hex, zero-padded to two digits. For example, 'a' (0x61) XOR 'b'
     * (0x62) gives 0x03, written as "03"; results above 0xFF take more digits.
     */
    private static String xorHexEncode(String baseStr, String xorStr) {
        String strEncoded = "";

        while (xorStr.length() < baseStr.length()) {
            xorStr = xorStr + xorStr;
        }

        for (int i = 0; i < baseStr.length(); i++) {
            int tmp = baseStr.charAt(i) ^ xorStr.charAt(i);
            String newText = Integer.toHexString(tmp);
            if (newText.length() < 2)
                newText = "0" + newText;

            if (i == 0)
                strEncoded = newText;
            else
                strEncoded = strEncoded + newText;

        }

        return strEncoded;
    }

    /**
     * Reverses xorHexEncode: each two-digit hex pair is XORed with key character i/2. For example,
     * "03" with key 'b' gives 0x03 XOR 0x62 = 0x61, which is 'a'. The key is doubled until it
     * covers hex.length()/2 characters.
     */
    private static String xorHexDecode(String hex, String key) {
        StringBuilder strBuilder = new StringBuilder();

        while (key.length() < hex.length() / 2) {
            key = key + key;
        }

        for (int i = 0; i < hex.length(); i += 2) {
            int tmp1 = Integer.parseInt(hex.substring(i, i + 2), 16);
            int tmp2 = key.charAt(i / 2);
            int tmp = tmp1 ^ tmp2;
            strBuilder.append(Character.toString((char) tmp));
        }

        return strBuilder.toString();
    }

    /**
     * getActiveNetworkInfo returns null with no active network, so that case counts as offline, as
     * does a network that isn't connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

}
