/*
 * Lists withdrawal records, one row each, showing the amount, the formatted create time, the
 * remark and a status badge. onBindViewHolder picks one of three looks from the status. Status 2
 * hides the divider and the description, status 1 shows a review notice, and any other value shows
 * a failure message. onCreateViewHolder inflates each row, and the holder constructor binds its
 * views through ButterKnife.
 */
package cn.garbevel.hqsapp.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.garbevel.hqsapp.utils.DateUtils;

import java.util.ArrayList;

public class WithDrawRecordAdapter extends RecyclerView.Adapter<WithDrawRecordAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; a null list yields zero rows.
     */
    private ArrayList<WithRewardBean.DataBean> dataList;

    public WithDrawRecordAdapter(Context context, ArrayList<WithRewardBean.DataBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithRewardBean.DataBean bean = dataList.get(position);
        // Uses the same scaling as the task list: an amount of 5000 becomes 0.5 and is shown as
        // "0.5元".
        holder.tvMoney.setText(String.format("%.1f", (float) bean.getAmount() / 10000) + "元");
        holder.tvTime.setText(DateUtils.formatDate(bean.getCreate_time()));
        holder.tvTitle.setText(bean.getRemark());

        // Every branch sets the visibility of viewLine and tvDes and the badge text and
        // background, so a reused holder never keeps these from its previous record.
        if (bean.getStatus() == 2) {
            holder.viewLine.setVisibility(View.GONE);
            holder.tvDes.setVisibility(View.GONE);
            holder.tvStatusDes.setText("提现到账");
            holder.tvStatusDes.setBackgroundResource(R.drawable.shape_with_status_success);
        } else if(bean.getStatus() == 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvDes.setVisibility(View.VISIBLE);
            // The colour is set here and in the failure branch only; status 2 hides tvDes, so its
            // colour does not matter there.
            holder.tvDes.setTextColor(context.getResources().getColor(2131034236));
            holder.tvDes.setText("会在1到3个工作日审核结束");
            holder.tvStatusDes.setText("审核中");
            holder.tvStatusDes.setBackgroundResource(R.drawable.shape_with_status_warm);
        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setTextColor(context.getResources().getColor(2131034217));
            holder.tvStatusDes.setText("提现失败");
            holder.tvDes.setText("您的账号存在异常，余额已退回，如有疑问请联系客服");
            holder.tvStatusDes.setBackgroundResource(R.drawable.shape_with_status_failed);
        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131427416, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_top_des)
        TextView tvStatusDes;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
