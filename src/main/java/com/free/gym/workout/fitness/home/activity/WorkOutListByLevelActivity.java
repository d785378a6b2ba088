/*
 * Lists the exercises of the current level, loaded from DatabaseHelper. Each row loops animation
 * frames taken from an asset folder named by the exercise's image field. The header shows the
 * level number and category name held in Constant, with a background picked from the category
 * text. Tapping a row stores its index in Constant.POSITION and opens WorkDescriptionActivity with
 * both lists. The start button opens StartStopWorkActivity with them; with ads enabled, every
 * other tap first shows an interstitial, and the AdsCallback methods then open the exercise
 * screen.
 */
package com.free.gym.workout.fitness.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.databases.DatabaseHelper;
import com.free.gym.workout.fitness.home.utils.AdsCallback;
import com.free.gym.workout.fitness.home.utils.CommonConstantAd;
import com.free.gym.workout.fitness.home.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class WorkOutListByLevelActivity extends BaseActivity implements AdsCallback {

    TextView txtCategoryName, txtLevelNo, txtWorkOutsNo;
    ListView listOfWorkouts;
    AssetManager assetManager;
    ImageView imgCategory;
    DatabaseHelper databaseHelper;
    ArrayList<HashMap<String, String>> arrOfWorkListDetails;
    ArrayList<ArrayList<String>> arrOfImages;
    ListOfWorkOutsAdapter listOfWorkOutsAdapter;
    Context context;
    CountDownTimer timer;
    private RelativeLayout llAdView;
    LinearLayout llAdViewFacebook;
    /**
     * Starts at 1 and no code here changes it, so the count-0 branch of onClickStartWorkOut
     * re-arms the ad on every tap it handles.
     */
    Integer adClickCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        getSupportActionBar().hide();
        context = this;

        // Must run before the ad block below, because initDefine assigns llAdView.
        initDefine();

        //ADS
        llAdViewFacebook = findViewById(R.id.llAdViewFacebook);
        if (Utils.getPref(WorkOutListByLevelActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("google") && Utils.getPref(WorkOutListByLevelActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            CommonConstantAd.loadBannerGoogleAd(WorkOutListByLevelActivity.this, llAdView);
            llAdViewFacebook.setVisibility(View.GONE);
            llAdView.setVisibility(View.VISIBLE);
        } else if (Utils.getPref(WorkOutListByLevelActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("facebook") && Utils.getPref(WorkOutListByLevelActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            llAdViewFacebook.setVisibility(View.VISIBLE);
            llAdView.setVisibility(View.GONE);
            CommonConstantAd.loadFacebookBannerAd(WorkOutListByLevelActivity.this, llAdViewFacebook);
        } else {
            llAdView.setVisibility(View.GONE);
            llAdViewFacebook.setVisibility(View.GONE);
        }

    }

    public void onClickBack(View v) {
        finish();
    }

    private void initDefine() {
        databaseHelper = new DatabaseHelper(context);
        assetManager = context.getAssets();
        txtLevelNo = findViewById(R.id.txtLevelNo);
        txtCategoryName = findViewById(R.id.txtCategoryName);
        txtWorkOutsNo = findViewById(R.id.txtWorkOutsNo);
        listOfWorkouts = findViewById(R.id.listOfWorkouts);
        imgCategory = findViewById(R.id.imgCategory);
        setBGImage();
        txtLevelNo.setText("LEVEL " + Constant.LEVEL_NO);
        // Category names can hold line breaks; they are flattened to spaces for this one-line
        // header.
        txtCategoryName.setText(Constant.CATEGORY_NAME.replace("\n", " "));
        setWorkListAdapter();
        llAdView = findViewById(R.id.llAdView);
        // Uses the same llAdView container whose visibility onCreate then sets by ad preference.
        Utils.loadBannerAdBackEnd(context, llAdView);

    }

    private void setBGImage() {
        // Checks run in order and the first matching substring wins; a category matching none
        // keeps the layout's own image.
        if (Constant.CATEGORY_NAME.contains("Arm")) {
            Glide.with(context).load(R.drawable.arm_chest).into(imgCategory);
        } else if (Constant.CATEGORY_NAME.contains("Abs")) {
            Glide.with(context).load(R.drawable.abs).into(imgCategory);
        } else if (Constant.CATEGORY_NAME.contains("Leg")) {
            Glide.with(context).load(R.drawable.leg).into(imgCategory);
        } else if (Constant.CATEGORY_NAME.contains("Shoulder")) {
            Glide.with(context).load(R.drawable.shouder).into(imgCategory);
        }
    }

    private void setWorkListAdapter() {
        // arrOfImages is filled index by index, so entry i holds the frames for exercise i; both
        // adapters and the screens launched from here rely on that pairing.
        arrOfWorkListDetails = databaseHelper.getWorkListDetails();
        arrOfImages = new ArrayList<>();
        for (int i = 0; i < arrOfWorkListDetails.size(); i++) {
            arrOfImages.add(getArrayOfImagesFromAsset(arrOfWorkListDetails.get(i).get(Constant.IMAGE_NAME)));
        }
        txtWorkOutsNo.setText(arrOfWorkListDetails.size() + " Workouts");
        listOfWorkOutsAdapter = new ListOfWorkOutsAdapter(arrOfWorkListDetails, arrOfImages);
        listOfWorkouts.setAdapter(listOfWorkOutsAdapter);
    }

    public void onClickStartWorkOut(View v) {
        // cnt is read only for the log line; the check below reads the preference again.
        int cnt = Utils.getPref(WorkOutListByLevelActivity.this, "start_btn_count", 1);
        Log.e("TAG", "onClickStartWorkOut::::: " + cnt);
        // The preference alternates taps. At 1 with ads enabled, the ad path runs and the
        // preference drops to 0. At 0 it is reset to 1 and the exercise starts directly. With ads
        // disabled the preference stays at 1 and every tap starts directly.
        if (Utils.getPref(WorkOutListByLevelActivity.this, "start_btn_count", 1) == 1) {

            if (Utils.getPref(WorkOutListByLevelActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {

                if (Utils.getPref(WorkOutListByLevelActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("google")) {
                    // On both network branches the exercise screen is not started here; the
                    // callbacks adClose, adLoadingFailed and startNextScreen below start it.
                    CommonConstantAd.showInterstitialAdsGoogle(WorkOutListByLevelActivity.this);
                } else if (Utils.getPref(WorkOutListByLevelActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("facebook")) {
                    CommonConstantAd.showInterstitialAdsFacebook(WorkOutListByLevelActivity.this);
                } else {
                    // Ads are enabled but no known network is named, so the screen opens with no
                    // ad, and the count still drops to 0.
                    startExerciseActivity();
                }
                Utils.setPref(WorkOutListByLevelActivity.this, "start_btn_count", 0);

            } else {
                startExerciseActivity();
            }
        } else {
            if (adClickCount == 1) {
                Utils.setPref(WorkOutListByLevelActivity.this, "start_btn_count", 1);
            }
            startExerciseActivity();
        }

    }

    private void startExerciseActivity() {
        Intent in = new Intent(context, StartStopWorkActivity.class);
        in.putExtra("ArrayOfWorkDetails", arrOfWorkListDetails);
        in.putExtra("ArrayOfImages", arrOfImages);
        startActivity(in);
        // Finishing removes this list from the back stack, so leaving the exercise screen does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        // The timer is cancelled on pause and again on destroy, whichever runs while it is set.
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Feeds the ListView from the same parallel lists; getItem and getItemId return only the
     * index, and rows read data by position.
     */
    class ListOfWorkOutsAdapter extends BaseAdapter {

        ArrayList<HashMap<String, String>> arrOfWorkListDetails;
        ArrayList<ArrayList<String>> arrOfImages;

        public ListOfWorkOutsAdapter(ArrayList<HashMap<String, String>> arrOfWorkListDetails, ArrayList<ArrayList<String>> arrOfImages) {
            this.arrOfWorkListDetails = arrOfWorkListDetails;
            this.arrOfImages = arrOfImages;
        }

        @Override
        public int getCount() {
            return arrOfWorkListDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view; its child views are
            // cached in a ViewHolder on the tag so reuse skips the lookups.
            if (rowView == null) {
                holder = new ViewHolder();
                rowView = LayoutInflater.from(context).inflate(R.layout.row_of_workouts, null);
                holder.txtWorkOutsName = rowView.findViewById(R.id.txtWorkOutsName);
                holder.txtTime = rowView.findViewById(R.id.txtTime);
                holder.imgWorkOuts = rowView.findViewById(R.id.imgWorkOuts);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            // The animation is rebuilt on every bind, because a recycled row may still hold
            // another exercise's frames; each frame lasts 700 ms and loops.
            AnimationDrawable animationDrawable = new AnimationDrawable();

            for (int i = 0; i < arrOfImages.get(position).size(); i++) {
                animationDrawable.addFrame(Utils.getDrawableFromAssets(arrOfImages.get(position).get(i)), 700);
            }
            animationDrawable.setOneShot(false);
            holder.imgWorkOuts.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();


            holder.txtWorkOutsName.setText(arrOfWorkListDetails.get(position).get(Constant.TITLE));
            // A TIME containing "x" is shown as stored; any other value is treated as seconds, so
            // "30" displays as "00:30 s".
            if (arrOfWorkListDetails.get(position).get(Constant.TIME).contains("x"))
                holder.txtTime.setText(arrOfWorkListDetails.get(position).get(Constant.TIME));
            else
                holder.txtTime.setText("00:" + arrOfWorkListDetails.get(position).get(Constant.TIME) + " s");
            rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stored before launch so WorkDescriptionActivity opens its pager on this row.
                    Constant.POSITION = position;
                    Intent intent = new Intent(context, WorkDescriptionActivity.class);
                    intent.putExtra("ArrOfWorkListDetails", arrOfWorkListDetails);
                    intent.putExtra("ArrOfImages", arrOfImages);
                    startActivity(intent);
                }
            });
            return rowView;
        }

        class ViewHolder {
            TextView txtWorkOutsName, txtTime;
            ImageView imgWorkOuts;
        }
    }

    public ArrayList<String> getArrayOfImagesFromAsset(String folderName) {
        ArrayList<String> arrOfImages = new ArrayList<>();
        try {
            String[] arrOfAsset = assetManager.list(folderName);
            // A null listing, or an IOException, gives an empty list, so that exercise gets an
            // animation with no frames.
            if (arrOfAsset != null) {
                for (int i = 0; i < arrOfAsset.length; i++) {
                    arrOfImages.add("file:///android_asset/" + folderName + "/" + arrOfAsset[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrOfImages;
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void adLoadingFailed() {
        // Every ad outcome, whether loading failed, the ad closed or the next screen was
        // requested, ends in the exercise screen.
        startExerciseActivity();
    }

    @Override
    public void adClose() {
        startExerciseActivity();
    }

    @Override
    public void startNextScreen() {
        startExerciseActivity();
    }
}
