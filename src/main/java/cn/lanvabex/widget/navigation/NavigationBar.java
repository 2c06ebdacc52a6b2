package cn.lanvabex.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lanvabex.lib.ui.R;

/**
 * desc:页面顶部导航栏：左侧返回，中间标题
 */
public class NavigationBar extends RelativeLayout {

    private final View backView;
    private final TextView titleView;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_bar, this, true);
        backView = findViewById(R.id.navigation_back);
        titleView = findViewById(R.id.navigation_title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBarColor(int colorRes) {
        setBackgroundColorRes(colorRes);
    }
}
