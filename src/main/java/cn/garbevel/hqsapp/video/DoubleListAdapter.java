/*
 * Shows recommendation items in a RecyclerView. Each cell has a cover image, a title and a
 * clickable card that reports the item and its position to a single listener. The adapter keeps a
 * reference to the list it is given, not a copy. The owner changes that list and then calls
 * notifyDataSetChanged to update the display.
 */
package cn.garbevel.hqsapp.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.talmevo.common.utils.GlideUtils;

import java.util.List;

public class DoubleListAdapter extends RecyclerView.Adapter<DoubleListAdapter.ViewHolder> {


    private OnItemClickListener listener;
    private List<RecommendBean.DataBean.ListBean> items;
    private Context context;


    public DoubleListAdapter(Context context, List<RecommendBean.DataBean.ListBean> lists) {
        this.items = lists;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        RecommendBean.DataBean.ListBean item = items.get(position);

        // The item's url is used as the cover image source.
        GlideUtils.loadImage(holder.ivIcon, item.getUrl());
        holder.tvDes.setText(item.getTitle());

        // The handler captures the item and position at bind time. Binding the holder again
        // replaces the handler, so a recycled cell reports its current item.
        holder.itemRel.setOnClickListener(view -> {
            // The listener field is read when the click happens, so a listener set after binding
            // still receives clicks.
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_double_list_video, parent, false);
        return new ViewHolder(view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener<T> {
        void onItemClick(RecommendBean.DataBean.ListBean item, int position);
    }

    /**
     * Fields are package-visible, so the generated binding class can assign and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivIcon;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.item_rel)
        CardView itemRel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView through the generated binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
