package cn.garbevel.hqsapp.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talmevo.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** SpaceItemDecoration and MyLinearLayoutManager in a RecyclerView of 100 px rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListWidgetsTest {

    private RecyclerView list;
    private final List<String> items = new ArrayList<>();

    @Before
    public void setUp() {
        for (int i = 0; i < 30; i++) {
            items.add("任务" + i);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(300, 400));
        activity.setContentView(root);
    }

    private View row(int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void decorationSpacesTheRowsOnTheSidesItIsGiven() {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.addItemDecoration(new SpaceItemDecoration(10));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(row(0).getBottom() + 10, row(1).getTop());
        assertEquals(0, row(0).getLeft());

        list.removeItemDecorationAt(0);
        list.addItemDecoration(new SpaceItemDecoration(5, 7, 15, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, row(0).getLeft());
        assertEquals(7, row(0).getTop());
        assertEquals(300 - 15, row(0).getRight());
        assertEquals(row(0).getBottom() + 7, row(1).getTop());
    }

    @Test
    public void smoothScrollCentresTheTargetRow() {
        list.setLayoutManager(new MyLinearLayoutManager(list.getContext()));
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(200, (row(10).getTop() + row(10).getBottom()) / 2);
    }

    @Test
    public void aListThatShrankUnnoticedStopsScrollingInsteadOfCrashing() {
        list.setLayoutManager(new MyLinearLayoutManager(list.getContext()));
        shadowOf(Looper.getMainLooper()).idle();
        items.subList(5, items.size()).clear();
        // Binding row 5 fails during the scroll: the scroll is dropped and the rows stay put.
        list.scrollBy(0, 600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, row(1).getTop());
        assertEquals(400, row(4).getTop());
    }
}
