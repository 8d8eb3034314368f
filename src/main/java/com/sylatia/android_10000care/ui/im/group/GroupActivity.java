/*
 * Loads the group list from the app server in one request and shows the names. names and groupIds
 * are parallel lists filled together, so a row position indexes both. Each group's name is also
 * stored in GroupInfo, where ChatActivity looks it up for its title. A tap opens the group chat
 * for the id at that position.
 */
package com.sylatia.android_10000care.ui.im.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.AppActivity;
import com.sylatia.android_10000care.bean.GroupInfo;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.ui.im.conversation.ChatActivity;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组: the IM groups from the server; a tap opens the group's chat.
 */
public class GroupActivity extends AppActivity {

    /**
     * Parallel to groupIds: entry i of each list belongs to the same group.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> groupIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.lv_group);
        adapter = new ArrayAdapter<>(this, R.layout.item_group, R.id.tv_name, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the chat by the id, not the name, at the tapped position.
                ChatActivity.navToChat(GroupActivity.this, groupIds.get(position), TIMConversationType.Group);
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadGroups();
    }

    private void loadGroups() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", Constant.FIRST_PAGE_NO);
        // A size of 999 on the first page fetches the groups in one page; no further pages are
        // requested.
        params.put("size", 999);
        API.haoConnectGet(this, API.API_URL_GROUP_LIST, params, new API.OnHaoResultListener() {
            @Override
            public void onComplete(HaoResult result) {
                // On an error code the toast shows the server's message and the old list stays on
                // screen.
                if (result.errorCode != API.API_RESULT_OK) {
                    UIHelper.showShortToast(context, result.errorStr);
                    return;
                }
                names.clear();
                groupIds.clear();
                // Each item under results is itself a HaoResult.
                for (Object item : result.findAsList("results>")) {
                    HaoResult group = (HaoResult) item;
                    GroupInfo.getInstance().setGroupName(group.findAsString("groupID"), group.findAsString("name"));
                    groupIds.add(group.findAsString("groupID"));
                    names.add(group.findAsString("name"));
                }
                // The empty view shows only when the server returned no groups.
                tvEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
