/*
 * Shows a grid of advertised apps with yes and no buttons. The list is read from a JSON file on
 * external storage or, when that yields nothing, taken from nine built-in store entries. While the
 * activity is open, a scheduled task polls FrontActivity every two seconds. Once FrontActivity
 * reports its exit work done, the file is read again half a second later, the grid is rebuilt if
 * the new list is non-empty, and polling stops. Yes and back set RESULT_OK before finishing, no
 * finishes without setting a result, and each exit path stops the scheduler.
 */
package bramevia.smart_vehicle_location_tracker.exitads.exit_adds;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import bramevia.smart_vehicle_location_tracker.FrontActivity;
import bramevia.smart_vehicle_location_tracker.R;
import bramevia.smart_vehicle_location_tracker.exitads.adapter.GridAdapter;
import bramevia.smart_vehicle_location_tracker.exitads.data.AdsData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitAddsActivity extends Activity {
    /**
     * Built once per instance from the external storage root. Both reads of the ads data use this
     * path.
     */
    String adsFilePath = Environment.getExternalStorageDirectory() + "/" + ".BrameVia/exitAds.txt";
    String appNameKey = "app_name";
    String appPlayStoreLinkKey = "app_play_store_link";
    String appIconLinkKey = "app_icon_link";
    String versionNumberKey = "version_number";
    /**
     * JSON keys read from each element of the file's exit_ads array. Of these, only the local icon
     * path may be absent.
     */
    String localPathForAppIconKey = "local_path_for_app_icon";

    private Animation anim1;
    /**
     * Backs both the adapter and the click handler. It is replaced together with the adapter,
     * through setGridViewContents, so tapped positions match the entries shown.
     */
    private ArrayList<AdsData> exitAdsDataFromPhoneArrayList;
    /**
     * Stays null when neither storage permission is granted, which the check below allows for.
     */
    String adsJson;
    ScheduledExecutorService scheduler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit_adds_layout);

        // From API 26 on the orientation is left to the system. Older versions are locked to
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        final GridView gridView = findViewById(R.id.gridView);
        exitAdsDataFromPhoneArrayList = new ArrayList<AdsData>();

        // The file is read if either storage permission is granted. getSelectedAdsDataFromPhone
        // returns an empty string, not null, when the file is missing.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            adsJson = getSelectedAdsDataFromPhone();
        }

        if (adsJson != null && adsJson.length() > 0) {
            exitAdsDataFromPhoneArrayList = getAdsArrayListData(adsJson);
        }
        // An empty list, from no file, no permission or a parse error, is filled with nine
        // built-in entries. They have names and market links but no icon path, so GridAdapter
        // shows bundled drawables e1 to e9 for them.
        if (exitAdsDataFromPhoneArrayList.isEmpty()) {
            AdsData dataObject;
            // The counter runs from 6 to 14 only to pick a branch. Each pass appends one entry, so
            // the list ends with nine entries in this order.
            for (int i = 6; i < 15; i++) {
                dataObject = new AdsData();
                if (i == 6) {
                    dataObject.setAppPlayStoreLink("market://details?id=com.bramevia.nature.photo.editor.background.changer.eraser.nature.photo.frames");
                    dataObject.setAppName("Nature Photo Editor");
                } else if (i == 7) {
                    dataObject.setAppPlayStoreLink("market://details?id=com.bramevia.birthdayvideomakerwithmusic.birthday.video.maker.music.slideshow.editor");
                    dataObject.setAppName("Birthday Video Maker");
                } else if (i == 8) {
                    dataObject.setAppPlayStoreLink("market://details?id=com.bramevia.photo.name.art.photo.editor.live.wallpaper");
                    dataObject.setAppName("Photo Art Editor");
                } else if (i == 9) {
                    dataObject.setAppPlayStoreLink("market://details?id=bramevia.maps_navigation.friends_mobile_location_tracker");
                    dataObject.setAppName("Mobile Location Tracker");
                } else if (i == 10) {
                    dataObject.setAppPlayStoreLink("market://details?id=bramevia.happy_new_year_2017_celebrations_photo_frames_greetings_and_messages");
                    dataObject.setAppName("All Photo Frames");
                } else if (i == 11) {
                    dataObject.setAppPlayStoreLink("market://details?id=s.hd_live_wallpaper.photo_clock_live_wallpaper");
                    dataObject.setAppName("Photo Clock");
                } else if (i == 12) {
                    dataObject.setAppPlayStoreLink("market://details?id=bramevia.smart_caller_name_announcer");
                    dataObject.setAppName("Caller Name Announcer");
                } else if (i == 13) {
                    dataObject.setAppPlayStoreLink("market://details?id=bramevia.smart_led_flashlight");
                    dataObject.setAppName("LED Flashlight");
                } else if (i == 14) {
                    dataObject.setAppPlayStoreLink("market://details?id=com.bramevia.happy.valentine.gifs.photo.frames.greetings.wishes");
                    dataObject.setAppName("Love Photo Frames");
                }


                exitAdsDataFromPhoneArrayList.add(dataObject);
            }

        }
        setGridViewContents(gridView, exitAdsDataFromPhoneArrayList);

        // Only one periodic task is ever submitted to this pool.
        scheduler = Executors.newScheduledThreadPool(5);

        Runnable periodicTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a pool thread, so the UI work is handed to the main thread. The
                    // Handler created there posts to the main looper.
                    if (FrontActivity.isExitThreadCompleted()) {
                        System.out.println("AAAA loaded exit");
                        runOnUiThread(new Runnable() {


                            @Override
                            public void run() {


                                // The reload waits 500 ms after the flag is seen, then reads and
                                // parses the file on the main thread.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {


                                        String adsJsonData = getSelectedAdsDataFromPhone();
                                        System.out.println("AAAA  length=" + adsJsonData.length());
                                        if (adsJsonData.length() > 0) {
                                            System.out.println("AAAA  length>0");
                                            ArrayList<AdsData> adsDataFromFile = getAdsArrayListData(adsJsonData);
                                            // A failed or empty parse keeps the list already shown
                                            // rather than blanking the grid.
                                            if (!adsDataFromFile.isEmpty()) {
                                                exitAdsDataFromPhoneArrayList = adsDataFromFile;
                                                setGridViewContents(gridView, exitAdsDataFromPhoneArrayList);
                                            }

                                        }

                                        // Stops polling after the first reload attempt, whether or
                                        // not it changed anything.
                                        scheduler.shutdownNow();


                                    }

                                }, 500);


                            }


                        });


                    } else {
                        System.out.println("AAAA  run exit");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };
        // Starts at once and repeats every 2 s. Runs never overlap, because a fixed-rate task
        // waits for the previous run to end.
        scheduler.scheduleAtFixedRate(periodicTask, 0, 2, TimeUnit.SECONDS);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // Reads the field at click time, so after a reload the position refers to the new
                // list. For example, tapping position 3 of the built-in list opens the fourth
                // entry's market link.
                String appPlayLink = exitAdsDataFromPhoneArrayList.get(position).getAppPlayStoreLink();
                Intent playStoreIntentSecond = new Intent(Intent.ACTION_VIEW);
                playStoreIntentSecond.setData(Uri.parse(appPlayLink));
                // If no app can handle the market URI, the exception is printed and the activity
                // stays open.
                try {
                    ExitAddsActivity.this.startActivity(playStoreIntentSecond);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }


            }
        });

        Button yes = findViewById(R.id.btnyes);
        Button no = findViewById(R.id.btnno);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button and back set RESULT_OK. The no button leaves the activity's
                // default canceled result.
                setResult(RESULT_OK);
                ExitAddsActivity.this.finish();
                if (scheduler != null) {
                    scheduler.shutdownNow();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitAddsActivity.this.finish();
                if (scheduler != null) {
                    scheduler.shutdownNow();
                }
            }
        });
    }

    private void setGridViewContents(GridView gridView, ArrayList<AdsData> exitAdsDataFromPhoneArrayList) {
        // A new mode-0 adapter is built for each list, and setAdapter makes the grid rebuild its
        // cells from it.
        GridAdapter gridAdapter = new GridAdapter(getApplicationContext(), exitAdsDataFromPhoneArrayList, 0);
        gridAdapter.notifyDataSetChanged();
        gridView.setAdapter(gridAdapter);
    }

    public String getSelectedAdsDataFromPhone() {
        // Lines are joined without separators. JSON parsing accepts this because line breaks
        // between tokens are only whitespace.
        StringBuilder savedAdsData = new StringBuilder();
        BufferedReader br = null;
        File file = new File(adsFilePath);
        if (file.exists()) {
            try {
                br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    savedAdsData.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a read error any partial content is dropped, so callers see an empty string,
                // the same as for a missing file.
                if (savedAdsData.length() > 0) {
                    savedAdsData.delete(0, savedAdsData.length());
                }
            } finally {
                // The reader is closed whether or not reading failed. A failure while closing is
                // only printed.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return savedAdsData.toString();
    }

    /**
     * Parses the file's JSON into entries, expecting an object with an exit_ads array. For
     * example, one element with app_name, app_icon_link, app_play_store_link and version_number 3
     * but no local path yields one entry with a null icon path.
     */
    private ArrayList<AdsData> getAdsArrayListData(String adsData) {
        ArrayList<AdsData> dataArrayList = new ArrayList<>();
        AdsData data;
        JSONArray jsonArray;
        JSONObject jsonObject;
        JSONObject jsonObjectOtherData = null;
        try {
            // Throws JSONException on a missing or non-array exit_ads, on a non-object element, or
            // on any element lacking a required key.
            jsonObject = new JSONObject(adsData);

            if (jsonObject != JSONObject.NULL) {
                jsonArray = jsonObject.getJSONArray("exit_ads");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObjectOtherData = jsonArray.getJSONObject(i);
                        if (jsonObjectOtherData != JSONObject.NULL) {
                            data = new AdsData();

                            data.setAppName(jsonObjectOtherData.getString(appNameKey));
                            data.setAppIconServerLink(jsonObjectOtherData.getString(appIconLinkKey));

                            // The optional key has its own try, so its absence only leaves the
                            // icon path null instead of failing the whole parse.
                            try {
                                String localPathForAppIcon = jsonObjectOtherData.getString(localPathForAppIconKey);
                                if (localPathForAppIcon != null) {
                                    data.setPhonePathForAppIcon(localPathForAppIcon);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            data.setAppPlayStoreLink(jsonObjectOtherData.getString(appPlayStoreLinkKey));
                            data.setVersionNumber(jsonObjectOtherData.getInt(versionNumberKey));
                            dataArrayList.add(data);

                        }

                    }
                }
            }


        } catch (JSONException e) {
            // Any JSON error drops entries already parsed. The empty list is replaced by the
            // built-in entries in onCreate and ignored by the reload.
            e.printStackTrace();
            dataArrayList.clear();
        }

        return dataArrayList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops polling when the activity is destroyed without going through the buttons or
        // back.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    @Override
    public void onBackPressed() {

        ExitAddsActivity.this.setResult(RESULT_OK);
        ExitAddsActivity.this.finish();
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

}
