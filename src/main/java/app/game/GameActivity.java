/*
 * Base activity for the game screens. It plays sounds through one SoundPool, loading each resource
 * on its first play. It spaces out interstitial ads using a timestamp kept in preferences, and
 * shows info and progress dialogs. It also runs the in-app review flow and passes an IntStore to
 * the next activity under the extra "ActivityData". onCreate builds the dialogs, sound pool and
 * stores that later calls rely on. onResume and onPause toggle the resumed flag read by
 * tryShowInterstitial. Results go to a Callback: 0 and 1 from ad pacing, and 2 when
 * onConversionStatus gets what 0 and extra 0.
 */
package app.game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import helpers.InterstitialHelper;
import helpers.Logger;
import helpers.PreferenceStore;
import helpers.StartupHelper;
import stereogram.StereogramHelper;
import helpers.TimeUtils;

public class GameActivity extends Activity implements InterstitialHelper.Listener, StereogramHelper.Listener {

    @SuppressLint("UseSparseArrays")
    Map<Integer, Integer> soundIds = new HashMap<>();
    LinearLayout layout;
    private Dialog progressDialog;
    private ReviewManager reviewManager;

    /**
     * Set by tryShowInterstitial. onAdClosed and onAdFailedToShow call it directly, while
     * onConversionStatus checks it for null first.
     */
    Callback listener = null;
    PreferenceStore preferences = null;

    private boolean resumed = false;
    private InterstitialHelper interstitial;
    private Dialog infoDialog;
    private SoundPool soundPool;

    private static void onReviewLaunchComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Logger.error("Review flow launch failed.");
        }
    }

    /**
     * settings is this activity's own store, handed on by launchActivity. extras is the store
     * received in the intent, read by getIntSetting. It is null when no "ActivityData" extra was
     * sent.
     */
    private IntStore settings = null;
    private IntStore extras = null;

    private void releaseSoundPool() {
        if(soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Launching needs the ReviewInfo from a successful request, so launch happens only from here.
     * A failed request is only logged.
     */
    private void onReviewRequestComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            Logger.info("Review Flow request succeeded.");
            launchReviewFlow(task.getResult());
        } else {
            Logger.error("Review Flow request failed.");
        }
    }

    private void launchReviewFlow(ReviewInfo reviewInfo) {
        Logger.info("Launching review flow.");
        reviewManager.launchReviewFlow(this, reviewInfo)
                .addOnCompleteListener(GameActivity::onReviewLaunchComplete);
    }

    private int loadSound(int resourceId) {
        // The returned sample id is valid at once, but the sample can only be played after its
        // load completes.
        return soundPool.load(getApplicationContext(), resourceId, 0);
    }

    private void playSound(int soundId) {
        if (isSoundOn(this)) {
            AudioManager mgrAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The ring stream's level times 0.1 gives the playback volume, so level 5 plays at 0.5.
            int curVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_RING);
            float scaleVolume = curVolume * 0.1f;
            soundPool.play(soundId, scaleVolume, scaleVolume, 0, 0, 1.0f);
        }
    }

    public ImageView createImageView(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        ImageView img = new ImageView(this);
        img.setImageBitmap(bitmap);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setAdjustViewBounds(true);
        return img;
    }

    public TextView createTextView(String str, int size, int color) {
        TextView textview = new TextView(this);
        textview.setText(str);
        textview.setTextSize(size);
        textview.setTextColor(color);
        textview.setGravity(Gravity.CENTER);

        return textview;
    }

    public void playSoundById(int resourceId) {
        // Later calls play the cached sample id at once. A first call starts the load and plays
        // from the load listener instead.
        if (soundIds.containsKey(resourceId)) {
            playSound(soundIds.get(resourceId));
        } else {
            int soundId = loadSound(resourceId);
            soundIds.put(resourceId, soundId);
            // SoundPool keeps one load listener, so each new load replaces the previous one. It
            // plays whichever sample just loaded when status is 0, meaning success.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if(status == 0) {
                        playSound(sampleId);
                    }
                }
            });
        }
    }

    public void loadInterstitial(String adUnitId) {
        // The helper is created only once, so an adUnitId passed on later calls is ignored.
        if(interstitial == null) {
            interstitial = new InterstitialHelper(this, this, adUnitId);
        }
        interstitial.load();
    }

    public void putInt(String key, int value) {
        // Writes only to the in-memory IntStore that launchActivity passes on, not to preferences.
        settings.putValue(key, value);
    }

    public void putDate(String key, Date date) {
        // The preference writers do nothing when preferences is still null, as happens before
        // onCreate.
        if(preferences != null)
            preferences.putDate(key, date);
    }

    public void putIntPreference(String key, int value) {
        if(preferences != null)
            preferences.putInt(key, value);
    }

    public void putString(String key, String value) {
        if(preferences != null)
            preferences.putString(key, value);
    }

    // shows the interstitial only while resumed and when more than interval seconds passed since the last one
    public boolean tryShowInterstitial(Callback listener, int interval) {
        this.listener = listener;
        boolean try_show = resumed;
        if(try_show) {
            Date earlier = getDate("ROAD_INTERSTITIALAD");
            if (earlier == null) {
                try_show = true;
            } else if (interval < (TimeUtils.elapsedMillis(earlier) /1000L)) {
                try_show = true;
            } else {
                try_show = false;
            }
        }
        // When shown, the callback later receives 1 from onAdClosed or onAdFailedToShow, which
        // also dismiss the progress dialog. With no helper loaded yet the show counts as failed.
        if(try_show) {
            showProgressDialog(this);
            if(interstitial != null) {
                interstitial.show();
            } else {
                onAdFailedToShow();
            }
            // The timestamp is stored on every attempt, including one with no helper loaded.
            putDate("ROAD_INTERSTITIALAD", new Date());
        } else {
            // When the ad is skipped, the callback gets 0, then 1 after a 100 ms sleep on the
            // calling thread.
            this.listener.onResult(0);
            try {
                Thread.sleep(100);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            this.listener.onResult(1);
        }
        return try_show;
    }

    public void showMessageDialog(String str, int imageId) {
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        // An empty string leaves out the text, and imageId 0 leaves out the image.
        if(!str.equals("")) {
            layout.addView(createTextView(str, 18, Color.WHITE));
        }
        if(imageId != 0) {
            layout.addView(createImageView(imageId));
        }
        // infoDialog is created in onCreate, so this works only after onCreate has run.
        infoDialog.setContentView(layout);
        infoDialog.setCancelable(false);
        infoDialog.show();
    }
    public void showProgressDialog(Context context) {
        // Built lazily. dismissProgressDialog nulls the field, so the next call builds a new
        // dialog.
        if (progressDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.setOrientation(LinearLayout.VERTICAL);
            ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
            bar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            layout.addView(bar);
            progressDialog = new Dialog(this);
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(layout);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void launchActivity(Class<?> pClass) {
        launchActivityWithData(pClass, settings);
    }

    public void launchActivityWithData(Class<?> pClass, IntStore keyStorage) {
        Intent intent = new Intent(this, pClass);
        // The key "ActivityData" matches the one onCreate reads into extras. finish() then closes
        // this activity.
        intent.putExtra("ActivityData", keyStorage);
        startActivity(intent);
        finish();
    }

    public void requestReview() {
        // Each call creates a new manager and stores it for launchReviewFlow to use.
        reviewManager = ReviewManagerFactory.create(this);
        Logger.info("Requesting Review flow.");
        reviewManager.requestReviewFlow().addOnCompleteListener(GameActivity.this::onReviewRequestComplete);
    }

    @Override
    public void onAdClosed() {
        dismissProgressDialog();
        listener.onResult(1);
    }

    @Override
    public void onAdFailedToLoad(int ad) {
    }

    @Override
    public void onConversionStatus(int what, int extra) {
        // Only the pair 0 and 0 is handled: it hides the info dialog and reports 2. Any other pair
        // is ignored.
        if(what == 0 && extra == 0) {
            hideInfoDialog();
            if(listener != null)
                listener.onResult(2);
        }
    }

    @Override
    public void onAdFailedToShow() {
        dismissProgressDialog();
        listener.onResult(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.trace();

        infoDialog = new Dialog(this);
        infoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        ProgressBar prog = new ProgressBar(this, null, android.R.attr.progressBarStyle);
        prog.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        layout.addView(prog);
        // At most one stream plays at a time, on the music stream.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        preferences = new PreferenceStore(this, getPackageName());
        // No reference to these helpers is kept here.
        new StartupHelper(this, getPackageName());

        new StereogramHelper(this, 0);

        // requestWindowFeature must come before any content is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // IntStore's constructor does not keep the class it is given.
        settings = new IntStore(this.getClass());
        extras = (IntStore)getIntent().getSerializableExtra("ActivityData");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.trace();
        infoDialog.dismiss();

        // The pool is released on a separate thread after super.onDestroy.
        new Thread(this::releaseSoundPool).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            Logger.error("Handle or log or ignore");
        } catch (Exception e) {
            Logger.error("Handle or log or ignore");
        } finally {
            // The field is nulled on every path, including after an exception, so a later show
            // always builds a fresh dialog.
            progressDialog = null;
        }
    }

    public int getIntSetting(String str) {
        // A key missing from extras makes IntStore.getValue throw a NullPointerException.
        return extras.getValue(str);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public Date getDate(String key) {
        if (preferences == null)
            return null;
        // Returns null when nothing is stored, which tryShowInterstitial treats as never shown.
        return preferences.getDate(key, null);
    }

    public int getInt(String key, int def) {
        if (preferences == null)
            return def;
        return preferences.getInt(key, def);
    }

    public String getStringPreference(String key, String def) {
        if (preferences == null)
            return def;
        return preferences.getString(key, def);
    }

    public String getResourceString(int resID) {
        return getResources().getString(resID);
    }

    public void hideInfoDialog() {
        infoDialog.hide();
    }

    public boolean isSoundOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sound counts as on only when the ringer is neither silent nor on vibrate.
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT
                && audioManager.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE;
    }

    /**
     * Receives 0 when an ad is skipped, 1 once the ad step ends, and 2 on a conversion status of 0
     * and 0.
     */
    public interface Callback {
        void onResult(int i);
    }
}
