/*
 * A bottom-anchored dialog that lists two share targets in a plain ListView. The constructor only
 * stores texts and the callback; init builds the list, so it must run before the dialog is shown
 * or hidePosterItem is called. A tap dismisses the dialog, then either calls the ShareCallback for
 * the poster or sends the title and link as plain text through the system chooser, started from
 * the Activity given to init.
 */
package com.galvovex.zhujiangyuantou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvovex.zhujiangyuantou.share.ShareCallback;

/**
 * The share dialog: a list of share targets. The poster item hands the share to the ShareCallback;
 * the link item shares the title and link through Android's share sheet.
 */
public class NewShareAlertDialogRecyclerview extends Dialog {
    /**
     * The labels are also what choose compares, so the text shown decides the action.
     */
    private static final String LINK_ITEM = "分享链接";
    private static final String POSTER_ITEM = "生成海报";
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String shareUrl;
    private final ShareCallback callback;
    private ArrayAdapter<String> targets;
    private Activity activity;
    private String articleType;

    public NewShareAlertDialogRecyclerview(Context context, String title, int columnId, String columnFullName, String description, String shareType, String sourceType, String imageUrl, String shareUrl, String fileId, String linkID, Object extra, ShareCallback callback) {
        super(context);
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.callback = callback;
    }

    public void init(Activity activity, boolean fullScreen) {
        this.activity = activity;
        // Items show in the order they are added: link first, then poster.
        targets = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        targets.add(LINK_ITEM);
        targets.add(POSTER_ITEM);
        ListView list = new ListView(getContext());
        list.setAdapter(targets);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(targets.getItem(position));
            }
        });
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void hidePosterItem() {
        // Removes the poster entry by its label. Before init, targets is still null and this
        // throws.
        targets.remove(POSTER_ITEM);
    }

    private void choose(String target) {
        // Dismissed first, so the dialog is gone before the callback or the chooser runs.
        dismiss();
        if (POSTER_ITEM.equals(target)) {
            // shareUrl goes in as both the link and the QR code URL; extraImg and
            // miniProgramHandler are null.
            callback.onShare(title, description, shareUrl, imageUrl, shareUrl, null, null);
        } else {
            // Any label other than the poster one, which with these two items means the link item,
            // falls through to text sharing.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, title + "\n" + shareUrl);
            // Started from the Activity given to init, not from the dialog's context.
            activity.startActivity(Intent.createChooser(send, title));
        }
    }
}
