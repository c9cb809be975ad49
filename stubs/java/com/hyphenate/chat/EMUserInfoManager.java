// Stand-in for the Hyphenate (Easemob) IM SDK, which can't be had here: the IM service's user profiles,
// kept in this process (one store for the whole process, reached through EMClient.getInstance()).
package com.hyphenate.chat;

import com.google.gson.Gson;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {

    private final EMClient client;
    private final Map<String, EMUserInfo> infos = new HashMap<>();

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    /** Stores the info as the logged-in user's profile; answers the stored profile as JSON text. */
    public void updateOwnInfo(EMUserInfo info, EMValueCallBack<String> callBack) {
        String user = client.getCurrentUser();
        if (user == null) {
            callBack.onError(EMError.USER_NOT_LOGIN, "no user is logged in");
            return;
        }
        info.setUserId(user);
        synchronized (infos) {
            infos.put(user, info);
        }
        callBack.onSuccess(new Gson().toJson(info));
    }

    /** Answers the stored profiles of those of the users that have one, keyed by user id. */
    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callBack) {
        Map<String, EMUserInfo> found = new HashMap<>();
        synchronized (infos) {
            for (String id : userIds) {
                EMUserInfo info = infos.get(id);
                if (info != null) {
                    found.put(id, info);
                }
            }
        }
        callBack.onSuccess(found);
    }
}
