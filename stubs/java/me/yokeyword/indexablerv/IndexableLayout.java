// Stand-in for IndexableRecyclerView's (me.yokeyword.indexablerv) IndexableLayout: only what this app calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list of items grouped under index letters (A to Z, then "#" for text that doesn't start
 * with a letter), with a bar of those letters down the right side: touching a letter scrolls to
 * its group and, with setOverlayStyle_Center, shows the letter large in the middle while the
 * finger is down.
 *
 * An item's letter is the first letter of the pinyin of its getFieldIndexBy() text. Pinyin comes
 * from Android's ICU transliterator, from Android 10 on; before that only text that already
 * starts with a Latin letter gets a letter, and Chinese text goes under "#".
 */
public class IndexableLayout extends FrameLayout {

    /** Sort by index letter only; items keep their order within a letter. */
    public static final int MODE_FAST = 0;

    private static final String OTHER_INDEX = "#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private TextView centerOverlay;
    private IndexableAdapter<?> adapter;
    private final RowAdapter rowAdapter = new RowAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's layout, no title row stays pinned at the top of the list while it
        // scrolls.
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(final IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.setDataObserver(null);
        }
        this.adapter = adapter;
        adapter.setDataObserver(new IndexableAdapter.DataObserver() {
            @Override
            public void onDataChanged() {
                regroup(adapter);
            }
        });
        // Grouping runs right here on the calling thread, so a long list holds it up; the library
        // does this work on a worker thread.
        regroup(adapter);
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * MODE_FAST, the one mode the app asks for, is the only one here: grouping always works that
     * way.
     */
    public void setCompareMode(int mode) {
    }

    /** Shows the touched letter of the index bar large in the middle of the list. */
    public void setOverlayStyle_Center() {
        if (centerOverlay != null) {
            return;
        }
        centerOverlay = new TextView(getContext());
        centerOverlay.setTextColor(Color.WHITE);
        centerOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        centerOverlay.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xAA000000);
        background.setCornerRadius(dp(8));
        centerOverlay.setBackground(background);
        centerOverlay.setVisibility(GONE);
        addView(centerOverlay, new LayoutParams(dp(80), dp(80), Gravity.CENTER));
    }

    private <T extends IndexableEntity> void regroup(IndexableAdapter<T> adapter) {
        List<T> items = adapter.getItems();
        List<EntityWrapper<T>> rows = new ArrayList<>();
        if (items != null) {
            // MODE_FAST: group by letter, keep the order within a letter.
            Map<String, List<EntityWrapper<T>>> groups = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) {
                T item = items.get(i);
                String text = item.getFieldIndexBy();
                String pinyin = toPinyin(text == null ? "" : text);
                item.setFieldPinyin(pinyin);
                String letter = indexLetter(pinyin);
                List<EntityWrapper<T>> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                group.add(new EntityWrapper<>(letter, item, i, EntityWrapper.TYPE_CONTENT));
            }
            List<String> letters = new ArrayList<>(groups.keySet());
            Collections.sort(letters, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // "#" goes after Z.
                    if (a.equals(b)) {
                        return 0;
                    }
                    if (a.equals(OTHER_INDEX)) {
                        return 1;
                    }
                    if (b.equals(OTHER_INDEX)) {
                        return -1;
                    }
                    return a.compareTo(b);
                }
            });
            for (String letter : letters) {
                rows.add(new EntityWrapper<T>(letter, null, -1, EntityWrapper.TYPE_TITLE));
                rows.addAll(groups.get(letter));
            }
        }
        rowAdapter.setRows(new ArrayList<EntityWrapper<?>>(rows));
        if (adapter.getIndexCallback() != null) {
            adapter.getIndexCallback().onFinished(rows);
        }
    }

    private static String toPinyin(String text) {
        // The library turns Chinese text into pinyin on every Android version, so below Android 10
        // this stub files such items under "#" where the library would give them their letter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII")
                    .transliterate(text);
            return latin.replace(" ", "").toLowerCase(Locale.ROOT);
        }
        return text.toLowerCase(Locale.ROOT);
    }

    private static String indexLetter(String pinyin) {
        if (!pinyin.isEmpty()) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return OTHER_INDEX;
    }

    private void scrollToLetter(String letter) {
        int position = rowAdapter.titlePosition(letter);
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else if (manager != null) {
            manager.scrollToPosition(position);
        }
    }

    /** Turns the rows into RecyclerView rows, through the app's adapter. */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<EntityWrapper<?>> rows = new ArrayList<>();

        void setRows(List<EntityWrapper<?>> rows) {
            this.rows = rows;
            notifyDataSetChanged();
            List<String> letters = new ArrayList<>();
            for (EntityWrapper<?> row : rows) {
                if (row.getItemType() == EntityWrapper.TYPE_TITLE) {
                    letters.add(row.getIndexTitle());
                }
            }
            indexBar.setLetters(letters);
        }

        int titlePosition(String letter) {
            for (int i = 0; i < rows.size(); i++) {
                EntityWrapper<?> row = rows.get(i);
                if (row.getItemType() == EntityWrapper.TYPE_TITLE && row.getIndexTitle().equals(letter)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getItemType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onContentClick(v, position);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        private <T extends IndexableEntity> void onContentClick(View v, int position) {
            IndexableAdapter<T> typed = (IndexableAdapter<T>) adapter;
            EntityWrapper<T> row = (EntityWrapper<T>) rows.get(position);
            if (typed.getOnItemContentClickListener() != null) {
                typed.getOnItemContentClickListener().onItemClick(v, row.getOriginalPosition(), position, row.getData());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper<?> row = rows.get(position);
            if (row.getItemType() == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.getIndexTitle());
            } else {
                bindContent((IndexableAdapter<IndexableEntity>) adapter, holder, (IndexableEntity) row.getData());
            }
        }

        private void bindContent(IndexableAdapter<IndexableEntity> typed, RecyclerView.ViewHolder holder, IndexableEntity item) {
            typed.onBindContentViewHolder(holder, item);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /** The letters of the groups, top to bottom; touching one scrolls to its group. */
    private class IndexBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(0xFF666666);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            invalidate();
        }

        private float rowHeight() {
            return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float rowHeight = rowHeight();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baselineShift = -(metrics.ascent + metrics.descent) / 2;
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, rowHeight * i + rowHeight / 2 + baselineShift, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int index = (int) (event.getY() / rowHeight());
                    String letter = letters.get(Math.max(0, Math.min(letters.size() - 1, index)));
                    scrollToLetter(letter);
                    if (centerOverlay != null) {
                        centerOverlay.setText(letter);
                        centerOverlay.setVisibility(VISIBLE);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (centerOverlay != null) {
                        centerOverlay.setVisibility(GONE);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
