/*
 * Adapts BaseFragmentActivity's hooks to the article screens' own names and adds what they share
 * for comments, stats and read state. BaseFragmentActivity.onCreate calls onCreateExtra, then
 * setupActivity, then initData. Here onCreateExtra stamps the start time and keeps the extras, and
 * setupActivity tints the status bar, binds views and runs initViewsAndEvents. The kept extras
 * Bundle is the one submitComment reads, so keys a subclass adds to it later travel with each
 * comment.
 */
package com.galvovex.zhujiangyuantou.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.bean.Column;
import com.galvovex.zhujiangyuantou.commit.presenter.CommitCommentPresenter;
import com.galvovex.zhujiangyuantou.digital.BaseFragmentActivity;
import com.galvovex.zhujiangyuantou.login.Account;
import com.galvovex.zhujiangyuantou.welcome.presenter.StatsPresenter;
import com.galvovex.zhujiangyuantou.widget.NewShareAlertDialogRecyclerview;
import com.hjq.toast.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of the article screens that take comments: maps its hooks onto BaseFragmentActivity's, hands
 * the intent's extras to getBundleExtras and keeps them for the comment sheet, binds the views,
 * then calls initViewsAndEvents and initData.
 */
public abstract class CommentBaseActivity extends BaseFragmentActivity {
    public Column parentColumn;
    /**
     * Built by the subclass when first needed and kept for reuse.
     */
    public NewShareAlertDialogRecyclerview shareAlertDialog;
    /**
     * Must be set, as ImageViewActivity does in initViewsAndEvents, before the comment sheet's
     * send button is tapped.
     */
    public CommitCommentPresenter commitCommentPresenterIml;
    /**
     * Rebuilt on each showCommentComit call; the caller shows it.
     */
    public Dialog mMyBottomSheetDialog;
    /** When the screen opened, in seconds. */
    public long startTime;
    /** The intent's extras, kept for the comment sheet; what the screen puts in them goes with a comment. */
    protected Bundle extras;

    protected abstract int getContentViewLayout();

    protected abstract int getStatusBarColor();

    protected abstract int getThemeStyle();

    protected abstract int getDarkThemeStyle();

    protected abstract String getTitleText();

    protected abstract boolean isShowTitleBar();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initViewsAndEvents();

    @Override
    protected int getLayoutResId() {
        return getContentViewLayout();
    }

    @Override
    public int getThemeResId() {
        return getThemeStyle();
    }

    @Override
    protected int getDarkThemeResId() {
        return getDarkThemeStyle();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return isShowTitleBar();
    }

    @Override
    protected String getToolbarTitle() {
        return getTitleText();
    }

    @Override
    protected void onCreateExtra(Bundle extra) {
        // Milliseconds divided by 1000 and truncated, so a clock of 5,999 ms gives 5.
        startTime = System.currentTimeMillis() / 1000;
        // The same object is kept, not a copy, so later puts by the subclass reach submitComment.
        extras = extra;
        getBundleExtras(extra);
    }

    @Override
    protected void setupActivity() {
        // 0 keeps the theme's colour; Window.setStatusBarColor exists only from API 21.
        if (getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
        // Binding must come first, since initViewsAndEvents uses the bound views.
        ButterKnife.bind(this);
        initViewsAndEvents();
    }

    /** The signed-in user, or null: nothing in the app signs a user in. */
    public Account getAccountInfo() {
        return null;
    }

    /** Points for reading an article go to the signed-in user. */
    public void commitJifenUserBehavior(int newsId) {
        // Sends "jifen_read" only when getAccountInfo returns an account; newsId 42 gives
        // {"news_id":"42"}.
        if (getAccountInfo() != null) {
            new StatsPresenter().report("jifen_read", "{\"news_id\":\"" + newsId + "\"}");
        }
    }

    /** Keeps on the device that the article was read. */
    public void markReadStatus(int newsId) {
        // Stored in the private "read_status" preferences under the id as text (42 gives key
        // "42"), written in the background by apply.
        getSharedPreferences("read_status", MODE_PRIVATE).edit().putBoolean(String.valueOf(newsId), true).apply();
    }

    /** Reports the article shown (isEnd false) or left (isEnd true). */
    public void commitDataShowAnalysis(String columnName, String newsId, boolean isEnd) {
        // Column "Local" and id "42" give {"column":"Local","news_id":"42"}; only the event name
        // tells show from end.
        new StatsPresenter().report(isEnd ? "news_show_end" : "news_show", "{\"column\":\"" + columnName + "\",\"news_id\":\"" + newsId + "\"}");
    }

    /**
     * Reports the "news_back" event with the same payload shape as commitDataShowAnalysis.
     */
    public void commitDataBackAnalysis(String columnName, String newsId) {
        new StatsPresenter().report("news_back", "{\"column\":\"" + columnName + "\",\"news_id\":\"" + newsId + "\"}");
    }

    /**
     * Builds the comment sheet; its send button posts the text with what the screen put in the
     * extras Bundle.
     */
    public void showCommentComit(boolean isReply) {
        // A new plain Dialog on each call, so earlier text is not kept; it is not shown here.
        mMyBottomSheetDialog = new Dialog(this);
        mMyBottomSheetDialog.setContentView(R.layout.comment_sheet);
        // Anchored at the bottom of the window so it acts as a sheet.
        mMyBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        final EditText edit = mMyBottomSheetDialog.findViewById(R.id.comment_edit);
        // A reply and a new comment differ only in the hint.
        edit.setHint(isReply ? R.string.comment_reply_hint : R.string.comment_hint);
        mMyBottomSheetDialog.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit.getText().toString().trim();
                // Whitespace-only text trims to empty, so the tap only toasts the hint and leaves
                // the sheet open.
                if (content.isEmpty()) {
                    ToastUtils.show(getString(R.string.comment_hint));
                    return;
                }
                // Sends the kept extras with the text; the result comes back through the
                // presenter's DetailView.
                commitCommentPresenterIml.submitComment(extras, content);
                // Closes right after sending, before the server answers.
                mMyBottomSheetDialog.dismiss();
            }
        });
    }
}
