/*
 * Full-screen pager over a list of image URLs passed in the start intent, opening at a given index
 * with an "n/total" indicator. start packs the URLs and the index into extras; onCreate reads them
 * back and finishes at once if the list is missing or empty. Each page change rewrites the
 * indicator through setIndicatorText.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.TextSpanUtil;

import java.util.ArrayList;
import java.util.List;

public class BigImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    TextView indexText;
    private BigImagePagerAdapter adapter;
    private ArrayList<CharSequence> imageUrls;
    private int currentIndex;

    public static void start(Context context, ArrayList<CharSequence> imageUrls, int position) {
        Bundle b = new Bundle();
        b.putCharSequenceArrayList("imageArray", imageUrls);
        b.putInt("imageArrayIndex", position);
        Intent i = new Intent(context, BigImageViewActivity.class);
        // NEW_TASK lets callers start this from a non-activity context, and REORDER_TO_FRONT
        // brings an existing instance forward instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_show);
        viewPager = (ViewPager) findViewById(R.id.image_show_viewpager);
        indexText = (TextView) findViewById(R.id.image_show_indicator);
        if (readIntentExtras()) {
            initViews();
        } else {
            finish();
        }
    }

    private void initViews() {
        adapter = new BigImagePagerAdapter(this, null);

        // Bundle values are CharSequences; appending an empty string turns each into a String, and
        // turns a null entry into the text "null".
        List<String> list = new ArrayList<String>();
        final int count = imageUrls.size();
        for (int i = 0; i < count; i++) {
            list.add(imageUrls.get(i) + "");
        }
        adapter.setImages(list);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(this);
        // Keeps every page alive: with 5 images the limit is 4, so all pages stay loaded.
        viewPager.setOffscreenPageLimit(count - 1);
        indexText.setTextColor(getResources().getColor(R.color.Blue));
        // The indicator counts from one: index 2 of 5 shows "3/5".
        setIndicatorText((currentIndex + 1) + "/" + imageUrls.size());
    }

    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUrls = extras.getCharSequenceArrayList("imageArray");
            if (imageUrls == null || imageUrls.size() == 0) {
                return false;
            }
            // A missing index opens the first image.
            currentIndex = extras.getInt("imageArrayIndex", 0);
            return true;
        }
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        setIndicatorText((position + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * For "3/12", start is 1: the text before the slash goes to TextSpanUtil.sizedText with 14,
     * and "/12" gets an absolute 10dp span.
     */
    private void setIndicatorText(String text) {
        int length = 14;
        int start = text.indexOf('/');
        SpannableString sizedText = TextSpanUtil.sizedText(text, 0, start, length);
        sizedText.setSpan(new AbsoluteSizeSpan(10, true), start, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(sizedText);
    }
}
