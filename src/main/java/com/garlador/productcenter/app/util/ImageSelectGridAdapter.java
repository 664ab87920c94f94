/*
 * Shows a grid of picked images, with an extra add tile at the end while the count is below a cap.
 * The adapter keeps the caller's LocalMedia list by reference. update swaps that list in and
 * redraws, each row's delete button removes entries from it in place, and getSelectList hands the
 * same list back. A tap on the add tile goes to the OnAddPicClickListener given at construction. A
 * tap on an image goes to the optional OnItemClickListener, which must already be set when a row
 * is bound for that row to use it.
 */
package com.garlador.productcenter.app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.garlador.productcenter.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;

    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    /**
     * Held by reference and never copied, so deletions made here change the caller's list too.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * Cap on the number of images; once the list reaches it, the add tile is left out. It is nine
     * unless setSelectMax is called.
     */
    private int mSelectMax = 9;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    private boolean isShowAddItem(int position) {
        // The add tile sits one past the last image, so only position == size qualifies; when the
        // list is full, getItemCount never reaches that position.
        return position == mList.size();
    }

    @Override
    public int getItemCount() {
        // For example, 3 images with a cap of 9 give 4 rows, the fourth being the add tile, while
        // 9 images give 9 rows and no add tile.
        if (mList.size() < mSelectMax) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    public List<LocalMedia> getSelectList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setSelectList(@NonNull List<LocalMedia> mList) {
        // Unlike update, this does not notify the adapter, so the caller must trigger a redraw
        // itself.
        this.mList = mList;
    }

    public void setSelectMax(int selectMax) {
        // No redraw follows, so set the cap before the list is shown, or call update afterwards.
        mSelectMax = selectMax;
    }

    public void update(@NonNull List<LocalMedia> images) {
        this.mList = images;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.bga_pp_ic_plus);
            // 添加图片
            holder.ivSelectPic.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // 删除
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            // 删除
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(view -> {
                // The position is read at click time rather than captured at bind time, because
                // earlier deletions shift later rows; NO_POSITION means the row is not currently
                // bound to a position, so nothing is removed.
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mList.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the rows from the removed index onward so their images and listeners
                    // match their new positions.
                    notifyItemRangeChanged(index, mList.size());
                }
            });
            // 图片
            String path = mList.get(position).getCompressPath();
            // Both branches load the path centre-cropped, show a placeholder while loading, and
            // keep every variant in Glide's disk cache.
            if(path.contains("/0/") || path.contains("http")) {
                final RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.grey_f5f)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .placeholder(R.drawable.image_placeholder)
                        .into(holder.ivSelectPic);
            } else {
                final RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.grey_f5f)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .placeholder(R.drawable.image_placeholder)
                        .into(holder.ivSelectPic);
            }
            // The item listener is attached only if one is set at bind time, and it reports the
            // row's current binding position rather than the one it was bound with.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share this layout; onBindViewHolder decides whether a row shows the plus
        // icon or an image with a delete button.
        View view = mInflater.inflate(R.layout.item_select_photo, parent, false);
        return new ViewHolder(view);
    }

    public interface OnAddPicClickListener {
        /** 添加图片 */
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelectPic = itemView.findViewById(R.id.iv_select_pic);
            llDelete = itemView.findViewById(R.id.ll_delete);
        }
    }
}
