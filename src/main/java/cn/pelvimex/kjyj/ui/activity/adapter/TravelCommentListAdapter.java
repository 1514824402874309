/*
 * Renders a travel note's comments in a custom list view, showing an input row and scrolling when
 * a comment is tapped. A tap on a comment's text records where that row sits, shows the input and
 * asks for the soft keyboard. When the list then shrinks, the resize listener works out a scroll
 * offset from the recorded position and scrolls after a short delay. The scroll depends on
 * clickBottom being recorded by the tap before the resize arrives.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.TopicTravelCommentListView;

import java.util.List;

/**
 * A plain ListView-style adapter that reuses rows through a tag-stored ViewHolder. It also holds
 * the scroll state shared between the tap handler and the resize listener.
 */
public class TravelCommentListAdapter extends BaseAdapter {
    private TopicTravelCommentListView listView;
    private Context context;
    //view是否已经显示
    private boolean isShow = false;
    //点击处的item的底部距离列表顶部高度
    private int clickBottom = 0;
    //点击的item的索引
    private int clickPosition = 0;
    /**
     * Height of the tapped row, recorded with clickBottom.
     */
    private int clickHeight = 0;
    //绘制过程中最后一次键盘显示时的列表高度
    private int newH = 0;

    //应该滚动的距离
    private int offset = 0;
    private List<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> datas;
    private EditText commentEt;
    private LinearLayout inputLayout;

    /**
     * Registers the resize listener at construction, so every later size change of the list view
     * goes through it.
     */
    public TravelCommentListAdapter(Context context, TopicTravelCommentListView listView, List<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> datas) {
        this.context = context;
        this.listView = listView;
        this.datas = datas;
        initInputLayout();
        listView.setSizeChangeListener(new TopicTravelCommentListView.OnReSizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {
                // Only a shrinking height, as when the keyboard opens, triggers a scroll. The
                // offset moves the tapped row's bottom to just above the input row. For example,
                // with oldh 1000, h 600, input height 100 and clickBottom 800: offset is 400 + 100
                // - 200 = 300.
                if (oldh > h) {

                    offset = (oldh - h) + inputLayout.getHeight() - (oldh - clickBottom);
                    newH = h;
                    // Scrolls 20 ms later rather than inside the size-change callback.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.scrollListBy(offset);
                        }
                    }, 20);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The row index doubles as its id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final int position = i;
        Log.d("t", "position = " + i + "the view = " + getItemId(i) + "Count = " + getCount());
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.travel_comment_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.travel_comment_item_im);
            holder.travel_time = (TextView) view.findViewById(R.id.travel_comment_item_time);
            holder.travel_commenter = (TextView) view.findViewById(R.id.travel_comment_item_commenter);
            holder.travel_reply = (TextView) view.findViewById(R.id.travel_comment_item_reply);
            holder.travel_replyer = (TextView) view.findViewById(R.id.travel_comment_item_replyer);
            holder.travel_comment_content = (TextView) view.findViewById(R.id.travel_comment_item_comment_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Type 0 is a plain comment and type 1 a reply that also shows the reply label and target
        // name. Type 0 rows hide the reply views again, since rows are recycled.
        if (datas.get(position).getType() == 0) {
            holder.travel_reply.setVisibility(View.GONE);
            holder.travel_replyer.setVisibility(View.GONE);
            GlideUtils.getInstance().loadCircleImage(context,holder.imageView,datas.get(position).getCommentatorPhoto(),R.mipmap.empty_head);
            holder.travel_commenter.setText(datas.get(position).getCommentatorName());
            holder.travel_time.setText(datas.get(position).getCreateDate());
            holder.travel_comment_content.setText(datas.get(position).getComment());
        } else if (datas.get(position).getType() == 1) {
            holder.travel_reply.setVisibility(View.VISIBLE);
            holder.travel_replyer.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadCircleImage(context,holder.imageView,datas.get(position).getCommentatorPhoto(),R.mipmap.empty_head);
            holder.travel_commenter.setText(datas.get(position).getCommentatorName());
            holder.travel_time.setText(datas.get(position).getCreateDate());
            holder.travel_comment_content.setText(datas.get(position).getComment());
            holder.travel_replyer.setText(datas.get(position).getReplyName());
        }

        holder.travel_comment_content.setText(datas.get(position).getComment());
        holder.travel_comment_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputLayout();
                // The child index is the data position minus the first visible position, because
                // the list view only holds children for visible rows. The bottom is read later by
                // the resize listener.
                clickBottom = listView.getChildAt(position - listView.getFirstVisiblePosition()).getBottom();
                clickHeight = listView.getChildAt(position - listView.getFirstVisiblePosition()).getHeight();
                clickPosition = position;
            }
        });

        if (datas.get(i).equals("")) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Makes the input row visible, focuses the edit text and shows the keyboard, then sets the
     * shown flag.
     */
    private void showInputLayout() {
        inputLayout.setVisibility(View.VISIBLE);
        openSoftKeyboard(commentEt);
        setShow(true);
    }

    private void initInputLayout() {
    }

    /**
     * Focus is requested first, since showSoftInput acts on the focused view.
     */
    private void openSoftKeyboard(EditText et) {
        et.requestFocus();
        ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
    }

    /**
     * True once the input row has been shown. In this adapter only setShow changes it.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Holds a row's views so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView travel_commenter;
        TextView travel_comment_content;
        TextView travel_time;
        TextView travel_reply;
        TextView travel_replyer;
    }
}
