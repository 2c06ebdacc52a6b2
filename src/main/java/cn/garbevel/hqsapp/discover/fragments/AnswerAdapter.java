/*
 * Plays a looping full-screen video for each quiz item, shows two answer options under it, and
 * checks a tap on either option against the item's right-answer index. Each item accepts one
 * answer per content id. The chosen option is coloured, and a result overlay with a sound and a
 * streak count is shown. The count of consecutive correct answers lives in a field and is saved
 * through MmkvHelper under "answer_tight", so the next adapter that is built continues the count.
 * Player events go to an outer PlayerCallback when one is set. Near the end of playback, the
 * correct side pulses as a hint until the user answers.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.MusicBean;
import cn.garbevel.hqsapp.discover.callback.PlayerCallback;
import cn.garbevel.hqsapp.utils.DisplayFormatUtils;
import cn.garbevel.hqsapp.utils.SoundPlayer;
import cn.talmevo.third.xlog.xLog;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.storage.MmkvHelper;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

    // 连续答对次数
    private int continuousRightCount = 0;
    /**
     * Called on the first answer to an item, before the result is shown; both click handlers skip
     * it when it is null.
     */
    private OnOptionSelectListener optionSelectListener;
    private PlayerCallback playerListener;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Maps a content id to the side that was tapped, 0 for left and 1 for right. A key being
     * present locks the item against further answers. The map lasts only as long as this adapter,
     * so items that share an id also share one answer.
     */
    private HashMap<String, Integer> answeredMap = new HashMap<>();
    private List<MusicBean.ContentBean> contentList;
    /**
     * One animation instance, shared by the hint views of every row.
     */
    private ScaleAnimation blinkAnimation;


    public AnswerAdapter(Context context, List<MusicBean.ContentBean> contentList) {
        this.contentList = contentList;
        this.context = context;
        // Restores the streak that the click handlers saved, so a new adapter continues counting
        // from earlier answers.
        continuousRightCount = MmkvHelper.getInt("answer_tight");
        initAnimation();
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    private void initAnimation() {
        // Scales from 85% to 110% around the view's centre. With infinite reverse repeat, each 300
        // ms leg grows or shrinks the view, so one pulse in and out takes 600 ms.
        blinkAnimation = new ScaleAnimation(0.85f, 1.1f, 0.85f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //动画重复次数
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // 动画结束后执行的操作
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setDuration(300);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AnswerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.leftHint.setVisibility(View.GONE);
        holder.rightHint.setVisibility(View.GONE);
        holder.leftHint.clearAnimation();
        holder.rightHint.clearAnimation();
        holder.resultLayout.setVisibility(View.GONE);
    }

    @NotNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_answer_question_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AnswerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        // position must be a valid index into contentList.
        final MusicBean.ContentBean content = contentList.get(position);
        JZDataSource jzDataSource = new JZDataSource(content.getUrl());
        // Playback restarts when the clip ends. The same URL also feeds the poster image that
        // Glide loads.
        jzDataSource.looping = true;
        holder.videoView.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN);
        Glide.with(holder.videoView.getContext()).load(content.getUrl()).into(holder.videoView.posterImageView);
        holder.answer1Text.setText(content.getAnswer1());
        holder.answer2Text.setText(content.getAnswer2());
        // Both options go back to the neutral background first because holders are recycled
        // between items. The answered-state check below then recolours at most one side.
        holder.rightOption.setBackgroundResource(R.drawable.next_page);
        holder.leftOption.setBackgroundResource(R.drawable.next_page);
        // Only the side that was tapped is coloured on rebind: green if it holds the correct
        // answer, red otherwise, as the click handlers colour it.
        if (answeredMap.containsKey(content.getId())) {
            if (answeredMap.get(content.getId()) == 0) {
                if (content.getRight() == answeredMap.get(content.getId())) {
                    holder.leftOption.setBackgroundResource(R.drawable.answer_right);
                } else {
                    holder.leftOption.setBackgroundResource(R.drawable.answer_wrong);
                }
            } else {
                if (content.getRight() == answeredMap.get(content.getId())) {
                    holder.rightOption.setBackgroundResource(R.drawable.answer_right);
                } else {
                    holder.rightOption.setBackgroundResource(R.drawable.answer_wrong);
                }
            }
        }


        // 左边选项点击事件
        holder.leftOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once an id is in answeredMap, any further tap on either side only shows a toast.
                // The streak therefore changes at most once per item.
                if (answeredMap.containsKey(content.getId())) {
                    Toast.makeText(context, R.string.answer_repeat_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The choice is recorded first, so a rebind or a later progress callback already
                // sees the item as answered.
                answeredMap.put(content.getId(), 0);
                //隐藏两个提示图标
                holder.leftHint.setVisibility(View.GONE);
                holder.rightHint.setVisibility(View.GONE);
                holder.leftHint.clearAnimation();
                holder.rightHint.clearAnimation();
                if (optionSelectListener != null) {
                    // isLeft is true for this side. The position is the one captured at bind time,
                    // and isLast is always false from this adapter.
                    optionSelectListener.onOptionSelected(v, true, position, false);//true  所选内容是左边选项，
                }
                // getRight() of 0 means the left option is correct. Example: with a streak of 4, a
                // correct tap saves and shows 5; a wrong tap saves 0 and shows the wrong result.
                if (content.getRight() == 0) {
                    continuousRightCount++;
                    MmkvHelper.encodeValue("answer_tight", continuousRightCount);

                    showResult(holder, true, continuousRightCount);
                    holder.leftOption.setBackgroundResource(R.drawable.answer_right);
                } else {
                    continuousRightCount = 0;
                    MmkvHelper.encodeValue("answer_tight", 0);

                    showResult(holder, false, continuousRightCount);
                    holder.leftOption.setBackgroundResource(R.drawable.answer_wrong);
                }
            }
        });

        // 右边选项点击事件处理
        holder.rightOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answeredMap.containsKey(content.getId())) {
                    Toast.makeText(context, R.string.answer_repeat_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Recording 1 marks the right side. On rebind it is compared with getRight(), so
                // only a getRight() of 1 colours it green.
                answeredMap.put(content.getId(), 1);
                holder.leftHint.setVisibility(View.GONE);
                holder.rightHint.setVisibility(View.GONE);
                holder.leftHint.clearAnimation();
                holder.rightHint.clearAnimation();
                if (optionSelectListener != null) {
                    optionSelectListener.onOptionSelected(v, false, position, false);//false  所选内容是右边选项，


                }
                // Only a getRight() of exactly 1 counts as correct here. The hint logic below,
                // however, sends every value other than 0 to the right side.
                if (content.getRight() == 1) {
                    continuousRightCount++;
                    MmkvHelper.encodeValue("answer_tight", continuousRightCount);
                    showResult(holder, true, continuousRightCount);
                    holder.rightOption.setBackgroundResource(R.drawable.answer_right);
                } else {
                    continuousRightCount = 0;
                    MmkvHelper.encodeValue("answer_tight", 0);
                    holder.rightOption.setBackgroundResource(R.drawable.answer_wrong);
                    showResult(holder, false, continuousRightCount);
                }


            }
        });
        // Forwards each player event to playerListener, which is read when the event arrives.
        // Completion and late progress add the hint handling.
        holder.videoView.setListener(new PlayerCallback() {

            @Override
            public void onStart() {
                if (playerListener != null) {
                    playerListener.onStart();
                }
            }

            @Override
            public void onPreparingPlaying() {
                if (playerListener != null) {
                    playerListener.onPreparingPlaying();
                }
            }

            @Override
            public void onError() {
                if (playerListener != null) {
                    playerListener.onError();
                }
            }

            @Override
            public void onPlay() {
                if (playerListener != null) {
                    playerListener.onPlay();
                }
            }

            @Override
            public void onPause() {
                if (playerListener != null) {
                    playerListener.onPause();
                }
            }

            // When playback completes and the item is still unanswered, a pulsing hint appears on the
            // side holding the correct answer.
            @Override
            public void onComplete() {
                if (playerListener != null) {
                    playerListener.onComplete();
                }
                // Answered items get no hint. Any getRight() other than 0 points the hint at the
                // right option.
                if (!answeredMap.containsKey(content.getId())) {

                    if (content.getRight() == 0) {
                        holder.leftHint.setVisibility(View.VISIBLE);
                        holder.leftHint.startAnimation(blinkAnimation);
                    } else {
                        holder.rightHint.setVisibility(View.VISIBLE);
                        holder.rightHint.startAnimation(blinkAnimation);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                // The hint or the item callback only runs once progress reaches 98 percent.
                if (progress >= 98) {
                    if (!answeredMap.containsKey(content.getId())) {

                        if (content.getRight() == 0) {
                            holder.leftHint.setVisibility(View.VISIBLE);
                            // Clearing first makes each qualifying progress report restart the
                            // shared pulse from its beginning.
                            holder.leftHint.clearAnimation();
                            holder.leftHint.startAnimation(blinkAnimation);
                        } else {
                            holder.rightHint.setVisibility(View.VISIBLE);
                            holder.rightHint.clearAnimation();
                            holder.rightHint.startAnimation(blinkAnimation);
                        }
                    } else {

                        // After the item is answered, every progress report of 98 or more passes
                        // the row's current layout position to onItemClickListener. The listener
                        // can therefore be called several times near the end of one playback.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemTapped(holder.getLayoutPosition());
                        }
                    }
                }
            }
        });


    }


    /**
     * @param viewHolder      布局Holder
     * @param ifSelectedRight 是否选择正确选项
     * @param streakCount        连续答对次数
     */
    private void showResult(AnswerViewHolder viewHolder, boolean ifSelectedRight, int streakCount) {
        xLog.d("zhangsan", "isRight " + ifSelectedRight + "  rNum " + streakCount);
        // The overlay appears for both outcomes; the branches below only choose the icon, the
        // sound and the digits.
        viewHolder.resultLayout.setVisibility(View.VISIBLE);
        int ones;
        int hundreds;


        if (ifSelectedRight) {
            SoundPlayer.play(context, R.raw.right, 0);

            viewHolder.resultIcon.setImageResource(R.drawable.answer_result_right);
            viewHolder.wrongIcon.setVisibility(View.GONE);
            viewHolder.hundredsDigit.setVisibility(View.VISIBLE);
            // Streaks up to 9 use only hundredsDigit. For example, 7 shows the single image for 7.
            if (streakCount <= 9) {
                viewHolder.tensDigit.setVisibility(View.GONE);
                viewHolder.onesDigit.setVisibility(View.GONE);
                viewHolder.hundredsDigit.setImageResource(DisplayFormatUtils.getDigitImageRes(streakCount));
            } else if (streakCount <= 99) {
                viewHolder.tensDigit.setVisibility(View.VISIBLE);

                // A two-digit streak fills hundredsDigit and tensDigit from left to right: 42
                // gives 4 and then 2. This branch does not change onesDigit's visibility.
                hundreds = streakCount / 10;
                viewHolder.hundredsDigit.setImageResource(DisplayFormatUtils.getDigitImageRes(hundreds));
                ones = streakCount % 10;
                viewHolder.tensDigit.setImageResource(DisplayFormatUtils.getDigitImageRes(ones));
            } else {
                viewHolder.tensDigit.setVisibility(View.VISIBLE);
                viewHolder.onesDigit.setVisibility(View.VISIBLE);
                // A three-digit streak such as 123 gives hundreds 1 and temp 23. tensDigit shows
                // 23 / 10 = 2 and onesDigit shows 123 % 10 = 3.
                hundreds = streakCount / 100;
                viewHolder.hundredsDigit.setImageResource(DisplayFormatUtils.getDigitImageRes(hundreds));
                int temp = streakCount - hundreds * 100;
                ones = temp / 10;
                viewHolder.tensDigit.setImageResource(DisplayFormatUtils.getDigitImageRes(ones));
                viewHolder.onesDigit.setImageResource(DisplayFormatUtils.getDigitImageRes(streakCount % 10));
            }
        } else {
            // A wrong answer shows the wrong icon and hides all three digit views. The streak
            // passed in is always 0 on this path.
            SoundPlayer.play(context, R.raw.wrong, 0);

            viewHolder.resultIcon.setImageResource(R.drawable.answer_result_wrong);
            viewHolder.wrongIcon.setVisibility(View.VISIBLE);
            viewHolder.hundredsDigit.setVisibility(View.GONE);
            viewHolder.tensDigit.setVisibility(View.GONE);
            viewHolder.onesDigit.setVisibility(View.GONE);
        }
    }


    public interface OnOptionSelectListener {

        /**
         * isLeft tells which side was tapped. The adapter passes the bind-time position and always
         * passes false for isLast.
         */
        void onOptionSelected(View targetView, boolean isLeft, int position, boolean isLast);
    }

    public interface OnItemClickListener {

        /**
         * Receives the row's layout position at the time of the progress report, not the position
         * from bind time.
         */
        void onItemTapped(int position);
    }

    /**
     * Looks up the row's child views once, when the holder is created. hundredsDigit, tensDigit
     * and onesDigit are the three streak digit slots from left to right, as showResult uses them.
     */
    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        private JzvdStdTikTok videoView;
        private TextView answer1Text;
        private TextView answer2Text;
        private RelativeLayout leftOption;
        private RelativeLayout rightOption;
        private ImageView hundredsDigit;
        private ImageView tensDigit;
        private ImageView onesDigit;
        private ImageView resultIcon;
        private ImageView wrongIcon;
        private ConstraintLayout resultLayout;
        private ImageView leftHint;
        private ImageView rightHint;


        public AnswerViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.jz_video);
            answer1Text = view.findViewById(R.id.tv_answer1);
            answer2Text = view.findViewById(R.id.tv_answer2);
            leftOption = view.findViewById(R.id.rl_option_left);
            rightOption = view.findViewById(R.id.rl_option_right);
            hundredsDigit = view.findViewById(R.id.iv_multiple);
            tensDigit = view.findViewById(R.id.iv_tensplace);
            onesDigit = view.findViewById(R.id.iv_unit);
            resultIcon = view.findViewById(R.id.iv_answer_icon);
            wrongIcon = view.findViewById(R.id.iv_multi_sign);
            resultLayout = view.findViewById(R.id.answer_result);
            leftHint = view.findViewById(R.id.iv_left_hint);//这两个控件是用户未选择任何选项时的提醒
            rightHint = view.findViewById(R.id.iv_top_hint);
        }
    }
}
