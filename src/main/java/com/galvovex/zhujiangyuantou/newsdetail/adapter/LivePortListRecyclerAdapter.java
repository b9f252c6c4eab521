/*
 * Binds a live's report and chat entries into RecyclerView rows, each showing the user name and
 * the content. A comment (userType -2) gets a full-width colon after the name and the
 * live_comment_user colour instead of live_report_user. The list is held by reference, so whoever
 * changes it must notify this adapter.
 */
package com.galvovex.zhujiangyuantou.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.newsdetail.bean.LivingResponse;

import java.util.List;

/** Rows of a live's reports or of its chat (userType -2, a comment). */
public class LivePortListRecyclerAdapter extends RecyclerView.Adapter<LivePortListRecyclerAdapter.Holder> {
    private final Context context;
    private final List<LivingResponse.MainEntity> entries;

    public LivePortListRecyclerAdapter(Context context, List<LivingResponse.MainEntity> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.live_port_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LivingResponse.MainEntity entry = entries.get(position);
        // For a comment by "A", the name shows as "A：" in the comment colour; any other userType
        // shows just "A" in the report colour.
        boolean comment = entry.getUserType() == -2;
        holder.userName.setText(comment ? entry.getUserName() + "：" : entry.getUserName());
        holder.userName.setTextColor(context.getResources().getColor(comment ? R.color.live_comment_user : R.color.live_report_user));
        holder.content.setText(entry.getContent());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView userName;
        final TextView content;

        /**
         * The two views are looked up once per holder, not on every bind.
         */
        Holder(View view) {
            super(view);
            userName = view.findViewById(R.id.live_item_user);
            content = view.findViewById(R.id.live_item_content);
        }
    }
}
