/*
 * Turns a user-typed text of up to three characters into a stereogram and lets the user flip
 * between the text image and the stereogram. onCreate opens the input dialog at once, styles the
 * revert, edit and check buttons, and shows an empty placeholder with the check button hidden.
 * Confirming the dialog stores the trimmed text and calls helper.startConversion.
 * onConversionStatus, for type 0, shows a progress message on status 1; on status 0 it renders the
 * text, generates the stereogram and switches to mode 0. From then on the mode field decides what
 * the check button toggles to.
 */
package com.syvenia.magicaleye;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvenia.mdlExtension.mdlButton;

import app.game.BitmapUtils;
import app.game.Colors;
import app.game.GameActivity;

import stereogram.StereogramGenerator;
import stereogram.StereogramHelper;

public class ActivityText extends GameActivity implements View.OnClickListener, GameActivity.Callback {
    private ActivityText activity = null;
    /**
     * Created in onCreate with this activity; the confirm handler starts conversions through it.
     */
    private StereogramHelper helper;

    /**
     * Captured in onDialogShown; the TextWatcher relies on it, so it must be set before any
     * typing.
     */
    private Button positiveButton;

    /**
     * Display mode: -1 hides the check button, 0 shows the stereogram with the check icon, and 1
     * shows the text image with the stereogram icon.
     */
    private int mode = 0;
    /**
     * Trimmed confirmed text; while it is empty, check clicks do nothing.
     */
    private String text = "";

    private Bitmap checkIcon = null;
    private Bitmap stereogramIcon = null;
    private Bitmap textImage = null;
    /**
     * Stays null until a conversion finishes, which onTextCancelled uses to decide whether to show
     * the placeholder.
     */
    private Bitmap stereogramImage = null;

    @Override
    public void onResult(int index) {
        // Only index 1 returns to ActivityTop.
        if (index == 1) {
            launchActivity(ActivityTop.class);
        }
    }

    /**
     * <pre>
     * 텍스트 입력에 따른 실제 동작 구현.
     *
     * Q: 어째서 이 메소드의 아규먼트가
     *  EditText, DialogInterface, int로 구성되어있는가?
     *
     * A: showTextDialog() 메소드 참고.
     * </pre>
     *
     * @param mInput
     * @param dialog
     * @param whichButton
     */
    private void onTextConfirmed(EditText mInput, DialogInterface dialog, int whichButton) {
        //1단계, 텍스트가 담긴 입력을 이 액티비티의 멤버변수에 연결
        text = mInput.getText().toString().trim();

        //2단계, Stereogram변환을 시작
        helper.startConversion(1);
    }

    /**
     * <pre>
     * 텍스트 입력을 취소할 때의 동작을 구현.
     * </pre>
     *
     * @param dialog
     * @param whichButton
     */
    private void onTextCancelled(DialogInterface dialog, int whichButton) {
        // A placeholder appears only when nothing has been generated yet; cancelling after a
        // conversion keeps the existing stereogram.
        if (stereogramImage == null) {
            // 600x500 bitmap reading "NO IMAGE" in the alert colour.
            Bitmap defaultImage = BitmapUtils.createTextBitmap(600, 500, "NO IMAGE", 96.0F, Colors.alertColor, 5, Colors.backgroundColor);
            showImage(defaultImage);
        }
    }

    /**
     * <pre>
     * 텍스트 다이얼로그가 보여지고 난 후 행동을 정의.
     * </pre>
     *
     * @param dialog : 보여진 다이얼로그
     */
    private void onDialogShown(DialogInterface dialog) {
        //형변환 후 ok버튼을 맨 처음 비활성 상태로 만든다.
        positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        // OK starts disabled, so an untouched dialog cannot be confirmed.
        positiveButton.setEnabled(false);
    }

    /**
     * <pre>
     * 텍스트 입력을 위한 다이얼로그 생성.
     * </pre>
     */
    private void showTextDialog() {
        //1. dialog에 들어갈 EditText를 생성.
        //1-1. 글자수를 3으로 제한한다.
        final EditText mInput = new EditText(this);
        mInput.setSingleLine(true);
        mInput.setHint(getResourceString(R.string.str_hint_insert_text));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(3);
        mInput.setFilters(FilterArray);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the untrimmed length, so a lone space enables OK, and onTextConfirmed
                // then trims it to an empty string.
                if (editable.toString().length() == 0) {
                    positiveButton.setEnabled(false);
                } else {
                    positiveButton.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //2. dialog를 생성.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(mInput);
        dialogBuilder.setTitle(getResourceString(R.string.str_title_stereogram_creation));

        //3. ok,cancel버튼을 생성.
        // 콜백의 2개 아규먼트 외에 EditText를 추가로 넘기기 위해 람다를 사용한다.

        dialogBuilder.setPositiveButton(getResourceString(R.string.str_btn_name_ok),
                (dialog, which) -> onTextConfirmed(mInput, dialog, which));

        dialogBuilder.setNegativeButton(getResourceString(R.string.str_btn_name_cancel),
                (dialog, which) -> onTextCancelled(dialog, which));

        //보여지고 난 후 할 동작을 정의한다.
        AlertDialog dialog = dialogBuilder.create();
        // The dialog's buttons exist only once it is shown, so the OK button is fetched in the
        // show listener rather than here.
        dialog.setOnShowListener(dialog_ -> onDialogShown(dialog_));

        //보여준다!.
        dialog.show();
    }

    private void showImage(Bitmap stereogram) {
        // Corners are rounded on every display, not once per bitmap.
        stereogram = BitmapUtils.roundCorners(stereogram, 2);
        ImageView judgeImgvew = (ImageView) findViewById(R.id.imgvew_text_stereogram);
        judgeImgvew.setImageBitmap(stereogram);
    }

    private void showMode(int displayMode, Bitmap target) {
        mode = displayMode;
        // Mode 1 offers the stereogram icon because the next click goes back to the stereogram;
        // mode 0 offers the check icon; any other value, such as -1 from onCreate, hides the
        // button.
        if (mode == 1) {
            findViewById(R.id.btn_text_check).setVisibility(View.VISIBLE);
            ((mdlButton) findViewById(R.id.btn_text_check)).setImage(stereogramIcon, 0);
        } else if (mode == 0) {
            findViewById(R.id.btn_text_check).setVisibility(View.VISIBLE);
            ((mdlButton) findViewById(R.id.btn_text_check)).setImage(checkIcon, 0);
        } else {
            findViewById(R.id.btn_text_check).setVisibility(View.INVISIBLE);
        }
        // Forces a redraw so the swapped icon appears at once.
        findViewById(R.id.btn_text_check).invalidate();
        showImage(target);
    }

    //***LISTENERS***//
    @Override
    public void onConversionStatus(int type, int status) {
        switch (type) {
            case 0:
                switch (status) {
                    case 1:
                        // Status 1 shows a progress message that status 0 later dismisses through
                        // hideInfoDialog.
                        activity.showMessageDialog(getResourceString(R.string.str_report_converting), 0);
                        break;
                    case 0:
                        // Renders the confirmed text onto a 600x500 bitmap, which is kept for mode
                        // 1 and also fed to the generator.
                        textImage = BitmapUtils.createTextBitmap(600, 500, text,
                                960.0F, Colors.foregroundColor, 5, Colors.backgroundColor);
                        stereogramImage = new StereogramGenerator().generate(textImage, 0, 4);
                        // Mode 0 means the stereogram is on screen, so the next check click shows
                        // the text image.
                        showMode(0, stereogramImage);
                        findViewById(R.id.btn_text_check).setVisibility(View.VISIBLE);
                        hideInfoDialog();
                        break;
                }
                break;
        }
    }

    //***PUBLIC/PRIVATE METHOD***/
    @Override
    public void onClick(View v) {
        playSoundById(R.raw.button_common);
        if (findViewById(R.id.btn_text_revert) == v) {
            tryShowInterstitial(this, 180);
        } else if (findViewById(R.id.btn_text_check) == v) {
            // Toggling is ignored until a non-empty text has been confirmed.
            if ((!text.isEmpty())) {
                if (mode == 0) {
                    showMode(1, textImage);
                } else if (mode == 1) {
                    showMode(0, stereogramImage);
                }
            }
        } else if (findViewById(R.id.btn_text_edit) == v) {
            // The edit button reopens the same dialog, and a new confirmation replaces text and
            // both images.
            showTextDialog();
        }
    }

    //----------------------------
    // OVERRIDDEN METHOD
    //----------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //onCreate()(Activity)
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        //Init
        activity = this;
        // Created before the dialog opens, so a confirmation can always reach it.
        helper = new StereogramHelper(this, 0);

        //Start
        showTextDialog();

        //layout style change
        findViewById(R.id.rlyt_text_menu).setBackgroundColor(Color.WHITE);

        //button style change
        Bitmap revertImage = BitmapUtils.loadBitmap(activity, R.drawable.img_revert);
        Bitmap editImage = BitmapUtils.loadBitmap(activity, R.drawable.img_edit);
        // Kept in fields because showMode swaps between these two icons later.
        checkIcon = BitmapUtils.loadBitmap(activity, R.drawable.img_check);
        stereogramIcon = BitmapUtils.loadBitmap(activity, R.drawable.img_stereogram);

        ((mdlButton) findViewById(R.id.btn_text_revert)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_text_revert)).setImage(revertImage, 0);
        findViewById(R.id.btn_text_revert).setOnClickListener(this);

        ((mdlButton) findViewById(R.id.btn_text_edit)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_text_edit)).setImage(editImage, 0);
        findViewById(R.id.btn_text_edit).setOnClickListener(this);

        ((mdlButton) findViewById(R.id.btn_text_check)).setButtonType(2);
        ((mdlButton) findViewById(R.id.btn_text_check)).setImage(checkIcon, 0);
        findViewById(R.id.btn_text_check).setOnClickListener(this);

        //previously make dummy-image
        showMode(-1, BitmapUtils.createTextBitmap(600, 500, "",
                960.0F, Colors.foregroundColor, 5, Colors.backgroundColor));
        loadInterstitial(getString(R.string.str_admobid_interstitial));
    }

    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back is consumed without calling super.onKeyDown and goes through the same
            // interstitial path as the revert button.
            tryShowInterstitial(this, 180);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
