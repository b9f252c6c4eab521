/*
 * Shows one paper's issue dates as a plain list built in code and filled when /api/getPaperDates
 * answers. The paper id and code come from the fragment arguments, and a tapped row is reported to
 * the host activity, which must implement EPaperPageListener. A failed request leaves the list
 * empty.
 */
package com.galvovex.zhujiangyuantou.digital.epaperhistory.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galvovex.zhujiangyuantou.util.HttpUtils;

import java.util.List;

/**
 * One pager page: the dates of one paper. Tapping a date sends "id:date" to the host activity.
 */
public class EPaperPageFragment extends Fragment {

    public interface EPaperPageListener {
        void onSelectDateListener(String date);
    }

    /**
     * Parsed shape of the dates response.
     */
    static class DatesResponse {
        List<String> dates;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set with these keys; the id is read as a long.
        final long paperId = getArguments().getLong("PER_EPAPER_ID");
        String code = getArguments().getString("PER_EPAPER_CODE");
        // Returned at once and filled later, so the page is empty until the response.
        final ListView listView = new ListView(inflater.getContext());
        HttpUtils.get("/api/getPaperDates?id=" + paperId + "&code=" + code, DatesResponse.class, new HttpUtils.Callback<DatesResponse>() {
            @Override
            public void onSuccess(final DatesResponse data) {
                // Drops an answer that arrives after the fragment is detached, or one without
                // dates.
                if (!isAdded() || data.dates == null) return;
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, data.dates));
                // For paper 7 and a row reading X, the listener receives "7:X".
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ((EPaperPageListener) getActivity()).onSelectDateListener(paperId + ":" + data.dates.get(position));
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
        return listView;
    }
}
