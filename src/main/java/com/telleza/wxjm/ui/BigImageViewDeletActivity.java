/*
 * Pager over images picked for upload, with a delete button wired to BigImageDeleteClickListener,
 * that hands the current list back when closed. start casts its context to SendPosterActivity and
 * launches for result with request code 1006. The list travels as parcelable extras; onCreate
 * finishes at once when the list is empty or no index was given. The indicator total and the list
 * returned on back are read from adapter.getImages rather than from the original extras.
 */
package com.telleza.wxjm.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.TextSpanUtil;
import com.telleza.wxjm.upload.UploadImageItem;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

public class BigImageViewDeletActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    TextView indexText;
    TextView deleteButton;
    BigImageDeletePagerAdapter adapter;
    private ArrayList<UploadImageItem> imageList;
    private int currentIndex;

    /**
     * The context must be a SendPosterActivity, or the cast below throws ClassCastException.
     */
    public static void start(Context context, ArrayList<UploadImageItem> imageList, int position) {
        Bundle b = new Bundle();
        b.putParcelableArrayList("imageList", imageList);
        b.putInt("imageArrayIndex", position);
        Intent i = new Intent(context, BigImageViewDeletActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtras(b);
        ((SendPosterActivity) context).startActivityForResult(i, 1006);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_show_2);
        setupStatusBar();
        viewPager = (ViewPager) findViewById(R.id.image_show_viewpager);
        indexText = (TextView) findViewById(R.id.image_show_indicator);
        deleteButton = (TextView) findViewById(R.id.image_show_delete);
        if (readIntentExtras()) {
            initViews();
        } else {
            finish();
        }
    }

    private void initViews() {
        adapter = new BigImageDeletePagerAdapter(this);
        adapter.setImages(imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(this);
        final int count = imageList.size();
        // Keeps every page alive: with 4 images the limit is 3.
        viewPager.setOffscreenPageLimit(count - 1);
        indexText.setTextColor(getResources().getColor(R.color.Blue));
        setIndicatorText((currentIndex + 1) + "/" + imageList.size());
        deleteButton.setOnClickListener(new BigImageDeleteClickListener(this));
    }

    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageList = extras.getParcelableArrayList("imageList");
            if (imageList == null || imageList.size() == 0) {
                return false;
            }
            // Default -1 marks a missing index; unlike the plain viewer, no index means the screen
            // closes.
            currentIndex = extras.getInt("imageArrayIndex", -1);
            if (currentIndex == -1) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        // The total is read from the adapter's list instead of imageList.
        setIndicatorText((position + 1) + "/" + adapter.getImages().size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    final void setIndicatorText(String text) {
        int length = 14;
        int start = text.indexOf('/');
        SpannableString sizedText = TextSpanUtil.sizedText(text, 0, start, length);
        sizedText.setSpan(new AbsoluteSizeSpan(10, true), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(sizedText);
    }


    @Override
    public void onBackPressed() {
        // Back returns the adapter's current list under imageList with RESULT_OK, and the caller
        // receives it in onActivityResult.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("imageList", adapter.getImages());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupStatusBar() {
        // API 19 is the first level with FLAG_TRANSLUCENT_STATUS; the tint manager then paints
        // black behind the translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatusBar(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.Black);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only that one bit and leaves the other window flags as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
