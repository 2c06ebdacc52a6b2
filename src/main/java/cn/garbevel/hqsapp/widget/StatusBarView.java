/*
 * A view whose height is always the status-bar height from SystemBarUtils, with its width measured
 * as the parent asks.
 */
package cn.garbevel.hqsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.talmevo.common.utils.SystemBarUtils;

public class StatusBarView extends View {

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded, so a layout_height set in XML has no effect.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(SystemBarUtils.getStatusHeight(), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
