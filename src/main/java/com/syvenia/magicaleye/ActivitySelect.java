/*
 * Shows a paged 4 by 3 grid of buttons, twelve per page, listing entries of the array named by the
 * "USE_ARRAY" preference. onCreate builds the grid once into pageButtons. showPage relabels, shows
 * or hides those same buttons for a 1-based page and toggles the previous and next arrows. Picking
 * an entry stores its two drawable ids for ActivityPlay. Picking an entry, the revert button and
 * Back each set nextActivity and call tryShowInterstitial, and onResult with index 1 launches
 * nextActivity.
 */
package com.syvenia.magicaleye;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.syvenia.mdlExtension.TrackedApplication;
import com.syvenia.mdlExtension.mdlButton;

import java.util.Vector;

import app.game.BitmapUtils;
import app.game.Colors;
import app.game.GameActivity;

/*
// ======================================================================================
// 선택 화면 클래스
// ======================================================================================
*/
public class ActivitySelect extends GameActivity implements View.OnClickListener, GameActivity.Callback {
    /**
     * Set to this in onCreate and used as the context for building views and loading bitmaps.
     */
    private GameActivity activity = null;
    /**
     * Name passed to TrackedApplication.getArrayLength and the AppMain lookups; it stays empty
     * when the preference is unset.
     */
    private String arrayName = "";
    /**
     * 1-based page number; page p covers array indices (p-1)*12 through p*12-1.
     */
    private int currentPage = 1;
    /**
     * Holds the twelve grid buttons in row-major order, so position i on page p maps to array
     * index (p-1)*12+i.
     */
    private Vector<mdlButton> pageButtons = new Vector<mdlButton>();
    /**
     * Assigned right before every tryShowInterstitial call in this class, so onResult launches
     * whichever screen the last action chose; it is null until then.
     */
    private Class<?> nextActivity = null;

    //------------------------------------------
// CALLBACK
//------------------------------------------
    @Override
    public void onResult(int index) {
        // Only index 1 navigates; other indices leave the screen as it is.
        if (index == 1) {
            launchActivity(nextActivity);
        }
    }

//-------------------------------------------------
// PRIVATE METHOD
//-------------------------------------------------

    private void showPage(int pageIndex) {
        for (int i = 0; i < pageButtons.size(); i++) {
            // Example: on page 2 the sixth button (i = 5) maps to index 12 + 5 = 17.
            int index = (pageIndex - 1) * 4 * 3 + i;
            mdlButton button = pageButtons.get(i);
            // Buttons past the end of the array are hidden. With 20 entries, page 2 shows i = 0..7
            // (indices 12..19) and hides i = 8..11.
            if (TrackedApplication.getArrayLength(arrayName) <= index) {
                button.setVisibility(View.INVISIBLE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setBackgroundColor(Colors.backgroundColor);
                button.setButtonColor(Colors.foregroundColor);
                // Each cell gets a minimum size of 80% of the screen width split over 3 columns
                // and 70% of the screen height split over 4 rows.
                int buttonWidth = (int) (getScreenWidth() * 0.8f) / 3;
                int buttonHeight = (int) (getScreenHeight() * 0.7f) / 4;
                button.setMinimumWidth(buttonWidth);
                button.setMinimumHeight(buttonHeight);
                // The label comes from AppMain.getStringResourceAt3 for the same index used by the
                // click handler.
                button.setText(AppMain.getStringResourceAt3(this, arrayName, index), Colors.foregroundColor, 0);
                button.setOnClickListener(this);
            }
        }

        // The three navigation buttons are restyled and their listeners set again on every
        // showPage call, not just once.
        Bitmap revertImage = BitmapUtils.loadBitmap(activity, R.drawable.img_revert);
        ((mdlButton) findViewById(R.id.btn_select_revert)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_select_revert)).setImage(revertImage, 0);
        findViewById(R.id.btn_select_revert).setOnClickListener(this);

        Bitmap previousImage = BitmapUtils.loadBitmap(activity, R.drawable.img_previous);
        ((mdlButton) findViewById(R.id.btn_select_previous)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_select_previous)).setImage(previousImage, 0);
        findViewById(R.id.btn_select_previous).setOnClickListener(this);

        Bitmap nextImage = BitmapUtils.loadBitmap(activity, R.drawable.img_next);
        ((mdlButton) findViewById(R.id.btn_select_next)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_select_next)).setImage(nextImage, 0);
        findViewById(R.id.btn_select_next).setOnClickListener(this);

        // The previous arrow is hidden on page 1 or lower.
        if (1 >= pageIndex) {
            findViewById(R.id.btn_select_previous).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_select_previous).setVisibility(View.VISIBLE);
        }

        // The next arrow is hidden once this page reaches the array's end. With 24 entries, page 2
        // gives 24 >= 24 and hides it; with 25 entries it stays visible.
        if (pageIndex * 4 * 3 >= TrackedApplication.getArrayLength(arrayName)) {
            findViewById(R.id.btn_select_next).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_select_next).setVisibility(View.VISIBLE);
        }
    }

//-------------------------------------------------
// OVERRIDDEN METHOD
//-------------------------------------------------

    @Override
    public void onClick(View v) {
        playSoundById(R.raw.button_common);
        if (findViewById(R.id.btn_select_previous) == v) {
            // Pre-decrement, so both the stored "NUM_PAGE" value and the page shown are the new
            // page.
            putIntPreference("NUM_PAGE", --currentPage);
            showPage(currentPage);
        }

        if (findViewById(R.id.btn_select_next) == v) {
            putIntPreference("NUM_PAGE", ++currentPage);
            showPage(currentPage);
        }

        if (findViewById(R.id.btn_select_revert) == v) {
            nextActivity = ActivityTop.class;
            tryShowInterstitial(this, 180);
        }

        // The clicked view is matched against the grid by identity, and its array index is
        // recomputed from currentPage with the same formula as showPage.
        for (int i = 0; i < pageButtons.size(); i++) {
            if (pageButtons.get(i) == v) {
                int index = (currentPage - 1) * 4 * 3 + i;
                // Two drawable ids are resolved for the same index: the stereogram and its answer.
                int resId = AppMain.resolveDrawableAt1(this, arrayName, index);
                int checkResId = AppMain.resolveDrawableAt2(this, arrayName, index);
                // ActivityPlay reads these keys in its onCreate.
                putInt("ID_RES_STEREOGRAM", resId);
                putInt("ID_RES_CHECK", checkResId);
                nextActivity = ActivityPlay.class;
                tryShowInterstitial(this, 180);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        activity = this;
        arrayName = getStringPreference("USE_ARRAY", "");
        // Restores the last viewed page, defaulting to 1.
        currentPage = getInt("NUM_PAGE", 1);

        TableLayout table = new TableLayout(activity);
        android.widget.TableLayout.LayoutParams tableParams = new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.WRAP_CONTENT, android.widget.TableLayout.LayoutParams.MATCH_PARENT);
        table.setLayoutParams(tableParams);
        table.setGravity(Gravity.CENTER);
        mdlButton button;
        // Rows are added before their buttons and buttons are appended in order, which fixes the
        // row-major order showPage and onClick depend on.
        for (int i = 0; i < 4; i++) {
            TableRow row = new TableRow(activity);
            android.widget.TableLayout.LayoutParams rowParams = new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.WRAP_CONTENT, android.widget.TableLayout.LayoutParams.MATCH_PARENT);
            row.setLayoutParams(rowParams);
            row.setGravity(Gravity.CENTER);
            table.addView(row);
            for (int j = 0; j < 3; j++) {
                button = new mdlButton(this, null);
                row.addView(button);
                pageButtons.add(button);
            }
        }

        // Must run after the grid is built, because showPage iterates pageButtons.
        showPage(currentPage);

        // The finished grid is placed inside the layout's main table.
        findViewById(R.id.tlyt_select_main).setBackgroundColor(Color.WHITE);
        ((TableLayout) findViewById(R.id.tlyt_select_main)).addView(table);
        ((TableLayout) findViewById(R.id.tlyt_select_main)).setGravity(Gravity.CENTER);

        loadInterstitial(getString(R.string.str_admobid_interstitial));
    }

    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back behaves like the revert button and returns to ActivityTop through the
            // interstitial.
            nextActivity = ActivityTop.class;
            tryShowInterstitial(this, 180);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
