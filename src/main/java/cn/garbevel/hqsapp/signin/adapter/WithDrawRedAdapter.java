/*
 * Shows withdrawable packets as selectable tiles with an amount, a top badge and a highlight.
 * setSelectedPosition stores selectedPosition, which decides which tile gets the selected
 * background. A status 2 tile ignores selection and always shows the 已提现 badge. For other tiles,
 * the badge shows a countdown while time_out plus 3000 ms is still ahead of the clock; after that
 * it shows the remaining withdraw count, or is hidden when that count is zero. Taps on a tile
 * reach the OnPacketClickListener with the packet and its bind position.
 */
package cn.garbevel.hqsapp.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.hqsapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.hqsapp.utils.DisplayFormatUtils;

import cn.garbevel.hqsapp.R;

import java.util.List;

public class WithDrawRedAdapter extends RecyclerView.Adapter<WithDrawRedAdapter.ViewHolder> {

    private List<WithDrawHomeBean.PacketWithBean> dataList;
    private Context context;
    private OnPacketClickListener clickListener;
    /**
     * Starts at 0, so the first tile is highlighted before any call to setSelectedPosition, unless
     * that tile has status 2.
     */
    private int selectedPosition = 0;

    public WithDrawRedAdapter(Context context, List<WithDrawHomeBean.PacketWithBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }


    /**
     * The field is always updated, but the list is redrawn only when the list is null, the
     * position is out of range, or the packet there is not status 2. Choosing a status 2 packet
     * therefore changes the field without a redraw, and the tiles keep their current look until
     * the next refresh.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (dataList != null && dataList.size() > position && dataList.get(position).getStatus() == 2) {
            return;
        } else {
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final WithDrawHomeBean.PacketWithBean packet = dataList.get(position);

        // Below 10000 the amount always shows one decimal, so 5000 shows "0.5". From 10000 up,
        // exact multiples drop the decimal: 20000 shows "2", while 15000 shows "1.5".
        if (packet.getAmount() < 10000) {
            holder.tvMoney.setText(String.format("%.1f", (float) packet.getAmount() / 10000));
        } else {
            if (packet.getAmount() % 10000 == 0) {
                holder.tvMoney.setText(String.valueOf(packet.getAmount() / 10000));
            } else {
                holder.tvMoney.setText(String.format("%.1f", (float) packet.getAmount() / 10000));
            }

        }

        // This branch sets the badge, the tile background and both text colours, so a reused
        // holder keeps nothing from a selected look.
        if (packet.getStatus() == 2) {
            holder.tvTopDes.setVisibility(View.VISIBLE);
            holder.itemRel.setBackgroundResource(R.drawable.person_cash_item_bg);
            holder.tvTopDes.setBackgroundResource(R.drawable.shape_withdraw_top_un_bg);
            holder.tvMoney.setTextColor(context.getResources().getColor(2131034192));
            holder.tvMoneyDes.setTextColor(context.getResources().getColor(2131034192));
            holder.tvTopDes.setText("已提现");
        } else {
            if (selectedPosition == position) {
                holder.itemRel.setBackgroundResource(R.drawable.person_cash_item_select);
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvMoneyDes.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.itemRel.setBackgroundResource(R.drawable.person_cash_item_no_select);
                holder.tvMoney.setTextColor(context.getResources().getColor(2131034189));
                holder.tvMoneyDes.setTextColor(context.getResources().getColor(2131034189));

            }
            // Countdown until the packet can be withdrawn again
            if (packet.getTime_out() + 3000L > System.currentTimeMillis()) {
                holder.tvTopDes.setVisibility(View.VISIBLE);
                holder.tvTopDes.setBackgroundResource(R.drawable.shape_withdraw_top_bg);
                TextView view = holder.tvTopDes;
                if (view != null) {
                    // The remaining time is converted to whole seconds and truncated. For example,
                    // time_out 3000 ms ahead of now plus the 3000 ms margin gives 6000 / 1000 = 6.
                    // The text is set only when the row is bound, so it changes only when the
                    // adapter binds the row again.
                    holder.tvTopDes.setText(DisplayFormatUtils.formatCountdown((int) ((packet.getTime_out() + 3000L -
                            System.currentTimeMillis()) / 1000L)));
                }

            } else {
                // The background is reset here too, because a reused holder may still carry the
                // status 2 badge background.
                holder.tvTopDes.setBackgroundResource(R.drawable.shape_withdraw_top_bg);
                if (packet.getLeft_withdraw_times() > 0) {
                    holder.tvTopDes.setVisibility(View.VISIBLE);
                    holder.tvTopDes.setText("剩余" + packet.getLeft_withdraw_times() + "次");
                } else {
                    holder.tvTopDes.setVisibility(View.GONE);
                }
            }

        }

        holder.itemRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // position is the value captured when this tile was bound.
                    clickListener.onPacketClick(packet, position);
                }
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131427417, parent, false);
        return new ViewHolder(view);
    }

    public void setPacketFilter(ItemClickListener listener) {
    }

    public interface ItemClickListener {
    }

    public void setOnPacketClickListener(OnPacketClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnPacketClickListener<T> {

        void onPacketClick(WithDrawHomeBean.PacketWithBean packet, int pos);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_top_des)
        TextView tvTopDes;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_des)
        TextView tvMoneyDes;
        @BindView(R.id.item_rel)
        RelativeLayout itemRel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
