/*
 * Splash screen built on a library splash activity. It paints a white background and, when the
 * splash stops, hands a result with error code 0 and an empty message to the shared splash event
 * before closing itself.
 */
package com.bririnix.baselibrary.ui.activity;

import android.graphics.Color;

import com.bririnix.baselibrary.entity.SdkSplashResult;
import com.bririnix.baselibrary.interfaceevent.SplashEvent;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor(){
        return Color.WHITE;
    }

    @Override
    public void onSplashStop(){
        //返回闪屏结束状态给游戏
        SdkSplashResult result = new SdkSplashResult();
        result.setErrorCode(0);
        result.setErrorMesage("");
        SplashEvent.getInstance().returnSplashResult(result);
        this.finish();
    }

}
