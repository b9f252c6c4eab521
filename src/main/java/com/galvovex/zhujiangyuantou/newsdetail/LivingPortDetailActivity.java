/*
 * Shows a live broadcast in portrait: a video player in the upper area, a floating overlay with
 * the title, status, participant count and share button, and a tab bar that switches between an
 * intro text, a list of live reports and a chat list. Data comes in through presenter callbacks.
 * getReportListData starts a fetch and then receives the reports and the stream, getArticleData
 * builds the tabs and status, getCommentListData appends chat entries, and getLiveExtParamsData
 * replaces the stream. Every stream change goes through refreshLiveStream, which gates playback on
 * Wi-Fi or on agree4GPlay and rebuilds the player only when the URL changes. onStop and onResume
 * are paired through wasPlayingBeforeStop, and onDestroy sends statistics and releases the player.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.galvovex.common.log.LogUtils;
import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;
import com.galvovex.zhujiangyuantou.audio.bean.AudioArticleBean;
import com.galvovex.zhujiangyuantou.audio.bean.AudioArticleParentBean;
import com.galvovex.zhujiangyuantou.audio.manager.AudioPlayerManager;
import com.galvovex.zhujiangyuantou.base.CommentBaseActivity;
import com.galvovex.zhujiangyuantou.bean.Column;
import com.galvovex.zhujiangyuantou.comment.bean.NewsComment;
import com.galvovex.zhujiangyuantou.commit.presenter.CommitCommentPresenter;
import com.galvovex.zhujiangyuantou.common.CommonEvents;
import com.galvovex.zhujiangyuantou.digital.utils.ClickUtils;
import com.galvovex.zhujiangyuantou.login.CommentLoginHelper;
import com.galvovex.zhujiangyuantou.newsdetail.adapter.LivePortListRecyclerAdapter;
import com.galvovex.zhujiangyuantou.newsdetail.bean.LivingResponse;
import com.galvovex.zhujiangyuantou.newsdetail.bean.SeeLiving;
import com.galvovex.zhujiangyuantou.newsdetail.model.LiveExtParamsBean;
import com.galvovex.zhujiangyuantou.newsdetail.model.LiveStatModel;
import com.galvovex.zhujiangyuantou.newsdetail.playstate.FloatPlayState;
import com.galvovex.zhujiangyuantou.newsdetail.playstate.ListPlayState;
import com.galvovex.zhujiangyuantou.newsdetail.presenter.CommentPresenter;
import com.galvovex.zhujiangyuantou.newsdetail.presenter.LivingPresenter;
import com.galvovex.zhujiangyuantou.newsdetail.view.DetailView;
import com.galvovex.zhujiangyuantou.newsdetail.view.LivingView;
import com.galvovex.zhujiangyuantou.share.ShareCallback;
import com.galvovex.zhujiangyuantou.share.ShareHelper;
import com.galvovex.zhujiangyuantou.share.ShareUrlProvider;
import com.galvovex.zhujiangyuantou.util.AnimationUtils;
import com.galvovex.zhujiangyuantou.util.DateUtils;
import com.galvovex.zhujiangyuantou.util.DensityUtils;
import com.galvovex.zhujiangyuantou.util.DrawableUtils;
import com.galvovex.zhujiangyuantou.util.NetworkUtils;
import com.galvovex.zhujiangyuantou.util.ShapeUtils;
import com.galvovex.zhujiangyuantou.util.StatusBarUtils;
import com.galvovex.zhujiangyuantou.util.StringUtils;
import com.galvovex.zhujiangyuantou.welcome.presenter.StatsPresenter;
import com.galvovex.zhujiangyuantou.widget.HtmlTextUtils;
import com.galvovex.zhujiangyuantou.widget.NewShareAlertDialogRecyclerview;
import com.hjq.toast.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LivingView for the report and stream callbacks and DetailView for the article and
 * comment callbacks. parentColumn, shareAlertDialog, readApp, dialogColor, themeData, startTime,
 * commitCommentPresenterIml and mMyBottomSheetDialog come from CommentBaseActivity.
 */
public class LivingPortDetailActivity extends CommentBaseActivity implements LivingView, DetailView {
    /**
     * The share dialog's onShare callback fills these fields, and onActivityResult reads them
     * again, because on newer systems the capture finishes only after the callback has returned.
     */
    private String shareTitle,shareContent,shareLink,shareImageUrl, shareQrUrl, shareWxUrl, shareMiniUrl;
    private String shareUrl;// 关于分享传过去的URL
    private Bundle savedBundle;
    private SeeLiving seeLiving;
    private int columnId;
    /**
     * borderRadius is in dp and goes through dip2px for every rounded background. It is public and
     * static, so a change affects every later instance.
     */
    public static int borderRadius = 15;
    /**
     * An ARGB string handed to Color.parseColor for the tab buttons, the status label and the
     * overlay icons.
     */
    public static String iconBgColor = "#50000000";
    //left top div
    @BindView(R.id.floating_layout)
    RelativeLayout floating_layout;
    @BindView(R.id.page_layout)
    RelativeLayout page_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.top_live_status)
    TextView top_live_status;
    @BindView(R.id.top_live_join)
    TextView top_live_join;
    @BindView(R.id.bottom_type_btn_layout)
    RadioGroup bottom_type_btn_layout;
    @BindView(R.id.floating_hide_show)
    ImageView floating_hide_show;
    @BindView(R.id.left_red)
    TextView left_red;

    //player content div
    @BindView(R.id.normal_bg_img)
    ImageView normal_bg_img;
    @BindView(R.id.player_bg_img)
    ImageView player_bg_img;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    //live refresh div
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    //container div
    @BindView(R.id.des_scrollview)
    ScrollView des_scrollview;
    @BindView(R.id.living_recyclerview)
    RecyclerView living_recyclerview;
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;
    @BindView(R.id.des_tv)
    TextView des_tv;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.see_list_item_detail_comment)
    TextView see_list_item_detail_comment;

    private LivingPresenter livingPresenter;  //直播相关presenter
    private CommentPresenter commentPresenter;

    private LivePortListRecyclerAdapter commentAdapter;
    private LivePortListRecyclerAdapter livingAdapter;

    /**
     * Passed unchanged to the comment load. 0 is the only value this class uses.
     */
    private int sortType = 0;
    /**
     * Forwarded in the comment bundle as "realTimeRefresh". Nothing in this class changes it.
     */
    private boolean isRealTimeRefresh = true;
    /**
     * Backing list of the live adapter. Reports are only appended, and the adapter sees them after
     * notifyDataSetChanged.
     */
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<LivingResponse.MainEntity>();
    private MediaProjectionManager mediaProjectionManager;
    private StatsPresenter statsPresenter;    //日志

    private Bitmap screenBitmap;
    /**
     * Set when onStop or the comment button finds p0 true and calls z0. onResume calls a1 once for
     * it, on Wi-Fi, and then clears it.
     */
    private boolean wasPlayingBeforeStop;
    /**
     * The last tab-order string that was built, so getArticleData rebuilds the tab bar only when
     * the server order changes.
     */
    private String displayOrder;
    private String coverUrl;
    /**
     * Starts from the extra under the key liveVidoUrl. After that it holds the URL last passed to
     * a play-source method, and refreshLiveStream compares against it to decide whether to rebuild
     * the player.
     */
    private String liveVideoUrl = "";
    private boolean isPlayCompleted = false;
    /**
     * Only the first non-empty report page is reversed before it is appended.
     */
    private boolean isFirstLoad = true;
    private LivingResponse responseData;
    private String startTimeText;
    private String endTimeText;

    /**
     * Replaced by the main entity in getReportListData and by getLiveExtParamsData.
     * refreshLiveStream and the end-of-live branch in getArticleData read it.
     */
    LivingResponse.MainEntity.LiveStream liveStream; //重要直播信息，会动态刷新

    /**
     * Only grows: each comment page is appended to what is already there.
     */
    ArrayList<LivingResponse.MainEntity> commentList = new ArrayList<>();

    private View rootView;

    /**
     * The floating overlay becomes visible on the first article that carries data, not before.
     */
    private boolean isFirstArticle = true;

    /**
     * Makes the first refreshLiveStream off Wi-Fi stop at the notice, even if agree4GPlay is
     * already true.
     */
    private boolean isFirstRefresh = true;

    /**
     * Id of the tab last tapped. A rebuild sets it to -1, so the next tap on any tab, including
     * the pre-checked first one, runs its switch.
     */
    private int currentTabId;

    private AliyunVodPlayerView playerView;

    @Override
    protected int getContentViewLayout() {
        return R.layout.living_port_detail_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int getDarkThemeStyle() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getThemeStyle() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    public boolean isWifi() {
        return NetworkUtils.isWifiConnected(mContext);
    }

    //底部按钮管理
    private RadioButton addTypeButton(int id,String text){
        // Builds one pill-shaped tab and appends it to bottom_type_btn_layout. The id is the
        // caller's index into the display-order array, while the label text, not the id, decides
        // which content view a tap shows. The first button added to an empty group is checked, so
        // its white text marks the default tab.
        RadioButton btn = new RadioButton(mContext);
        btn.setId(id);
        btn.setTextSize(13);
        // Checked maps to white and every other state to the grey. ColorStateList takes the first
        // state that matches, so the checked entry has to come before the empty catch-all.
        int[] colors = { Color.WHITE, Color.parseColor("#c5c5c5") };
        int[][] states = new int[][] { new int[] { android.R.attr.state_checked }, new int[]{} };
        ColorStateList cs = new ColorStateList(states, colors);
        btn.setTextColor(cs);
        btn.setButtonDrawable(null);
        btn.setGravity(Gravity.CENTER);
        btn.setText(text);
        int paddingLR = DensityUtils.dip2px(mContext, 10);
        int paddingTB = DensityUtils.dip2px(mContext, 2);
        btn.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        RadioGroup.LayoutParams params = createButtonParams();
        btn.setLayoutParams(params);
        btn.setMinWidth(DensityUtils.dip2px(mContext, 65));
        GradientDrawable shape = ShapeUtils.createRoundShape(DensityUtils.dip2px(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);
        btn.setBackgroundDrawable(shape);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already open does nothing, so repeated taps do not
                // restart the delayed scrolls.
                if(currentTabId == btn.getId()) {
                    return;
                }
                if("简介".equals(text)){
                    showContentTab(1);

                }else if("直播".equals(text)){
                    showContentTab(2);
                    scrollLivingToBottom();
                    // Only the first switch to the live tab waits 500 ms before scrolling, and
                    // later switches scroll at once. isCommentScrollDelayed is never cleared in
                    // this class, so chat scrolls always wait.
                    isLivingScrollDelayed = false;

                } else if("聊天室".equals(text)) {
                    showContentTab(3);
                    scrollCommentToBottom();
                }
                currentTabId = btn.getId();
            }
        });
        if(bottom_type_btn_layout.getChildCount() == 0) {
            btn.setChecked(true);
        }
        bottom_type_btn_layout.addView(btn, params);
        return btn;
    }
    /**
     * These three flags make each rounded background get created once per activity, although
     * getArticleData runs on every article refresh.
     */
    private boolean isTypeBgSet = false;  //已经设置过widget，不需要再设
    private boolean isCommentBgSet = false;
    private boolean isShareBgSet = false;
    /**
     * Hides all three content views and shows the one for id 1 (intro), 2 (live list) or 3 (chat).
     * Any other id leaves all three hidden.
     */
    private void showContentTab(int id){
        des_scrollview.setVisibility(View.GONE);
        living_recyclerview.setVisibility(View.GONE);
        comment_recyclerview.setVisibility(View.GONE);
        if(id == 1) {
            des_scrollview.setVisibility(View.VISIBLE);

        } else if(id == 2) {
            living_recyclerview.setVisibility(View.VISIBLE);

        } else if(id == 3) {
            comment_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab is 25 dp high and as wide as its text, with at least the 65 dp minimum set by the
     * caller, and 5 dp between tabs.
     */
    private RadioGroup.LayoutParams createButtonParams() {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 25));
        params.rightMargin = DensityUtils.dip2px(mContext, 5);
        return params;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        // The extras bundle is kept because the comment button later puts its flags into this same
        // object.
        savedBundle = savedInstanceState;
        // A missing seeLiving is replaced by an empty one so later field reads do not hit null.
        // initData still needs fileId to parse as an int.
        parentColumn = (Column) savedInstanceState.getSerializable("Column");
        seeLiving = (SeeLiving) savedInstanceState.getSerializable("seeLiving");
        if (seeLiving==null){
            seeLiving=new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            // column_id is read only when present, otherwise columnId stays 0. It feeds the
            // comment presenter and the share call.
            if(savedInstanceState.containsKey("column_id")) {
                columnId = savedInstanceState.getInt("column_id");
            }
            String magic_window_id= intent.getStringExtra("magic_window_id");
            // A magic_window_id extra that is non-empty and not the literal text "null" overrides
            // both linkID and fileId, so one id serves comments, statistics and sharing. A failure
            // in this block is only logged and keeps whatever was set before it.
            if (magic_window_id!=null&&!magic_window_id.equalsIgnoreCase("null")&& magic_window_id.length()>0) {
                seeLiving.linkID=magic_window_id;
                seeLiving.fileId=magic_window_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isMyComment = savedInstanceState.getBoolean("isMyComment");
        isFromGeTui = savedInstanceState.getBoolean("isFromGeTui");
        columnFullName =savedInstanceState.getString("columnFullName");
        // Missing keys fall back to "" for the video URL and the share picture and to 0 for
        // discussClosed, so chat stays enabled unless the extra is 1.
        liveVideoUrl = savedInstanceState.getString("liveVidoUrl", "");
        discussClosed = savedInstanceState.getInt("discussClosed", 0);
        sharePic = savedInstanceState.getString("share_pic", "");
    }

    @Override
    protected void initData() {
        // fileId must be a decimal integer here, or Integer.valueOf throws NumberFormatException.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));

        // The view record sends fileId as text, with the three other arguments fixed at "0".
        // commitDataShowAnalysis gets false here and true in onDestroy.
        LiveStatModel.getInstance().commitViewRecord("" + seeLiving.fileId, "0", "0", "0", null);
        commitDataShowAnalysis(columnFullName, seeLiving.fileId, false);
    }


    /**
     * Touch state for the swipe gesture. Only the down and up values decide it, because the values
     * from ACTION_MOVE are overwritten on release.
     */
    int touchDeltaX;
    int touchDeltaY;
    float touchDownX;
    float touchDownY;
    float touchUpX;
    float touchUpY;
    float touchMoveX;
    float touchMoveY;
    long touchDownTime;
    long touchUpTime;
    // 快速横向滑动时切换浮层的显示/隐藏
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every touch before the child views do and always passes the event on, so the swipe
        // works over the player and the lists without blocking their scrolling or taps.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDeltaX = 0;
                touchDeltaY = 0;
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getRawX();
                touchMoveY = ev.getRawY();
                touchDeltaX = (int) (touchMoveX - touchDownX);
                touchDeltaY = (int) (touchMoveY - touchDownY);
                break;

            case MotionEvent.ACTION_UP:
                touchUpX = ev.getRawX();
                touchUpY = ev.getRawY();
                touchUpTime = System.currentTimeMillis();
                touchDeltaX = (int) (touchUpX - touchDownX);
                touchDeltaY = (int) (touchUpY - touchDownY);
                // A swipe counts when the finger lifts within 500 ms and at least 200 raw pixels
                // sideways from where it went down. Vertical distance is not checked. For example,
                // down at x=100 and up at x=350 after 300 ms gives touchDeltaX=250, a right swipe.
                if(touchUpTime - touchDownTime <= 500) {
                    if (Math.abs(touchDeltaX) >= 200) {
                        boolean wasFloatingShown = isFloatingShown;
                        // The flag is set first so that the shared toggle does the swipe's work. A
                        // right swipe sets it true, and the toggle then hides the overlay and
                        // flips it to false. A left swipe sets it false, so the toggle shows the
                        // overlay. Right always hides and left always shows, whatever the current
                        // state.
                        isFloatingShown = touchDeltaX > 0;
                        // This goes through onClick, so ClickUtils.isFastClick can swallow a swipe
                        // that follows another click too closely. The flag then goes back to what
                        // is on screen.
                        floating_hide_show.performClick();
                        if(isFloatingShown == (touchDeltaX > 0)) {
                            isFloatingShown = wasFloatingShown;
                        }
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initViewsAndEvents() {
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置为全屏
        StatusBarUtils.setFullScreen(LivingPortDetailActivity.this);
        // Resets the shared play-state flags of the floating, list and audio players before this
        // screen's own video starts.
        FloatPlayState.setPlaying(false, false);
        ListPlayState.setPlaying(false, false);
        AudioPlayerManager.setPlaying(false);

        // Full-screen mode lets content draw under the status bar, so the overlay is pushed down
        // by its height. The back button gets an extra 10 dp on top and 12 dp on the left.
        int safeTop = StatusBarUtils.getStatusBarHeight(mContext);
        floating_layout.setPadding(0,safeTop,0,0);
        left_back.setPadding(DensityUtils.dip2px(mContext,12),safeTop + DensityUtils.dip2px(mContext,10),0,0);

        // Integer division by 4. For example, a screen height of 2400 px gives page_layout 600 px.
        ViewGroup.LayoutParams lp= page_layout.getLayoutParams();
        lp.height= readApp.screenHeight /4;
        page_layout.setLayoutParams(lp);

        // Starts the comment load and, through getReportListData(null), the first report fetch.
        // Their results come back through the callbacks further down.
        commitCommentPresenterIml = new CommitCommentPresenter(this,this);
        initCommentPresenter();
        getReportListData(null);
    }

    /**
     * Each list's first scroll is posted 500 ms later on a new Handler, so it runs after the items
     * just added have been handed to the RecyclerView.
     */
    private boolean isLivingScrollDelayed = true;
    private boolean isCommentScrollDelayed = true;
    private void scrollLivingToBottom() {
        if(isLivingScrollDelayed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Targets the last index, because new reports are appended at the end.
                    living_recyclerview.smoothScrollToPosition(livingList.size() - 1);
                }
            }, 500);
        }else {
            living_recyclerview.smoothScrollToPosition(livingList.size() - 1);
        }
    }

    private void scrollCommentToBottom() {
        if(isCommentScrollDelayed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
                }
            }, 500);
        }else {
            comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
        }
    }

    private boolean isPlayStarted = false;
    /**
     * Applies liveStream to the player area. A network gate runs first, then a disabled stream
     * shows a notice, and otherwise a URL is chosen from liveLineStatus and the player is rebuilt
     * only when that URL differs from liveVideoUrl.
     */
    private void refreshLiveStream() {

        boolean isWifiEnabled = checkWifi();
        // Continues only on Wi-Fi, or when agree4GPlay is set and this is not the first refresh.
        // Otherwise checkWifi has already shown the notice. isFirstRefresh is cleared on both
        // paths, so the first refresh off Wi-Fi always stops here.
        if(!isWifiEnabled && !(agree4GPlay && !isFirstRefresh)) {
            isFirstRefresh = false;
            return;
        }
        isFirstRefresh = false;
        if(liveStream == null) {
            return;
        }
        // A disabled stream shows the pause notice without the refresh button, calls z0 on any
        // existing player and hides the player layout. The player object itself is kept.
        if(liveStream.disabled) {
            if(playerView != null) {
                playerView.z0();
            }
            btnRefreshStart.setVisibility(View.GONE);
            tvRefreshAlert.setText(this.getResources().getString(R.string.special_alert_pause));
            btnRefreshStart.setText(this.getResources().getString(R.string.live_click_refresh));
            layoutLiveRefresh.setVisibility(View.VISIBLE);
            if(player_layout.getVisibility() != View.INVISIBLE) {
                player_layout.setVisibility(View.INVISIBLE);
            }
        }else {
            layoutLiveRefresh.setVisibility(View.GONE);
            if (player_layout.getVisibility() != View.VISIBLE) {
                player_layout.setVisibility(View.VISIBLE);
            }
            String newLiveVideoUrl = "";
            // Status 2 plays rtmpUrl and status 3 plays playbackUrl. Any other value gives "",
            // which never starts a video. For example, status 3 with liveVideoUrl "" rebuilds the
            // player with playbackUrl, and a later refresh with the same status and URL only calls
            // a1.
            if(liveStream.liveLineStatus == 2) {
                newLiveVideoUrl = liveStream.rtmpUrl;
            }else if(liveStream.liveLineStatus == 3) {
                newLiveVideoUrl = liveStream.playbackUrl;
            }

            // Because the player is rebuilt only on a changed URL, a repeated refresh does not
            // tear down the running player. An unchanged URL only calls a1 on the existing one.
            if(!liveVideoUrl.equals(newLiveVideoUrl)) {
                liveVideoUrl = newLiveVideoUrl;
                initAliPlayer();
            }else {
                if (playerView != null) {
                    playerView.a1();
                }
            }
            // An empty URL hides the player area after the branch above, even if the branch had
            // just made it visible.
            if (StringUtils.isEmpty(liveVideoUrl)) {
                //为空，隐藏播放器
                player_layout.setVisibility(View.GONE);
            }
        }
    }

    //非WiFi时暂停播放并显示提示
    private boolean checkWifi() {
        // Returns whether Wi-Fi is connected. When it is not, calls z0 on any player, shows the
        // not-Wi-Fi notice with its refresh button, and hides the player layout with INVISIBLE so
        // the area keeps its size.
        boolean isWifiEnabled = isWifi();
        if(!isWifiEnabled) {
            if(playerView != null) {
                playerView.z0();
            }
            btnRefreshStart.setVisibility(View.VISIBLE);
            tvRefreshAlert.setText(this.getResources().getString(R.string.special_not_wifi));
            btnRefreshStart.setText(this.getResources().getString(R.string.live_click_refresh));
            layoutLiveRefresh.setVisibility(View.VISIBLE);
            if(player_layout.getVisibility() != View.INVISIBLE) {
                player_layout.setVisibility(View.INVISIBLE);
            }
        }
        return isWifiEnabled;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        // On any non-Wi-Fi connection without consent the notice comes up again. Reconnecting to
        // Wi-Fi does not restart anything from here.
        if(type!= NetworkUtils.NetType.WIFI && !agree4GPlay) {
            checkWifi();
        }
    }

    /**
     * Calls u0, empties player_layout and drops the reference, so later null checks treat the
     * player as gone. A second call does nothing.
     */
    private void releasePlayer() {
        if (playerView != null) {
            playerView.u0();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    /**
     * The only place where playerView is created. It replaces any existing player with one for
     * liveVideoUrl, and refreshLiveStream calls it whenever the URL changes.
     */
    private void initAliPlayer() {
        LogUtils.debug("living", "===initAliPlayer==start");
        releasePlayer();
        LogUtils.debug("living", "===initAliPlayer==end");

        // Tinted with the theme color. The loading bar stays up until the first frame renders or
        // an error arrives.
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        normal_bg_img.setVisibility(View.GONE);
        player_bg_img.setVisibility(View.GONE);
        if(loading_bar.getVisibility() != View.VISIBLE)
            loading_bar.setVisibility(View.VISIBLE);

        //创建播放器对象
        playerView = new AliyunVodPlayerView(mContext,this, dialogColor, themeData.themeGray == 1, "", null, 0);
        //将AliyunVodPlayerView加入到播放器的布局中
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if(player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        // The control bar stays disabled until the first-frame or error listener below turns it
        // on.
        playerView.setAdvPlayer(true);

        playerView.getmControlView().L(false);
        playerView.setControlBarCanShow(false);
        //播放器第一帧开始渲染监听
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                LogUtils.debug("living", "===onRenderingStart==");
                // The callback can arrive after the activity has started closing, so it returns
                // before touching any view.
                if(isDestroyed() || isFinishing() || mContext == null) {
                    return ;
                }
                // Clears any earlier error flag, because a frame has now rendered.
                isPlayerRendered = true;//尽快显示控制器
                mControlBarCanShow = true; //尽快显示控制器
                loading_bar.setVisibility(View.GONE);
                playerView.setControlBarCanShow(true);
                hasPlayError = false;


                // If the network moved off Wi-Fi before the first frame and there is no consent,
                // checkWifi calls z0 and covers the player with the notice.
                if(!agree4GPlay && !checkWifi()) {
                    agree4GPlay = false;
                }
            }
        });
        //视频播放结束监听
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Records completion and calls f1 on the player.
                isPlayCompleted = true;
                playerView.f1();
            }
        });
        // An error hides the loading bar and lets the control bar show. hasPlayError keeps the
        // error until the next first frame clears it.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.debug("living","error:"+errorInfo.getCode()+"; msg :"+errorInfo.getMsg());
                playerView.setControlBarCanShow(true);
                hasPlayError = true;

                loading_bar.setVisibility(View.GONE);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.f0() {
            @Override
            public void a() {

            }
        });
        // API 26 and above uses setPlaySource, which also hides the inner player view and the
        // control view. Earlier versions use setPlaySources, which does neither.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            setPlaySource(liveVideoUrl, seeLiving.title);
        }else {
            setPlaySources(liveVideoUrl, seeLiving.title);
        }

        // With no URL, the cover image stands in for the video.
        if(StringUtils.isEmpty(liveVideoUrl)) {
            Glide.with(mContext).load(coverUrl).into(player_bg_img);
            player_bg_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores playURL as liveVideoUrl, sets a 30000 ms network timeout and 5 retries on the player
     * config, and passes a UrlSource carrying the title to K0. With no player, only the URL is
     * stored.
     */
    public void setPlaySource(String playURL, String title) {
        //设置播放地址

        UrlSource urlSource = new UrlSource();
        liveVideoUrl = playURL;
        urlSource.setUri(playURL);
        if(playerView != null) {
            PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
            mPlayerConfig.mNetworkTimeout = 30000; //设置超时时间
            mPlayerConfig.mNetworkRetryCount = 5;  //设置重试次数
            playerView.setPlayerConfig(mPlayerConfig);

            urlSource.setTitle(title);

            playerView.K0(urlSource, false);

            playerView.getmControlView().M(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        // After the source is set, the inner player view is set GONE and C is called on the
        // control view with HideType.Normal.
        if(playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().C(ViewAction.HideType.Normal);
        }
    }

    /**
     * The same steps as setPlaySource, without the final hiding.
     */
    public void setPlaySources(String playURL, String title) {
        //设置播放地址
        liveVideoUrl = playURL;

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playURL);
        if(playerView != null) {
            PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
            mPlayerConfig.mNetworkTimeout = 30000; //设置超时时间
            mPlayerConfig.mNetworkRetryCount = 5;  //设置重试次数
            playerView.setPlayerConfig(mPlayerConfig);

            urlSource.setTitle(title);
            playerView.K0(urlSource, false);

            playerView.getmControlView().M(true);
            playerView.getmControlView().setTitleTxt(title);
        }
    }

    /**
     * Opens the share dialog. The dialog is built on first use and reused after that, so the
     * title, description and image taken at creation stay for the life of the activity.
     */
    public void shareShow() {
        // The link is the share base URL plus the live_detail path, fileId and a fixed suffix.
        shareUrl = ShareUrlProvider.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_qjrbys";
        // The image falls back from sharePic to the cover. The description falls back from the
        // shown intro text to seeLiving.content when the intro is empty.
        String imageUrl = StringUtils.isBlank(sharePic) ? coverUrl : sharePic;
        String description = des_tv.getText().toString().trim();
        description = StringUtils.isEmpty(description) ? seeLiving.content : description;
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title, parentColumn != null ? parentColumn.columnId : -1, columnFullName, description, "2", "10", imageUrl, shareUrl, seeLiving.fileId + "", seeLiving.linkID + "", null, new ShareCallback() {
                @Override
                public void onShare(String title, String content, String link, String unionImgUrl, String qrcodeUrl, String extraImg, String miniProgramHandler) {
                    shareTitle=title;
                    shareContent=content;
                    shareLink=link;
                    shareImageUrl=unionImgUrl;
                    shareQrUrl=qrcodeUrl;
                    shareWxUrl=extraImg;
                    shareMiniUrl=miniProgramHandler;
                    // On API 21 and above the callback requests screen-capture permission with
                    // code 221. onActivityResult then captures and shares, which is why the values
                    // are kept in fields.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 221);
                    }else {
                        // Before API 21 the screen comes from the decor view's drawing cache. The
                        // previous capture is released first, with an empty message so no toast
                        // appears.
                        distroyWxBitmap(new CommonEvents.ShareEvent(false, ""));
                        int width = getWindow().getDecorView().getRootView().getWidth();
                        int height = getWindow().getDecorView().getRootView().getHeight();
                        screenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        rootView = getWindow().getDecorView().getRootView();
                        rootView.setDrawingCacheEnabled(true);
                        rootView.buildDrawingCache();
                        screenBitmap = rootView.getDrawingCache();
                        ShareHelper.shareImage(mContext, shareTitle, shareContent, shareLink, shareImageUrl, shareQrUrl, DrawableUtils.compressBitmap(screenBitmap), shareWxUrl, shareMiniUrl, parentColumn, columnId + "");
                    }

                }
            });
            shareAlertDialog.init(this, false);
            shareAlertDialog.setArticleType("6");

            // The poster entry is removed when the app configuration turns posters off.
            if (readApp.configBean.DetailsSetting.isShowNewsPoster == false) {
                shareAlertDialog.hidePosterItem();
            }

            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen-capture request from shareShow: with permission granted, the screen is
        // captured and shared with what onShare stored.
        if (requestCode == 221 && resultCode == RESULT_OK) {
            // Draws the decor view into a new ARGB_8888 bitmap of its current size. A denied
            // request or any other request code does nothing.
            rootView = getWindow().getDecorView().getRootView();
            screenBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(screenBitmap));
            ShareHelper.shareImage(mContext, shareTitle, shareContent, shareLink, shareImageUrl, shareQrUrl, DrawableUtils.compressBitmap(screenBitmap), shareWxUrl, shareMiniUrl, parentColumn, columnId + "");
        }
    }

    /**
     * Runs on the main thread for ShareEvent and is also called directly before a capture. It acts
     * only below API 21 and only when both the view and the bitmap are set. It then turns the
     * drawing cache off, recycles the capture and shows the event message when that is not blank.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(CommonEvents.ShareEvent event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (event != null && rootView!=null&&screenBitmap!=null) {
            if(rootView != null) {
                rootView.destroyDrawingCache();
                rootView.setDrawingCacheEnabled(false);
            }

            if(screenBitmap != null && !screenBitmap.isRecycled()) {
                screenBitmap.recycle();
                screenBitmap = null;
            }
            if (!StringUtils.isBlank(event.message))
                ToastUtils.show(event.message);
        }
    }

    private boolean isMyComment;
    private boolean isFromGeTui;
    private String columnFullName;
    private int discussClosed;
    private String sharePic;

    @Override
    protected void onResume() {
        super.onResume();
        // Calls a1 only when the last stop interrupted the player, a player exists and Wi-Fi is
        // connected. Off Wi-Fi the flag is still cleared, so a1 is not called on a later resume.
        if(wasPlayingBeforeStop && playerView != null && isWifi()) {
            playerView.a1();
        }
        // This resume spends the flag: only the next stop that interrupts playback sets it again.
        wasPlayingBeforeStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // z0 is called only when p0 reports true, so the flag marks exactly the case that onResume
        // has to undo.
        if(playerView != null && playerView.p0()) {
            playerView.z0();
            wasPlayingBeforeStop = true;
        }
    }

    /**
     * Set by the error listener and cleared on the next rendered first frame.
     */
    boolean hasPlayError = false;
    @OnClick({R.id.left_back, R.id.share, R.id.see_list_item_detail_comment, R.id.floating_hide_show, R.id.btn_refresh_start})
    public void onClick(View view) {
        // Every click handled here, including the overlay toggle a swipe triggers, passes through
        // ClickUtils.isFastClick first.
        if(ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.share:
                shareShow();
                break;
            case R.id.see_list_item_detail_comment:
                // No sheet opens while discussion is closed or the button is hidden.
                // getArticleData hides it when the tab order has no chat.
                if(discussClosed == 1 || see_list_item_detail_comment.getVisibility() != View.VISIBLE) {
                    return;
                }
                // The flags go into the extras bundle kept in getBundleExtras. newsid requires
                // linkID to be a decimal integer.
                savedBundle.putBoolean("showSubmitFrame", true);
                savedBundle.putBoolean("isLivingPage", true);
                savedBundle.putBoolean("canReply", false);
                savedBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                savedBundle.putString("livingaid", seeLiving.fileId);
                savedBundle.putInt("sourceType", 1);
                savedBundle.putInt("articleType", 6);
                savedBundle.putString("topic", seeLiving.title);
                savedBundle.putString("columnFullName", columnFullName);
                savedBundle.putBoolean("isLive", true);
                savedBundle.putBoolean("realTimeRefresh", isRealTimeRefresh);
                // A logged-out user goes to login unless the configuration allows comments without
                // login. When p0 is true, z0 is called and the flag is set, so onResume calls a1
                // on return.
                if (!readApp.isLogins&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    new CommentLoginHelper(LivingPortDetailActivity.this, mContext, null);
                    if(playerView != null && playerView.p0()) {
                        playerView.z0();
                        wasPlayingBeforeStop = true;
                    }
                    return;
                }
                // An account with uType above 0 and no mobile number goes to phone binding
                // instead, when the configuration makes binding mandatory.
                if (getAccountInfo()!=null&&getAccountInfo().getuType()>0&&StringUtils.isBlank(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    new CommentLoginHelper(this, mContext,bundle,true);
                    if(playerView != null && playerView.p0()) {
                        playerView.z0();
                        wasPlayingBeforeStop = true;
                    }
                    return;
                }
                // Otherwise the comment input opens in the base class's bottom sheet.
                showCommentComit(false);
                mMyBottomSheetDialog.show();
                break;
            case R.id.floating_hide_show:
                // Hides or shows the overlay with a 200 ms animation and swaps the icon. The flag
                // flips afterwards, and dispatchTouchEvent relies on that to detect a swallowed
                // click.
                if(isFloatingShown) {
                    AnimationUtils.getInstance().hideView(floating_layout, 200);
                    floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon2));
                }else {
                    AnimationUtils.getInstance().showView(floating_layout, 200);
                    floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon));
                }
                isFloatingShown = !isFloatingShown;
                break;
            case R.id.btn_refresh_start:
                // Records consent to play without Wi-Fi, so later refreshLiveStream calls pass the
                // network gate and the first-frame listener skips its check. Then calls a1 on any
                // player.
                agree4GPlay = true;
                if(playerView != null) {
                    playerView.a1();
                }
                layoutLiveRefresh.setVisibility(View.GONE);
                if (player_layout.getVisibility() != View.VISIBLE) {
                    player_layout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops ShareEvent delivery to an activity that is being torn down.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // true marks the close, pairing with the false sent from initData.
        commitDataShowAnalysis(columnFullName, seeLiving.fileId, true);
        // Sent only when the configuration forces it. end is in seconds and the duration is end
        // minus the inherited startTime, so that field has to hold seconds too. For example,
        // startTime 1000 and end 1090 give a duration of 90.
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statsPresenter == null) {
                statsPresenter = new StatsPresenter();
            }
            String news_id = "0";
            if (seeLiving != null) {
                news_id = seeLiving.fileId;
            }
            long end = System.currentTimeMillis() / 1000;
            statsPresenter.report("news_page_view", "{\"news_id\":\"" + news_id + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + end + "\",\"news_view_duration\":\"" + (end - startTime) + "\"}");
        }
        EventBus.getDefault().unregister(this);//订阅者取消注册
        commitDataBackAnalysis(columnFullName, seeLiving.fileId+"");
        // releasePlayer drops the player view, and the comment presenter is detached and nulled
        // after it.
        releasePlayer();

        if(commentPresenter!=null){
            commentPresenter.detach();
            commentPresenter=null;
        }
    }

    /**
     * Applies one article response to the overlay: tab order, share button, title, participant
     * count, live status, start-time notice and intro text. It can run many times, so each part
     * compares with what is shown or uses a once-flag.
     */
    @Override
    public void getArticleData(AudioArticleParentBean parentBean) {

        // A response without data is ignored and the previous state stays.
        if(parentBean == null || parentBean.data == null) {
            return;
        }
        if (isFirstArticle) {
            isFirstArticle = false;
            floating_layout.setVisibility(View.VISIBLE);
        }

        AudioArticleBean article = parentBean.data;

        {
            // topDiv
            String newDisplayOrder = article.getLiveSetDisplayOrder();
            // The bar is rebuilt only for a non-empty order that differs from the last one built.
            // An empty order keeps the current bar.
            if (!TextUtils.isEmpty(newDisplayOrder) && !newDisplayOrder.equals(displayOrder)) {
                currentTabId = -1;
                displayOrder = newDisplayOrder;
                // Codes are "1" intro, "2" live list and "3" chat room. Each button's id is its
                // position in this array, and the first button added is pre-checked. A "3" skipped
                // because discussion is closed still uses up its index. For example, "3,1,2" gives
                // chat=0, intro=1, live=2 and opens the chat tab first. The string "," splits to an
                // empty array and only clears the bar.
                String[] displayData = newDisplayOrder.split("\\,");
                if (displayData.length == 0) {
                    bottom_type_btn_layout.removeAllViews();
                } else {
                    bottom_type_btn_layout.removeAllViews();
                    for (int i = 0; i < displayData.length; ++i) {
                        if (displayData[i].equals("1")) {  //介绍
                            addTypeButton(i, "简介");
                            if(!isTypeBgSet){
                                isTypeBgSet = true;
                                GradientDrawable shape = ShapeUtils.createRoundShape(DensityUtils.dip2px(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);
                                des_scrollview.setBackground(shape);
                            }

                        } else if (displayData[i].equals("2")) {  //直播
                            addTypeButton(i, "直播");

                        } else if (displayData[i].equals("3")) {
                            // With discussion closed, the chat code adds no tab and hides the
                            // comment entry button. INVISIBLE keeps its space in the layout.
                            if(discussClosed != 1) {
                                addTypeButton(i, "聊天室");
                                see_list_item_detail_comment.setVisibility(View.VISIBLE);
                                if(!isCommentBgSet){
                                    isCommentBgSet = true;
                                    GradientDrawable shape = ShapeUtils.createRoundShape(DensityUtils.dip2px(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);
                                    see_list_item_detail_comment.setBackground(shape);
                                }
                            }else {
                                see_list_item_detail_comment.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // An order without "3" also hides the comment entry button.
                    if(!newDisplayOrder.contains("3")) {
                        see_list_item_detail_comment.setVisibility(View.INVISIBLE);
                    }
                    // The first tab shown opens, so a chat code skipped because discussion is
                    // closed does not. With no tab, all three content views stay as
                    // showContentTab last left them.
                    String firstCode = bottom_type_btn_layout.getChildCount() > 0 ? displayData[bottom_type_btn_layout.getChildAt(0).getId()] : "";
                    if (firstCode.equals("1")) { //默认显示简述

                        showContentTab(1);

                    } else if (firstCode.equals("2")) { //默认显示直播

                        showContentTab(2);

                    } else if (firstCode.equals("3")) { //默认显示聊天室

                        showContentTab(3);

                    }
                }
            }

            // With sharing closed, the share icon is removed and the comment button gets a 25 dp
            // right margin.
            if (article.getShareClosed() == 1) {
                share.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) see_list_item_detail_comment.getLayoutParams();
                params.rightMargin = DensityUtils.dip2px(mContext, 25);
                see_list_item_detail_comment.setLayoutParams(params);
            }
            // The share button and the overlay toggle use one drawable with a 50 dp radius.
            if(!isShareBgSet){  //分享和隐藏两个按钮也只设一次
                isShareBgSet = true;
                GradientDrawable baseShape = ShapeUtils.createRoundShape(DensityUtils.dip2px(mContext, 50), Color.parseColor(iconBgColor), true, 0);
                share.setBackground(baseShape);
                floating_hide_show.setBackground(baseShape);
            }

            // The title is set only when it changes. The one-shot listener removes itself and
            // left-aligns the title once it wraps to more than one line.
            if(!top_title.getText().toString().equals(article.getTitle())) {
                top_title.setText(article.getTitle());
                top_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        top_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if(top_title.getLineCount() > 1) {
                            top_title.setGravity(Gravity.LEFT);
                        }
                    }
                });
            }
            top_live_join.setVisibility(View.VISIBLE);
            // %s prints the count through its toString, whatever type getCountClick returns.
            top_live_join.setText("参与人数：" + String.format("%s", article.getCountClick()) + "人");
        }

        {
            //提醒
            if (article.getStartTime() != null) {
                // Server times are stored only when a start time is present, then converted from
                // "yyyy-MM-dd HH:mm" to the year-month-day pattern used below. A ParseException is
                // logged and the fields keep their text.
                startTimeText = article.getStartTime();
                endTimeText = article.getEndTime();
            }
            try {
                startTimeText = DateUtils.convertFormat(startTimeText, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                endTimeText = DateUtils.convertFormat(endTimeText, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // These locals shadow the fields. Here startTimeText and endTimeText are display
            // strings, set only when their dates parse, while this.startTimeText keeps the
            // converted source text.
            Date startTime = null;
            String startTimeText = null;
            if (this.startTimeText != null && !this.startTimeText.equalsIgnoreCase("null")) {
                startTime = DateUtils.parseDate(this.startTimeText, "yyyy年MM月dd日 HH:mm");
                if (startTime != null) {
                    startTimeText = DateUtils.formatDate(startTime, "yyyy年MM月dd日 HH:mm", false, 1);
                }
            }
            Date date = null;
            // The current time is formatted and parsed back with the same minute pattern. This
            // drops the seconds, so it compares with the server times at minute precision.
            String sysTimeText = DateUtils.getCurrentDate("yyyy年MM月dd日 HH:mm");
            date = DateUtils.parseDate(sysTimeText, "yyyy年MM月dd日 HH:mm");
            Date endTime = null;
            String endTimeText = null;
            if (this.endTimeText != null && !this.endTimeText.equalsIgnoreCase("null")) {
                endTime = DateUtils.parseDate(this.endTimeText, "yyyy年MM月dd日 HH:mm");
                if (endTime != null) {
                    endTimeText = DateUtils.formatTime(endTime);
                }
            }

            // Status and background are set only when both times parse and the end is after the
            // start. Otherwise the label keeps its earlier text.
            if (startTime != null && endTime != null) {
                long startTimeNum = startTime.getTime();
                long nowTimeNum = date.getTime();
                if (endTime.after(startTime)) {
                    Drawable drawable = null;
                    // For a start at 10:00 and an end at 12:00: at 09:59 the label reads
                    // live_prepare and the cover is shown. At exactly 10:00 the equality test
                    // gives live_going, as does 11:30. At 12:01 it reads live_end. At exactly
                    // 12:00 neither test matches, so special_living is used.
                    if (date.before(startTime)) {
                        top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                        //封面图
                        Glide.with(mContext).load(coverUrl).into(normal_bg_img);
                        normal_bg_img.setVisibility(View.VISIBLE);
                    } else if ((date.after(startTime) && date.before(endTime)) || startTimeNum == nowTimeNum) {
                        top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));

                        drawable = this.getResources().getDrawable(R.drawable.live_left_status_icon);
                        // The indicator is grey in one-key gray mode and the theme color
                        // otherwise. setBounds is required because setCompoundDrawables, unlike
                        // its WithIntrinsicBounds variant, uses the drawable's bounds as given.
                        drawable.setColorFilter(new PorterDuffColorFilter(readApp.isOneKeyGray ? getResources().getColor(R.color.gray) : dialogColor, PorterDuff.Mode.SRC_IN));
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    } else if (date.after(endTime)) {
                        //直播结束
                        if (liveStream != null) {
                            if (!TextUtils.isEmpty(liveStream.playbackUrl)) {
                                top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            } else {
                                top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            }
                        } else {
                            top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }

                    } else {
                        top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));

                    }
                    // drawable stays null outside the live state, which clears any indicator left
                    // from an earlier call.
                    GradientDrawable shape = ShapeUtils.createStrokeShape(DensityUtils.dip2px(mContext, 20), Color.parseColor(iconBgColor), 0, 0);
                    top_live_status.setBackground(shape);
                    top_live_status.setCompoundDrawables(drawable, null, null, null);
                    GradientDrawable left_red_background = ShapeUtils.createStrokeShape(DensityUtils.dip2px(mContext, 50), themeData.themeGray == 1 ? Color.GRAY : dialogColor, 0, 0);
                    left_red.setBackground(left_red_background);
                }
            }

            // The local startTimeText is non-null only when startTime parsed, so startTime can be
            // read below. endTime may still be null, which leaves the end fields at 0.
            if (tv_start_time != null && startTimeText != null && startTimeText.length() > 0 && !startTimeText.equalsIgnoreCase("null")) {
                int sYear = 0;
                int sMonth = 0;
                int sDate = 0;
                int eYear = 0;
                int eMonth = 0;
                int eDate = 0;

                // Date.getYear counts from 1900 and getMonth from 0, but only equality between
                // start and end matters here.
                sYear = startTime.getYear();
                sMonth = startTime.getMonth();
                sDate = startTime.getDate();

                if (endTime != null) {
                    eYear = endTime.getYear();
                    eMonth = endTime.getMonth();
                    eDate = endTime.getDate();
                }

                // On the same calendar day the end is appended as formatTime text. Otherwise it is
                // reformatted as a full date before " - " is added.
                String startTimes = String.format(getResources().getString(R.string.live_alert_time), startTimeText);
                if (endTimeText != null && !endTimeText.equalsIgnoreCase("null")) {
                    if (sYear == eYear && sMonth == eMonth && sDate == eDate) {
                        startTimes = startTimes + " - " + endTimeText;
                    } else {
                        endTimeText = DateUtils.formatDate(endTime, "yyyy年MM月dd日 HH:mm", true, 1);
                        startTimes = startTimes + " - " + endTimeText;
                    }
                }
                try {
                    // The notice is written only while the start is still in the future. Once the
                    // live has begun, tv_start_time keeps whatever it showed before.
                    if (DateUtils.getTimeMillis(this.startTimeText, "yyyy年MM月dd日 HH:mm") > System.currentTimeMillis())
                        tv_start_time.setText(startTimes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String content = article.getContent();
        // HTML is stripped for display. Empty content shows the placeholder in a translucent
        // white.
        if(!des_tv.getText().toString().equals(content)) {
            if (!StringUtils.isEmpty(content)) {
                String plainText = HtmlTextUtils.stripHtml(content);
                des_tv.setText(plainText);
                des_tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                des_tv.setText("暂无简介");
                des_tv.setTextColor(Color.parseColor("#60ffffff"));
            }
        }
    }

    @Override
    public void getCommentListData(List<NewsComment.ListEntity> listEntities) {
        // Each comment is copied into a MainEntity with only content, user name and userType -2,
        // so the same adapter class as the live list shows it. A null or empty page changes
        // nothing and does not scroll.
        if (listEntities!=null&&listEntities.size()>0){
            for (int index=0;index<listEntities.size();index++) {
                LivingResponse.MainEntity entity=new LivingResponse.MainEntity();
                entity.setContent(listEntities.get(index).getContent());
                entity.setUserName(listEntities.get(index).getUserName());
                entity.setUserType(-2);
                commentList.add(entity);
            }
            // The adapter and layout manager are created on the first non-empty page. Later pages
            // only notify.
            if(commentAdapter==null){
                commentAdapter=new LivePortListRecyclerAdapter(mContext,commentList);
                comment_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                comment_recyclerview.setAdapter(commentAdapter);
            }else{
                commentAdapter.notifyDataSetChanged();
            }
            scrollCommentToBottom();
        }
    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean object) {
        if(object == null) {
            return ;
        }
        // The converted stream replaces liveStream whole and goes through the same refresh path as
        // the stream from the report. A null response is ignored.
        this.liveStream = LivingResponse.LiveStreamBean2LiveStream(object.liveStream);
        refreshLiveStream();
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {

    }

    @Override
    public void getReportListData(LivingResponse livingResponse) {
        // Works in both directions: called with null, it starts a fetch, and the presenter later
        // calls it back with the response.
        if(livingResponse != null) {
            this.responseData = livingResponse;
            LivingResponse.MainEntity mainEntity = this.responseData.getMain();
            if (mainEntity != null) {
                // coverUrl changes only when topImg169 is set. The 9:16 image is then preferred,
                // with the 16:9 one used when it is empty.
                if (mainEntity.topImg169 != null) {
                    coverUrl = mainEntity.topImg916;
                    if(StringUtils.isEmpty(coverUrl)){
                        coverUrl = mainEntity.topImg169;
                    }
                }

                // While no URL is known, the cover fills the player area.
                if (StringUtils.isEmpty(liveVideoUrl)) {
                    Glide.with(mContext).load(coverUrl).into(player_bg_img);
                    player_bg_img.setVisibility(View.VISIBLE);
                }

                if (mainEntity.liveStream != null) {
                    liveStream = mainEntity.liveStream;
                    refreshLiveStream();
                }
            }
            //显示直播信息
            List<LivingResponse.MainEntity> listEntities = livingResponse.getList();
            if (listEntities != null && listEntities.size() > 0) {
                // Only the first non-empty page is reversed in place. Later pages are appended in
                // the order they arrive.
                if (isFirstLoad) {
                    Collections.reverse(listEntities);
                    isFirstLoad = false;
                }
                livingList.addAll(listEntities);
                if (livingAdapter == null) {
                    livingAdapter = new LivePortListRecyclerAdapter(mContext, livingList);
                    living_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                    living_recyclerview.setAdapter(livingAdapter);
                } else {
                    livingAdapter.notifyDataSetChanged();
                }
                scrollLivingToBottom();
            }
        }else {
            // The presenter is created once and given the display size. Its page index is reset to
            // 0 before each fetch.
            if (livingPresenter == null) {
                livingPresenter = new LivingPresenter(this);
                livingPresenter.init();
                Display display= getWindowManager().getDefaultDisplay();
                Point outPoint = new Point();
                display.getSize(outPoint);
                livingPresenter.setScreenSize(outPoint);
            }
            livingPresenter.pageIndex = 0;
            livingPresenter.loadReportList(true, seeLiving.linkID, seeLiving.fileId, null);
        }
    }

    /**
     * Copies columnId at creation and starts the first comment load with sortType. The results
     * arrive in getCommentListData.
     */
    private void initCommentPresenter() {
        commentPresenter = new CommentPresenter(this);
        commentPresenter.context = mContext;
        commentPresenter.columnId = columnId;
        commentPresenter.loadComments(seeLiving.linkID, seeLiving.fileId, sortType);
    }

    /**
     * Starts true, so the first toggle hides the overlay.
     */
    private boolean isFloatingShown = true;

    private boolean isFullscreen = false;

    /**
     * Public, and set true once the first frame has rendered.
     */
    public boolean mControlBarCanShow = false;//控制条可以显示
    private boolean isPlayerRendered = false;

    /**
     * Public. Only the refresh button sets it true in this class, after which refreshLiveStream,
     * onNetConnected and the first-frame listener stop enforcing Wi-Fi.
     */
    public boolean agree4GPlay = false;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
    }
}
