/*
 * Loads help themes and their questions from the JSON asset "helpcenter.json" and shows them in an
 * expandable list with every theme expanded. Typing in the search box filters questions by a
 * substring match on the question title. dataList keeps the full parsed set and is never changed
 * by filtering, while changeList is rebuilt on each non-empty edit from fresh theme copies that
 * hold only the matching questions. The adapter's list points at one of these two lists at a time.
 * Tapping a question opens HelpContentFragment over fl_content, passing the question's title and
 * details.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyFragment;
import com.belberel.b2b.lcz.model.HelpBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HelpListFragment extends BaseEasyFragment implements TextWatcher {
    public static final String TAG = "HelpListFragment";

    @BindView(R.id.et_problem)
    EditText etProblem;
    @BindView(R.id.ex_problems)
    ExpandableListView exProblems;

    private HelpListAdapter mAdapter;
    /**
     * Full parsed help set; it stays an empty list when reading the asset throws IOException, so
     * the list simply shows no groups.
     */
    private List<HelpBean> dataList = new ArrayList<>();
    /**
     * Filtered view of dataList; each entry is a new HelpBean with the same theme but its own
     * question list, so adding matches never alters dataList's question lists.
     */
    private List<HelpBean> changeList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_help_list;
    }


    @Override
    protected void initData() {
        try {
            // Reads the whole asset into memory in 1 KB chunks; baos.toString() then decodes the
            // bytes with the platform default charset.
            InputStream in = getActivity().getAssets().open("helpcenter.json");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] byte2 = new byte[1024];
            int len2 = 0;
            while ((len2 = in.read(byte2)) != -1) {
                baos.write(byte2, 0, len2);
            }
            String json2 = baos.toString();
            // The anonymous TypeToken subclass keeps the generic List<HelpBean> type at runtime,
            // so Gson builds HelpBean elements instead of generic maps.
            dataList = new Gson().fromJson(json2, new TypeToken<List<HelpBean>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The adapter holds the same list object as dataList, not a copy.
        mAdapter = new HelpListAdapter(dataList);
        exProblems.setAdapter(mAdapter);
        // The watcher is registered only after mAdapter exists, so afterTextChanged never runs
        // against a null adapter.
        etProblem.addTextChangedListener(this);

        // Expands each theme and seeds changeList with one empty copy per theme; the first
        // non-empty query clears and rebuilds these copies anyway.
        for (int i = 0; i < dataList.size(); i++) {
            exProblems.expandGroup(i);
            HelpBean mask = new HelpBean();
            mask.setTheme(dataList.get(i).getTheme());
            mask.setQuestions(new ArrayList<HelpBean.QuestionsBean>());
            changeList.add(mask);
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty query restores the full list and re-expands every group, so the restored themes
        // show their questions.
        if (s.length() == 0) {
            mAdapter.setData(dataList);
            for (int i = 0; i < dataList.size(); i++) {
                exProblems.expandGroup(i);
            }
        } else {

            // Rebuilds one empty copy per theme so that index i in changeList lines up with index
            // i in dataList while matches are collected below.
            changeList.clear();

            for (int i = 0; i < dataList.size(); i++) {
                HelpBean mask = new HelpBean();
                mask.setTheme(dataList.get(i).getTheme());
                mask.setQuestions(new ArrayList<HelpBean.QuestionsBean>());
                changeList.add(mask);
            }

            for (int i = 0; i < dataList.size(); i++) {
                HelpBean help = dataList.get(i);
                for (int j = 0; j < help.getQuestions().size(); j++) {
                    // The match is a case-sensitive substring test: the query "pay" keeps "How to
                    // pay" but drops "Pay online".
                    if (help.getQuestions().get(j).getQuestionTheme().contains(s.toString())) {
                        changeList.get(i).getQuestions().add(help.getQuestions().get(j));
                    }
                }
            }
            // Walks backward so that removing index i does not shift entries not yet checked; for
            // example [A(2 hits), B(0), C(0)] removes index 2, then index 1, leaving [A].
            for (int i = changeList.size() - 1; i >= 0; i--) {
                if (changeList.get(i).getQuestions().size() == 0) {
                    changeList.remove(i);
                }
            }

            // The adapter now shares the changeList object itself, so the next changeList.clear()
            // also empties the adapter's list until setData is called again.
            mAdapter.setData(changeList);
            for (int i = 0; i < changeList.size(); i++) {
                exProblems.expandGroup(i);
            }

        }
    }


    /**
     * Shows the themes as groups and their questions as children; every count and lookup reads
     * through groupList, so it reflects whichever list setData last supplied.
     */
    private class HelpListAdapter extends BaseExpandableListAdapter {

        private List<HelpBean> groupList;

        private HelpListAdapter() {
            this.groupList = new ArrayList<>();
        }

        private HelpListAdapter(List<HelpBean> dataList) {
            this.groupList = dataList;
        }

        /**
         * Swaps the list reference and notifies the view; no copy is made, so later changes to the
         * passed list show up on the next redraw.
         */
        public void setData(List<HelpBean> data) {
            this.groupList = data;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupList.get(groupPosition).getQuestions().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupList.get(groupPosition).getQuestions().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and hasStableIds returns false, so filtering does not need
            // to keep ids consistent across lists.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                // Standard holder pattern: a row is inflated only when none is recycled, and the
                // holder stored in the tag saves repeated findViewById calls.
                convertView = View.inflate(parent.getContext(), R.layout.item_helpcenter_group, null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            HelpBean dataBean = (HelpBean) getGroup(groupPosition);
            holder.mTextView.setText(dataBean.getTheme());

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_helpcenter_child, null);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            final HelpBean.QuestionsBean bean = (HelpBean.QuestionsBean) getChild(groupPosition, childPosition);
            // Numbering follows the position within the current group, so under a filter the
            // second match shows "2." whatever its index in the full list.
            holder.tvQuestion.setText((childPosition + 1) + "." + bean.getQuestionTheme());
            // The listener is set again on every bind so a recycled row opens the question it
            // currently shows, which it reads from the captured final bean.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpContentFragment mContentFragment = new HelpContentFragment();
                    Bundle args = new Bundle();
                    args.putString("title", bean.getQuestionTheme());
                    args.putString("content", bean.getDetails());
                    mContentFragment.setArguments(args);
                    // Adds the content fragment on top of fl_content instead of replacing it, and
                    // the back stack entry lets Back return to this list with its filter still
                    // applied.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, mContentFragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupViewHolder {
            TextView mTextView;

            GroupViewHolder(View convertView) {
                mTextView = (TextView) convertView.findViewById(R.id.tv_title);
            }
        }

        class ChildViewHolder {
            TextView tvQuestion;

            ChildViewHolder(View convertView) {
                tvQuestion = (TextView) convertView.findViewById(R.id.tv_question);
            }
        }
    }
}
