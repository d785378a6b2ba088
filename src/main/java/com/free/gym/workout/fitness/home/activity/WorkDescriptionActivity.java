/*
 * Shows the current level's exercises one per page in a pager, using the detail maps and frame
 * lists the workout list screen sends through the intent. The pager opens at the index in
 * Constant.POSITION. That shared index is set by the list screen before launch and updated by the
 * page listener and the prev/next buttons. The counter text and the video button both read it.
 * Each page loops its exercise frames as an animation and shows the title and description. A
 * Google or Facebook banner is shown or hidden according to stored preferences.
 */
package com.free.gym.workout.fitness.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.classes.NonSwipeAbleViewPager;
import com.free.gym.workout.fitness.home.utils.CommonConstantAd;
import com.free.gym.workout.fitness.home.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkDescriptionActivity extends AppCompatActivity {

    NonSwipeAbleViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    Context context;
    TextView txtNoOfWorkOut;
    /**
     * Each map is one exercise, read through Constant keys such as TITLE, DESCRIPTION and
     * VIDEO_LINK; its index pairs with the frame list at the same index in arrOfImages.
     */
    ArrayList<HashMap<String, String>> arrOfWorkListDetails;
    ArrayList<ArrayList<String>> arrOfImages;
    private RelativeLayout llAdView;
    LinearLayout llAdViewFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        getSupportActionBar().hide();

        context = this;

        // Must run before the ad block below, because initDefine is what assigns llAdView.
        initDefine();



        //ADS
        llAdViewFacebook = findViewById(R.id.llAdViewFacebook);
        // A banner loads only when the stored network name matches and the enable flag reads
        // "Enable"; every other combination hides both containers.
        if (Utils.getPref(WorkDescriptionActivity.this, "AD_TYPE_FB_GOOGLE", "").equals( "google") && Utils.getPref(WorkDescriptionActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            CommonConstantAd.loadBannerGoogleAd(WorkDescriptionActivity.this, llAdView);
            llAdViewFacebook.setVisibility(View.GONE);
            llAdView.setVisibility(View.VISIBLE);
        } else if (Utils.getPref(WorkDescriptionActivity.this, "AD_TYPE_FB_GOOGLE", "").equals( "facebook") && Utils.getPref(WorkDescriptionActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            llAdViewFacebook.setVisibility(View.VISIBLE);
            llAdView.setVisibility(View.GONE);
            CommonConstantAd.loadFacebookBannerAd(WorkDescriptionActivity.this, llAdViewFacebook);
        } else {
            llAdView.setVisibility(View.GONE);
            llAdViewFacebook.setVisibility(View.GONE);
        }




    }

    private void initDefine() {
        viewPager = findViewById(R.id.viewPager);
        txtNoOfWorkOut = findViewById(R.id.txtNoOfWorkOut);
        llAdView = findViewById(R.id.llAdView);
        setViewPager();

    }

    private void setViewPager() {
        Intent intent = getIntent();
        // These keys match the extras the workout list screen puts when one of its rows is tapped.
        arrOfWorkListDetails = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("ArrOfWorkListDetails");
        arrOfImages = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("ArrOfImages");
        // Integer addition runs before the string join, so with POSITION 2 and ten exercises the
        // counter reads "3/10".
        txtNoOfWorkOut.setText(Constant.POSITION + 1 + "/" + arrOfWorkListDetails.size());
        viewPagerAdapter = new ViewPagerAdapter(arrOfWorkListDetails, arrOfImages);
        viewPager.setAdapter(viewPagerAdapter);
        // The adapter is set first so the stored index resolves to a real page, opening on the
        // exercise that was tapped.
        viewPager.setCurrentItem(Constant.POSITION);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index on the shown page, which the video button and the
                // prev/next bounds rely on.
                Constant.POSITION = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Only a pager at rest names its page; mid-slide, position is the page on the left.
                if (positionOffset == 0) {
                    Constant.POSITION = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

        });
    }


    /**
     * Builds one page per exercise from two parallel lists; getCount follows the details list, so
     * arrOfImages needs an entry for every index it yields.
     */
    class ViewPagerAdapter extends PagerAdapter {

        ArrayList<HashMap<String, String>> arrOfWorkListDetails;
        ArrayList<ArrayList<String>> arrOfImages;

        public ViewPagerAdapter(ArrayList<HashMap<String, String>> arrOfWorkListDetails, ArrayList<ArrayList<String>> arrOfImages) {
            this.arrOfWorkListDetails = arrOfWorkListDetails;
            this.arrOfImages = arrOfImages;
        }

        @Override
        public int getCount() {
            return arrOfWorkListDetails.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(context).inflate(R.layout.row_of_viewpager, container, false);
            final ImageView imgWorkOuts = view.findViewById(R.id.imgWorkOuts);
            final TextView imgVideo = view.findViewById(R.id.imgVideo);
            final TextView txtWorkoutName = view.findViewById(R.id.txtWorkoutName);
            final TextView txtWorkOutsName = view.findViewById(R.id.txtWorkOutsName);
            final TextView txtDescription = view.findViewById(R.id.txtDescription);

            // Each image becomes a 700 ms frame and the animation loops, so four images give a 2.8
            // s cycle.
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int i = 0; i < arrOfImages.get(position).size(); i++) {
                animationDrawable.addFrame(Utils.getDrawableFromAssets(arrOfImages.get(position).get(i)), 700);
            }
            animationDrawable.setOneShot(false);
            imgWorkOuts.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();

            // The title fills both name views on the page.
            txtWorkoutName.setText(arrOfWorkListDetails.get(position).get(Constant.TITLE));
            txtWorkOutsName.setText(arrOfWorkListDetails.get(position).get(Constant.TITLE));
            txtDescription.setText(arrOfWorkListDetails.get(position).get(Constant.DESCRIPTION));

            imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    // Uses the shared Constant.POSITION rather than this page's position, so the
                    // link comes from the page shown at tap time.
                    intent.putExtra(Constant.VIDEO_ID, arrOfWorkListDetails.get(Constant.POSITION).get(Constant.VIDEO_LINK));
                    startActivity(intent);

                }
            });


            // The inflated view is both added and returned, so isViewFromObject can match the page
            // by identity.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The cast requires the root of row_of_viewpager to be a RelativeLayout.
            container.removeView((RelativeLayout) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
    public void onClickBack(View v) {
        finish();

    }

    public void onClickPrev(View v) {
        // At the first page the tap does nothing; the counter text is refreshed only here, in
        // onClickNext and in setViewPager.
        if (Constant.POSITION != 0) {
            Constant.POSITION--;
            viewPager.setCurrentItem(Constant.POSITION);
            txtNoOfWorkOut.setText(Constant.POSITION + 1 + "/" + arrOfWorkListDetails.size());
        }

    }

    public void onClickNext(View v) {
        // The bound size - 1 keeps the index on a real page, so a tap on the last exercise does
        // nothing.
        if (Constant.POSITION < arrOfWorkListDetails.size() - 1) {
            Constant.POSITION++;
            viewPager.setCurrentItem(Constant.POSITION);
            txtNoOfWorkOut.setText(Constant.POSITION + 1 + "/" + arrOfWorkListDetails.size());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
