package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

// Stand-in for XUpdate's async parse callback (not served).
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity entity);
}
