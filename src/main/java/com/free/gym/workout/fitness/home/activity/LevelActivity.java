/*
 * Lists ten workout levels for the category held in Constant.CATEGORY_NAME, with an optional
 * banner ad above them. onCreate sets the layout, initDefine binds views and picks a Google,
 * Facebook or no banner from stored preferences, and getSetIntent then sets the title and attaches
 * the list adapter. Tapping a row stores the level number in the static Constant.LEVEL_NO and
 * opens WorkOutListByLevelActivity, which relies on that shared value. The class extends
 * AppCompatActivity directly, so its setContentView does not add the drawer shell.
 */
package com.free.gym.workout.fitness.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.utils.CommonConstantAd;
import com.free.gym.workout.fitness.home.utils.Utils;

public class LevelActivity extends AppCompatActivity {
    Context context;
    TextView txtActivityTitle;
    ListView listOfLevel;
    ListOfLevelAdapter listOfLevelAdapter;
    int arrOfLevelImage[];
    LinearLayout llAdViewFacebook;
    private RelativeLayout llAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        getSupportActionBar().hide();
         context = this;
        // initDefine must run before getSetIntent, because the title and list views it looks up
        // are used there.
        initDefine();
        getSetIntent();
    }

    private void initDefine() {
        txtActivityTitle = findViewById(R.id.txtActivityTitle);
        listOfLevel = findViewById(R.id.listOfLevel);
        llAdView = findViewById(R.id.llAdView);
        llAdViewFacebook = findViewById(R.id.llAdViewFacebook);

        // A banner shows only when the ad type matches and STATUS_ENABLE_DISABLE is exactly
        // "Enable"; any other combination, including unset preferences, hides both containers.
        if (Utils.getPref(LevelActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("google") && Utils.getPref(LevelActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            CommonConstantAd.loadBannerGoogleAd(LevelActivity.this, llAdView);
            llAdViewFacebook.setVisibility(View.GONE);
            llAdView.setVisibility(View.VISIBLE);

        } else if (Utils.getPref(LevelActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("facebook") && Utils.getPref(LevelActivity.this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            llAdViewFacebook.setVisibility(View.VISIBLE);
            llAdView.setVisibility(View.GONE);
            CommonConstantAd.loadFacebookBannerAd(LevelActivity.this, llAdViewFacebook);
        } else {
            llAdView.setVisibility(View.GONE);
            llAdViewFacebook.setVisibility(View.GONE);
        }
    }

    private void getSetIntent() {
            // Line breaks in the category name become spaces so a two-line name such as
            // "Full\nBody" fits the single title line as "Full Body".
            txtActivityTitle.setText(Constant.CATEGORY_NAME.replace("\n"," "));
        setListOfLevelAdapter();
    }

    private void setListOfLevelAdapter() {
        // The image array is filled before the adapter is attached, because getView reads it by
        // position.
        setArrayOfLevelImage();
        listOfLevelAdapter = new ListOfLevelAdapter();
        listOfLevel.setAdapter(listOfLevelAdapter);
    }

    public void onClickBack(View v) {
        finish();
    }

    public void setArrayOfLevelImage(){
        // Index i holds the picture for level i + 1, and the ten slots must cover every position
        // the adapter reports.
        arrOfLevelImage = new int[10];
        arrOfLevelImage[0] = R.drawable.level_1;
        arrOfLevelImage[1] = R.drawable.level_2;
        arrOfLevelImage[2] = R.drawable.level_3;
        arrOfLevelImage[3] = R.drawable.level_4;
        arrOfLevelImage[4] = R.drawable.level_5;
        arrOfLevelImage[5] = R.drawable.level_6;
        arrOfLevelImage[6] = R.drawable.level_7;
        arrOfLevelImage[7] = R.drawable.level_8;
        arrOfLevelImage[8] = R.drawable.level_9;
        arrOfLevelImage[9] = R.drawable.level_10;
    }
    class ListOfLevelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is fixed at 10 rather than read from the array, so it must match
            // arrOfLevelImage's length or getView will index past the end.
            return 10;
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
            View rowView = LayoutInflater.from(context).inflate(R.layout.row_of_level, null);
            TextView txtLevel = rowView.findViewById(R.id.txtLevel);
            TextView txtLevelNo = rowView.findViewById(R.id.txtLevelNo);
            ImageView imgLevel = rowView.findViewById(R.id.imgLevel);

            Glide.with(context).load(arrOfLevelImage[position]).into(imgLevel);

            // Java adds the numbers before joining the empty string, so position 2 shows "3" and
            // not "21".
            txtLevel.setText(position+1+"");
            txtLevelNo.setText("Level "+(position+1));

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Utils.onClickCategory(context);
                    // LEVEL_NO is one-based and is set before startActivity so the next screen
                    // reads the level that was tapped.
                    Constant.LEVEL_NO = position+1;
                    Intent intent=new Intent(context,WorkOutListByLevelActivity.class);
                    startActivity(intent);
                }
            });

            return rowView;
        }
    }

    @Override
    protected void onResume() {
        // Nothing is refreshed on resume; the ad and list are set up once in onCreate.
        super.onResume();
    }
}
