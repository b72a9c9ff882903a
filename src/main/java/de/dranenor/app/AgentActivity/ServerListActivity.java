/*
 * Shows a list of servers and saves the one the user picks. onCreate reads a stored string; if it
 * is empty it fetches data over Volley from a decrypted config URL, or a proxy URL, passing a
 * ServerRequest to the response and finish handlers; otherwise it calls
 * ServerLoader.populateServerList straight away. populateServerList decrypts two stored JSON
 * strings into the freeServerRows and serverRows tables, builds ServerItems from the free rows and
 * binds them to the light or dark list. Tapping a row's radio button or body writes that server's
 * fields, some encrypted with StringCipher, into preferences, sets "newServer" and closes the
 * screen. ServerRequest.requestServers is a second fetch from a backup URL with handlers built
 * with index 1.
 */
package de.dranenor.app.AgentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.AdHelper;
import app.crypto.StringCipher;
import app.storage2.CryptoUtil;
import handlers.BackClickListener;
import handlers.ErrorHandlers;
import handlers.ServerErrorHandler;
import handlers.ServerResponseHandler;
import network.ServerResponseParser;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import de.dranenor.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListActivity extends Activity {
    public ListView lightList,darkList;
    /**
     * "NULL" is only a placeholder until populateServerList replaces both strings with decrypted
     * JSON.
     */
    public String freeServersJson = "NULL";
    public String serversJson = "NULL";
    public static final int INITIAL_INDEX = 0;
    /**
     * These starting sizes (40 rows of 8 and of 5) are replaced by arrays sized to the parsed JSON
     * once parsing reaches that point; until then they hold only nulls.
     */
    public String[][] freeServerRows = new String[40][8];
    public String[][] serverRows = new String[40][5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servers);
        SharedPreferences configPrefs = getSharedPreferences("", Context.MODE_PRIVATE);
        StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), configPrefs.getString("", "NULL"));
        String encryptedFreeServer = configPrefs.getString("", "");
        if (encryptedFreeServer.isEmpty()) {
            ServerRequest serverRequest = new ServerRequest();
            // A new queue is made for this one request, and its disk cache is cleared so the
            // response comes from the network rather than a cached copy.
            RequestQueue queue = Volley.newRequestQueue(this);
            ((DiskBasedCache) queue.getCache()).clear();
            String url = String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), AdHelper.getConfigUrl()));
            // With the proxy on, the decrypted config URL is replaced by the value from
            // CryptoUtil.decrypt.
            if (AdHelper.isProxyEnabled()) {
                url = CryptoUtil.decrypt(AdHelper.connectedActivity, 1, "");
            }
            // The response goes to a ServerResponseHandler built with index 0; errors go to
            // ErrorHandlers.INSTANCE.
            queue.add(new StringRequest(Request.Method.GET, url
                    , new ServerResponseHandler(serverRequest, 0), ErrorHandlers.INSTANCE));
            queue.addRequestFinishedListener(new ServerErrorHandler(serverRequest, 0));
            // The queue holds only this request, so stopping it on the first finished request
            // releases it after one fetch.
            queue.addRequestFinishedListener(finished -> queue.stop());
        }else{
            new ServerLoader().populateServerList();
        }

        TextView tv_header = findViewById(R.id.tv_servers_title);
        LinearLayout ll_back = findViewById(R.id.ll_server_back);
        ll_back.setOnClickListener(new BackClickListener(this));
        RelativeLayout mainLayout = findViewById(R.id.constraintLayoutServers);
        ImageView iv_backbtn = findViewById(R.id.iv_servers_go_back);
        SharedPreferences settingsPrefs = getSharedPreferences("settings_data", Context.MODE_PRIVATE);
        settingsPrefs.getString("dark_mode","false");
        // The background, header and back icon are set to the light scheme here regardless of the
        // dark-mode setting.
        mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tv_header.setTextColor(getResources().getColor(R.color.black));
        iv_backbtn.setImageResource(R.drawable.ic_back);
        iv_backbtn.setColorFilter(Color.BLACK);

    }

    /**
     * Inner class so it can fill the outer freeServersJson, serversJson and row tables and reach
     * the activity's views and preferences.
     */
    public class ServerLoader {

        public ServerAdapter adapter;
        /**
         * Both JSON strings come from preferences and are decrypted with mode 1 before parsing.
         * String.valueOf means a null result becomes the text "null", which then fails to parse
         * and is caught below.
         */
        public void populateServerList() {
            SharedPreferences configPrefs = getSharedPreferences("", Context.MODE_PRIVATE);
            freeServersJson = String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), configPrefs.getString("", "NULL")));
            serversJson = String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), configPrefs.getString("", "NULL")));
            int id = 0;
            try {
                // Each JSON string is parsed in its own try, so a failure in one still lets the
                // other be read; a JSONException is only printed.
                JSONObject reader = new JSONObject(freeServersJson);
                JSONArray array = reader.getJSONArray("free");
                // The table is resized to the array, so three free entries give a 3×8 table with
                // columns 0–7 filled from each object in order.
                freeServerRows = new String[array.length()][8];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    freeServerRows[i][0] = object.getString(StringCipher.decode(""));
                    freeServerRows[i][1] = object.getString(StringCipher.decode(""));
                    freeServerRows[i][2] = object.getString(StringCipher.decode(""));
                    freeServerRows[i][3] = object.getString(StringCipher.decode(""));
                    freeServerRows[i][4] = object.getString(StringCipher.decode(""));
                    freeServerRows[i][5] = object.getString(StringCipher.decode(""));
                    freeServerRows[i][6] = object.getString(StringCipher.decode(""));
                    freeServerRows[i][7] = object.getString(StringCipher.decode(""));
                    // id counts only fully read rows. If entry 2 of 5 throws, id stays 2, rows 0
                    // and 1 are complete, and only those two become list items.
                    id++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONObject reader = new JSONObject(serversJson);
                JSONArray array = reader.getJSONArray("");
                // Each of these rows has five columns; columns 1–4 are read back and encrypted
                // when a server is picked, using the free row's serverIndex as the row number.
                serverRows = new String[array.length()][5];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    serverRows[i][0] = object.getString(StringCipher.decode(""));
                    serverRows[i][1] = object.getString(StringCipher.decode(""));
                    serverRows[i][2] = object.getString(StringCipher.decode(""));
                    serverRows[i][3] = object.getString(StringCipher.decode(""));
                    serverRows[i][4] = object.getString(StringCipher.decode(""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<ServerItem> serverList = new ArrayList<>();
            lightList = findViewById(R.id.ls_servers_list_light);
            darkList = findViewById(R.id.ls_servers_list_dark);
            // Builds one ServerItem per complete free row; the column order here must match the
            // reads above, such as column 1 becoming serverIndex.
            for (int i = 0; i < id; i++) {
                ServerItem serverItem = new ServerItem();
                serverItem.hostname = freeServerRows[i][0];
                serverItem.serverIndex = freeServerRows[i][1];
                serverItem.countryName = freeServerRows[i][2];
                serverItem.cityName = freeServerRows[i][3];
                serverItem.countryKey = freeServerRows[i][4];
                serverItem.credential = freeServerRows[i][5];
                serverItem.username = freeServerRows[i][6];
                serverItem.signalLevel = freeServerRows[i][7];
                serverList.add(serverItem);
            }

            SharedPreferences settingsPrefs = getSharedPreferences("settings_data", Context.MODE_PRIVATE);
            String darkMode = settingsPrefs.getString("dark_mode","false");
            adapter = new ServerAdapter(serverList,ServerListActivity.this);
            // Only the exact string "true" picks the dark list; any other value, including the
            // default "false", picks the light list, and the unused list is hidden.
            if(darkMode.equals("true")){
                darkList.setAdapter(adapter);
                darkList.setVisibility(View.VISIBLE);
                lightList.setVisibility(View.GONE);
            }else{
                lightList.setAdapter(adapter);
                lightList.setVisibility(View.VISIBLE);
                darkList.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Binds ServerItems to the server_item layout and handles selection; countryLabel is a single
     * field that each getView call points at the row being bound.
     */
    public class ServerAdapter extends ArrayAdapter<ServerItem> {

        public final List<ServerItem> items;
        public TextView countryLabel;

        ServerAdapter(List<ServerItem> items, Context context) {
            super(context, R.layout.server_item, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // assign the view we are converting to a local variable
            View view = convertView;
            // first check to see if the view is null. if so, we have to inflate it.
            // to inflate it basically means to render, or show, the view.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent gives the row no layout params from the ListView;
                // convertView reuse skips this step for recycled rows.
                view = inflater.inflate(R.layout.server_item, null);

            }

            ServerItem itemData = items.get(position);
            RadioButton radioButton = view.findViewById(R.id.checkbox_server);
            // The radio button and the row body (below) run the same selection steps, so a change
            // to one must be made to the other too.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    radioButton.setChecked(true);
                    countryLabel.setTextColor(getActivity().getResources().getColor(R.color.black));
                    try {
                        // All writes go through one editor and are saved only by apply() at the
                        // end; if any step throws, apply is skipped and nothing from this tap is
                        // stored.
                        SharedPreferences.Editor editor = getSharedPreferences("", MODE_PRIVATE).edit();
                        editor.putString("", itemData.hostname);
                        editor.putString("", itemData.serverIndex);
                        // serverIndex is parsed as an int and used as the row in serverRows. A
                        // non-numeric value throws NumberFormatException and an index past the
                        // table throws ArrayIndexOutOfBoundsException; both land in the catch
                        // below. Column 1 is encrypted with mode 2, columns 2–4 with mode 1.
                        editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(2), serverRows[Integer.valueOf(itemData.serverIndex)][1])));
                        editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), serverRows[Integer.valueOf(itemData.serverIndex)][2])));
                        editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), serverRows[Integer.valueOf(itemData.serverIndex)][3])));
                        editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), serverRows[Integer.valueOf(itemData.serverIndex)][4])));
                        // The free-row values are stored after StringCipher.encode, while
                        // hostname, serverIndex, username and signalLevel are stored as read.
                        editor.putString("", StringCipher.encode(itemData.countryName));
                        editor.putString("", StringCipher.encode(itemData.cityName));
                        editor.putString("", StringCipher.encode(itemData.countryKey));
                        editor.putString("", StringCipher.encode(itemData.credential));
                        editor.putString("", itemData.username);
                        editor.putString("", itemData.signalLevel);
                        editor.apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // "newServer" is set and the screen closes even when the catch above skipped
                    // the save.
                    AdHelper.db.putBoolean("newServer",true);
                    finish();
                    // The slide animation is the same one used by onBackPressed, so picking a
                    // server and going back look the same.
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                }
            });

            CardView locationMap = view.findViewById(R.id.card_servers);
            // Every row gets the same white rounded background, whatever the theme.
            locationMap.setBackgroundResource(R.drawable.shape_corner_white);

            if (itemData != null) {
                countryLabel = view.findViewById(R.id.tv_country);
                ImageView flagImage = view.findViewById(R.id.iv_flag);
                ImageView signalImage = view.findViewById(R.id.iv_signal_strength);
                LinearLayout ll_item = view.findViewById(R.id.ll_item);
                // The label reads city then country, e.g. "Paris, France".
                countryLabel.setText(itemData.cityName + ", " + itemData.countryName);
                countryLabel.setTextColor(getResources().getColor(R.color.black));

                // The flag is chosen by the exact lowercase key; any key not listed, such as one
                // with different casing, shows unknown_flag.
                switch (itemData.countryKey) {
                    case "luxemburg": {
                        flagImage.setImageResource(R.drawable.luxembourg);
                        break;
                    }
                    case "singapore": {
                        flagImage.setImageResource(R.drawable.singapore);
                        break;
                    }
                    case "canada": {
                        flagImage.setImageResource(R.drawable.canada);
                        break;
                    }
                    case "france": {
                        flagImage.setImageResource(R.drawable.flag_france);
                        break;
                    }
                    case "poland": {
                        flagImage.setImageResource(R.drawable.poland);
                        break;
                    }
                    case "russia": {
                        flagImage.setImageResource(R.drawable.russia);
                        break;
                    }
                    case "finland": {
                        flagImage.setImageResource(R.drawable.finland);
                        break;
                    }
                    case "germany": {
                        flagImage.setImageResource(R.drawable.germany);
                        break;
                    }
                    case "unitedkingdom": {
                        flagImage.setImageResource(R.drawable.united_kingdom);
                        break;
                    }
                    case "italy": {
                        flagImage.setImageResource(R.drawable.italy);
                        break;
                    }
                    case "japan": {
                        flagImage.setImageResource(R.drawable.japan);
                        break;
                    }
                    case "spain": {
                        flagImage.setImageResource(R.drawable.spain);
                        break;
                    }
                    case "vietnam": {
                        flagImage.setImageResource(R.drawable.vietnam);
                        break;
                    }
                    case "southkorea": {
                        flagImage.setImageResource(R.drawable.south_korea);
                        break;
                    }
                    case "australia": {
                        flagImage.setImageResource(R.drawable.australia);
                        break;
                    }
                    case "thailand": {
                        flagImage.setImageResource(R.drawable.thailand);
                        break;
                    }
                    case "switzerland": {
                        flagImage.setImageResource(R.drawable.switzerland);
                        break;
                    }
                    case "unitedstates": {
                        flagImage.setImageResource(R.drawable.united_states);
                        break;
                    }
                    case "netherlands": {
                        flagImage.setImageResource(R.drawable.netherland);
                        break;
                    }
                    default:
                        flagImage.setImageResource(R.drawable.unknown_flag);
                        break;
                }

                // Same steps as the radio button listener above.
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        radioButton.setChecked(true);
                        countryLabel.setTextColor(getActivity().getResources().getColor(R.color.black));
                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("", MODE_PRIVATE).edit();
                            editor.putString("", itemData.hostname);
                            editor.putString("", itemData.serverIndex);
                            editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(2), serverRows[Integer.valueOf(itemData.serverIndex)][1])));
                            editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), serverRows[Integer.valueOf(itemData.serverIndex)][2])));
                            editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), serverRows[Integer.valueOf(itemData.serverIndex)][3])));
                            editor.putString("", String.valueOf(StringCipher.encrypt(AdHelper.connectedActivity.configureForMode(1), serverRows[Integer.valueOf(itemData.serverIndex)][4])));
                            editor.putString("", StringCipher.encode(itemData.countryName));
                            editor.putString("", StringCipher.encode(itemData.cityName));
                            editor.putString("", StringCipher.encode(itemData.countryKey));
                            editor.putString("", StringCipher.encode(itemData.credential));
                            editor.putString("", itemData.username);
                            editor.putString("", itemData.signalLevel);
                            editor.apply();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        AdHelper.db.putBoolean("newServer",true);
                        finish();
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                    }
                });
                if (!itemData.signalLevel.equals(null)) {
                    if (itemData.signalLevel.equals("")) {
                        signalImage.setBackgroundResource(R.drawable.ic_signal_1);
                    } else if (itemData.signalLevel.equals("")) {
                        signalImage.setBackgroundResource(R.drawable.ic_signal_4);
                    } else if (itemData.signalLevel.equals("")) {
                        signalImage.setBackgroundResource(R.drawable.ic_signal_3);
                    } else {
                        signalImage.setBackgroundResource(R.drawable.ic_signal_2);
                    }

                } else {
                    signalImage.setBackgroundResource(R.drawable.ic_signal_2);
                }

            }

            SharedPreferences configPrefs = getSharedPreferences("", Context.MODE_PRIVATE);
            // Run for every bound row, including recycled ones, so a reused view's old checked
            // state is always overwritten. The stored value is parsed as a position, defaulting to
            // "1": a stored "3" checks the fourth row, and a non-number throws
            // NumberFormatException.
            radioButton.setChecked(position == Integer.valueOf(configPrefs.getString("", "1")));
            return view;
        }
        /**
         * Gives the anonymous click listeners a name for the outer activity to reach its
         * resources.
         */
        ServerListActivity getActivity() {
            return ServerListActivity.this;
        }
    }

    /**
     * Closes with the same slide animation used after a pick.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    /**
     * Plain holder for one free-server row; fields are filled from columns 0–7 in
     * populateServerList.
     */
    public class ServerItem {
        public String serverIndex, countryName, countryKey, cityName, hostname, credential, username, signalLevel;
    }

    /**
     * Handed to the response and finish handlers; getActivity gives them the outer activity.
     */
    public class ServerRequest {

        public ServerListActivity getActivity() {
            return ServerListActivity.this;
        }

        /**
         * Same single-request, cache-cleared pattern as the fetch in onCreate, but from the backup
         * URL: the response goes to a ServerResponseParser, errors go to a ServerResponseHandler
         * with index 1, and the finish listener is a ServerErrorHandler with index 1.
         */
        public final void requestServers() {
            RequestQueue queue = Volley.newRequestQueue(ServerListActivity.this);
            ((DiskBasedCache) queue.getCache()).clear();
            String url = String.valueOf(StringCipher.decrypt(AdHelper.connectedActivity.configureForMode(1), AdHelper.getBackupUrl()));
            if (AdHelper.isProxyEnabled()) {
                url = CryptoUtil.decrypt(AdHelper.connectedActivity, 1, "");
            }
            StringRequest request = new StringRequest(Request.Method.GET, url
                    , new ServerResponseParser(this), new ServerResponseHandler(this, 1));
            queue.add(request);
            queue.addRequestFinishedListener(new ServerErrorHandler(this, 1));
            // Stops this one-request queue after its request finishes, as in onCreate.
            queue.addRequestFinishedListener(finished -> queue.stop());
        }
    }

}
