/*
 * Clickable text span drawn in the paint's link color with no underline; its click handler is
 * empty, so a tap does nothing.
 */
package cn.garbevel.hqsapp.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 超链接样式，去除下划线
 */
public class NoUnderlineSpan extends ClickableSpan
{

    @Override
    public void updateDrawState(@NonNull TextPaint ds)
    {
        ds.setColor(ds.linkColor);//设置链接的颜色
        ds.setUnderlineText(false);//设置是否有下划线，true是有
    }

    @Override
    public void onClick(@NonNull View widget)
    {

    }
}
