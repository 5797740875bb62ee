/*
 * Displays a list of image address strings in one of four layouts picked by how many there are:
 * one image, a pair of squares, a four-image block, or a grid backed by ZhiboImagesAdapter. The
 * caller stores the list with setImages and then calls bindImages. bindImages shows the chosen
 * layout, hides the other three and hands each address to ImageLoader. setOnItemClickListener
 * gives one ImageClickListener both to the grid and to the index handlers of the pair and
 * four-image layouts.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.widget.ImageClickListener;
import com.telleza.wxjm.ui.widget.LinearLayoutGridView;

import java.util.List;

public class ZhiboContentImagesView extends LinearLayout {

    @Bind(R.id.single_image)
    ImageView mSingleImage;
    @Bind(R.id.two_image_layout)
    LinearLayout mTwoImagesLayout;
    @Bind(R.id.image_1)
    ImageView mImage1;
    @Bind(R.id.image_2)
    ImageView mImage2;
    @Bind(R.id.four_images_layout)
    LinearLayout mFourImagesLayout;
    @Bind(R.id.image_1_1)
    ImageView mImage41;
    @Bind(R.id.image_1_2)
    ImageView mImage42;
    @Bind(R.id.image_2_1)
    ImageView mImage43;
    @Bind(R.id.image_2_2)
    ImageView mImage44;

    @Bind(R.id.graid_image)
    LinearLayoutGridView mScrollGridView;

    Context context;

    /**
     * Image addresses in display order. The show methods read them by index, so the list needs at
     * least as many entries as the chosen layout uses.
     */
    List<String> images;

    /**
     * Width in pixels, converted from 45dp when the view is built, that is subtracted from the
     * screen width before the pair layout divides it by two.
     */
    int spacing = DensityUtil.dpToPx(45.0F);
    /**
     * Stays null until setOnItemClickListener runs; the handlers test it on every click, so early
     * clicks are ignored.
     */
    ImageClickListener itemClickListener;

    public ZhiboContentImagesView(Context context) {
        super(context);
        initView(context);
    }

    public ZhiboContentImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZhiboContentImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns at once for a null or empty list. Exactly 1, 2 or 4 entries select the dedicated
     * layouts; every other count, such as 3, 6 or 9, uses the grid.
     */
    public void bindImages() {
        if (images == null || images.size() == 0) {
            return;
        }
        switch (images.size()) {
            case 1:
                showSingleImage();
                break;
            case 2:
                showTwoImages();
                break;
            case 4:
                showFourImages();
                break;
            default:
                showGridImages();
                break;
        }
    }

    /**
     * Shared by all three constructors. It inflates the layout directly into this view
     * (attachToRoot true) and binds the annotated fields before anything else can use them.
     */
    private void initView(Context context) {
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(this.context).inflate(R.layout.jm_member_topic_content_images, this, true));
    }

    /**
     * Loads only entry 0 and installs no index handler, so this image's clicks go only to a
     * listener given to setOnClickListener.
     */
    private void showSingleImage() {
        mSingleImage.setVisibility(VISIBLE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        ImageLoader.INSTANCE.displayImage(context, images.get(0), mSingleImage);
    }

    private void showTwoImages() {
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(VISIBLE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        // Each pair image is a square with half the leftover screen width as its side. For
        // example, a 720 px wide screen with spacing 90 px (45dp at density 2) gives (720 - 90) /
        // 2 = 315 px.
        int itemWidth = (AppConfig.getScreenSize(context).x - spacing) / 2;
        // One LayoutParams instance is set on both images, so they are sized identically.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        mImage1.setLayoutParams(params);
        mImage2.setLayoutParams(params);

        ImageLoader.INSTANCE.displayImage(context, images.get(0), mImage1);
        ImageLoader.INSTANCE.displayImage(context, images.get(1), mImage2);
        // The handlers report fixed positions 0 and 1 and look up itemClickListener only when
        // tapped, so a listener registered after binding still works.
        mImage1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(0);
                }
            }
        });
        mImage2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(1);
                }
            }
        });
    }

    private void showFourImages() {
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(VISIBLE);
        // Addresses 0 to 3 go to the four views in order; their sizes come from the layout, not
        // from the spacing calculation used for the pair.
        ImageLoader.INSTANCE.displayImage(context, images.get(0), mImage41);
        ImageLoader.INSTANCE.displayImage(context, images.get(1), mImage42);
        ImageLoader.INSTANCE.displayImage(context, images.get(2), mImage43);
        ImageLoader.INSTANCE.displayImage(context, images.get(3), mImage44);

        mImage41.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(0);
                }
            }
        });
        mImage42.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(1);
                }
            }
        });
        mImage43.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(2);
                }
            }
        });
        mImage44.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(3);
                }
            }
        });
    }

    private void showGridImages() {
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(VISIBLE);
        mFourImagesLayout.setVisibility(GONE);
        // The adapter receives this view itself; each grid bind creates a fresh adapter and
        // replaces the old one.
        ZhiboImagesAdapter adapter = new ZhiboImagesAdapter(this);
        mScrollGridView.setAdapter(adapter);
    }

    /**
     * The grid gets the listener directly, and the field keeps it for the pair and four-image
     * handlers, so one callback covers all but the single-image layout.
     */
    public void setOnItemClickListener(ImageClickListener listener) {
        mScrollGridView.setOnItemClickListener(listener);
        itemClickListener = listener;
    }

    /**
     * Overridden so a plain click listener lands on the single image rather than on this layout;
     * the one-image layout has no other click route.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mSingleImage.setOnClickListener(listener);
    }

    /**
     * Affects the grid only; the single, pair and four-image views keep their enabled state.
     */
    public void setTouchEnable(boolean enabled) {
        mScrollGridView.setEnabled(enabled);
    }

}
