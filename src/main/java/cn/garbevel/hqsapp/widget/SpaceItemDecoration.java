/*
 * Item decoration that gives every item in a RecyclerView the same fixed spacing on each side, in
 * pixels.
 */
package cn.garbevel.hqsapp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    private int leftSpace = 0;
    private int rightSpace = 0;
    private int topSpace = 0;

    private int bottomSpace = 0;

    /**
     * Bottom-only spacing: new SpaceItemDecoration(16) leaves 16 px under each item and sets no
     * other side.
     */
    public SpaceItemDecoration(int bottomSpace)
    {
        this.bottomSpace = bottomSpace;
    }
    public  SpaceItemDecoration(int leftSpace,int topSpace,int rightSpace,int bottomSpace){
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {

        // A side set to zero is not written, so outRect keeps whatever value it already held for
        // that side.
        if (bottomSpace != 0)
        {
            outRect.bottom = bottomSpace;
        }

        if (leftSpace != 0)
        {
            outRect.left = leftSpace;
        }

        if (rightSpace != 0)
        {
            outRect.right = rightSpace;
        }

        if (topSpace != 0)
        {
            outRect.top = topSpace;
        }
    }
}
