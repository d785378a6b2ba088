/*
 * Shows the result of a finished level, with the level number taken from a shared constant and the
 * workout count and duration taken from intent extras. Share captures the result panel as a bitmap
 * and writes it as a JPEG in the app's folder. It then wraps the file in a FileProvider URI and
 * sends it together with the store link. Try again resets both pager positions and sends the
 * workout details and images back to StartStopWorkActivity, while back returns to the level's
 * workout list. The banner is chosen from the stored ad preferences in the same way as on the home
 * screen.
 */
package com.free.gym.workout.fitness.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.utils.CommonConstantAd;
import com.free.gym.workout.fitness.home.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SummaryActivity extends AppCompatActivity {

    TextView txtLevelNo;
    RelativeLayout rltLevelComplete;
    TextView txtTotalNoOfLevel;
    TextView txtDurationTime;
    Context context;

    ProgressDialog progressDialog;
    Bitmap bitmap = null;
    Uri uri = null;

    private RelativeLayout llAdView;
    LinearLayout llAdViewFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        getSupportActionBar().hide();
        context = this;

        // initDefine fills the three result texts from the constant and the intent before the
        // progress dialog is built for sharing.
        initDefine();
        setProgressDialog();

        llAdView = findViewById(R.id.llAdView);
        llAdViewFacebook = findViewById(R.id.llAdViewFacebook);

        if (Utils.getPref(this, "AD_TYPE_FB_GOOGLE", "").equals("google")
                && Utils.getPref(this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            CommonConstantAd.loadBannerGoogleAd(this,llAdView);

            llAdViewFacebook.setVisibility(View.GONE);
            llAdView.setVisibility(View.VISIBLE);
        } else if (Utils.getPref(this, "AD_TYPE_FB_GOOGLE", "").equals("facebook")
                && Utils.getPref(this, "STATUS_ENABLE_DISABLE", "").equals("Enable")) {
            llAdViewFacebook.setVisibility(View.VISIBLE);
            llAdView.setVisibility(View.GONE);
            CommonConstantAd.loadFacebookBannerAd(this,llAdViewFacebook);

        } else {
            llAdView.setVisibility(View.GONE);
            llAdViewFacebook.setVisibility(View.GONE);
        }
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void initDefine() {
        txtLevelNo = findViewById(R.id.txtLevelNo);
        txtTotalNoOfLevel = findViewById(R.id.txtTotalNoOfLevel);
        txtDurationTime = findViewById(R.id.txtDurationTime);
        rltLevelComplete = findViewById(R.id.rltLevelComplete);
        getSetIntent();
    }

    private void getSetIntent() {
        Intent intent = getIntent();
        // Appending "" turns the value into a String, so setText never treats it as a resource id.
        txtLevelNo.setText(Constant.LEVEL_NO + "");
        // A missing extra gives null, and TextView shows null as empty text.
        txtTotalNoOfLevel.setText(intent.getStringExtra("TotalNoOfWork"));
        txtDurationTime.setText(intent.getStringExtra("Duration"));
    }

    public void onClickBack(View view) {
        // Both pager positions go back to 0, so the next workout screen starts at its first item.
        Constant.DO_WORK_VIEWPAGER_POSITION = 0;
        Constant.STOP_WORK_VIEWPAGER_POSITION = 0;
        startActivity(new Intent(context, WorkOutListByLevelActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The workout list is started before super finishes this screen.
        startActivity(new Intent(context, WorkOutListByLevelActivity.class));
        super.onBackPressed();
    }

    public void onClickShare(View view) {
        // Nothing happens when Utils.checkPermission returns false.
        if (Utils.checkPermission(context)) {
            getBitmap();
        }
    }

    private void getBitmap() {
        // The capture is posted to the main thread with zero delay instead of running inline in
        // the click handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                rltLevelComplete.setDrawingCacheEnabled(true);
                rltLevelComplete.buildDrawingCache(true);

                // Any bitmap from an earlier share is recycled before the new capture, so repeated
                // shares do not keep old copies.
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
                rltLevelComplete.invalidate();
                // createBitmap copies the drawing cache into a bitmap of its own.
                bitmap = Bitmap.createBitmap(rltLevelComplete.getDrawingCache());
                progressDialog.dismiss();
                saveImage();
            }
        }, 0);
    }

    private void saveImage() {
        File localFile = Utils.createPackageDir(context, context.getResources().getString(R.string.app_name));
        // For category "Full Body\nWorkOut" at level 2, the spaces and newline become "_" and
        // "WorkOut" is dropped, giving "Full_Body_Level_2.jpg". The same category and level always
        // write to the same file.
        File file = new File(localFile.getAbsolutePath() + File.separator + Constant.CATEGORY_NAME.replace(" ", "_").replace("\n", "_").replace("WorkOut", "")
                + "Level_" + Constant.LEVEL_NO + ".jpg");

        // The authority is the package name plus ".provider", and it has to match the provider
        // declared for this app.
        uri = FileProvider.getUriForFile(context,
                getPackageName() + ".provider",
                file);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The JPEG is written at quality 100. shareImage runs only if the write and close
            // succeed; on an IO error nothing is shared.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            shareImage();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void shareImage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // This local uri hides the field, so the text and title carry the store link while
        // EXTRA_STREAM below uses this.uri, the image file.
        String uri = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, uri);
        intent.putExtra(Intent.EXTRA_TITLE, uri);
        intent.putExtra(Intent.EXTRA_STREAM, this.uri);
        context.startActivity(intent);
    }

    public void onClickTryAgain(View view) {
        Constant.DO_WORK_VIEWPAGER_POSITION = 0;
        Constant.STOP_WORK_VIEWPAGER_POSITION = 0;
        Intent intent = getIntent();
        Intent goStartStopWork = new Intent(context, StartStopWorkActivity.class);
        // Both serializable extras are passed through unchanged from the intent that opened this
        // screen.
        goStartStopWork.putExtra("ArrayOfWorkDetails", intent.getSerializableExtra("ArrayOfWorkDetails"));
        goStartStopWork.putExtra("ArrayOfImages", intent.getSerializableExtra("ArrayOfImages"));
        startActivity(goStartStopWork);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
