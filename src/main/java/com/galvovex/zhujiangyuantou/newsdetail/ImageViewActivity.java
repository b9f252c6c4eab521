/*
 * Loads one image article by id and shows its images in a pager with the current image's title and
 * text, a page counter and the article's praise and comment counts. CommentBaseActivity calls
 * getBundleExtras, initViewsAndEvents and then initData, which starts the request; showArticle
 * then fills the pager and adds the topic and article type to the kept extras for comment posts.
 * Praise goes to the server, collect is stored only in local preferences, and comments both load
 * into a list dialog and post through the shared comment sheet, with results arriving in
 * getCommentListData.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.audio.bean.AudioArticleBean;
import com.galvovex.zhujiangyuantou.audio.bean.AudioArticleParentBean;
import com.galvovex.zhujiangyuantou.base.CommentBaseActivity;
import com.galvovex.zhujiangyuantou.comment.bean.NewsComment;
import com.galvovex.zhujiangyuantou.commit.presenter.CommitCommentPresenter;
import com.galvovex.zhujiangyuantou.newsdetail.presenter.CommentPresenter;
import com.galvovex.zhujiangyuantou.newsdetail.view.DetailView;
import com.galvovex.zhujiangyuantou.share.ShareUrlProvider;
import com.galvovex.zhujiangyuantou.util.HttpUtils;
import com.galvovex.zhujiangyuantou.util.ImageDownloadUtils;
import com.galvovex.zhujiangyuantou.widget.ImagePagerAdapter;
import com.galvovex.zhujiangyuantou.widget.ImageViewPager;
import com.galvovex.zhujiangyuantou.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.zhujiangyuantou.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * An image article (the extra "newsid"): its images in a pager with each one's title and text,
 * praise and comment counts, praise, collect (kept on the device), comments, share and download.
 */
public class ImageViewActivity extends CommentBaseActivity implements DetailView {
    View layoutError;
    ImageView errorIv;
    ImageViewPager imageViewpager;
    MaterialProgressBar contentInitProgressbar;
    TypefaceTextView tvPageHeaderSingle;
    TypefaceTextView tvPageHeaderSum;
    ImageButton imgBtnDetailPhotoDownload;
    TypefaceTextView tvPageHeade;
    TextView tvImgDetailTitleAd;
    TypefaceTextView tvImgDetailTitle;
    TypefaceTextView tvImgDetailContent;
    ScrollView textImageScrollview;
    LinearLayout llDetailBottom;
    RelativeLayout layoutDetailDownloadImage;
    LinearLayout contentBotom;
    LinearLayout llDetailBack;
    ImageButton imgBtnCommentPublish;
    ImageButton imgBtnCommontViewer;
    ImageButton imgDetailPraise;
    ImageButton imgDetailPraiseCancle;
    TypefaceTextView tvDetailPraiseNum;
    ImageButton imgBtnDetailShare;
    ImageButton imgBtnDetailCollect;
    ImageButton imgBtnDetailCollectCancle;
    TypefaceTextView commentNumTV;
    LinearLayout layout_praise;
    LinearLayout share_parent_layout;
    View blank_view1;
    View blank_view2;
    ImageView img_left_navagation_back;
    LinearLayout comment_publish_layout;
    FrameLayout collect_parent_layout;
    /**
     * From the extras; 0 when none is given.
     */
    private int newsId;
    /**
     * Null until the article loads; download and share check it.
     */
    private AudioArticleBean article;
    /**
     * The shown comment count, raised locally when a posted comment returns.
     */
    private int commentCount;
    /**
     * Rows and dialog of the comment viewer, rebuilt on each open.
     */
    private ArrayAdapter<String> commentRows;
    private AlertDialog commentsDialog;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_image_view;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int getThemeStyle() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeStyle() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Read in onCreateExtra, before views exist, so it is ready for initViewsAndEvents and
        // initData.
        newsId = extras.getInt("newsid");
    }

    @Override
    protected void initViewsAndEvents() {
        // This screen is the DetailView, so a posted comment comes back to getCommentListData.
        commitCommentPresenterIml = new CommitCommentPresenter(this, this);
        imageViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showImage(position);
            }
        });
        tvImgDetailTitleAd.setVisibility(View.GONE);
        // Collected state persists in the "collect" preferences, keyed by the id as text; an
        // absent key means not collected.
        showCollected(getSharedPreferences("collect", MODE_PRIVATE).getBoolean(String.valueOf(newsId), false));
        // Praise starts unpraised here; only a successful server answer switches it.
        showPraised(false);
    }

    @Override
    protected void initData() {
        // Runs on each load, including a retry from the error view; marking again rewrites the
        // same flag.
        markReadStatus(newsId);
        // The error view is hidden while retrying, and the spinner stays until either callback.
        layoutError.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        HttpUtils.get("/api/getArticle?id=" + newsId, AudioArticleParentBean.class, new HttpUtils.Callback<AudioArticleParentBean>() {
            @Override
            public void onSuccess(AudioArticleParentBean data) {
                contentInitProgressbar.setVisibility(View.GONE);
                showArticle(data.data);
            }

            @Override
            public void onFailure(Throwable error) {
                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showArticle(AudioArticleBean article) {
        this.article = article;
        // Goes into the extras CommentBaseActivity keeps, so later comments send the title as
        // topic and 2 as articleType.
        extras.putString("topic", article.getTitle());
        extras.putInt("articleType", 2);
        tvPageHeade.setText(article.getTitle());
        tvDetailPraiseNum.setText(String.valueOf(article.getPraiseCount()));
        commentCount = article.getCommentCount();
        commentNumTV.setText(String.valueOf(commentCount));
        List<String> urls = new ArrayList<>();
        // Only the URLs go to the pager; titles and texts are read per page by showImage.
        for (AudioArticleBean.ImageBean image : article.getImages()) {
            urls.add(image.url);
        }
        imageViewpager.setAdapter(new ImagePagerAdapter(urls));
        // Called directly since setting the adapter fires no page change.
        showImage(0);
    }

    private void showImage(int position) {
        AudioArticleBean.ImageBean image = article.getImages().get(position);
        // The third of five images shows "3" and "/5".
        tvPageHeaderSingle.setText(String.valueOf(position + 1));
        tvPageHeaderSum.setText("/" + article.getImages().size());
        tvImgDetailTitle.setText(image.title);
        tvImgDetailContent.setText(image.content);
    }

    /**
     * Exactly one of praise and its cancel is visible; showCollected does the same for collect.
     */
    private void showPraised(boolean praised) {
        imgDetailPraise.setVisibility(praised ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(praised ? View.VISIBLE : View.GONE);
    }

    private void showCollected(boolean collected) {
        imgBtnDetailCollect.setVisibility(collected ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(collected ? View.VISIBLE : View.GONE);
    }

    private void praise(final boolean cancel) {
        Map<String, String> fields = new HashMap<>();
        fields.put("id", String.valueOf(newsId));
        // Tapping praise sends "0", tapping its cancel sends "1"; on success the server's count is
        // shown and the buttons flip, so praise(false) leaves the cancel button visible.
        fields.put("cancel", cancel ? "1" : "0");
        HttpUtils.post("/api/praise", fields, PraiseAnswer.class, new HttpUtils.Callback<PraiseAnswer>() {
            @Override
            public void onSuccess(PraiseAnswer answer) {
                tvDetailPraiseNum.setText(String.valueOf(answer.count));
                showPraised(!cancel);
            }

            @Override
            public void onFailure(Throwable error) {
                showError(error.getMessage());
            }
        });
    }

    private void collect(boolean collected) {
        // Collect is kept on the device only; no request is made.
        getSharedPreferences("collect", MODE_PRIVATE).edit().putBoolean(String.valueOf(newsId), collected).apply();
        showCollected(collected);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutError:
                // The error view retries the whole load.
                initData();
                break;
            case R.id.lldetail_back:
            case R.id.img_left_navagation_back:
                finish();
                break;
            case R.id.img_btn_detail_photo_download_news:
                if (article != null) {
                    // Saves the image of the page now showing.
                    ImageDownloadUtils.saveToPictures(this, article.getImages().get(imageViewpager.getCurrentItem()).url);
                }
                break;
            case R.id.img_btn_comment_publish:
                showCommentComit(false);
                // showCommentComit builds but does not show the sheet.
                mMyBottomSheetDialog.show();
                break;
            case R.id.img_btn_commont_viewer:
                // Created before the request so rows from getCommentListData have a list to go to;
                // the dialog opens empty.
                commentRows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
                commentsDialog = new AlertDialog.Builder(this).setTitle(R.string.comment_list).setAdapter(commentRows, null).show();
                CommentPresenter comments = new CommentPresenter(this);
                comments.context = this;
                // Whatever the presenter hands to getCommentListData while this dialog shows is
                // added as rows.
                comments.loadComments(String.valueOf(newsId), String.valueOf(newsId), 0);
                break;
            case R.id.img_detail_praise:
                praise(false);
                break;
            case R.id.img_detail_praise_cancle:
                praise(true);
                break;
            case R.id.img_btn_detail_collect:
                collect(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                collect(false);
                break;
            case R.id.img_btn_detail_share:
                if (article != null) {
                    // Built once from the title and the first image's text and URL, then reused on
                    // later taps.
                    if (shareAlertDialog == null) {
                        // For id 42 the link is the share base URL followed by
                        // "/image_detail?newsid=42".
                        String link = ShareUrlProvider.getInstance().getBaseUrl() + "/image_detail?newsid=" + newsId;
                        shareAlertDialog = new NewShareAlertDialogRecyclerview(this, article.getTitle(), -1, null, article.getImages().get(0).content, "2", "10", article.getImages().get(0).url, link, newsId + "", newsId + "", null, null);
                        shareAlertDialog.init(this, false);
                        shareAlertDialog.hidePosterItem();
                    }
                    shareAlertDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /** The comments asked for by the viewer, or the one just posted. */
    @Override
    public void getCommentListData(List<NewsComment.ListEntity> listEntities) {
        // The open viewer decides the meaning: while it shows, entries become "name：content" rows;
        // otherwise they are taken as newly posted comments.
        if (commentsDialog != null && commentsDialog.isShowing()) {
            for (NewsComment.ListEntity comment : listEntities) {
                commentRows.add(comment.getUserName() + "：" + comment.getContent());
            }
        } else {
            // A count of 8 plus one returned comment shows 9.
            commentCount += listEntities.size();
            commentNumTV.setText(String.valueOf(commentCount));
        }
    }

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

    /**
     * The message is not shown; every failure gives the same request-failed toast.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.show(getString(R.string.request_failed));
    }

    /**
     * Answer of /api/praise, holding the praise count after the change.
     */
    static class PraiseAnswer {
        int count;
    }
}
