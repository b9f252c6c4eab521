package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XTabLayout library (not the real one): a scrolling strip of text tabs; the
 * selected one is shown in the accent colour.
 */
public class XTabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        private final TextView view;
        private int position;

        Tab(TextView view) {
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            int previous = selected;
            setScrollPosition(position, 0f, true);
            if (listener == null) return;
            if (previous == position) {
                listener.onTabReselected(this);
            } else {
                if (previous >= 0) listener.onTabUnselected(tabs.get(previous));
                listener.onTabSelected(this);
            }
        }
    }

    private static final int ACCENT = Color.parseColor("#D32F2F");
    private static final int NORMAL = Color.parseColor("#666666");
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int selected = -1;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public Tab newTab() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 24, 32, 24);
        view.setTextColor(NORMAL);
        return new Tab(view);
    }

    public void addTab(final Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        // Here the first tab added is selected without calling the listener. In XTabLayout, as in
        // the design TabLayout, adding the first tab selects it through select(), which calls
        // onTabSelected.
        if (selected < 0) {
            setScrollPosition(0, 0f, true);
        }
    }

    public Tab getTabAt(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves the strip to the tab at position (plus positionOffset of the next); with updateSelectedText it becomes the selected one. Listeners are not told. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) return;
        if (updateSelectedText) {
            selected = position;
            for (Tab tab : tabs) {
                tab.view.setTextColor(tab.position == position ? ACCENT : NORMAL);
                tab.view.setSelected(tab.position == position);
            }
        }
        View tab = tabs.get(position).view;
        smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
    }
}
