/*
 * Runs one guided workout session: the exercise list (maps with title, description, time and video
 * link) and each exercise's animation frame names arrive through the intent. Each exercise is
 * shown in a non-swipeable pager, and between exercises a 30-second rest screen runs on an
 * Hourglass countdown. A handler ticking once a second advances the workout clock only while
 * running is true and flagTimerPause is false; lifecycle callbacks, dialogs and rests flip those
 * two flags. The static Constant.DO_WORK_VIEWPAGER_POSITION is the current exercise index read by
 * speech, the description dialog and the video screen, while workProgress counts finished
 * exercises and colours the indicator row. Finishing or quitting may show an interstitial ad
 * first, then opens SummaryActivity or just closes.
 */
package com.free.gym.workout.fitness.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ankushgrover.hourglass.Hourglass;
import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.classes.NonSwipeAbleViewPager;
import com.free.gym.workout.fitness.home.utils.AdsCallback;
import com.free.gym.workout.fitness.home.utils.CommonConstantAd;
import com.free.gym.workout.fitness.home.utils.Utils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class StartStopWorkActivity extends BaseActivity implements AdsCallback {

    Context context;
    /**
     * Set to the title of whichever page the exercise adapter built last; the pager also builds
     * neighbouring pages, so it need not match the visible exercise.
     */
    String descriptionText;

    private ImageView imgSound;

    // Array list
    ArrayList<HashMap<String, String>> arrOfWorkListDetails;
    /**
     * One list of asset file names per exercise, at the same index as arrOfWorkListDetails; the
     * names become animation frames in both pagers.
     */
    ArrayList<ArrayList<String>> arrOfImages;

    //Recycler
    RecyclerView recycleWorkDetails;
    RecycleWorkIndicatorAdapter recycleWorkIndicatorAdapter;

    // Viewpager
    NonSwipeAbleViewPager viewPagerDoWork;
    DoWorkViewPagerAdapter doWorkViewPagerAdapter;

    // ViewPager Stop Work
    NonSwipeAbleViewPager viewPagerStopWork;
    StopWorkViewPagerAdapter stopWorkViewPagerAdapter;

    // Text to speech
    TextToSpeech textToSpeech;

    //TextView
    TextView txtTimer, txtPause;

    /**
     * Wall-clock mark in milliseconds; resumeWorkOutTime shifts it so that now minus startTime
     * leaves out the time spent paused.
     */
    private long startTime = 0L;
    /**
     * Gates setTime together with flagTimerPause; pauseWorkOutTime clears it during rests and
     * while the activity is paused.
     */
    private boolean running = false;
    /**
     * Elapsed milliseconds saved by pauseWorkOutTime and added back by resumeWorkOutTime.
     */
    private long currentTime = 0L;
    /**
     * Seconds actually ticked by setTime; this is what txtTimer shows, not the startTime
     * arithmetic.
     */
    Integer totalSec = 0;
    /**
     * Copied from txtTimer when the last exercise is done and passed to SummaryActivity as
     * "Duration".
     */
    String timeTotal;

    // Relative layout
    RelativeLayout rltDoWork, rltStopWork;

    //TextView for Rest Screen
    TextView txtCountDown;



    // CountdownTimerClass
    Hourglass countDownTimer;

    // Runs the per-second display tick
    Handler handler;

    // Progress bar
    ProgressBar progressBar;

    /**
     * Index of the last finished exercise: -1 before the first Done tap, size - 1 once every
     * exercise is done.
     */
    int workProgress;
    /**
     * Tick count of the current rest, reset to 0 by setupCountDown and fed to progressBar.
     */
    int progress = 0;

    // Dialogs
    AlertDialog alertDialog;
    AlertDialog pauseDialog;

    /**
     * Starts at 1 and nothing in this class changes it, so the exit-count update in the quit
     * handler runs on every quit that shows no ad.
     */
    Integer adClickCount = 1;

    /**
     * True freezes the displayed workout time; set by dialogs and onStop, cleared when they close
     * or on resume.
     */
    Boolean flagTimerPause = false;

    /**
     * Marks that a dialog froze the timer, so onResume does not unfreeze it behind an open dialog.
     */
    Boolean flagDialog = false;

    /**
     * True means muted: the sound-off icon is showing and playTextToSpeech speaks nothing.
     */
    boolean isSound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getSupportActionBar().hide();
        // Must be set before initDefine, which uses it to hide the previous button at the start.
        workProgress = -1;
        context = this;
        initDefine();
    }

    // Method initialize object
    private void initDefine() {

        Intent intent = getIntent();
        // Both extras are read before the adapters are built, because the adapters keep these same
        // list references.
        arrOfWorkListDetails = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("ArrayOfWorkDetails");
        arrOfImages = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("ArrayOfImages");

        recycleWorkDetails = findViewById(R.id.recycleWorkDetails);
        setRecycleViewAdapter();

        viewPagerDoWork = findViewById(R.id.viewPagerDoWork);
        // Also creates textToSpeech, which the page listener in that method calls through
        // playTextToSpeech.
        setupViewPager();

        viewPagerStopWork = findViewById(R.id.viewPagerStopWork);
        setupViewPagerStopWork();

        txtTimer = findViewById(R.id.txtTimer);
        // The first tick fires only after one second, so the views found below are assigned before
        // setTime first uses txtTimer.
        start();

        txtCountDown = findViewById(R.id.txtCountDown);

        progressBar = findViewById(R.id.progressBar);

        txtPause = findViewById(R.id.txtPause);

        rltDoWork = findViewById(R.id.rltDoWork);
        rltStopWork = findViewById(R.id.rltStopWork);

        imgSound = findViewById(R.id.imgSound);

        // workProgress is still -1 here, so the previous button starts hidden.
        if (workProgress == -1) {
            findViewById(R.id.imgPrev).setVisibility(View.GONE);
        } else {
            findViewById(R.id.imgPrev).setVisibility(View.VISIBLE);
        }

    }

    // Method for set Timer
    public void start() {
        // The runnable reschedules itself after every tick, so it keeps firing until onDestroy
        // removes it; pausing is done through flagTimerPause, not by removing it.
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setTime();
                handler.postDelayed(this, 1000);
            }
        };

        handler.postDelayed(runnable, 1000);
        // Only the startTime arithmetic uses this mark; the shown time comes from totalSec.
        startTime = System.currentTimeMillis();
        running = true;

    }

    /**
     * Called once a second by start(); totalSec only grows while flagTimerPause is false and the
     * workout time runs, so dialogs, rests and backgrounding all freeze the shown time.
     */
    private void setTime() {
        try {
            if (!flagTimerPause && running) {
                totalSec = totalSec + 1;
                txtTimer.setText(secToTime(totalSec));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * pause The TimerStart
     */
    public void pauseWorkOutTime() {
        running = false;
        // For example, paused 40000 ms after startTime: currentTime becomes 40000.
        currentTime = System.currentTimeMillis() - startTime;
    }

    /**
     * Resume the Running Timer
     */
    public void resumeWorkOutTime() {
        running = true;
        // Continuing that example, startTime becomes now - 40000, so elapsed time picks up at 40 s
        // and leaves out the paused span.
        startTime = System.currentTimeMillis() - currentTime;
    }

    public long getElapsedTimeSecs() {
        // Seconds within the current minute: 125000 ms elapsed gives 125 s, so 125 % 60 = 5;
        // returns 0 while not running.
        return (running ? ((System.currentTimeMillis() - startTime) / 1000) % 60 : 0);
    }

    public long getElapsedTimeMin() {
        // Minutes within the hour: 125 s gives 125 / 60 = 2, then 2 % 60 = 2; returns 0 while not
        // running.
        return (running ? ((System.currentTimeMillis() - startTime) / 1000) / 60 % 60 : 0);
    }

    public void onClickSound(View v) {

        // Toggles mute; on unmute it right away announces the current exercise's title.
        if (!isSound) {
            imgSound.setImageResource(R.drawable.ic_sound_off);
            isSound = true;

        }else {
            imgSound.setImageResource(R.drawable.ic_sound_on);
            isSound = false;
            playTextToSpeech();
        }


    }

    public void playTextToSpeech(){
        // With QUEUE_FLUSH, speaking an empty string drops any queued announcement, so muting
        // silences pending speech as well.
        if (isSound){
            textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null);
        }else {
            // Reads the title at the shared pager position, so it follows prev/next taps and page
            // changes.
            textToSpeech.speak(arrOfWorkListDetails.get(Constant.DO_WORK_VIEWPAGER_POSITION).get(Constant.TITLE), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    //Method set adapter to recycelView
    private void setRecycleViewAdapter() {
        recycleWorkIndicatorAdapter = new RecycleWorkIndicatorAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getApplicationContext());
        // NOWRAP keeps all indicator dots on one row, one dot per exercise.
        layoutManager.setFlexWrap(FlexWrap.NOWRAP);
        recycleWorkDetails.setLayoutManager(layoutManager);
        recycleWorkDetails.setAdapter(recycleWorkIndicatorAdapter);
    }

    @Override
    public void adLoadingFailed() {
        // The four AdsCallback methods are reached after the finish-time interstitial started in
        // onClickDoneNext; every outcome except onLoaded opens the summary.
        startNextScreenActivity();
    }

    @Override
    public void onLoaded() {
        // Empty method
    }

    @Override
    public void adClose() {
        startNextScreenActivity();
    }

    @Override
    public void startNextScreen() {
        startNextScreenActivity();
    }

    //OnClick to back
    public void onClickBack(View v) {
        confirmToExitDialog();
    }


    // OnClick to open VideoPlayer
    public void onClickVideo(View v) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The video link value is passed under the VIDEO_ID key for VideoPlayerActivity.
        intent.putExtra(Constant.VIDEO_ID, arrOfWorkListDetails.get(Constant.DO_WORK_VIEWPAGER_POSITION).get(Constant.VIDEO_LINK));
        startActivity(intent);
    }

    // OnClick for show description dialog
    public void onClickDesc(View v) {
        createDescDialog(); // Method show dialog
    }

    public void createDescDialog() {

        // Both flags freeze the workout time while the description is open and stop onResume from
        // unfreezing it.
        flagDialog = true;

        flagTimerPause = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(StartStopWorkActivity.this);
        View dialogView = getLayoutInflater().
                inflate(R.layout.description_dialog_layout, null);
        builder.setView(dialogView);

        TextView txtDescription = dialogView.findViewById(R.id.txtDescription);
        TextView txtDescTitle = dialogView.findViewById(R.id.txtDescTitle);
        txtDescTitle.setText(arrOfWorkListDetails.get(Constant.DO_WORK_VIEWPAGER_POSITION).get(Constant.TITLE));
        // The description is wrapped in a grey font tag, and Html.fromHtml renders that tag as
        // styled text.
        txtDescription.setText(Html.fromHtml("<font color='#828282'>" + arrOfWorkListDetails.get(Constant.DO_WORK_VIEWPAGER_POSITION).get(Constant.DESCRIPTION) + "</font>"));

        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        Button btnVideo = dialogView.findViewById(R.id.btnVideo);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                flagTimerPause = false;
                flagDialog = false;
            }
        });

        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the dismiss listener below, which clears both flags; onStop
                // then refreezes the time while the video activity covers this one.
                alertDialog.dismiss();
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra(Constant.VIDEO_ID, arrOfWorkListDetails.get(Constant.DO_WORK_VIEWPAGER_POSITION).get(Constant.VIDEO_LINK));
                startActivity(intent);
            }
        });

        // Catches every way the dialog can close, including back and outside taps, so the timer
        // does not stay frozen.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                flagTimerPause = false;
                flagDialog = false;
            }
        });


        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.theme));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.theme));

    }

    // Method override for Destroy
    @Override
    protected void onDestroy() {
        // The position is static and outlives this activity, so it is reset for the next session
        // to start at the first exercise.
        Constant.DO_WORK_VIEWPAGER_POSITION = 0;
        // Removes the self-rescheduling tick runnable; without this it would keep firing after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        confirmToExitDialog();
    }

    // Method Override for onResume
    @Override
    protected void onResume() {
        // Returning from the background unfreezes the time only if no dialog is open; otherwise
        // the dialog's own close handlers do it.
        if (!flagDialog){
            flagTimerPause = false;
        }
        // Sets running to true again and shifts startTime past the time spent paused.
        resumeWorkOutTime();
        super.onResume();
    }

    // Method override for onStop
    @Override
    protected void onStop() {
        // Freezes the displayed time while another screen or the background hides this one.
        flagTimerPause = true;
        super.onStop();
    }

    // Method override for onPause
    @Override
    protected void onPause() {
        // Saves elapsed milliseconds and stops setTime from counting.
        pauseWorkOutTime();
        super.onPause();
    }

    // Method setpu viewpager Do Work
    private void setupViewPager() {

        // Initialises asynchronously; the UK locale is set only when initialisation did not report
        // ERROR.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        doWorkViewPagerAdapter = new DoWorkViewPagerAdapter(arrOfWorkListDetails, arrOfImages);
        viewPagerDoWork.setAdapter(doWorkViewPagerAdapter);
        // Opens on the shared position, which starts at 0 because onDestroy resets it.
        viewPagerDoWork.setCurrentItem(Constant.DO_WORK_VIEWPAGER_POSITION);

        // Both callbacks keep the shared position in step with the visible page and announce its
        // title; a scroll reports only once it rests on a page, not on every frame of a slide.
        viewPagerDoWork.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset == 0) {
                    Constant.DO_WORK_VIEWPAGER_POSITION = position;
                    playTextToSpeech();
                }
            }

            @Override
            public void onPageSelected(int position) {
                Constant.DO_WORK_VIEWPAGER_POSITION = position;
                playTextToSpeech();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // OnClick for Previous Wordk
    public void onClickPrev(View v) {
        // Going back from workProgress 0 gives -1 and position 0, and the previous button is
        // hidden by the check below.
        if (workProgress >= 0) {
            workProgress--;
            Constant.DO_WORK_VIEWPAGER_POSITION--;
            findViewById(R.id.imgNext).setVisibility(View.VISIBLE);
            viewPagerDoWork.setCurrentItem(Constant.DO_WORK_VIEWPAGER_POSITION);
            viewPagerStopWork.setCurrentItem(Constant.DO_WORK_VIEWPAGER_POSITION);
            // A rest screen and 30-second countdown start on every step back.
            setupCountDown();
        }

        if (workProgress < 0) {
            findViewById(R.id.imgPrev).setVisibility(View.GONE);
        } else {
            findViewById(R.id.imgPrev).setVisibility(View.VISIBLE);
        }

        recycleWorkIndicatorAdapter.notifyDataSetChanged();
    }

    // OnClick for Next work
    public void onClickDoneNext(View v) {
        // With 3 exercises: the taps move workProgress -1→0→1→2 and the shown exercise 0→1→2; the
        // third tap reaches size - 1, so the block below opens the summary.
        if (workProgress < arrOfWorkListDetails.size() - 1) {
            workProgress++;
            Constant.DO_WORK_VIEWPAGER_POSITION++;
            recycleWorkIndicatorAdapter.notifyDataSetChanged();
            viewPagerDoWork.setCurrentItem(Constant.DO_WORK_VIEWPAGER_POSITION);
            viewPagerStopWork.setCurrentItem(Constant.DO_WORK_VIEWPAGER_POSITION);

            // No rest is started before the summary, only between exercises.
            if (workProgress < arrOfWorkListDetails.size() - 1) {
                setupCountDown();
            }

            if (workProgress == arrOfWorkListDetails.size() - 1) {
                findViewById(R.id.imgNext).setVisibility(View.GONE);
            } else {
                findViewById(R.id.imgPrev).setVisibility(View.VISIBLE);
            }
            // Stops the startTime clock; setupCountDown, when called, already did the same.
            pauseWorkOutTime();
        }

        // Reached once the last exercise is marked done; the time text is captured before any ad
        // covers the screen.
        if (workProgress == arrOfWorkListDetails.size() - 1) {

            timeTotal = txtTimer.getText().toString();

            // Ads run only when the stored status is "Enable" and the type is "google" or
            // "facebook"; any other setting goes straight to the summary.
            if (Utils.getPref(this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
                Utils.showAdsDialog(this);
                if (Utils.getPref(this, "AD_TYPE_FB_GOOGLE", "").equals("google")) {
                    CommonConstantAd.showInterstitialAdsGoogle(StartStopWorkActivity.this);
                } else if (Utils.getPref(this, "AD_TYPE_FB_GOOGLE", "").equals("facebook")) {
                    CommonConstantAd.showInterstitialAdsFacebook(StartStopWorkActivity.this);
                } else {
                    startNextScreenActivity();
                }
            } else {
                startNextScreenActivity();
            }
        }
    }

    /**
     * finish() removes this screen, so back from the summary does not return to a session in
     * progress.
     */
    private void startNextScreenActivity() {
        Intent i = new Intent(context, SummaryActivity.class);
        i.putExtra("Duration", timeTotal);
        i.putExtra("TotalNoOfWork", "" + arrOfWorkListDetails.size());
        i.putExtra("ArrayOfWorkDetails", arrOfWorkListDetails);
        i.putExtra("ArrayOfImages", arrOfImages);
        startActivity(i);
        finish();
    }

    //Method setup viewpager for StopWork
    private void setupViewPagerStopWork() {
        stopWorkViewPagerAdapter = new StopWorkViewPagerAdapter(arrOfWorkListDetails, arrOfImages);
        viewPagerStopWork.setAdapter(stopWorkViewPagerAdapter);
        // The rest pager is moved in step with the exercise pager by the prev and next handlers.
        viewPagerStopWork.setCurrentItem(0);
        viewPagerStopWork.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records the rest pager's page in its own static field, separate from the
                // exercise position.
                Constant.STOP_WORK_VIEWPAGER_POSITION = position;

            }

            @Override
            public void onPageSelected(int position) {
                Constant.STOP_WORK_VIEWPAGER_POSITION = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // OnClick Pause and Resume
    public void onClickPause(View v) {
        // Freezes the rest countdown; the workout time is already stopped during a rest by
        // setupCountDown.
        countDownTimer.pauseTimer();
        pause(); // Method for Show dialog
    }

    // Method for Show dialog
    public void pause() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StartStopWorkActivity.this);
        View dialogView = getLayoutInflater().
                inflate(R.layout.pause_dialog_layout, null);
        builder.setView(dialogView);
        // Not cancelable, so Resume is the only way out and the countdown cannot stay paused
        // behind a dismissed dialog.
        builder.setCancelable(false);

        TextView txtDescription = dialogView.findViewById(R.id.txtDescription);
        TextView txtDescTitle = dialogView.findViewById(R.id.txtDescTitle);
        txtDescTitle.setText(arrOfWorkListDetails.get(Constant.DO_WORK_VIEWPAGER_POSITION).get(Constant.TITLE));
        txtDescription.setText(Html.fromHtml("<font color='#828282'>" + arrOfWorkListDetails.get(Constant.DO_WORK_VIEWPAGER_POSITION).get(Constant.DESCRIPTION) + "</font>"));

        TextView txtResume = dialogView.findViewById(R.id.txtResume);
        txtResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the countdown from where onClickPause froze it.
                countDownTimer.resumeTimer();
                pauseDialog.dismiss();
            }
        });

        pauseDialog = builder.create();
        pauseDialog.show();

    }


    // CLick for Skip
    public void onClickSkip(View v) {
        // countDownTimer is null before the first rest and after a previous skip, hence the check;
        // nulling it stops later pause or resume calls from acting on a stopped timer.
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
            countDownTimer = null;
        }
        rltDoWork.setVisibility(View.VISIBLE);
        rltStopWork.setVisibility(View.GONE);
        txtPause.setText("Pause");
        // Skipping ends the rest early, so workout time counts again right away.
        resumeWorkOutTime();
    }

    // Method setup count down class
    public void setupCountDown() {

        // Workout time does not run during a rest, so a session's duration covers exercise time
        // only.
        pauseWorkOutTime();

        rltDoWork.setVisibility(View.GONE);
        rltStopWork.setVisibility(View.VISIBLE);

        progress = 0;
        // Counts down 30000 ms, ticking every 1000 ms.
        countDownTimer = new Hourglass(30000, 1000) {
            @Override
            public void onTimerTick(long timeRemaining) {
                // Shows whole seconds left: 29000 ms remaining shows "29".
                txtCountDown.setText("" + timeRemaining / 1000);
                progress++;
                progressBar.setProgress(progress);
            }

            @Override
            public void onTimerFinish() {
                // When the rest ends by itself, the exercise screen returns and workout time
                // resumes, the same outcome as onClickSkip.
                rltDoWork.setVisibility(View.VISIBLE);
                rltStopWork.setVisibility(View.GONE);
                resumeWorkOutTime();
            }
        };
        countDownTimer.startTimer();
    }


    // ViewPager adapter to show Work Details
    class DoWorkViewPagerAdapter extends PagerAdapter {

        ArrayList<HashMap<String, String>> arrOfWorkListDetails;
        ArrayList<ArrayList<String>> arrOfImages;

        public DoWorkViewPagerAdapter(ArrayList<HashMap<String, String>> arrOfWorkListDetails, ArrayList<ArrayList<String>> arrOfImages) {
            this.arrOfWorkListDetails = arrOfWorkListDetails;
            this.arrOfImages = arrOfImages;
        }

        @Override
        public int getCount() {
            return arrOfWorkListDetails.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View viewItem = LayoutInflater.from(context).inflate(R.layout.row_of_do_work_viewpager, container, false);

            ImageView imgDoWork = viewItem.findViewById(R.id.cellImgDoWork);
            TextView txtDoWorkName = viewItem.findViewById(R.id.cellTxtDoWorkName);
            TextView txtStep = viewItem.findViewById(R.id.cellTxtStep);


            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Each asset name becomes one frame shown for 700 ms; setOneShot(false) makes the
            // animation loop.
            for (int i = 0; i < arrOfImages.get(position).size(); i++) {
                animationDrawable.addFrame(Utils.getDrawableFromAssets(arrOfImages.get(position).get(i)), 700);
            }
            animationDrawable.setOneShot(false);
            imgDoWork.setBackgroundDrawable(animationDrawable);

            animationDrawable.start();

            descriptionText = arrOfWorkListDetails.get(position).get(Constant.TITLE);


            Log.e("TAG", "instantiateItem::::DESCRIPTIOn  " + descriptionText);


            txtDoWorkName.setText(arrOfWorkListDetails.get(position).get(Constant.TITLE));
            // A time value containing "x" is shown as is; any other value gets a "00:" prefix, so
            // "30" shows as "00:30".
            if (arrOfWorkListDetails.get(position).get(Constant.TIME).contains("x")) {
                txtStep.setText(arrOfWorkListDetails.get(position).get(Constant.TIME));
            } else {
                txtStep.setText("00:" + arrOfWorkListDetails.get(position).get(Constant.TIME));
            }

            container.addView(viewItem);
            return viewItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }


    // ViewPager adapter for StopWork Details
    class StopWorkViewPagerAdapter extends PagerAdapter {

        ArrayList<HashMap<String, String>> arrOfWorkListDetails;
        ArrayList<ArrayList<String>> arrOfImages;

        public StopWorkViewPagerAdapter(ArrayList<HashMap<String, String>> arrOfWorkListDetails, ArrayList<ArrayList<String>> arrOfImages) {
            this.arrOfWorkListDetails = arrOfWorkListDetails;
            this.arrOfImages = arrOfImages;
        }

        @Override
        public int getCount() {
            return arrOfWorkListDetails.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated with no parent, unlike the exercise page; only the title and animation are
            // filled in.
            View viewItem = LayoutInflater.from(context).inflate(R.layout.row_of_stop_work_viewpager, null);
            TextView txtStopWorkName = viewItem.findViewById(R.id.cellTxtStopWorkName);
            ImageView imgStopWork = viewItem.findViewById(R.id.cellImgStopWork);
            TextView txtRestSec = viewItem.findViewById(R.id.cellTxtRestSec);

            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int i = 0; i < arrOfImages.get(position).size(); i++) {
                animationDrawable.addFrame(Utils.getDrawableFromAssets(arrOfImages.get(position).get(i)), 700);
            }
            animationDrawable.setOneShot(false);
            imgStopWork.setBackgroundDrawable(animationDrawable);

            animationDrawable.start();

            txtStopWorkName.setText(arrOfWorkListDetails.get(position).get(Constant.TITLE));

            container.addView(viewItem);
            return viewItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

    // Recycleview Adapter to show work count
    class RecycleWorkIndicatorAdapter extends RecyclerView.Adapter<RecycleWorkIndicatorAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_of_recycleview, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Dots up to and including workProgress are themed: with workProgress 1, dots 0 and 1
            // are themed and the rest stay plain.
            if (workProgress >= position) {
                holder.viewIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.indicator_theme));
            } else {
                holder.viewIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.indicator));
            }

        }

        @Override
        public int getItemCount() {
            // One dot per exercise; callers use notifyDataSetChanged to recolour after
            // workProgress changes.
            return arrOfWorkListDetails.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View viewIndicator;

            public ViewHolder(View itemView) {
                super(itemView);
                viewIndicator = itemView.findViewById(R.id.viewIndicator);
            }


        }
    }

    // Method for show Exit dialog
    private void confirmToExitDialog() {

        try {
            // countDownTimer is null when no rest has run or after a skip; the exception is only
            // printed and the dialog still opens.
            countDownTimer.pauseTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Freezes the workout time and marks a dialog as open so onResume leaves the time frozen.
        flagTimerPause = true;
        flagDialog = true;

        Dialog dialog = new Dialog(this, R.style.MyDialogTheme1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dl_exercise_exit);
        // Fills the screen; the background is made transparent after show() below.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imgClose = dialog.findViewById(R.id.imgbtnClose);
        Button btnQuit = dialog.findViewById(R.id.btnQuite);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);

        // Close, Continue and cancel all clear both flags and resume the countdown; the catch
        // branch still clears the flags when there is no countdown to resume.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    flagTimerPause = false;
                    flagDialog = false;
                    countDownTimer.resumeTimer();
                    dialog.dismiss();
                } catch (Exception e) {
                    flagTimerPause = false;
                    flagDialog = false;
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        });

        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick::::Exit:::  " + Utils.getPref(StartStopWorkActivity.this, "exit_btn_count", 1));
                // The stored count alternates: a quit at 1 shows no ad and stores 2, and the next
                // quit at 2 tries the configured ad and stores 1 again, so an ad runs at most
                // every second quit.
                if (Utils.getPref(StartStopWorkActivity.this, "exit_btn_count", 1) == 2) {
                    if (Utils.getPref(StartStopWorkActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("google") && Utils.getPref(StartStopWorkActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
                        // Every ad outcome, failure, close or skip to next screen, ends in
                        // quitWorkout, so quitting never waits on an ad.
                        CommonConstantAd.showInterstitialAdsGoogle(new AdsCallback() {
                            @Override
                            public void adLoadingFailed() {
                                quitWorkout(dialog);
                            }

                            @Override
                            public void adClose() {
                                quitWorkout(dialog);
                            }

                            @Override
                            public void startNextScreen() {
                                quitWorkout(dialog);
                            }

                            @Override
                            public void onLoaded() {
                            }
                        });
                    } else if (Utils.getPref(StartStopWorkActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("facebook") && Utils.getPref(StartStopWorkActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
                        CommonConstantAd.showInterstitialAdsFacebook(new AdsCallback() {
                            @Override
                            public void adLoadingFailed() {
                                quitWorkout(dialog);
                            }

                            @Override
                            public void adClose() {
                                quitWorkout(dialog);
                            }

                            @Override
                            public void startNextScreen() {
                                quitWorkout(dialog);
                            }

                            @Override
                            public void onLoaded() {

                            }
                        });
                    } else {
                        quitWorkout(dialog);
                    }
                    // Runs right after the ad is requested, before any of its callbacks, so the
                    // count resets even if the ad fails.
                    Utils.setPref(StartStopWorkActivity.this, "exit_btn_count", 1);
                } else {
                    if (adClickCount == 1) {
                        Utils.setPref(StartStopWorkActivity.this, "exit_btn_count", 2);
                    }
                    quitWorkout(dialog);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    flagTimerPause = false;
                    flagDialog = false;
                    countDownTimer.resumeTimer();
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                    flagTimerPause = false;
                    flagDialog = false;
                    e.printStackTrace();
                }
            }
        });

        // Back or an outside tap cancels the dialog; this restores the same state as Close and
        // Continue.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    flagTimerPause = false;
                    flagDialog = false;
                    countDownTimer.resumeTimer();
                } catch (Exception e) {
                    flagTimerPause = false;
                    flagDialog = false;
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
        // Alpha 255 on a transparent colour still draws nothing, so the dialog's own layout
        // supplies the whole look.
        ColorDrawable cd = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        cd.setAlpha(255);
        dialog.getWindow().setBackgroundDrawable(cd);
    }

    private void quitWorkout(Dialog dialog) {
        try {
            // Ends the session without a summary; dialog.dismiss follows finish, and any exception
            // is only printed.
            finish();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
