/*
 * Shows one stereogram and lets the player flip between it and its answer image. onCreate reads
 * both drawable ids from the int settings "ID_RES_STEREOGRAM" and "ID_RES_CHECK", displays the
 * stereogram, styles the check and revert buttons and loads an interstitial. The check button
 * swaps both the image and its own icon, tracked by showingCheck. The revert button and the Back
 * key both call tryShowInterstitial with this activity as the callback, and onResult with index 1
 * opens ActivitySelect.
 */
package com.syvenia.magicaleye;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvenia.mdlExtension.mdlButton;

import app.game.BitmapUtils;
import app.game.GameActivity;

public class ActivityPlay extends GameActivity implements View.OnClickListener, GameActivity.Callback {
    /**
     * Set to this in onCreate and used as the context for loading bitmaps; it is null until
     * onCreate runs.
     */
    private ActivityPlay activity = null;
    private int stereogramResId, answerResId;
    //***CALLBACK****//

    @Override
    public void onResult(int index) {
        // Any other index is ignored, so the screen stays open.
        if (index == 1) {
            launchActivity(ActivitySelect.class);
        }
    }

    //***PRIVATE MEMBER****//
    private int showingCheck = 0;

    //***PRIVATE METHOD****//

    private void showStereogram(int resId) {
        // Each call decodes the drawable again and rounds its corners before replacing the image
        // in the single shared ImageView.
        Bitmap StereogramBMP = BitmapUtils.loadBitmap(activity, resId);
        StereogramBMP = BitmapUtils.roundCorners(StereogramBMP, 2);
        ImageView judgeImgvew = (ImageView) findViewById(R.id.imgvew_stereogram);
        judgeImgvew.setImageBitmap(StereogramBMP);
    }

    //***PUBLIC METHOD****//
    @Override
    public void onClick(View v) {
        playSoundById(R.raw.button_common);
        // Buttons are matched by view identity, so a click from any other view does nothing beyond
        // the sound played above.
        if (findViewById(R.id.btn_pLay_revert) == v) {
            tryShowInterstitial(this, 180);
        } else if (findViewById(R.id.btn_play_check) == v) {
            // showingCheck alternates between 0 and 1. At 0 the answer is shown and the icon
            // becomes the question image; at 1 the stereogram and the check icon come back.
            if (showingCheck == 0) {
                showStereogram(answerResId);
                Bitmap CheckImage = BitmapUtils.loadBitmap(activity, R.drawable.img_quetion);
                ((mdlButton) findViewById(R.id.btn_play_check)).setImage(CheckImage, 0);
                showingCheck = 1;
            } else {
                showStereogram(stereogramResId);
                Bitmap CheckImage = BitmapUtils.loadBitmap(activity, R.drawable.img_check);
                ((mdlButton) findViewById(R.id.btn_play_check)).setImage(CheckImage, 0);
                showingCheck = 0;
            }
        }
    }

    //***OVERRIDDEN METHOD****//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        activity = this;

        ((RelativeLayout) findViewById(R.id.rlyt_play_menu)).setGravity(Gravity.CENTER);
        findViewById(R.id.rlyt_play_menu).setBackgroundColor(Color.WHITE);

        // These are the keys ActivitySelect writes with putInt before it opens this screen.
        stereogramResId = getIntSetting("ID_RES_STEREOGRAM");
        answerResId = getIntSetting("ID_RES_CHECK");
        showStereogram(stereogramResId);
        // The padding is applied after the first image is set and is not touched again when the
        // image is swapped.
        findViewById(R.id.imgvew_stereogram).setPadding(0, 10, 50, 10);

        Bitmap CheckImage = BitmapUtils.loadBitmap(activity, R.drawable.img_check);
        ((mdlButton) findViewById(R.id.btn_play_check)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_play_check)).setImage(CheckImage, 0);
        findViewById(R.id.btn_play_check).setOnClickListener(this);

        Bitmap revertImage = BitmapUtils.loadBitmap(activity, R.drawable.img_revert);
        ((mdlButton) findViewById(R.id.btn_pLay_revert)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_pLay_revert)).setImage(revertImage, 0);
        findViewById(R.id.btn_pLay_revert).setOnClickListener(this);

        // Must stay 0 so the next click shows the answer, as the check icon set above offers.
        showingCheck = 0;

        // Loaded once per creation, ahead of the tryShowInterstitial calls made from revert or
        // Back.
        loadInterstitial(getString(R.string.str_admobid_interstitial));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back is consumed here without calling super.onKeyDown, so leaving goes through the
            // same interstitial path as the revert button.
            tryShowInterstitial(this, 180);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
