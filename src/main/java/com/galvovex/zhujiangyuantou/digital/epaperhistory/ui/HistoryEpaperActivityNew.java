/*
 * Shows the available e-paper editions and returns the one the user picks to the calling screen.
 * The presenter is attached in initData, and its setView callback keeps only the papers named in
 * the intent's showPaper list, in that list's order. That list then feeds three views: a 3-column
 * grid of covers, a vertical title list inside a scroll view, and a ViewPager with one
 * EPaperPageFragment per paper. The page-change listener keeps the title list highlighted and
 * scrolled in step with the pager. Tapping a cover, or a date picked inside a fragment, sets
 * result code 2001 with an "id:lastDate" string and finishes.
 */
package com.galvovex.zhujiangyuantou.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ImageUtils;
import com.galvovex.common.util.LogUtils;
import com.galvovex.common.util.SystemUiUtils;
import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;
import com.galvovex.zhujiangyuantou.bean.NewColumn;
import com.galvovex.zhujiangyuantou.digital.BaseFragmentActivity;
import com.galvovex.zhujiangyuantou.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.zhujiangyuantou.digital.mvp.presenter.EPaperPresenter;
import com.galvovex.zhujiangyuantou.digital.mvp.presenter.EPaperPresenterImpl;
import com.galvovex.zhujiangyuantou.digital.mvp.view.PagedView;
import com.galvovex.zhujiangyuantou.digital.util.ClickUtils;
import com.galvovex.zhujiangyuantou.util.DrawableUtils;
import com.galvovex.zhujiangyuantou.util.NetworkUtils;
import com.galvovex.zhujiangyuantou.util.StringUtils;
import com.galvovex.zhujiangyuantou.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivityNew extends BaseFragmentActivity implements PagedView<EPaperResponse>, EPaperPageFragment.EPaperPageListener {
    /**
     * Last pager position handled by pageChangeListener, so re-selecting the same page skips the
     * highlight and scroll work.
     */
    private int currentPage = 0;
    /**
     * Cached scroll view height, where 0 means it has not been measured yet, so it is computed
     * again on the next call.
     */
    private int viewportHeight = 0;
    private int halfViewportHeight = 0;
    private ViewPager viewPager;
    private PaperPagerAdapter pagerAdapter;
    /**
     * Presenter created and started in initData and recreated by refreshView if null; onDestroy
     * detaches this view from it.
     */
    private EPaperPresenter loader;
    private ScrollView scrollView;
    private LinearLayout topLayout;
    private LinearLayout errorLayout;
    private ImageView errorImage;
    private MaterialProgressBar progressBar;
    private GridView gridView;
    private LinearLayout oldLayout;
    /**
     * Last response from setView; its papers list may be swapped for the filtered and reordered
     * list, and both adapters read that list by position.
     */
    private EPaperResponse paperResponse;
    /**
     * Paper id parsed from the "currentEpaper" intent extra; 0 means none was given, so no page is
     * preselected and no cover is highlighted.
     */
    private int selectedPaperId;
    /**
     * These three arrays run in parallel, indexed by position in paperResponse.papers, and are
     * rebuilt in each setView.
     */
    private TextView[] pageTitles;
    private ImageView[] pageMarks;
    private View[] pageItems;
    /**
     * Ids of the papers to show, in display order; null or empty means every paper in the response
     * is shown in response order.
     */
    public ArrayList<NewColumn.showPaperBean> showPaper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_historypaper;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeResId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.forward_epaper);
    }

    @Override
    protected int getTopBarMode() {
        return 0;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected void onCreateExtra(Bundle extra) {
    }

    @Override
    protected void setupActivity() {
        // The slide-in entry animation pairs with slide_right_out, which is used on every exit
        // path below.
        overridePendingTransition(R.anim.slide_right_in, 0);

        initUI();
    }

    @Override
    protected void applyStatusBarColor() {
        // The order matters: the config colour, or the theme colour when the config names it (the
        // config colour is then not parsed), then gray mode last, so gray mode always wins.
        int color = dialogColor;
        if (!readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color) && !titleThemed) {
            color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        }
        // A white status bar gets the light-status-bar flag so its icons stay visible against it.
        if (color == this.getResources().getColor(R.color.white)) {
            if (SystemUiUtils.canUseLightStatusBar()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // setSystemUiVisibility replaces the whole flag set, so in gray mode LAYOUT_STABLE also
        // drops the light-status-bar flag set just above.
        if (themeData.themeGray == 1) {
            if (SystemUiUtils.canSetSystemUiFlags()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = dialogColor;
        }
        if (SystemUiUtils.canSetStatusBarColor()) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void initUI() {
        if (SystemUiUtils.canSetStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect while the window draws its own system bar
            // backgrounds, so this flag must be set before applyStatusBarColor runs at the end of
            // initUI.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Gray mode 0 with no theme colour is moved to 2, so the later checks for mode 1 still
        // skip gray styling.
        if (themeData.themeGray == 0 && StringUtils.isNullOrEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        errorLayout = findViewById(R.id.LinearLayout_lodingerror);
        errorImage = findViewById(R.id.img_loadingerror);

        RelativeLayout title_bar_view_rl = findViewById(R.id.title_bar_view_rl);
        View title_bar_view_line = findViewById(R.id.title_bar_view_line);
        TypefaceTextView title_view_title = findViewById(R.id.title_view_title);
        title_view_title.setText("数字报");

        FrameLayout btn_back = findViewById(R.id.title_btn_back);
        ImageView imageBack = findViewById(R.id.image_left_back);
        gridView = findViewById(R.id.gridView);
        oldLayout = findViewById(R.id.old_layout);
        // Only the grid is used for covers, so the older layout is hidden.
        oldLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        imageBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });
        progressBar = findViewById(R.id.progressbar);
        scrollView = findViewById(R.id.scrlllview);
        viewPager = findViewById(R.id.pager_layout);
        topLayout = findViewById(R.id.layout_top);
        // Each title bar setting is either the theme-colour keyword, which maps to dialogColor, or
        // a colour string given to Color.parseColor. Gray mode (1) then forces dialogColor over a
        // parsed value.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            title_bar_view_rl.setBackgroundColor(dialogColor);
            // applyStatusBarColor reads this flag, so it must be set before that call at the end
            // of this method.
            titleThemed = true;
        } else {
            title_bar_view_rl.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                title_bar_view_rl.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            title_bar_view_line.setBackgroundColor(dialogColor);
        } else {
            title_bar_view_line.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                title_bar_view_line.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
            title_view_title.setTextColor(dialogColor);
        } else {
            title_view_title.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
        }
        // In gray mode the title is forced to white, whichever colour was chosen above.
        if (themeData.themeGray == 1) {
            title_view_title.setTextColor(this.getResources().getColor(R.color.white));
        }
        progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
        // Runs last, so the status bar sees titleThemed and the gray-mode value as they stand
        // after the steps above.
        applyStatusBarColor();
    }

    /**
     * True when the title bar uses the theme colour; applyStatusBarColor then keeps dialogColor
     * for the status bar instead of parsing the configured colour.
     */
    private boolean titleThemed = false;

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            // A missing extra leaves showPaper null, and setView then shows every paper
            // unfiltered.
            showPaper = (ArrayList<NewColumn.showPaperBean>) intent.getSerializableExtra("showPaper");
            String currentEpaper = intent.getStringExtra("currentEpaper");
            // The extra has the form "id:date". For example, "12:x" splits into two parts and sets
            // selectedPaperId to 12, while a value with no colon or a non-numeric id leaves the id
            // at 0.
            if (currentEpaper != null &&
                    !"null".equalsIgnoreCase(currentEpaper) &&
                    currentEpaper.length() > 0) {
                String[] params = currentEpaper.split(":");
                if (params != null && params.length >= 2) {
                    try {
                        selectedPaperId = Integer.parseInt(params[0]);
                    } catch (Exception ex) {
                    }
                }
            }
            // The pager gets its adapter before the presenter starts; getCount reports 0 until
            // setView stores a response.
            viewPager.addOnPageChangeListener(pageChangeListener);
            this.pagerAdapter = new PaperPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            loader = new EPaperPresenterImpl();
            loader.attachView(this);
            loader.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setView(EPaperResponse data) {
        // A successful load hides any error view left from an earlier failed attempt.
        errorLayout.setVisibility(View.GONE);
        this.paperResponse = data;
        // On a null or empty response, only paperResponse is stored and nothing is built, so the
        // grid, title list and pager stay empty.
        if (data != null && data.papers != null && data.papers.size() > 0) {
            if (showPaper != null && showPaper.size() > 0) {
                // The first pass keeps papers whose id is in showPaper and stops once it holds as
                // many as showPaper has. For example, papers [1,2,3,4] with showPaper [3,1] give
                // [1,3] after paper 3.
                List<EPaperResponse.Paper> list = new ArrayList<>();
                for (int i = 0; i < paperResponse.papers.size(); i++) {
                    EPaperResponse.Paper paper = paperResponse.papers.get(i);
                    for (int j = 0; j < showPaper.size(); j++) {
                        NewColumn.showPaperBean bean = showPaper.get(j);
                        if (paper.id == bean.id) {
                            list.add(paper);
                            break;
                        }
                    }
                    if (list.size() == showPaper.size()) {
                        break;
                    }
                }
                // The second pass reorders to showPaper order, so [1,3] becomes [3,1]. A duplicate
                // id in showPaper adds that paper once per duplicate, and if no id matches, the
                // full list is kept.
                List<EPaperResponse.Paper> sortList = new ArrayList<>();
                for (int i = 0; i < showPaper.size(); i++) {
                    NewColumn.showPaperBean bean = showPaper.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        if (bean.id == list.get(j).id) {
                            sortList.add(list.get(j));
                        }
                    }
                }
                if (sortList.size() > 0) {
                    paperResponse.papers = sortList;
                }
            }
            // The arrays are sized from the final list, so their indexes match grid, pager and
            // title positions.
            this.pageTitles = new TextView[paperResponse.papers.size()];
            this.pageMarks = new ImageView[paperResponse.papers.size()];
            this.pageItems = new View[paperResponse.papers.size()];
            PaperListAdapter adapter = new PaperListAdapter(paperResponse.papers);
            gridView.setNumColumns(3);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setAdapter(adapter);
            for (int i = 0; i < paperResponse.papers.size(); i++) {
                final EPaperResponse.Paper paper = paperResponse.papers.get(i);
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                // The row's view id is set to its index; onItemClick reads it back to pick the
                // pager page.
                convertView.setId(i);
                TextView label = convertView.findViewById(R.id.text);
                ImageView pageMark = convertView.findViewById(R.id.iv_itemhistory_lefticon);
                // Gray mode tints the marker grey, otherwise it takes the dialog colour.
                if (themeData.themeGray == 1) {
                    pageMark.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
                } else {
                    pageMark.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(dialogColor)));
                }
                label.setText(paper.name);
                pageTitles[i] = label;
                final int index = i;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view, index);
                    }
                });
                pageMarks[i] = pageMark;
                pageItems[i] = convertView;
                topLayout.addView(convertView);
            }
            // show the first page
            pageMarks[0].setVisibility(View.VISIBLE);
            pageMarks[0].setBackgroundResource(R.color.white);
            pageTitles[0].setBackgroundResource(R.color.white);

            // The pager is refreshed only after papers holds its final order, so each fragment is
            // built for the filtered position.
            pagerAdapter.notifyDataSetChanged();

            // data and paperResponse are the same object, so data.papers is already the filtered
            // list here and i is a valid pager index.
            if (selectedPaperId != 0) {
                for (int i = 0; i < data.papers.size(); i++) {
                    EPaperResponse.Paper paper = data.papers.get(i);
                    if (paper.id == selectedPaperId) {
                        // Moving the pager fires onPageSelected, which highlights and scrolls the
                        // matching title, except at index 0, where currentPage already equals the
                        // position.
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closing also plays the same slide-out animation used by the back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen without setting a result.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter no longer calls back into a destroyed activity.
        loader.detachView();
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable error) {
        // The error view doubles as a retry button that runs refreshView.
        errorLayout.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ImageUtils.applyGrayFilter(errorImage);
        }
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 重新刷新页面
                refreshView();
            }
        });
    }

    public void refreshView() {
        // Rapid repeat taps are ignored, so one load starts per burst of taps.
        if (ClickUtils.isFastDoubleClick()) return;
        if (loader == null) {
            loader = new EPaperPresenterImpl();
            loader.attachView(this);
        }
        loader.start();
    }

    /**
     * Keeps the title list in step with the pager, whether the page changed by swipe or by
     * setCurrentItem.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
            // Highlight and scroll only when the position really changed, then record it.
            if (currentPage != position) {
                highlightPage(position);
                scrollToPage(position);
            }
            currentPage = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Every other row is reset to the gray background and history text colour, and the selected
     * row gets its marker and a white background.
     */
    private void highlightPage(int position) {
        for (int i = 0; i < pageTitles.length; i++) {
            if (i != position) {
                pageMarks[i].setVisibility(View.GONE);
                pageTitles[i].setBackgroundResource(R.color.color_histroy_gray);
                pageTitles[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        pageMarks[position].setVisibility(View.VISIBLE);
        pageMarks[position].setBackgroundResource(R.color.white);
        pageTitles[position].setBackgroundResource(R.color.white);
    }

    /**
     * Scrolls so the row's centre sits at the viewport's centre. For example, top 600, viewport
     * 800 (half 400) and row height 100 give y = 600 - 400 + 50 = 250.
     */
    private void scrollToPage(int position) {
        int y = pageItems[position].getTop() - getHalfViewportHeight()
                + getViewHeight(pageItems[position]) / 2;
        scrollView.smoothScrollTo(0, y);
    }

    private int getHalfViewportHeight() {
        // Computed once from getViewportHeight; a 0 result, from a scroll view not yet laid out,
        // is recomputed on the next call.
        if (this.halfViewportHeight == 0) {
            this.halfViewportHeight = getViewportHeight() / 2;
        }
        return this.halfViewportHeight;
    }

    private int getViewportHeight() {
        if (this.viewportHeight == 0) {
            // Height is bottom minus top of the scroll view, read from its current layout.
            this.viewportHeight = scrollView.getBottom()
                    - scrollView.getTop();
        }
        return this.viewportHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * The page comes from the clicked view's id, which setView set to the row index.
     */
    public void onItemClick(View view, int pos) {
        if (ClickUtils.isFastDoubleClick()) return;
        viewPager.setCurrentItem(view.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Umeng analytics session is paused here and resumed in onResume, so these two calls
        // must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Fills the cover grid from the filtered paper list; tapping a cover returns that paper to the
     * caller.
     */
    public class PaperListAdapter extends BaseAdapter {
        private List<EPaperResponse.Paper> paperList;

        public PaperListAdapter(List<EPaperResponse.Paper> paperList) {
            this.paperList = paperList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows nothing instead of failing.
            return paperList == null ? 0 : paperList.size();
        }

        @Override
        public Object getItem(int i) {
            return paperList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final EPaperResponse.Paper paper = paperList.get(position);
            final ViewHolder holder;
            // A new row inflates its views and keeps them in a holder tag; a recycled row reuses
            // the holder and has every field set again below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.epaper_list_item_layout, null);
                holder.title = convertView.findViewById(R.id.title);
                holder.image = convertView.findViewById(R.id.img);
                holder.blankView = convertView.findViewById(R.id.blank_view);
                holder.childLayout = convertView.findViewById(R.id.child_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(paper.name);
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }
            // The cover is fetched only when the poster URL is non-empty and themeData.isWiFi is
            // set. In gray mode the fetched image is filtered. Otherwise a recycled row is cleared.
            if (!StringUtils.isNullOrEmpty(paper.poster) && themeData.isWiFi) {
                Glide.with(mContext).load(paper.poster).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
                if (themeData.themeGray == 1) {
                    ImageUtils.applyGrayFilter(holder.image);
                }
            } else {
                Glide.with(mContext).clear(holder.image);
            }
            //高亮显示当前期
            if (paper.id == selectedPaperId) {
                // The highlight compares against the id parsed from the intent, so the caller's
                // current edition is shown as selected, with dark and light variants.
                holder.childLayout.setBackground(mContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode?R.drawable.epaper_item_shadow_select_dark:R.drawable.epaper_item_shadow_select));
            } else {
                holder.childLayout.setBackground(mContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode?R.drawable.epaper_item_shadow_dark:R.drawable.epaper_item_shadow));
            }

            holder.childLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) return;
                    if (paperResponse != null) {
                        // The result string uses the same "id:lastDate" form that initData parses,
                        // so the caller can pass it back as "currentEpaper". The position indexes
                        // paperResponse.papers, the same list this adapter was built from.
                        String date = paperResponse.papers.get(position).id + ":" + paperResponse.papers.get(position).lastDate;
                        Intent intent = new Intent();
                        intent.putExtra("selectData", date);
                        // Result code 2001 with the "selectData" extra is the same result
                        // onSelectDateListener returns.
                        setResult(2001, intent);
                        finish();
                        overridePendingTransition(0, R.anim.slide_right_out);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView title;
            ImageView image;
            View blankView;
            LinearLayout childLayout;
        }
    }

    /**
     * Builds one fragment per paper on demand; the state adapter lets fragments for pages far from
     * the current one be destroyed and recreated later.
     */
    private class PaperPagerAdapter extends FragmentStatePagerAdapter {

        public PaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new EPaperPageFragment();
            Bundle args = new Bundle();
            // Each fragment receives only its paper's id and code as arguments.
            args.putLong("PER_EPAPER_ID", paperResponse.papers.get(position).id);
            args.putString("PER_EPAPER_CODE", paperResponse.papers.get(position).code);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Reports 0 pages until a response with papers is stored, so the pager can be attached
            // before loading ends.
            return paperResponse == null || paperResponse.papers == null ? 0 : paperResponse.papers.size();
        }
    }

    @Override
    public void onSelectDateListener(String date) {
        // A date picked inside a page fragment ends this screen with the same result code and
        // extra as a cover tap.
        LogUtils.debug("onSelectDateListener : ", date);
        Intent intent = new Intent();
        intent.putExtra("selectData", date);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
