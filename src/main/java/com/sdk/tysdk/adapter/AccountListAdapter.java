/*
 * Shows saved accounts as a list, one row per UserInfo with its username. Tapping a row sends that
 * entry to Onclick.onClick, and tapping the row's delete view sends it to Onclick.onDelete. The
 * adapter keeps the caller's list object rather than a copy, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.sdk.tysdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.tysdk.db.UserInfo;
import com.sdk.tysdk.utils.Ry;

import java.util.List;

/**
 * 历史账号列表：点账号选中，点删除删掉
 */
public class AccountListAdapter extends BaseAdapter {
    private final List<UserInfo> mList;
    private final Activity mActivity;
    /**
     * setOnclick must be called before any row is tapped, because both row listeners call this
     * field directly.
     */
    private Onclick mOnclick;

    public interface Onclick {
        void onClick(UserInfo item);

        void onDelete(UserInfo item);
    }

    public AccountListAdapter(List<UserInfo> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    public void setOnclick(Onclick onclick) {
        mOnclick = onclick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift when an entry before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is offered. Both listeners are set again on every
        // call, so a reused row reports the item now at its position and not the one it showed
        // before.
        View view = convertView != null ? convertView
            : mActivity.getLayoutInflater().inflate(Ry.layout.tysdkn_account_item, parent, false);
        final UserInfo item = mList.get(position);
        ((TextView) view.findViewById(Ry.id.tysdkn_account_item_name)).setText(item.username);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclick.onClick(item);
            }
        });
        view.findViewById(Ry.id.tysdkn_account_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclick.onDelete(item);
            }
        });
        return view;
    }
}
