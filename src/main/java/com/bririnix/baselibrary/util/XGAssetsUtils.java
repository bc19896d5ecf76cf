/*
 * Reads the JSON text file xggameinfo.txt from the app assets once, keeps its text in memory, and
 * serves eight string settings from it by key. Each getter goes through getValue, which loads the
 * text on first use and parses it again on every call. A missing key or unparsable text yields an
 * empty string. This class has its own cache, separate from QuickInfoUtils, so keys such as
 * platform_id are read from this file only.
 */
package com.bririnix.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class XGAssetsUtils {

    private static final String TAG = "XGAssetsUtils";
    /**
     * Lazily created singleton; the cached text belongs to this one instance, so all callers share
     * it.
     */
    private static XGAssetsUtils instance;
    private String content;
    public static XGAssetsUtils getInstance(){
        if(instance == null){
            instance = new XGAssetsUtils();
        }
        return instance;
    }

    public String getGameID(Context context){
        return getValue(context, "gameid");
    }

    public String getGameName(Context context){
        return getValue(context, "gamename");
    }

    public String getGameAppID(Context context){
        return getValue(context, "gameappid");
    }

    public String getGameKey(Context context){
        // The getter name and the JSON key differ here: this reads the key access_key.
        return getValue(context, "access_key");
    }

    public String getGameUrl(Context context){
        return getValue(context, "gameurl");
    }

    public String getPlatformId(Context context){
        return getValue(context, "platform_id");
    }

    public String getProductCode(Context context){
        return getValue(context, "product_code");
    }

    public String getProductKey(Context context){
        return getValue(context, "product_key");
    }

    private String getValue(Context context, String key){
        String value  = "";
        // Only the first call reads the asset. If that read fails, the empty text is cached as
        // well, so every later lookup returns empty without reading again.
        if(content == null){
            content = readAssetText(context);
            MyLog.w(TAG, content.length() + "");
        }
        try{
            JSONObject json = new JSONObject(content);
            // getString throws when the key is absent, which lands in the catch and leaves value
            // as the empty string.
            value = json.getString(key);
        }catch(JSONException e){
            e.printStackTrace();
            MyLog.e(TAG, "");
        }
        return value;
    }

    private String readAssetText(Context context){
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open("xggameinfo.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips line breaks, so one newline is appended per line; the extra
            // whitespace does not change the parsed JSON values.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "文件读取失败");
            return "";
        }
    }

}
