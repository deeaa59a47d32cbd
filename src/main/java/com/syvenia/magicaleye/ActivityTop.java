/*
 * Shows the top menu with four mode buttons and, after a button press, opens the screen for that
 * mode once interstitial ad handling is done. onCreate styles the buttons, registers this activity
 * as their click listener, asks for a review from the third launch on, and loads the interstitial.
 * onClick stores the array name, and for modes 1 to 3 the page count, then records the target
 * class and asks for the ad. onResult, the GameActivity callback, launches the recorded class. The
 * target must be stored before the ad request, because onResult reads it.
 */
package com.syvenia.magicaleye;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.game.Colors;
import app.game.GameActivity;

import com.syvenia.mdlExtension.mdlButton;

public class ActivityTop extends GameActivity implements View.OnClickListener, GameActivity.Callback {

    /**
     * Target screen kept between the click and the ad result. It is null until a mode button has
     * been pressed.
     */
    private Class<?> mActivity2Call;

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);

    }

    @Override
    public void onClick(View v) {

        /* ボタン効果音 */
        playSoundById(R.raw.button_common);

        Class<?> cls = null;

        // モード1
        if (findViewById(R.id.btn_top_mode1) == v) {
            // Modes 1 to 3 differ only in the array name stored under USE_ARRAY. Each of them
            // opens ActivitySelect with NUM_PAGE set to 1.
            putString("USE_ARRAY", "array_silhouetteinfo");

            // 画面数の指定
            putIntPreference("NUM_PAGE", 1);

            cls = ActivitySelect.class;

        } else if (findViewById(R.id.btn_top_mode2) == v) {

            putString("USE_ARRAY", "array_patterninfo");

            // 画面数の指定
            putIntPreference("NUM_PAGE", 1);

            cls = ActivitySelect.class;

        } else if (findViewById(R.id.btn_top_mode3) == v) {
            putString("USE_ARRAY", "array_shapeinfo");

            // 画面数の指定
            putIntPreference("NUM_PAGE", 1);

            cls = ActivitySelect.class;

        } else if (findViewById(R.id.btn_top_mode4) == v) {
            // Mode 4 stores the same array name as mode 3 but opens ActivityText, and it leaves
            // NUM_PAGE as it was.
            putString("USE_ARRAY", "array_shapeinfo");

            cls = ActivityText.class;

        } else {
            // A click from any other view returns here without touching mActivity2Call, so no ad
            // is requested.
            return;
        }

        // The order matters: the target is set first, and the screen change happens later in
        // onResult rather than here.
        mActivity2Call = cls;
        tryShowInterstitial(this, 180);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top);

        // 文字のボタンの色設定
        ((mdlButton) findViewById(R.id.btn_top_mode1)).setText(getResources().getString(R.string.str_btn_name_silhouette), Colors.primary, 0);
        ((mdlButton) findViewById(R.id.btn_top_mode1)).setButtonColor(Colors.primary);
        findViewById(R.id.btn_top_mode1).setOnClickListener(this);

        ((mdlButton) findViewById(R.id.btn_top_mode2)).setText(getResources().getString(R.string.str_btn_name_pattern), Colors.primary, 0);
        ((mdlButton) findViewById(R.id.btn_top_mode2)).setButtonColor(Colors.primary);
        findViewById(R.id.btn_top_mode2).setOnClickListener(this);

        ((mdlButton) findViewById(R.id.btn_top_mode3)).setText(getResources().getString(R.string.str_btn_name_shape), Colors.primary, 0);
        ((mdlButton) findViewById(R.id.btn_top_mode3)).setButtonColor(Colors.primary);
        findViewById(R.id.btn_top_mode3).setOnClickListener(this);

        ((mdlButton) findViewById(R.id.btn_top_mode4)).setText(getResources().getString(R.string.str_btn_name_text), Colors.primary, 0);
        ((mdlButton) findViewById(R.id.btn_top_mode4)).setButtonColor(Colors.primary);
        findViewById(R.id.btn_top_mode4).setOnClickListener(this);

        // The count is incremented on each launch in TrackedApplication.onCreate. From the third
        // launch on, a review is requested every time this screen is created.
        if (AppMain.getInstance().getExecuteCount() >= 3) {
            requestReview();
        }

        // Loads the interstitial ahead of any button press that calls tryShowInterstitial.
        loadInterstitial(getString(R.string.str_admobid_interstitial));
    }

    @Override
    public void onResult(int resultCode) {
        // インタースティシャル広告の処理後に選択された画面へ遷移する
        if (resultCode == 1) {
            // Any result code other than 1 leaves the user on this screen.
            launchActivity(mActivity2Call);
        }
    }
}
