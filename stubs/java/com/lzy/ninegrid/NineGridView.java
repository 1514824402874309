// Stand-in for NineGridView's (com.lzy.ninegrid) NineGridView: only what this app calls.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine square thumbnails in a grid: one picture alone at two cells wide, four pictures in
 * two columns, otherwise three columns; 3dp between cells. Pictures past the ninth are not shown
 * in the grid (the preview still has them all). Thumbnails are drawn by the one ImageLoader set
 * for all grids; a tap goes to the adapter.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    /**
     * Loads pictures into image views for every NineGridView and its preview. getCacheImage may
     * return a bitmap already in memory for the url, or null.
     */
    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static ImageLoader imageLoader;

    private final int spacing;
    private final List<ImageView> imageViews = new ArrayList<>();
    private NineGridViewAdapter adapter;
    private int shownCount;
    private int columns;
    private int cellSize;
    private int singleSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> infos = adapter.getImageInfo();
        shownCount = infos == null ? 0 : Math.min(infos.size(), MAX_SIZE);
        columns = shownCount == 1 ? 1 : (shownCount == 4 ? 2 : 3);

        while (imageViews.size() < shownCount) {
            final int index = imageViews.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridViewAdapter current = NineGridView.this.adapter;
                    current.onImageItemClick(getContext(), NineGridView.this, index, current.getImageInfo());
                }
            });
            imageViews.add(imageView);
        }
        removeAllViews();
        for (int i = 0; i < shownCount; i++) {
            ImageView imageView = imageViews.get(i);
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        setVisibility(shownCount == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        cellSize = (inner - spacing * 2) / 3;
        singleSize = cellSize * 2 + spacing;
        int height = getPaddingTop() + getPaddingBottom();
        if (shownCount == 1) {
            height += singleSize;
        } else if (shownCount > 1) {
            int rows = (shownCount + columns - 1) / columns;
            height += rows * cellSize + (rows - 1) * spacing;
        }
        int cell = shownCount == 1 ? singleSize : cellSize;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = shownCount == 1 ? singleSize : cellSize;
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
