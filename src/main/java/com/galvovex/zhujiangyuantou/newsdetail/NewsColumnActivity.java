/*
 * Loads a special topic by its id and builds one scrolling list from it: a header (cover pager,
 * title, tab strip, sub-column grid), then a title row and the article rows for each sub-column.
 * The header tabs, the top strip and the grid all call moveToSubColumn, which sets both strips and
 * jumps the list to the position stored in subColumnList. ColumnListAdapter plays at most one
 * article video at a time. It stops that video when another starts, when its row view is reused
 * for another position, or when the screen pauses. getTopVideoView and getBottomVideoView expose
 * the playing row's views to code in this package.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.digital.BaseFragmentActivity;
import com.galvovex.zhujiangyuantou.newsdetail.bean.SpecialResponse;
import com.galvovex.zhujiangyuantou.util.DensityUtils;
import com.galvovex.zhujiangyuantou.util.HttpUtils;
import com.galvovex.zhujiangyuantou.view.RatioFrameLayout;
import com.galvovex.zhujiangyuantou.widget.ImagePagerAdapter;
import com.galvovex.zhujiangyuantou.widget.ListViewOfNews;
import com.galvovex.zhujiangyuantou.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.zhujiangyuantou.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A special topic (the extra "id"): its cover and title, a tab strip and grid of its sub-columns,
 * and one list of the sub-columns' articles, each sub-column under a row of its own. The tab strip
 * pins to the top once scrolled past, and follows the sub-column in view (ScrollListener).
 */
public class NewsColumnActivity extends BaseFragmentActivity {
    ViewPager columnViewPager;
    ListViewOfNews lvSpecial;
    AVLoadingIndicatorView contentInitProgressbar;
    ImageView imgSpecialBack;
    ImageView imgSpecialShare;
    ImageView imgBack;
    ImageView imgShare;
    TextView specialTitile;
    LinearLayout top_tabLayoutParent;
    XTabLayout topTabLayout;
    LinearLayout toolbarLayout;
    RatioFrameLayout img_layout;
    XTabLayout tabLayout;
    ColumnListAdapter columnAdapter;
    /** One HashMap a sub-column, with "pos": the list position of its row. */
    List<HashMap<String, Object>> subColumnList = new ArrayList<>();
    int screenHeight;
    boolean isTop;
    boolean isScroll;
    int selectedTabIndex;
    int isFirst = 1;
    int lastFirstItemTop;
    private String topicId;
    private SpecialResponse special;
    private GridView subColumnGrid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_column;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void onCreateExtra(Bundle extra) {
        topicId = extra.getString("id");
    }

    @Override
    protected void setupActivity() {
        // The header scrolls with the list; it is bound with the rest, then moved into the list.
        ViewGroup content = findViewById(android.R.id.content);
        // The header is inflated against the content view so that it gets proper layout params,
        // and it is added there briefly so that ButterKnife.bind(this), which looks up views from
        // the activity, can reach the header's views too.
        View header = getLayoutInflater().inflate(R.layout.news_column_header, content, false);
        content.addView(header);
        ButterKnife.bind(this);
        // A view can have only one parent, so the header leaves the content view before the list
        // takes it as a header, where it becomes list position 0.
        content.removeView(header);
        lvSpecial.addHeaderView(header);
        tabLayout = header.findViewById(R.id.tab_layout);
        subColumnGrid = header.findViewById(R.id.sub_column_grid);
        screenHeight = readApp.screenHeight;
        lvSpecial.setOnScrollListener(new ScrollListener(this));
        // One listener serves both strips; a reselected tab moves the list too, so tapping the
        // current tab again returns to its row.
        XTabLayout.OnTabSelectedListener tabListener = new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                moveToSubColumn(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                moveToSubColumn(tab.getPosition());
            }
        };
        tabLayout.setOnTabSelectedListener(tabListener);
        topTabLayout.setOnTabSelectedListener(tabListener);
        subColumnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moveToSubColumn(position);
            }
        });
    }

    @Override
    protected void initData() {
        // The progress indicator stays until one of the two callbacks hides it.
        contentInitProgressbar.show();
        HttpUtils.get("/api/getSpecial?id=" + topicId, SpecialResponse.class, new HttpUtils.Callback<SpecialResponse>() {
            @Override
            public void onSuccess(SpecialResponse data) {
                contentInitProgressbar.hide();
                showSpecial(data);
            }

            @Override
            public void onFailure(Throwable error) {
                contentInitProgressbar.hide();
                ToastUtils.show(getString(R.string.special_load_failed));
            }
        });
    }

    private void showSpecial(SpecialResponse data) {
        special = data;
        specialTitile.setText(data.title);
        // The cover pager gets a single page, the topic's image.
        columnViewPager.setAdapter(new ImagePagerAdapter(Collections.singletonList(data.imgUrl)));
        List<Object> rows = new ArrayList<>();
        // Each entry's "pos" is the list position of its sub-column title row: with one header and
        // a first sub-column of three articles, that sub-column gets 0+1=1, the rows list grows to
        // 4, and the second sub-column gets 4+1=5.
        for (SpecialResponse.SubColumn subColumn : data.subColumns) {
            HashMap<String, Object> entry = new HashMap<>();
            entry.put("name", subColumn.name);
            // list positions count the header as 0
            entry.put("pos", rows.size() + lvSpecial.getHeaderViewsCount());
            subColumnList.add(entry);
            rows.add(subColumn);
            rows.addAll(subColumn.articles);
            tabLayout.addTab(tabLayout.newTab().setText(subColumn.name));
            topTabLayout.addTab(topTabLayout.newTab().setText(subColumn.name));
        }
        subColumnGrid.setAdapter(new SpecialSubColumnAdapter());
        // The grid is sized for three items a row at 44dp each, with (n+2)/3 rounding up: 7
        // sub-columns give 9/3=3 rows, which is 132dp, and no sub-columns give a height of 0.
        subColumnGrid.getLayoutParams().height = DensityUtils.dip2px(this, 44) * ((data.subColumns.size() + 2) / 3);
        // The adapter is created only after every row is in place, since it keeps this same rows
        // list.
        columnAdapter = new ColumnListAdapter(rows);
        lvSpecial.setAdapter(columnAdapter);
    }

    /** Moves the list to the sub-column's row and selects its tab. */
    void moveToSubColumn(int index) {
        // The index is a tab or grid position, which follows data.subColumns order, the same order
        // as subColumnList, so it picks the matching "pos".
        selectedTabIndex = index;
        isScroll = false;
        tabLayout.setScrollPosition(index, 0f, true);
        topTabLayout.setScrollPosition(index, 0f, true);
        // The stored "pos" already counts the header, so it is passed to setSelection unchanged.
        lvSpecial.setSelection((Integer) subColumnList.get(index).get("pos"));
    }

    /**
     * Both back views finish the screen; both share views open the dialog only once special has
     * loaded, so taps made before the data arrives do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_special_back:
            case R.id.img_back:
                finish();
                break;
            case R.id.img_special_share:
            case R.id.img_share:
                if (special != null) {
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(this, special.title, -1, special.title, special.title, "2", "10", special.imgUrl, special.shareUrl, topicId, topicId, null, null);
                    dialog.init(this, false);
                    dialog.hidePosterItem();
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // columnAdapter is null until the data loads; after that, any playing article video stops
        // when the screen pauses.
        super.onPause();
        if (columnAdapter != null) {
            columnAdapter.stopPlayingVideo();
        }
    }

    /** The grid of sub-column names; a tap moves the list to that sub-column. */
    class SpecialSubColumnAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // special is always set by then, because this adapter is only created in showSpecial
            // after special is assigned.
            return special.subColumns.size();
        }

        @Override
        public Object getItem(int position) {
            return special.subColumns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The binding is done once per inflated view and kept in its tag, so a reused view
            // skips the lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_column_grid_item, parent, false);
                holder = new ViewHolder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.spSubColumnGvItem.setText(special.subColumns.get(position).name);
            return convertView;
        }

        /**
         * Holds the single text view of one sub-column grid item.
         */
        class ViewHolder {
            TypefaceTextView spSubColumnGvItem;
        }
    }

    /** Sub-column rows and article rows; an article with a video plays it in its row. */
    class ColumnListAdapter extends BaseAdapter {
        private final List<Object> rows;
        /**
         * The row view that holds the playing VideoView, and its adapter position; they are null
         * and -1 while nothing plays.
         */
        private View playingRow;
        private int playingPosition = -1;

        ColumnListAdapter(List<Object> rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make ListView reuse title rows only for title rows and article rows
            // only for article rows, so each convertView has the layout its branch expects.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof SpecialResponse.SubColumn ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A reused view that still holds the playing video but is now bound to another
            // position stops first; otherwise the video would keep playing under a different
            // article. If the same position is bound again, it keeps playing.
            if (convertView != null && convertView == playingRow && position != playingPosition) {
                stopPlayingVideo();
            }
            Object row = rows.get(position);
            if (row instanceof SpecialResponse.SubColumn) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_column_sub_item, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.sub_column_title)).setText(((SpecialResponse.SubColumn) row).name);
                return convertView;
            }
            final SpecialResponse.Article article = (SpecialResponse.Article) row;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_column_article_item, parent, false);
            }
            // A final copy of the row lets the click listener reach this row's VideoView.
            final View articleRow = convertView;
            ((TextView) convertView.findViewById(R.id.article_title)).setText(article.title);
            // A null or empty videoUrl hides the video area.
            boolean hasVideo = article.videoUrl != null && !article.videoUrl.isEmpty();
            convertView.findViewById(R.id.article_video_layout).setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            // The listener is replaced on every bind, so the captured article and position always
            // match what the row currently shows.
            convertView.findViewById(R.id.article_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping the current video first keeps at most one playing; its play button
                    // comes back, while this row's button is hidden.
                    stopPlayingVideo();
                    playingRow = articleRow;
                    playingPosition = position;
                    v.setVisibility(View.GONE);
                    VideoView video = articleRow.findViewById(R.id.article_video);
                    video.setVideoURI(Uri.parse(article.videoUrl));
                    video.start();
                }
            });
            return convertView;
        }

        boolean hasPlayingVideo() {
            return playingRow != null;
        }

        /** The playing video; it stops once its top leaves the screen. */
        View getTopVideoView() {
            return playingRow == null ? null : playingRow.findViewById(R.id.article_video);
        }

        /** The title under the playing video; the video stops once it falls below the screen. */
        View getBottomVideoView() {
            return playingRow == null ? null : playingRow.findViewById(R.id.article_title);
        }

        void stopPlayingVideo() {
            // Does nothing when no video plays, so repeated calls are harmless; it clears both
            // markers so the getters return null.
            if (playingRow != null) {
                ((VideoView) playingRow.findViewById(R.id.article_video)).stopPlayback();
                playingRow.findViewById(R.id.article_play).setVisibility(View.VISIBLE);
                playingRow = null;
                playingPosition = -1;
            }
        }
    }
}
