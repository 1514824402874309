/*
 * Adapter for the picked-picture grid. It reads mData afresh for every count, bind and click, so
 * the cells always follow the current list. A view holder registers itself as click and long-click
 * listener once when it is created, and it looks up its position only when clicked, so recycled
 * holders report current indexes.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Grid of the pictures picked for a travel post, followed by an add cell while fewer than
 * maxImgCount are picked. The adapter shows the list it was given (not a copy), so reordering
 * that list and notifying moves the cells. A click on the add cell reports position
 * {@link #IMAGE_ITEM_ADD}; a click on a picture reports its index. Long clicks report the cell's
 * index, the add cell included (it sits at index images.size()).
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * -1 lies outside any picture index, so a listener can tell the add cell apart from picture 0.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int maxImgCount;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    private OnRecyclerViewItemLongClickListener longClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.maxImgCount = maxImgCount;
        // The caller's list is kept by reference, not copied.
        this.mData = data;
    }

    public void setImages(List<ImageItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * The picked pictures, without the add cell.
     */
    public List<ImageItem> getImages() {
        return mData;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private boolean isAddCell(int position) {
        // Only the slot after the last picture matches, and it exists only while fewer than
        // maxImgCount pictures are picked.
        return position == mData.size();
    }

    @Override
    public int getItemCount() {
        // With a maximum of 9, three pictures give 4 cells (three plus the add cell) and nine give
        // 9 cells with no add cell. A list longer than the maximum shows only its first
        // maxImgCount items.
        return mData.size() < maxImgCount ? mData.size() + 1 : maxImgCount;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final ImageView ivImg;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void bind(int position) {
            if (isAddCell(position)) {
                // The add cell shows a fixed resource instead of loading a file.
                ivImg.setImageResource(R.mipmap.ic_pic_add);
            } else {
                // Loads the picture from the local path of the item at this index.
                GlideUtils.loadFileImage(mContext, mData.get(position).path, ivImg);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition reflects pending moves and removals. NO_POSITION, seen while the
            // cell is being removed, is ignored so no stale index reaches the listener.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, isAddCell(position) ? IMAGE_ITEM_ADD : position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (longClickListener != null && position != RecyclerView.NO_POSITION) {
                longClickListener.onItemLongClick(v, position);
            }
            // Not consumed, so the ItemTouchHelper still starts its drag on the same long press.
            return false;
        }
    }
}
