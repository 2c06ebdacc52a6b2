/*
 * Shows a list of tasks as rows with a reward amount, a partly coloured title, a progress count
 * and an action button whose look depends on the task's status and progress. onCreateViewHolder
 * inflates each row and marks its holder non-recyclable, and onBindViewHolder fills the row from
 * dataList. Button taps reach the listener set by setOnTaskClickListener, together with the task
 * and its position. Tasks that are finished but not yet claimed get an endlessly repeating
 * rotation animator, kept per position in animatorSets.
 */
package cn.garbevel.hqsapp.signin.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.TaskListBean;

import java.util.HashMap;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    /**
     * Keyed by adapter position, so a later bind of the same position can stop the animator
     * started earlier.
     */
    private HashMap<Integer, AnimatorSet> animatorSets = new HashMap<>();
    /**
     * The caller's list, kept by reference, so changes to it appear after a notify call; a null
     * list counts as zero rows.
     */
    private List<TaskListBean.DataBean> dataList;
    private Activity activity;
    private OnTaskClickListener clickListener;

    private RotateAnimation rotateAnimation;


    public TaskAdapter(Activity context, List<TaskListBean.DataBean> dataList) {
        this.dataList = dataList;
        this.activity = context;
        initRotateAnimation();
    }

    /**
     * Swings from 10 to -10 degrees about the view's centre and then plays once more in reverse,
     * which makes two runs of 500 ms each.
     */
    private void initRotateAnimation() {
        rotateAnimation = new RotateAnimation(10, -10,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TaskViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public interface OnTaskClickListener<T> {

        void onTaskClick(TaskListBean.DataBean entity, int pos);
    }

    @Override
    public int getItemCount() {

        return dataList == null ? 0 : dataList.size();
    }


    public void setOnTaskClickListener(OnTaskClickListener listener) {

        this.clickListener = listener;
    }


    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(2131427413, parent, false);
        TaskViewHolder taskViewHolder = new TaskViewHolder(view);
        // RecyclerView will not reuse this holder for another position, so each holder keeps the
        // views and animator of its own rows.
        taskViewHolder.setIsRecyclable(false);
        return taskViewHolder;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, final int position) {


        final TaskListBean.DataBean data = dataList.get(position);

        // Example: an amount of 12345 becomes 1.2345 and is shown as "1.2元".
        holder.tvMoney.setText(String.format("%.1f", (float) data.getAmount() / 10000) + "元");

        SpannableStringBuilder builder = new SpannableStringBuilder("每日答对");
        builder.append((data.getNeed_times() + "首"));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(activity, 2131034214));
        // The span starts at index 4, right after the four leading characters, and ends before the
        // trailing 首. With need_times 3 the text is "每日答对3首", and only "3" is coloured.
        builder.setSpan(foregroundColorSpan, 4, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(builder);
        holder.tvProgress.setText(data.getHave_finish_times() + "/" + data.getNeed_times());

        // Whatever the row shows now, the wiggle started by an earlier bind of it stops.
        if (animatorSets.containsKey(position) && animatorSets.get(position) != null) {
            animatorSets.get(position).end();
            animatorSets.get(position).cancel();
        }
        // Status 2 takes precedence over the counts: the bar shows 100 and the button is disabled
        // however many tasks are finished.
        if (data.getStatus() == 2) {
            holder.tvGo.setBackgroundResource(R.drawable.btn_round_grey);
            holder.mProgressBar.setProgress(100);
            holder.tvGo.setText("已领取");
            holder.tvGo.setEnabled(false);
        } else {

            // Undoes a disabled state that an earlier status 2 bind may have left on this holder.
            holder.tvGo.setEnabled(true);
            if (data.getHave_finish_times() >= data.getNeed_times()) {
                holder.mProgressBar.setProgress(100);
                holder.tvGo.setText("领取");
                holder.tvGo.setBackgroundResource(R.drawable.btn_draw_with_bg);
                // Endless wiggle on the claim button
                AnimatorSet rotationAnim = new AnimatorSet();
                // The eight values are spread evenly over each 1000 ms cycle. The button tilts
                // through 10 and -10 degrees in the first four of the seven steps and stays at 0
                // for the last three.
                ObjectAnimator rotationAngArgs = ObjectAnimator.ofFloat(holder.tvGo,
                        "rotation", 0f, 10f, 0f, -10f,
                        0f, 0f, 0f, 0f);
                rotationAngArgs.setDuration(1000);
                rotationAngArgs.setRepeatCount(ValueAnimator.INFINITE);
                rotationAngArgs.setRepeatMode(ValueAnimator.RESTART);
                rotationAnim.play(rotationAngArgs);
                rotationAnim.start();
                // Removes any view Animation still attached to the button. The AnimatorSet drives
                // the rotation property directly and keeps running.
                holder.tvGo.clearAnimation();
                // Replaces any earlier entry for this position; the earlier set was already
                // stopped above.
                animatorSets.put(position, rotationAnim);
            } else {
                holder.tvGo.setText(2131689551);
                holder.tvGo.setBackgroundResource(R.drawable.btn_to_answer_bg);
                // Uses integer division: 2 finished out of 3 needed gives 200 / 3 = 66.
                holder.mProgressBar.setProgress(data.getHave_finish_times() * 100 / data.getNeed_times());
            }

        }

        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // position is the value captured when the row was bound, not a lookup made at
                    // click time.
                    clickListener.onTaskClick(data, position);
                }
            }
        });


    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewAttachedToWindow(@NonNull TaskViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getLayoutPosition() >= dataList.size()) return;

    }


    class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_go)
        TextView tvGo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.progress_task)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_progress)
        TextView tvProgress;


        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView; those fields stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
