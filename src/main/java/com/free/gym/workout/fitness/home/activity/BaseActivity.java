/*
 * Wraps each subclass layout inside a navigation drawer shell and offers shared helpers for
 * sharing, rating, contacting support, exit confirmation, network checks and time formatting.
 * setContentView inflates activity_base, puts the requested layout into its content frame, then
 * builds the five-entry drawer list, and row taps are routed through onItemClick by matching the
 * row's label text. It also starts interstitial preloading, picked by the stored AD_TYPE_FB_GOOGLE
 * preference. The drawer fields are assigned only inside setContentView, so the adapter and
 * onItemClick depend on it having run first.
 */
package com.free.gym.workout.fitness.home.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.utils.CallbackListener;
import com.free.gym.workout.fitness.home.utils.CommonConstantAd;
import com.free.gym.workout.fitness.home.utils.Utils;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    Context context;
    ListView listOfMenuItem;
    RelativeLayout RLDrawer;
    DrawerLayout drawerLayout;


    /**
     * Overriding setContentView means a subclass that calls setContentView(layout) as usual gets
     * the drawer around its screen without extra code.
     */
    @Override
    public void setContentView(int layoutResID) {
        drawerLayout = (DrawerLayout) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        FrameLayout frameLayout = drawerLayout.findViewById(R.id.activity_content);
        // Passing true attaches the inflated layout straight into the content frame, so the
        // subclass views end up inside the drawer's main area.
        LayoutInflater.from(this).inflate(layoutResID, frameLayout, true);
        super.setContentView(drawerLayout);
        // context is set here and not in onCreate, and before the adapter is created, because the
        // adapter's getView inflates rows through it.
        context=this;
        listOfMenuItem = findViewById(R.id.listOfMenuItem);
        RLDrawer = findViewById(R.id.rlDrawer);

        // This must come after listOfMenuItem is looked up, since the adapter and click listener
        // are set on that view.
        setCommunicationListAdapter();

        //Convert to dp to Pixel
        float widthPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());

        //Set width in RLDrawer
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) RLDrawer.getLayoutParams();
        // 280 dp becomes pixels by screen density, for example 560 px at density 2.0, and the cast
        // drops any fraction.
        params.width = (int) widthPixel;
        RLDrawer.setLayoutParams(params);

        // The empty default matches neither "google" nor "facebook", so no ad is preloaded while
        // the preference is unset.
        if (Utils.getPref(BaseActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("google")) {
            CommonConstantAd.googlebeforeloadAd(BaseActivity.this);
            Log.e("TAG", "checkAd:Google::::BASE  ");
        } else if (Utils.getPref(BaseActivity.this, "AD_TYPE_FB_GOOGLE", "").equals("facebook")) {
            CommonConstantAd.facebookbeforeloadFullAd(BaseActivity.this);
            Log.e("TAG", "checkAd:Facebook::::BASE ");
        }

    }
    /**
     * The labels and icons are parallel lists, so index i in each describes the same drawer row;
     * getCount uses the label list size and getView indexes the icon list, so both must stay the
     * same length.
     */
    ArrayList<String> arrDrawerItem;
    ArrayList<Integer> arrDrawerImg;
    CommunicationAdapter communicationAdapter;

    public void setCommunicationListAdapter() {
        //Add String in DrawerItem list
        arrDrawerItem = new ArrayList<>();
        arrDrawerItem.add(getString(R.string.sidebar_home));
        arrDrawerItem.add(getString(R.string.sidebar_contact_us));
        arrDrawerItem.add(getString(R.string.sidebar_share));
        arrDrawerItem.add(getString(R.string.sidebar_rate));
        arrDrawerItem.add(getString(R.string.sidebar_exit));


        //Add Integer in DrawerImage list
        arrDrawerImg = new ArrayList<>();
        arrDrawerImg.add(R.drawable.ic_menu_home);
        arrDrawerImg.add(R.drawable.ic_menu_contact_us);
        arrDrawerImg.add(R.drawable.ic_menu_share_app);
        arrDrawerImg.add(R.drawable.ic_menu_app_rate);
        arrDrawerImg.add(R.drawable.ic_menu_exit);


        communicationAdapter = new CommunicationAdapter();
        listOfMenuItem.setAdapter(communicationAdapter);
        listOfMenuItem.setOnItemClickListener(this);
    }

    /**
     * getView inflates a fresh row on each call and ignores convertView, so no recycled row is
     * reused.
     */
    class CommunicationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrDrawerItem.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rowView = LayoutInflater.from(context).inflate(R.layout.row_of_drawer_item, null);

            ImageView imgItem = rowView.findViewById(R.id.imgItem);
            TextView txtItem = rowView.findViewById(R.id.txtItem);

            imgItem.setImageResource(arrDrawerImg.get(position));
            txtItem.setText(arrDrawerItem.get(position));
            txtItem.setTextColor(context.getResources().getColor(R.color.white));

            return rowView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        drawerLayout.closeDrawer(GravityCompat.START);

        // The action is chosen by comparing the tapped label with resource strings, so if two
        // labels resolved to the same text the earlier branch would win; Home only closes the
        // drawer, which is already closed above.
        final String MenuItemName = arrDrawerItem.get(position);

        if (MenuItemName.equals(getResources().getString(R.string.sidebar_contact_us))) {
            ContactUs();
        } else if (MenuItemName.equals(getResources().getString(R.string.sidebar_share))) {
            ShareAppLink();
        } else if (MenuItemName.equals(getResources().getString(R.string.sidebar_rate))) {
            RateUs();
        } else if (MenuItemName.equals(getResources().getString(R.string.sidebar_exit))) {
            openExitDialog();
        } else if (MenuItemName.equals(getResources().getString(R.string.sidebar_home))) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void ShareAppLink() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared link is built from the running package name, so it follows whatever
        // application id the app is installed under.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
    }

    public void ContactUs() {
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            // setPackage restricts the send to Gmail; if Gmail is missing, startActivity throws
            // ActivityNotFoundException, which is caught below and shown as a toast.
            emailIntent.setPackage("com.google.android.gm");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            if (getResources().getString(R.string.app_name) != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Fitness Workout - Android");
            }
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "Gmail app not found on this device", Toast.LENGTH_LONG).show();
        }

    }

    private void openExitDialog() {

        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setMessage("Are you sure to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes finishes only this activity, and No passes a null listener so the
                        // dialog just dismisses.
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public void RateUs() {
        final String appPackageName = getPackageName();
        try {
            // The market scheme is tried first and, on ActivityNotFoundException, the https store
            // page is opened; that second startActivity has no catch of its own.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /*Link To go MoreApp*/
    public void MoreApp() {
        Uri developerPage = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
        Intent viewapp = new Intent(Intent.ACTION_VIEW, developerPage);
        this.startActivity(viewapp);
    }

    /**
     * Returns the system navigation bar height in pixels, or 0 when no soft bar is detected or the
     * platform dimension cannot be found.
     */
    public Integer getNavigationSize(Context context) {

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (isSoftNavigationBarAvailable() && resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public Boolean isSoftNavigationBarAvailable() {
        // Any interaction mode above zero returns false at once, so only mode 0 or a missing
        // resource goes on to the size comparison.
        int resourceId = getResources().getIdentifier("config_navBarInteractionMode", "integer", "android");
        if (resourceId > 0) {
            if (getResources().getInteger(resourceId) > 0) {
                return false;
            }
        }
        final Point realSize = new Point();
        final Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        defaultDisplay.getRealSize(realSize);
        // getSize leaves out system decoration while getRealSize does not, so a usable height
        // shorter than the real height, such as 2214 against 2340, is read as a soft bar being
        // present.
        return size.y < realSize.y;
    }

    public void openInternetDialog(final CallbackListener callbackListener, final Boolean isSplash) {

        // When the device is online nothing is shown and the callback is not called.
        if (!Utils.isNetworkConnected()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No internet Connection");
            // The dialog cannot be cancelled by back or outside taps, so the user must pick Retry
            // or Close.
            builder.setCancelable(false);
            builder.setMessage("Please turn on internet connection to continue");
            builder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Outside the splash case Retry reopens this check first, so a new dialog
                    // appears if still offline; onRetry is then called in both cases.
                    if (!isSplash) {
                        openInternetDialog(callbackListener, false);
                    }
                    dialog.dismiss();
                    callbackListener.onRetry();
                }
            });

            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Close sends the user to the home screen and finishAffinity finishes this
                    // task's activities.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMain);
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Zero or negative input gives "00:00"; 125 gives minute 2 and second 5, so "02:05", and 3725
     * gives "62:05" because minutes never roll into hours.
     */
    public String secToTime(Integer second) {
        String strTimer = "00:00";
        if (second > 0) {
            Integer minute = second / 60;
            second = second % 60;
            strTimer = unitFormat(minute) + ":" + unitFormat(second);
        }
        return strTimer;
    }

    public String unitFormat(Integer value) {

        // Pads only values from 0 to 9 with a leading zero, so 7 becomes "07" while 42 and
        // negative values come back unchanged.
        return value >= 0 && value < 10 ? "0" + value : "" + value;

    }


}
