/*
 * Shows a two-column grid of other apps. The list comes from the JSON cached under the "moreApps"
 * preference when it parses into a non-empty list, and from AppConfig.getThemes() otherwise.
 * onCreate picks the source and tells the adapter which one it used, and parseApps turns the
 * cached text into appModel objects.
 */
package liveWallpaper.myapplication;

import Adapters.moreAppsRecyclerAdapter;

import Models.appModel;

import UEnginePackage.Utils.AppConfig;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.PrefLoader;

public class ActivityMoreApps extends basActivity {
        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            mFirebaseAnalytics.setCurrentScreen(this, "ActivityMoreApps", null);
            setContentView(R.layout.activity_zipper_styles);
            List<appModel> apps;
            boolean fromDownload = false;
            String result = PrefLoader.LoadPrefString("moreApps", this);
            // Cached text of five characters or fewer counts as no data, so parsing is skipped and
            // the built-in list is used.
            if (result.length() > 5) {
                apps = parseApps(result);
                // A null result (any parse error) and an empty list (an empty "apps" array) both
                // fall back to AppConfig, and fromDownload stays false.
                if (apps!=null && apps.size()!=0){
                    fromDownload = true;
                }else{
                    Log.e("moreApps", "is online " + result);
                    apps = AppConfig.getThemes();
                    fromDownload = false;
                }
            } else {
                Log.e("moreApps", "is not online ");
                apps = AppConfig.getThemes();
            }

            RecyclerView listView = findViewById(R.id.recyclerView);
            // fromDownload tells the adapter whether the items came from the downloaded list or
            // from AppConfig.
            moreAppsRecyclerAdapter recyclerAdapter = new moreAppsRecyclerAdapter(apps,fromDownload);
            // Span count 2 lays the items out two per row.
            GridLayoutManager layout = new GridLayoutManager(this, 2);
            listView.setLayoutManager(layout);
            listView.setAdapter(recyclerAdapter);
            ((TextView) findViewById(R.id.title)).setText("More Wallpaper Apps");

        }

        /**
         * Expects a top-level object holding an "apps" array whose entries each have string fields
         * name, icon, link and ticket. If any entry lacks one of these, the exception is caught
         * and the whole call returns null rather than a partial list.
         */
        List<appModel> parseApps(String result) {


            String name;
            String icon;
            String link;
            String ticket;
            try {
                JSONObject jsonObj = new JSONObject(result);

                // Getting JSON Array node
                JSONArray apps = jsonObj.getJSONArray("apps");
                List<appModel> currentList = new ArrayList<>();
                // looping through all apps
                for (int i = 0; i < apps.length(); i++) {

                    name = apps.getJSONObject(i).getString("name");
                    icon = apps.getJSONObject(i).getString("icon");
                    link = apps.getJSONObject(i).getString("link");
                    ticket = apps.getJSONObject(i).getString("ticket");
                    currentList.add(new appModel(name,icon,link,ticket));

                }
                return currentList;

            } catch (Exception e) {
                Log.e("tag6", e.getMessage());
                e.printStackTrace();

            }

            return null;
        }


}
