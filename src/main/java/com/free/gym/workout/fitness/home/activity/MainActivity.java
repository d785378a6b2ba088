/*
 * Home screen that lists the workout categories, prepares the bundled database and reads the ad
 * and update settings from the server. onCreate chooses the banner from stored preferences right
 * after the server request is queued. Retrofit on Android delivers the reply on the main thread
 * only after onCreate returns, so on a given launch the banner follows values saved by an earlier
 * reply, if there was one. A reply stores fresh ad keys, and it can prompt an update when the
 * server reports a newer version code than this build. Tapping a category stores its name in a
 * shared constant and then opens the level screen.
 */
package com.free.gym.workout.fitness.home.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.free.gym.workout.fitness.home.BuildConfig;
import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Application;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.databases.DatabaseHelper;
import com.free.gym.workout.fitness.home.model.AdsIdDataResponse;
import com.free.gym.workout.fitness.home.retrofit.APIClient;
import com.free.gym.workout.fitness.home.retrofit.APIInterface;
import com.free.gym.workout.fitness.home.utils.CallbackListener;
import com.free.gym.workout.fitness.home.utils.CommonConstantAd;
import com.free.gym.workout.fitness.home.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the list adapter, views and API client that initDefine fills, and the back-press flag that
 * onBackPressed uses.
 */
public class MainActivity extends BaseActivity implements CallbackListener {
    CategoryAdapter categoryAdapter;
    Context context;
    DatabaseHelper databaseHelper;
    DrawerLayout drawerLayout;
    ListView listOfCategory;
    TextView txtActivityTitle;
    TextView txtWelcome;
    /**
     * The first back press sets this, and a runnable clears it again 2000 ms later; a second press
     * while it is still true exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    APIInterface apiInterface;
    private RelativeLayout llAdView;
    LinearLayout llAdViewFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        context = this;

        // initDefine has to come first, because it creates apiInterface for successCall and finds
        // llAdView, which the banner code below uses.
        initDefine();
        successCall();

        llAdViewFacebook = findViewById(R.id.llAdViewFacebook);

        // Ads show only when the status is "Enable" and the type is "google" or "facebook". Any
        // other mix goes to the last branch and hides both containers, for example "facebook" with
        // "Disable", or the empty defaults before any reply was saved.
        if (Utils.getPref(this, "AD_TYPE_FB_GOOGLE", "").equals("google")
                && Utils.getPref(this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            CommonConstantAd.loadBannerGoogleAd(this, llAdView);

            llAdViewFacebook.setVisibility(View.GONE);
            llAdView.setVisibility(View.VISIBLE);
        } else if (Utils.getPref(this, "AD_TYPE_FB_GOOGLE", "").equals("facebook")
                && Utils.getPref(this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            llAdViewFacebook.setVisibility(View.VISIBLE);
            llAdView.setVisibility(View.GONE);
            CommonConstantAd.loadFacebookBannerAd(this, llAdViewFacebook);

        } else {
            llAdView.setVisibility(View.GONE);
            llAdViewFacebook.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches the ad settings only when the network is up and otherwise opens the internet dialog.
     * Only the first entry of the returned list is read.
     */
    private void successCall() {
        if (Utils.isNetworkConnected()) {
            Call<ArrayList<AdsIdDataResponse>> call = apiInterface.getAdvertisement();
            call.enqueue(new Callback<ArrayList<AdsIdDataResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<AdsIdDataResponse>> call, Response<ArrayList<AdsIdDataResponse>> response) {
                    Log.e("TAG", "onResponse:::::callOnresponse:::: " + new Gson().toJson(response.body()));
                    // The body must be non-null and non-empty, and the code must not be 400,
                    // before get(0) is safe to call.
                    if (response.body() != null && response.body().size() != 0 && response.code() != 400) {
                        // When the first entry is enabled, every ad key and the click count are
                        // saved and the app ad id goes to setAppAdId. Otherwise only the status is
                        // saved, so later banner checks fall through to hiding the ads.
                        if (response.body().get(0).status.equals("Enable")) {
                            Utils.setPref(MainActivity.this, "AD_TYPE_FB_GOOGLE", response.body().get(0).advertisementType);
                            Utils.setPref(MainActivity.this, "FB_BANNER", response.body().get(0).facebookBanner);
                            Utils.setPref(MainActivity.this, "FB_INTERSTITIAL", response.body().get(0).facebookInterstitial);
                            Utils.setPref(MainActivity.this, "FB_REWARDED_VIDEO", response.body().get(0).facebookRewardedVideo);
                            Utils.setPref(MainActivity.this, "FB_BANNER_RECTANGLE_AD", response.body().get(0).facebookMediumRectangle);
                            Utils.setPref(MainActivity.this, "FIRST_CLICK_COUNT", response.body().get(0).firstClickCount);
                            Utils.setPref(MainActivity.this, "GOOGLE_BANNER", response.body().get(0).bannerKey);
                            Utils.setPref(MainActivity.this, "GOOGLE_INTERSTITIAL", response.body().get(0).interstitialKey);
                            Utils.setPref(MainActivity.this, "GOOGLE_REWARDED_VIDEO", response.body().get(0).rewardedVideo);
                            Utils.setPref(MainActivity.this, "STATUS_ENABLE_DISABLE", response.body().get(0).status);

                            setAppAdId(response.body().get(0).advertiseKey);
                        } else {
                            Utils.setPref(MainActivity.this, "STATUS_ENABLE_DISABLE", response.body().get(0).status);
                        }

                        // The update check runs whatever the ad status is. For example, a server
                        // value of 12 against a build value of 10 calls showUpdateDialog, which
                        // then shows the dialog only if the force flag is set.
                        if (response.body().get(0).versionCode > BuildConfig.VERSION_CODE) {
                            showUpdateDialog(response.body().get(0).isForceFullyUpdate());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<AdsIdDataResponse>> call, Throwable t) {
                    // On failure the reply is only logged, and the stored preferences keep their
                    // earlier values.
                    t.printStackTrace();
                }
            });
        } else {
            openInternetDialog(this, true);
        }
    }


    /**
     * Shows a dialog only when the flag is true and this screen has not been left before the reply
     * came; otherwise nothing is shown. The dialog cannot be cancelled, so the only way out is the
     * update button, which also finishes this activity.
     */
    public void showUpdateDialog(Boolean isForceFullyUpdate) {
        if (isForceFullyUpdate && !isFinishing() && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.update);
            if (isForceFullyUpdate) {
                builder.setMessage(R.string.critical_update_msg);
            } else {
                builder.setMessage(R.string.update_msg);
            }
            builder.setPositiveButton(R.string.btn_update, (dialog, which) -> {
                String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                dialog.dismiss();
                // The activity finishes after the store opens, so a forced update leaves no way
                // back into the home screen.
                finish();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Reads this app's meta-data, writes the given key into that bundle under the ads application
     * id name, and logs the value before and after the write. Catching NullPointerException covers
     * an app that has no meta-data bundle.
     */
    public void setAppAdId(String advertiseKey) {
        ApplicationInfo ai = null;
        try {
            ai = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            Log.e("TAG", "setAppAdId:BeforeChange:::::  " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));

            ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", advertiseKey);


            Log.e("TAG", "setAppAdId:AfterChange::::  " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));

        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views before the text and list setters use them. The database is set up before the
     * list is built, and a failure there is only logged, so the screen still opens.
     */
    private void initDefine() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        drawerLayout = findViewById(R.id.drawer_layout);
        llAdView = findViewById(R.id.llAdView);
        txtActivityTitle = findViewById(R.id.txtActivityTitle);
        txtWelcome = findViewById(R.id.txtWelcome);
        listOfCategory = findViewById(R.id.listOfCategory);

        databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setActivityTitleText();
        setWelcomeText();
        setCategoryAdapter();
    }

    private void setActivityTitleText() {
        // Html.fromHtml applies the font tags, so the two halves of the title get different
        // colors.
        String strTitle = "<font color='#00DF64'>Work</font>" + "<font color='#FFFFFF'>Out</font>";
        txtActivityTitle.setText(Html.fromHtml(strTitle));
    }

    private void setWelcomeText() {
        String strWelcome = "<font color='#FFFFFF'>WELCOME TO </font>" + "<font color='#00DF64'>WORKOUT</font>";
        txtWelcome.setText(Html.fromHtml(strWelcome));
        txtWelcome.setTypeface(Application.getNormalOpenSans());
    }

    private void setCategoryAdapter() {
        // The two arrays are indexed together, so row i takes name i and image i. The row count
        // comes from the names, so the image array needs at least as many entries.
        String[] categoryName = context.getResources().getStringArray(R.array.category);
        TypedArray categoryImage = getResources().obtainTypedArray(R.array.category_image);
        categoryAdapter = new CategoryAdapter(categoryName, categoryImage);
        listOfCategory.setAdapter(categoryAdapter);
    }

    public void onClickMenu(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only when it is closed does the two-press
        // exit apply.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click again to exit", Toast.LENGTH_SHORT).show();

            // A Handler made with no looper posts to the current thread's looper, here the main
            // one, so the reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Serves one row per category name, and a tap on a row opens the level screen for that
     * category.
     */
    class CategoryAdapter extends BaseAdapter {
        TypedArray categoryImage;
        String[] categoryName;

        public CategoryAdapter(String[] categoryName, TypedArray categoryImage) {
            this.categoryName = categoryName;
            this.categoryImage = categoryImage;
        }

        @Override
        public int getCount() {
            return categoryName.length;
        }

        @Override
        public Object getItem(int position) {
            // Both getItem and getItemId return the position itself, not the name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row is inflated on every call, and convertView is not used.
            View view = inflater.inflate(R.layout.row_of_category, null);
            ImageView imgCategory = view.findViewById(R.id.imgCategory);
            TextView txtCategoryName = view.findViewById(R.id.txtCategoryName);

            // getResourceId returns -1 when the entry is not a resource reference.
            imgCategory.setImageResource(categoryImage.getResourceId(position, -1));
            txtCategoryName.setText(categoryName[position]);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.onClickCategory(context);
                    // The name goes into a static shared with later screens; SummaryActivity, for
                    // instance, builds its share file name from it.
                    Constant.CATEGORY_NAME = categoryName[position];
                    Intent intent = new Intent(context, LevelActivity.class);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The adapter reads the images until the list goes with this screen.
        categoryAdapter.categoryImage.recycle();
        super.onDestroy();
    }
}
