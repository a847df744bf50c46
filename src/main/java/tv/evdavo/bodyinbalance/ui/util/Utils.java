/*
 * Static helpers for the app's screens, with no mutable state of their own; the static fields are
 * fixed time spans. Glide helpers load URLs into ImageViews, each with a placeholder and a crop
 * suited to the kind of image. showContentFragment switches fragments: it looks a fragment up by
 * the tag MainUIConfiguration gives for an index, or builds it by reflection from that same name.
 * The remaining helpers convert beans and format durations, counts and relative dates. formatDate
 * relies on dateToTimestamp to cut the current time down to midnight before taking differences.
 */
package tv.evdavo.bodyinbalance.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fj.com.walesi.swiftcmsapp.R;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.evdavo.bodyinbalance.GlideApp;
import tv.evdavo.bodyinbalance.MainUIConfiguration;
import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;

public class Utils {

    private final static String LOG_TAG = "Utils";

    /**
     * Fixed spans in milliseconds rather than calendar units: a year is always 365 days and a
     * month always 31, so formatDate's counts are approximate near month and year boundaries.
     */
    private final static long year = 86400000L*365;
    private final static long month = 86400000L*31;
    private final static long week = 86400000L*7;
    private final static long day = 86400000L*1;
    private final static long hour = 60 * 1000 * 60;
    private final static long minute = 60 * 1000;

    /**
     * Every Glide helper below loads asynchronously, bound to the view's context, and shows its
     * placeholder until the load finishes; they differ only in placeholder, transform and, for
     * showUserAvatarWithGlide, caching.
     */
    public static void showAvatarWithGlide(String url, ImageView imageView){
        GlideApp.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.ic_account_circle_black_24dp)
                .circleCrop()
                .into(imageView);
    }

    public static void showPosterWithGlide(String url, ImageView imageView){
        GlideApp.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.default_poster)
                .centerCrop()
                .into(imageView);
    }

    public static void showThumbWithGlide(String url, ImageView imageView){
        GlideApp.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.default_thumb)
                .centerCrop()
                .into(imageView);
    }

    /**
     * centerInside only scales the logo down to fit, so nothing is cut off, unlike the centerCrop
     * used for posters and thumbs.
     */
    public static void showLogoWithGlide(String url, ImageView imageView){
        GlideApp.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .centerInside()
                .into(imageView);
    }

    public static void showWhiteAvatarWithGlide(String uri, ImageView imageView){
        GlideApp.with(imageView.getContext())
                .load(uri)
                .placeholder(R.drawable.ic_account_circle_white_96dp)
                .circleCrop()
                .into(imageView);
    }

    public static void showUserAvatarWithGlide(String uri, ImageView imageView){
        // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache, so a later load of
        // the same URI is not served from a stored disk copy.
        GlideApp.with(imageView.getContext())
                .load(uri)
                .placeholder(R.drawable.ic_account_circle_white_96dp)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * No transform is requested here, so the fit follows the ImageView's own scaleType.
     */
    public static void showFullImageWithGlide(String url, ImageView imageView){
        GlideApp.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.default_poster)
                .into(imageView);
    }

    /**
     * Returns the fragment now shown; the caller must keep it and pass it back as
     * lastShownFragment on the next switch, since that is the one that gets hidden. The name from
     * getFragmentName is used both as the tag and as the class name, so it must be the fully
     * qualified name of a Fragment subclass.
     */
    public static Fragment showContentFragment(Fragment lastShownFragment, FragmentManager fm, int index, int containerId) {
        Fragment fragment = getFragment(fm, index);
        String mFragName = MainUIConfiguration.getFragmentName(index);

        // Selecting the fragment that is already showing commits no transaction at all.
        if (lastShownFragment != fragment) {
            FragmentTransaction ft = fm.beginTransaction();
            if (!fragment.isAdded()) {
                try {
                    // Adding with mFragName as the tag lets getFragment find this same instance by
                    // tag next time instead of building a second one.
                    ft.hide(lastShownFragment).add(containerId, fragment, mFragName).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A fresh transaction is needed for the retry because the first has already
                    // been used. commitAllowingStateLoss does not throw once the activity's state
                    // is saved, but the change can then be lost if that state is restored.
                    fm.beginTransaction().hide(lastShownFragment).add(containerId, fragment, mFragName).commitAllowingStateLoss();
                }
            } else {
                try {
                    ft.hide(lastShownFragment).show(fragment).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    fm.beginTransaction().hide(lastShownFragment).show(fragment).commitAllowingStateLoss();
                }
            }
        }
        return fragment;
    }

    /**
     * The lookup by tag comes first so an instance already in the manager is reused. Only when
     * none exists is a new, not yet added instance made by reflection.
     */
    private static Fragment getFragment(FragmentManager fm, int index) {
        Fragment f = null;
        String mFragName = MainUIConfiguration.getFragmentName(index);
        f = fm.findFragmentByTag(mFragName);
        if (f == null) {
            f = getFragment(mFragName);
        }
        return f;
    }

    /**
     * Needs a public no-argument constructor. Any of the three reflective failures is printed and
     * gives null. A class that is not a Fragment throws ClassCastException, which is not caught
     * here.
     */
    private static Fragment getFragment(String className) {
        Fragment fragment = null;
        try {
            Class<?> classType = Class.forName(className);
            fragment = (Fragment) classType.newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (fragment == null) {
            return null;
        }
        return fragment;
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the framework's internal status_bar_height resource id by reflection, then
            // converts that dimension to pixels for this context; any exception leaves the result
            // at 0.
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            // The static field holds the resource id as an int; toString and parseInt turn the
            // Object that Field.get returns back into that int.
            int sbar = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(sbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusTheme(Activity activity, int color){
        // Below KitKat nothing happens and the system status bar keeps its default look.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // A view of the status bar's height, in the given color, is added to the decor view
            // and the status bar is made translucent, so the color shows through. If the height
            // lookup gave 0, the view is empty and no color appears.
            View rectangle = new View(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            rectangle.setBackgroundColor(color);
            rectangle.setLayoutParams(params);
            ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            decorViewGroup.addView(rectangle);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Copies five fields onto an existing Owner; fields of owner not named here are left
     * unchanged.
     */
    public static void userDetailToOwner(@NonNull UserDetail userDetail, @NonNull Owner owner){
        owner.setFullAvatarPath(userDetail.getFullAvatarPath());
        owner.setLikes(userDetail.getLikes());
        owner.setSubscribers(userDetail.getSubscribers());
        owner.setUserId(userDetail.getUserId());
        owner.setUserName(userDetail.getUserName());
    }

    /**
     * 格式化时间：秒－－》时分秒
     */
    public static String secondsForTime(String rawTime){
        // Fractional seconds are cut off, not rounded: "3725.9" becomes 3725, which is 1 h 2 min 5
        // s, giving "1:02:05"; "125" has no hours and gives "02:05". Text that is not a number
        // throws NumberFormatException.
        float round = Float.parseFloat(rawTime);
        int time = (int)round;
        int second = time%60;//余下的秒
        int minnute = time/60%60;//余下的分钟数
        int hour = time/3600;//余下小时数
        String Time = null;
        if (hour>0) {
            Time = String.format("%d:%02d:%02d",hour,minnute,second);
        }else {
            Time = String.format("%02d:%02d",minnute,second);
        }
        return Time;
    }

    /**
     * The cast truncates: 3dp at density 1.5 is 4.5px, which becomes 4.
     */
    public static int dpToPx(float dp, Resources resources){
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Compares the default display's current width and height; equal sides report
     * ORIENTATION_SQUARE.
     */
    public static int getScreenOrientation(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        if(display.getWidth() == display.getHeight()) {
            return Configuration.ORIENTATION_SQUARE;
        } else if (display.getWidth() < display.getHeight()) {
            return Configuration.ORIENTATION_PORTRAIT;
        }

        return Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Gives "UNKNOWN" if the app's own package cannot be found.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "UNKNOWN";
        }
        return info.versionName;
    }

    public static boolean hasIceCreamSandwich(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Both limits are exclusive and DecimalFormat rounds half-even to one decimal: "23456" gives
     * "2.3W", "1500" gives "1.5K", "10000" gives "10.0K", and "1000" is kept unchanged. Below 1001
     * the original text is used as given, so "12.0" stays "12.0". The result fills the
     * durian_views_text format.
     */
    public static String formatViews(String views, Context context){
        StringBuffer sb = new StringBuffer();
        DecimalFormat df = new DecimalFormat();
        String style = "0.0";
        df.applyPattern(style);

        float distance = Float.parseFloat(views);

        if(distance > 10000){//超过一万
            double result = distance / 10000f;
            sb.append(df.format(result));
            sb.append("W");
        }else if(distance > 1000){//超过一千
            double result = distance / 1000f;
            sb.append(df.format(result));
            sb.append("K");
        }else{//小于一千
            sb.append(views);
        }

        return String.format(context.getResources().getString(R.string.durian_views_text), sb.toString());
    }

    /**
     * Same scaling as formatViews; only the durian_watching_text format string differs.
     */
    public static String formatWatching(String views, Context context){
        StringBuffer sb = new StringBuffer();
        DecimalFormat df = new DecimalFormat();
        String style = "0.0";
        df.applyPattern(style);

        float distance = Float.parseFloat(views);

        if(distance > 10000){//超过一万
            double result = distance / 10000f;
            sb.append(df.format(result));
            sb.append("W");
        }else if(distance > 1000){//超过一千
            double result = distance / 1000f;
            sb.append(df.format(result));
            sb.append("K");
        }else{//小于一千
            sb.append(views);
        }

        return String.format(context.getResources().getString(R.string.durian_watching_text), sb.toString());
    }

    /**
     * Parses in the default time zone and gives midnight of that day. parse(String) ignores text
     * after the date, so a trailing time is dropped. A failed parse is printed and gives null.
     */
    public static Date dateToTimestamp(String mDate){
        L.i(LOG_TAG +" dateToTimestamp.mDate: " + mDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatDate(Date mDate, Context context){

        if (mDate == null){
            return null;
        }

        // Formatting now and parsing it back truncates to today's midnight. For a midnight input,
        // the difference is then a whole number of days, apart from daylight saving shifts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String current = sdf.format(new Date(System.currentTimeMillis()));
        Date currentDate = dateToTimestamp(current);

        long difference = currentDate.getTime() - mDate.getTime();
        long value;

        // Each branch takes the largest unit the difference strictly exceeds, then divides down.
        // Three days gives 259200000 ms, which is not above week but is above day, so value is 3
        // and durian_days_text is used; exactly seven days likewise reads as 7 days.
        if (difference > year){//  年
            value = difference / year;

            if (value == 1){
                return context.getResources().getString(R.string.durian_year_text);
            }

            return String.format(context.getResources().getString(R.string.durian_years_text), String.valueOf(value));
        }else if (difference > month){//  月
            value = difference / month;

            if (value == 1){
                return context.getResources().getString(R.string.durian_month_text);
            }

            return String.format(context.getResources().getString(R.string.durian_months_text), String.valueOf(value));
        }else if( difference > week){//   周
            value = difference / week;

            if (value == 1){
                return context.getResources().getString(R.string.durian_week_text);
            }

            return String.format(context.getResources().getString(R.string.durian_weeks_text), String.valueOf(value));
        } else if (difference > day){//   天
            value = difference / day;

            if (value == 1){
                return context.getResources().getString(R.string.durian_day_text);
            }

            return String.format(context.getResources().getString(R.string.durian_days_text), String.valueOf(value));
        } else if(difference > hour){//   时
            value = difference / hour;

            if (value == 1){
                return context.getResources().getString(R.string.durian_hour_text);
            }

            // Only reachable when the difference is exactly one day: 86400000 is not greater than
            // day, so it falls into this branch, and 86400000 / hour is 24, which gives the
            // "yesterday" text.
            if (value == 24){
                return context.getResources().getString(R.string.durian_yesterday_text);
            }

            return String.format(context.getResources().getString(R.string.durian_hours_text), String.valueOf(value));
        }else if(difference > minute){//   分
            value = difference / minute;

            if (value == 1){
                return context.getResources().getString(R.string.durian_minute_text);
            }

            return String.format(context.getResources().getString(R.string.durian_minutes_text), String.valueOf(value));
        }else if(difference == 0){
            return context.getResources().getString(R.string.durian_today_text);
        }else{
            return context.getResources().getString(R.string.durian_just_now_text);
        }
    }

    /**
     * Keeps the text before the first space, e.g. a "date time" string gives "date". An all-space
     * string splits to an empty array, which is why the length is checked; the raw string is then
     * kept.
     */
    public static String getPublishedDate(String rawDate){
        String date = rawDate;

        if (rawDate.contains(" ")){
            String[] temp = rawDate.split(" ");

            if (temp.length > 0){
                date = temp[0];
            }
        }

        return date;
    }

    /**
     * Expects exactly one "/": "list/12,7,12" gives [12, 7], with duplicates dropped and
     * first-seen order kept. Anything else gives null, including "list/": its trailing empty part
     * is removed by split, leaving one element.
     */
    public static List<String> getWatchLaterStreamIdList(String longEncode){

        String[] temp = longEncode.split("/");

        if (temp.length == 2){
            String[] id = temp[1].split(",");

            List<String> streamIdList = new ArrayList<>();

            for (String tempStreamId: id) {//去重操作

                if (!streamIdList.contains(tempStreamId)){
                    streamIdList.add(tempStreamId);
                }
            }

            L.i(LOG_TAG + " streamIdList: " + streamIdList.toString());

            return streamIdList;
        }else{
            return null;
        }
    }

    /**
     * The timestamp is the current time in milliseconds as text, marking when the conversion
     * happened. ownerName stays unset when the stream has no owner.
     */
    public static HistoryItem historyItemConverter(@NonNull StreamItem streamItem){
        HistoryItem item = new HistoryItem();
        item.setId(streamItem.getId());
        item.setDuration(streamItem.getDuration());
        item.setTitle(streamItem.getTitle());
        item.setTimeStamp(String.valueOf(System.currentTimeMillis()));
        item.setVideoCover(streamItem.getVideoCover());
        if (streamItem.getOwner() != null){
            item.setOwnerName(streamItem.getOwner().getUserName());
        }
        return item;
    }

    /**
     * Only the TextView from toast_textview_layout becomes the toast's view, shown for
     * Toast.LENGTH_LONG.
     */
    public static void toastMsg(Context context, String msg) {
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_textview_layout, null);
        TextView tv = layout.findViewById(R.id.toast_text);
        tv.setText(msg);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
